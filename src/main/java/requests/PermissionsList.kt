package requests

import android.content.Context
import android.content.pm.PackageManager

/** The permissions the app's manifest requests. */
object PermissionsList {
    @JvmStatic
    fun of(context: Context): List<String> =
        context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.toList().orEmpty()
}
