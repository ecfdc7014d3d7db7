/*
 * Shows one brand, chosen by the "slug" intent extra, as a collapsing header with logo and title
 * above three tabbed pages for details, deals and locations. onCreate checks the slug, builds the
 * parallel title and fragment lists, attaches the pager adapter and then calls getBizDetail. When
 * the brand request succeeds, setHeaderContent fills the header and notifyPager pushes the brand,
 * deal list and location list into the three fragments by index. The deal and location tab titles
 * then gain their counts and the tabs are rebuilt, and a return from a login request pushes the
 * same data again.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.fragment.BrandDetail_DealFragment;
import vn.telvetor.telvetor.fragment.BrandDetail_DetailFragment;
import vn.telvetor.telvetor.fragment.BrandDetail_LocationFragment;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.response.BrandResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.config.Constant;

public class BrandDetailActivity extends BaseActivity {
    private LoginResponse appUser;

    /**
     * Tab titles, index-aligned with fragments (0 details, 1 deals, 2 locations); getPageTitle
     * reads this list, so both lists must keep the same length and order.
     */
    private List<String> pageTitle = new ArrayList<>();
    /**
     * Pages shown by the adapter; notifyPager casts each index to a fixed fragment type, so
     * reordering this list breaks those casts, and instantiateItem may swap entries for restored
     * instances.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.brand_name)
    RoundedImageView brandName;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.tab_toolbar)
    Toolbar tabToolbar;
    @BindView(R.id.tab_tabs)
    TabLayout tabTabs;
    @BindView(R.id.tab_collapse_toolbar)
    CollapsingToolbarLayout tabCollapseToolbar;
    @BindView(R.id.htab_appbar)
    AppBarLayout htabAppbar;
    @BindView(R.id.htab_viewpager)
    ViewPager htabViewpager;
    @BindView(R.id.htab_maincontent)
    CoordinatorLayout htabMaincontent;

    ViewPagerAdapter mAdapter;

    /**
     * Set only by a successful brand request; notifyPager and the tab-count titles read it, so it
     * must be filled before either runs.
     */
    private BrandResponse brandResponse;

    private String brandSlug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        ButterKnife.bind(this);

        // Uses the same toolbar view as tabToolbar; the up arrow enabled here arrives as
        // android.R.id.home in onOptionsItemSelected, and the collapsing layout's own title is
        // turned off so only the action bar title shows.
        setSupportActionBar((Toolbar) findViewById(R.id.tab_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tabCollapseToolbar.setTitleEnabled(false);

        //Check slug
        brandSlug = getIntent().getStringExtra("slug");
        LogUtil.d("slug: " + brandSlug);
        // A missing or empty slug leaves nothing to request, so the screen shows an error and
        // closes; the return skips the tab setup and request below.
        if (brandSlug == null || brandSlug.length() == 0) {
            LogUtil.e("UserDetailActivity: null slug");
            ToastUtil.showError();
            finish();
            return;
        }

        appUser = TelveTorApplication.getCurrentUser();

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.app_base_color_dark));
        }

        //region Tab setup
        pageTitle.add(getString(R.string.thong_tin));
        pageTitle.add(getString(R.string.uu_dai));
        pageTitle.add(getString(R.string.cac_co_so));

        fragments.add(BrandDetail_DetailFragment.newInstance());
        fragments.add(BrandDetail_DealFragment.newInstance());
        fragments.add(BrandDetail_LocationFragment.newInstance());

        setupAdapter();
        //endregion

        getBizDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_search);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed = true;
        // Home closes the screen and search opens SearchActivity, both reported as consumed; any
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_search:
                startActivity(new Intent(BrandDetailActivity.this, SearchActivity.class));
                break;
            default:
                isConsumed = super.onOptionsItemSelected(item);
                break;
        }
        return isConsumed;
    }


    /**
     * Loads the logo at 240x240 with one drawable as both placeholder and error image, sets the
     * brand name as title and pushes data to the pages. Any exception, such as a null brand, is
     * logged and the loading dialog is still hidden, so it never stays open after a response.
     */
    private void setHeaderContent() {
        try {
            ImageUtil.setImage(brandName, brandResponse.brand.getLogo(), 240, 240,
                    R.drawable.image_e_large, R.drawable.image_e_large);
            brandName.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(brandResponse.brand.getName());

            notifyPager();

            hideLoadingDialog();
        } catch (Exception e) {
            LogUtil.e(e);
            hideLoadingDialog();
        }
    }


    private void getBizDetail() {
        // onStart opens the loading dialog; every other callback closes it, success doing so
        // through setHeaderContent.
        APIDataMethod.getBrandDetail(brandSlug, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object data) {

                brandResponse = (BrandResponse) data;
                setHeaderContent();
                // Appends the list size to the base title, so 4 deals give "<deals label> 4";
                // setupWithViewPager runs again after these edits so the tabs re-read getPageTitle
                // and show the counts.
                pageTitle.set(1, getString(R.string.uu_dai) + " " + brandResponse.dealList.size());
                pageTitle.set(2, getString(R.string.cac_co_so) + " " + brandResponse.localBizList.size());
                tabTabs.setupWithViewPager(htabViewpager);
            }

            @Override
            public void onUnauthorized() {
                hideLoadingDialog();
            }

            @Override
            public void onFail(Throwable t) {
                hideLoadingDialog();
                ToastUtil.showError(t);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void setupAdapter() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        htabViewpager.setAdapter(mAdapter);
        // A limit equal to the page count (3) keeps all three pages created while the user moves
        // between tabs, so none is torn down and recreated.
        htabViewpager.setOffscreenPageLimit(fragments.size());
        tabTabs.setupWithViewPager(htabViewpager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // After a login result the pages get the already-loaded brand data again; other
            // request codes are ignored.
            case Constant.REQUEST_LOGIN:
                notifyPager();
                break;
            default:
                break;
        }
    }

    /**
     * Indexes and casts must match the order built in onCreate: 0 takes the brand, 1 the deal
     * list, 2 the location list.
     */
    private void notifyPager() {
        ((BrandDetail_DetailFragment) fragments.get(0)).onDataLoaded(brandResponse.brand);
        ((BrandDetail_DealFragment) fragments.get(1)).onDataLoaded(brandResponse.dealList);
        ((BrandDetail_LocationFragment) fragments.get(2)).onDataLoaded(brandResponse.localBizList);
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back a restored instance, so keep the list pointing
            // at the one actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Upper-cases only the first character, so "deals 4" becomes "Deals 4"; an empty title
            // makes substring throw, which is logged and an empty title returned.
            String result = "";
            try {
                result = pageTitle.get(position).substring(0, 1).toUpperCase()
                        + pageTitle.get(position).substring(1);
            } catch (Exception e) {
                LogUtil.e(e);
            }
            return result;
        }
    }

    public interface BrandLoadedImp {
        void onDataLoaded(Object data);
    }

}
