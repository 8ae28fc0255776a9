package permissions

/** Argument and fragment tags of the permission request's headless fragment. */
object PermissionsTags {
    /** The permissions to request (string array argument). */
    const val PERMISSIONS = "permissions"

    /** The tag the headless fragment is added under. */
    const val FRAGMENT = "permissionsHeadlessFragment"
}
