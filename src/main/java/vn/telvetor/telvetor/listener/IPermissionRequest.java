package vn.telvetor.telvetor.listener;

/**
 * The interface Permission request interface.
 */
public interface IPermissionRequest {
    /**
     * Request permission.
     *
     * @param code the code
     */
    void requestPermission(int code);
}
