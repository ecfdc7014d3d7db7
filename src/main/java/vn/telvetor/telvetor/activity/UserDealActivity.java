/*
 * Hosts three fragment pages in a ViewPager joined to a TabLayout: unused vouchers, used vouchers
 * and saved deals. onCreate fills fragmentList and titleList in the same order, and the adapter
 * serves both by position. Every page is kept alive and calls updateTabTitle with its position to
 * add a count to its base title.
 */
package vn.telvetor.telvetor.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.fragment.UserSavedDealsFragment;
import vn.telvetor.telvetor.fragment.UserUnusedVoucherFragment;
import vn.telvetor.telvetor.fragment.UserUsedVoucherFragment;

/**
 * "My deals": unused vouchers, used vouchers and saved deals in three tabs. The int extra "pos"
 * picks the tab shown first. Each page reports its count through updateTabTitle.
 */
public class UserDealActivity extends BaseActivity {

    @BindView(R.id.actionbar_left_btn)
    LinearLayout actionbarLeftBtn;
    @BindView(R.id.actionbar_right_btn)
    LinearLayout actionbarRightBtn;
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    /**
     * Page i pairs with titleList.get(i); the fragments report their counts by these indexes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_deal);
        ButterKnife.bind(this);
        setStatusbarColor(R.color.app_green_dark);

        // The number passed to each newInstance equals its place in fragmentList, so reordering
        // the pages means changing both.
        fragmentList.add(UserUnusedVoucherFragment.newInstance(0));
        fragmentList.add(UserUsedVoucherFragment.newInstance(1));
        fragmentList.add(UserSavedDealsFragment.newInstance(2));

        // Titles must be added in the same order as the fragments, since getPageTitle and
        // updateTabTitle index titleList by page position.
        titleList.add(getString(R.string.lbl_unused_deals));
        titleList.add("Voucher đã dùng");
        titleList.add(getString(R.string.lbl_saved_deals));

        container.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        // Every page stays alive, so each one loads once and can update its tab title.
        container.setOffscreenPageLimit(fragmentList.size());
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // setupWithViewPager creates the tabs from getPageTitle, so they show the plain titles
        // until a page reports its count.
        tabs.setupWithViewPager(container);

        // An out-of-range pos is ignored and the pager stays on page 0; false skips the scroll
        // animation.
        int pos = getIntent().getIntExtra("pos", 0);
        if (pos >= 0 && pos < fragmentList.size())
            container.setCurrentItem(pos, false);
    }

    /**
     * Shows the page's count after its title, e.g. "Đã lưu 3".
     */
    public void updateTabTitle(int position, int count) {
        // The text is rebuilt from the base title each time, so repeated calls replace the count
        // instead of appending to it. A position without a tab is ignored.
        if (position >= 0 && position < titleList.size() && tabs.getTabAt(position) != null)
            tabs.getTabAt(position).setText(titleList.get(position) + " " + count);
    }

    @OnClick({R.id.actionbar_left_btn, R.id.actionbar_right_btn})
    public void onClick(View view) {
        // actionbar_right_btn is bound to this handler but has no case, so tapping it does
        // nothing.
        switch (view.getId()) {
            case R.id.actionbar_left_btn:
                finish();
                break;
        }
    }

    /**
     * Serves the fragments built in onCreate instead of creating new ones in getItem.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
