package app.permissions.launcher

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import permissions.PermissionsHeadlessFragment
import permissions.PermissionsTags

/**
 * Requests [permissions] from the system through a headless fragment added to this activity and
 * suspends until the answer: each permission with whether it is granted.
 */
suspend fun FragmentActivity.request(vararg permissions: String): Map<String, Boolean> {
    val fragment = PermissionsHeadlessFragment().apply {
        arguments = bundleOf(PermissionsTags.PERMISSIONS to arrayOf(*permissions))
    }
    withContext(Dispatchers.Main.immediate) {
        supportFragmentManager.beginTransaction().add(fragment, PermissionsTags.FRAGMENT).commitNow()
    }
    return fragment.result.await()
}
