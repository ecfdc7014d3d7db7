// Stand-in for android.support.v4.app.FragmentPagerAdapter (support-fragment 28.0.0) under its obfuscated name.
package android.support.v4.app;

public abstract class t extends FragmentPagerAdapter {
    public t(FragmentManager fm) {
        super(fm);
    }
}
