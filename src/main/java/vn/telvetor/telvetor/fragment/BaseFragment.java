package vn.telvetor.telvetor.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import vn.telvetor.telvetor.TelveTorApplication;

/**
 * Base of the app's tab and list fragments. Once attached, it keeps the application and the host
 * activity for its subclasses.
 */
public class BaseFragment extends Fragment {

    protected TelveTorApplication mApplication;
    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mApplication = TelveTorApplication.get();
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * The activity this fragment is attached to, or null while it is detached.
     */
    public Activity getmActivity() {
        return mActivity;
    }
}
