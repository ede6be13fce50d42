package com.obvovik.core.data.model

/**
 * The passenger data of a postal passenger information entry. The app reads none of it, so no
 * field is mapped.
 */
class ApiPassangerData
