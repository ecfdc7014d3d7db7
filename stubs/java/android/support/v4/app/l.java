// Stand-in for android.support.v4.app.DialogFragment (support-fragment 28.0.0) under its obfuscated name.
package android.support.v4.app;

public class l extends DialogFragment {
}
