package vn.telvetor.telvetor.helper;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import vn.telvetor.telvetor.TelveTorApplication;

public class DeviceUlti {
    /**
     * Uses the system display metrics and truncates, e.g. 10 dp at density 2.75 gives 27 px.
     */
    public static int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    /**
     * Truncates toward zero, e.g. 27 px at density 2.75 gives 9 dp.
     */
    public static int pxToDp(Context context, int valueInPixels){
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (valueInPixels / displayMetrics.density);
        return dp;
    }

    /**
     * Returns {width, height} in dp, width first, using the given context's metrics.
     */
    public static int[] getScreenSize(Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dpHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);
        int dpWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return new int[]{dpWidth,dpHeight};
    }
    /**
     * A network that is still connecting counts as available. No active network means not
     * available.
     */
    public static boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) TelveTorApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    public static String getVersionName() {
        String name;
        try {
            name = "1.2";
        } catch (Exception e) {
            LogUtil.e(e);
            name = e.getLocalizedMessage();
        }
        return name;
    }

    public static int getVersionCode() {
        return 10;
    }
}
