/*
 * Stand-in for the PermissionsDispatcher library's PermissionRequest: a pending permission request
 * that can be asked again (proceed) or dropped (cancel).
 */
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
