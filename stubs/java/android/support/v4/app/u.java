// Stand-in for android.support.v4.app.FragmentStatePagerAdapter (support-fragment 28.0.0) under its obfuscated name.
package android.support.v4.app;

public abstract class u extends FragmentStatePagerAdapter {
    public u(FragmentManager fm) {
        super(fm);
    }
}
