package vn.telvetor.telvetor.customClass.centerLockViewPager;

/**
 * The adapter type of the center-lock ViewPager. Pages, page widths and data-change notices work
 * as in the support PagerAdapter.
 */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
