package com.obvovik.core.util.permission

/**
 * What to do once a runtime permission request is answered: granted, denied, or denied with
 * "don't ask again" (or blocked by policy).
 */
class PermissionRequestActions(
    val permissionGranted: () -> Unit,
    val permissionDenied: () -> Unit,
    val permissionDeniedPermanently: () -> Unit
)
