package vn.telvetor.telvetor.service;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;

/**
 * Hands the upload service's results to the Receiver set on it, on the Handler's thread. It is the
 * support-library ResultReceiver, the type UploadReviewService reads the "receiver" extra as.
 */
public class UploadReviewReceiver extends ResultReceiver {
    private Receiver receiver;

    public UploadReviewReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver != null) {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
