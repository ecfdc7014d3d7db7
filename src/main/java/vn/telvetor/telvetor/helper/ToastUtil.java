/*
 * Shows short centered toasts on the application context for plain messages, string resources and
 * errors. The most recent toast is kept in a static field so dismiss can cancel it. Each show
 * method returns at once when TelveTorApplication.get() is null; otherwise it builds a new toast
 * that replaces the stored one, centers the message view when there is one, and shows it.
 * showError(Throwable) also logs the throwable and picks its message from the exception type.
 */
package vn.telvetor.telvetor.helper;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.exception.APINotfoundException;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.exception.NetworkException;

public class ToastUtil {
    /**
     * The last toast created by any show method; it is read by the shown check and by dismiss.
     */
    private static Toast toast;

    public static void show(String message) {

        if (TelveTorApplication.get() == null)
            return;

        toast = Toast.makeText(TelveTorApplication.get(), message, Toast.LENGTH_SHORT);

        // Centering applies only when the toast exposes a view containing the standard message
        // TextView.
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        // Shows unless its view is already on screen; text toasts have no view from API 30 on.
        if (toast != null && (toast.getView() == null || !toast.getView().isShown())) {
            toast.show();
        }
    }

    public static void show(int resId) {

        if (TelveTorApplication.get() == null)
            return;

        toast = Toast.makeText(TelveTorApplication.get(), TelveTorApplication.get().getString(resId), Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        if (toast != null && (toast.getView() == null || !toast.getView().isShown())) {
            toast.show();
        }
    }

    public static void showError() {

        if (TelveTorApplication.get() == null)
            return;

        toast = Toast.makeText(TelveTorApplication.get(), TelveTorApplication.get().getString(R.string.dacoloixayra), Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        if (toast != null && (toast.getView() == null || !toast.getView().isShown())) {
            toast.show();
        }
    }

    /**
     * Delegates to show(String) with a fixed message, so it gets the same null-application check.
     */
    public static void showAvailableLater() {
        String error = "Tính năng này sẽ xuất hiện ở các bản cập nhật tiếp theo!";
        show(error);
    }

    /**
     * Types are tested in order and the first match wins. A LoginFailException shows its own
     * message, and anything unmatched shows the generic error string.
     */
    public static void showError(Throwable t) {

        if (TelveTorApplication.get() == null)
            return;

        LogUtil.e(t);
        String error = "";
        int toast_duration = Toast.LENGTH_SHORT;
        if (t instanceof IOException) {
            error = TelveTorApplication.get().getString(R.string.kkndi);
        } else if (t instanceof APINotfoundException) {
            error = TelveTorApplication.get().getString(R.string.ktkndmc);
        } else if (t instanceof LoginFailException) {
            error = t.getMessage();
        } else if (t instanceof NetworkException) {
            error = TelveTorApplication.get().getString(R.string.khong_co_mang);
        } else {
            error = TelveTorApplication.get().getString(R.string.dacoloixayra);
        }

        toast = Toast.makeText(TelveTorApplication.get(), error, toast_duration);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        if (toast != null && (toast.getView() == null || !toast.getView().isShown())) {
            toast.show();
        }
    }

    /**
     * Cancels only the stored toast; earlier toasts are no longer referenced and are not
     * cancelled.
     */
    public static void dismiss() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
