/*
 * requestPermission sets the permission and actions on a new RequestFragment before adding it; the
 * fragment's onCreate starts the request, and onRequestPermissionsResult picks the action and
 * removes the fragment.
 */
package com.obvovik.core.util.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permission requests. A permission already held is reported as granted at once; otherwise
 * the system dialog is shown through a headless fragment, and its answer is reported to the
 * actions.
 */
object PermissionUtil {

    private const val TAG = "PermissionUtil.request"
    private const val REQUEST_CODE = 4200

    fun inPermisionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(activity: Activity, permission: String, actions: PermissionRequestActions) {
        if (inPermisionGranted(activity, permission)) {
            actions.permissionGranted()
            return
        }
        if (activity !is FragmentActivity) {
            // Here the answer goes to the activity's own onRequestPermissionsResult under
            // REQUEST_CODE, and the actions are not called.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
            return
        }
        val fragment = RequestFragment()
        fragment.permission = permission
        fragment.actions = actions
        // Added by tag with no container; commitAllowingStateLoss still commits after the activity
        // has saved its state.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        var permission: String? = null
        var actions: PermissionRequestActions? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The local copy lets the compiler smart-cast the mutable property to non-null.
            val permission = permission
            if (permission == null) {
                // Recreated by the system without its request: nothing to answer.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            requestPermissions(arrayOf(permission), REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val actions = actions
            val permission = permission
            if (requestCode == REQUEST_CODE && actions != null && permission != null) {
                when {
                    // An empty grantResults, as when the request is interrupted, counts as no
                    // grant and falls through to the rationale check.
                    grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED -> actions.permissionGranted()
                    // After a denial the rationale flag is false when the user chose not to be
                    // asked again or policy forbids the permission, which leads to the permanent
                    // case.
                    shouldShowRequestPermissionRationale(permission) -> actions.permissionDenied()
                    else -> actions.permissionDeniedPermanently()
                }
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
