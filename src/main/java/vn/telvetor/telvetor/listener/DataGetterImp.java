/*
 * Callbacks that receive a start signal, an untyped result or a Throwable.
 */
package vn.telvetor.telvetor.listener;

public interface DataGetterImp {
    void onStart();

    void onSuccess(Object result);

    void onFail(Throwable error);
}
