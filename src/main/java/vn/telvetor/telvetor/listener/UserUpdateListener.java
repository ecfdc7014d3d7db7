package vn.telvetor.telvetor.listener;

/**
 * The interface User update listener.
 */
public interface UserUpdateListener {

    /**
     * On start.
     */
    void onStart();

    /**
     * On success.
     */
    void onSuccess();

    /**
     * On fail.
     *
     * @param error the error
     */
    void onFail(Throwable error);

}
