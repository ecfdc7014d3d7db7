// Stand-in for android.support.v4.view.PagerAdapter (viewpager 28.0.0) under its obfuscated name.
package android.support.v4.view;

public abstract class z extends PagerAdapter {
}
