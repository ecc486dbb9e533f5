/*
 * Stand-in for the PermissionsDispatcher library's GrantableRequest: a pending permission request
 * that runs the guarded call once the permissions are granted (grant).
 */
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {

    void grant();
}
