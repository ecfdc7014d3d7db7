package vn.telvetor.telvetor.service.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.helper.LogUtil;

/**
 * Keeps the device registration token in the application whenever Firebase refreshes it.
 */
public class TelveTorFirebaseIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Logging the refresh without the token itself
        LogUtil.d("REGID REFRESHED");

        //Keeping the token in the application
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Despite the name, this method only hands the token to TelveTorApplication.
        TelveTorApplication.setDeviceRegId(token);

    }

}
