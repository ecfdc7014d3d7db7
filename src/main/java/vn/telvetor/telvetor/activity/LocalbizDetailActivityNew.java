/*
 * Shows one local business: a collapsing header with photo, name, rating and a like button, above
 * four fragment pages in a tabbed pager. The "slug" intent extra keys a detail request; its result
 * fills the header and the deal and review tab titles, then a photo request runs, and only when
 * that ends are the tabs rebuilt and the data pushed into each page by notifyPager. pageTitle and
 * fragments are index-aligned lists shared by onCreate, the callbacks and the pager adapter. The
 * like button sends a toggle request and redraws from the likes list the server returns.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.slidingTab.SlidingTabLayout;
import vn.telvetor.telvetor.fragment.BizDetail_DealFragment;
import vn.telvetor.telvetor.fragment.BizDetail_DetailFragment;
import vn.telvetor.telvetor.fragment.BizDetail_PhotoFragment;
import vn.telvetor.telvetor.fragment.BizDetail_ReviewFragment;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.response.LocalBizResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.config.Constant;

public class LocalbizDetailActivityNew extends BaseActivity {
    @BindView(R.id.headerimage)
    KenBurnsView headerimage;
    @BindView(R.id.header_biz_name)
    TextView headerBizName;
    @BindView(R.id.header_biz_rate)
    TextView headerBizRate;
    @BindView(R.id.header_biz_rate_count)
    TextView headerBizRateCount;
    @BindView(R.id.biz_follow_btn_img)
    ImageView bizFollowBtnImg;
    @BindView(R.id.biz_follow_btn_text)
    TextView bizFollowBtnText;
    @BindView(R.id.biz_follow_btn)
    LinearLayout bizFollowBtn;
    @BindView(R.id.header_content)
    RelativeLayout headerContent;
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
    @BindView(R.id.bottomtab_review_btn)
    TextView bottomtabReviewBtn;
    @BindView(R.id.deal_bottom_tab)
    LinearLayout dealBottomTab;
    @BindView(R.id.htab_maincontent)
    CoordinatorLayout htabMaincontent;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;

    /**
     * Replaced by a new instance each time setupAdapter runs.
     */
    ViewPagerAdapter mAdapter;
    /**
     * Tab titles, kept index-aligned with fragments: slot 0 never changes, while slots 1 to 3 are
     * rewritten with counts once the data arrives.
     */
    private List<String> pageTitle = new ArrayList<>();
    /**
     * notifyPager casts each index to one concrete fragment class, so any reordering here must
     * also be made there and in the pageTitle writes.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private LocalBiz localBiz;
    private List<Deal> dealList = new ArrayList<>();
    /**
     * Stays empty if the photo request fails or is unauthorized, and the last page is then handed
     * the empty list.
     */
    private List<Photo> photos = new ArrayList<>();

    /**
     * Used as the key for both the detail request and the photo request.
     */
    private String bizSlug;
    private LoginResponse appUser;
    private SlidingTabLayout mNavigBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localbiz_detail_new);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tab_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get slug from intent
        bizSlug = getIntent().getStringExtra("slug");

        LogUtil.d("slug: " + bizSlug);
        // With no slug neither request can be made, so the screen shows an error and closes; the
        // return keeps the rest of setup from running on a finishing activity.
        if (bizSlug == null || bizSlug.length() == 0) {
            LogUtil.e("UserDetailActivity: null slug");
            ToastUtil.showError();
            finish();
            return;
        }

        // The collapsing layout's title and the toolbar title are both blanked, so only
        // toolbarText, faded in by the listener below, shows the name.
        tabCollapseToolbar.setTitleEnabled(false);
        toolbar.setTitle("");

        appUser = TelveTorApplication.getCurrentUser();
        // Window.setStatusBarColor exists only from Lollipop, so older devices keep the theme's
        // status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.app_base_color_dark));
        }
        // Add the pager titles
        pageTitle.add(getString(R.string.thong_tin));
        // Slots 1 to 3 get a count appended in getBizDetail; slot 0 keeps this text.
        pageTitle.add(getString(R.string.uu_dai));
        pageTitle.add(getString(R.string.danh_gia));
        pageTitle.add(getString(R.string.anh));

        // Must stay in the same order as the four titles above, because position n pairs
        // fragments[n] with pageTitle[n].
        fragments.add(BizDetail_DetailFragment.newInstance());
        fragments.add(BizDetail_DealFragment.newInstance());
        fragments.add(BizDetail_ReviewFragment.newInstance());
        fragments.add(BizDetail_PhotoFragment.newInstance());

        //setup sliding  navigation bar
        mNavigBar = (SlidingTabLayout) findViewById(R.id.navig_tab);

        // fade toolbar title in as the app bar collapses
        htabAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is 0 when the bar is fully expanded and falls to minus the total scroll range
                // when it is fully collapsed; for example, -120 of a 240 range gives alpha 0.5, so
                // the title is half visible.
                float offset = Math.abs(i);
                float total = appBarLayout.getTotalScrollRange();
                float alpha = offset / total;
                toolbarText.setAlpha(alpha);
            }
        });

        //setup first now for initialize and last again for update
        setupAdapter();

        //call api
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
        boolean result = true;
        switch (item.getItemId()) {
            // The up arrow only closes this screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Must run only after the detail response has set localBiz. Any exception inside, such as a
     * null field on the business, is logged, and the loading dialog is hidden on both paths.
     */
    private void setHeaderContent() {
        try {
            //set image
            ImageUtil.setImage(headerimage
                    , localBiz.getMainPhoto()
                    , 240, 210
                    , R.drawable.image_e_large, R.drawable.image_e_large);
            toolbarText.setText(localBiz.getName());
            //set text
            headerBizName.setText(localBiz.getName());
            headerBizRateCount.setText(localBiz.getReviewsCount() + " " + getString(R.string.danh_gia));
            // A negative rating shows a dash on its own background instead of a number.
            if (localBiz.getRating() < 0) {
                headerBizRate.setText("  -  ");
                headerBizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_minus_1));
            } else {
                // Shows one decimal place, so 3.46 becomes 3.5, using the device's default locale
                // for the separator.
                headerBizRate.setText(String.format("%.1f", localBiz.getRating()));
                // The buckets are checked by upper bound: 0 or 1.0 get the _1 background, 2.5
                // falls in (2,3] and gets _3, and anything above 4 gets _5.
                if (localBiz.getRating() <= 1)
                    headerBizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_1));
                if (localBiz.getRating() > 1 && localBiz.getRating() <= 2)
                    headerBizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_2));
                if (localBiz.getRating() > 2 && localBiz.getRating() <= 3)
                    headerBizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_3));
                if (localBiz.getRating() > 3 && localBiz.getRating() <= 4)
                    headerBizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_4));
                if (localBiz.getRating() > 4)
                    headerBizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_5));
            }
            // Setting a background drawable can replace the view's padding with the drawable's
            // own, so the horizontal padding is applied again afterward.
            headerBizRate.setPadding(DeviceUlti.dpToPx(10), 0, DeviceUlti.dpToPx(10), 0);

            //set biz like button and text
            final LoginResponse user = TelveTorApplication.getCurrentUser();
            // Liked only when the business's likes list holds the current user's id; a logged-out
            // user always sees the unliked state.
            if (user != null && localBiz.getLikes().contains(user.getUserId())) {
                bizFollowBtnText.setText(R.string.da_thich);
                AnimationUlti.animatedChangeImage(bizFollowBtnImg, R.drawable.heart_red);
            } else {
                bizFollowBtnText.setText(R.string.thich);
                AnimationUlti.animatedChangeImage(bizFollowBtnImg, R.drawable.heart_red_e);
            }

            bizFollowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user and the likes list are read at click time, so after a login or a
                    // like call replaces them the next click toggles the right way.
                    LoginResponse current = TelveTorApplication.getCurrentUser();
                    // The boolean is the current liked state; likeBiz inverts it to ask for the
                    // opposite.
                    likeBiz(current != null && localBiz.getLikes().contains(current.getUserId())
                            , localBiz.get_id());
                }
            });
            // Hides the dialog shown by the detail request's onStart; the photo callback hides it
            // once more later.
            hideLoadingDialog();
        } catch (Exception ex) {
            LogUtil.e(ex);
            hideLoadingDialog();
        }
    }

    /**
     * Chains two requests. The detail response sets localBiz, dealList and the header, then starts
     * the photo request, and whichever way that one ends the tabs are rebuilt and every page is
     * fed. If the detail request fails or is unauthorized, the pages receive no data at all.
     */
    private void getBizDetail() {
        APIDataMethod.getLocalbizDetail(bizSlug, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object data) {
                LocalBizResponse bizResponse = (LocalBizResponse) data;
                localBiz = bizResponse.localBiz;
                dealList = bizResponse.deals;

                // Runs before the title updates below and before any page is fed.
                setHeaderContent();//first

                //update deal and review counts
                pageTitle.set(1, getString(R.string.uu_dai) + " " + dealList.size());
                // For example, 3 deals turn slot 1 into the deal title followed by " 3"; the new
                // titles appear only after setupAdapter runs again in the photo callback.
                pageTitle.set(2, getString(R.string.danh_gia) + " " + localBiz.getReviewsCount());

                //get photos
                APIDataMethod.getLocalbizPhotos(bizSlug, new APIDataMethod.IDataGetter() {
                    // setHeaderContent has already hidden the detail dialog, so the photo request
                    // runs with no dialog shown.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        photos = (List<Photo>) data;

                        //update photo count
                        pageTitle.set(3, getString(R.string.anh) + " " + photos.size());
                        setupAdapter();//update again
                        hideLoadingDialog();
                        notifyPager();
                    }

                    // An unauthorized or failed photo request still rebuilds and feeds the pages;
                    // photos stays as it was and slot 3 keeps its title without a count.
                    @Override
                    public void onUnauthorized() {
                        setupAdapter();//update again
                        hideLoadingDialog();
                        notifyPager();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        LogUtil.e(error);
                        setupAdapter();//update again
                        hideLoadingDialog();
                        notifyPager();
                    }
                });
            }

            // localBiz stays null here, so the header is never filled and onResume skips its
            // update.
            @Override
            public void onUnauthorized() {
                hideLoadingDialog();
            }

            @Override
            public void onFail(Throwable error) {
                hideLoadingDialog();
                ToastUtil.showError(error);
            }

        });
    }

    /**
     * On the first resume after onCreate the request is still pending and localBiz is null, so
     * this runs only when the screen comes back after a load. It reads the current user's own
     * liked-biz list, not the business's likes list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (localBiz != null) {
            final LoginResponse user = TelveTorApplication.getCurrentUser();
            if (user != null && user.getUser().getLikedBizs().contains(localBiz.get_id())) {
                bizFollowBtnText.setText(R.string.da_thich);
                AnimationUlti.animatedChangeImage(bizFollowBtnImg, R.drawable.heart_red);
            } else {
                bizFollowBtnText.setText(R.string.thich);
                AnimationUlti.animatedChangeImage(bizFollowBtnImg, R.drawable.heart_red_e);
            }
        }
    }


    /**
     * A logged-out user gets the login dialog and no request is sent. Otherwise the request
     * carries the inverse of ranYet, so true (already liked) sends false and false sends true. On
     * success only the likes list is copied into localBiz before the button is redrawn. A failure
     * shows an error and leaves the button as it was.
     */
    private void likeBiz(boolean ranYet, String bizId) {
        if (TelveTorApplication.getCurrentUser() == null) {
            showLoginDialog();
        } else {
            APIDataMethod.likeLocalBiz(bizId, TelveTorApplication.getUserToken(), !ranYet,
                    new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Object data) {
                            LocalBizResponse bizResponse = (LocalBizResponse) data;
                            localBiz.setLikes(bizResponse.localBiz.likes);
                            updateBizLikeBtn();
                        }

                        @Override
                        public void onUnauthorized() {

                        }

                        @Override
                        public void onFail(Throwable error) {
                            ToastUtil.showError();
                        }
                    });
        }
    }

    /**
     * Uses the same rule as setHeaderContent and needs localBiz to be non-null.
     */
    public void updateBizLikeBtn() {
        final LoginResponse user = TelveTorApplication.getCurrentUser();
        if (user != null && localBiz.getLikes().contains(user.getUserId())) {
            bizFollowBtnText.setText(R.string.da_thich);
            AnimationUlti.animatedChangeImage(bizFollowBtnImg, R.drawable.heart_red);
        } else {
            bizFollowBtnText.setText(R.string.thich);
            AnimationUlti.animatedChangeImage(bizFollowBtnImg, R.drawable.heart_red_e);
        }
    }

    /**
     * Attaches a fresh pager adapter and links the tabs to it.
     */
    protected void setupAdapter() {
        // Called from onCreate so the pager and tabs exist while loading, and again after the
        // photo request so the tabs reread getPageTitle with the counted titles.
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        htabViewpager.setAdapter(mAdapter);
        // A limit equal to the page count keeps all four pages instantiated, so switching tabs
        // does not destroy pages that already received data.
        htabViewpager.setOffscreenPageLimit(fragments.size());
        tabTabs.setupWithViewPager(htabViewpager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // After a login returns, the pages are fed the current data again, whatever the result
            // code.
            case Constant.REQUEST_LOGIN:
                notifyPager();
                break;
        }
    }

    /**
     * Feeds each page by position and concrete type; index 3 gets a two-element array holding the
     * photo list and the business. instantiateItem keeps each list entry pointing at the fragment
     * actually shown, so these calls reach the live pages.
     */
    private void notifyPager() {
        ((BizDetail_DetailFragment) fragments.get(0)).onDataLoaded(localBiz);
        ((BizDetail_DealFragment) fragments.get(1)).onDataLoaded(dealList);
        ((BizDetail_ReviewFragment) fragments.get(2)).onDataLoaded(localBiz);
        ((BizDetail_PhotoFragment) fragments.get(3)).onDataLoaded(new Object[]{photos, localBiz});
    }


    /**
     * Pages come straight from fragments and titles from pageTitle, so both lists must stay the
     * same length.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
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
            String title;
            try {
                // Upper-cases only the first character, so "abc 3" becomes "Abc 3"; an empty title
                // makes substring throw, which is caught and gives an empty tab label.
                title = pageTitle.get(position).substring(0, 1).toUpperCase()
                        + pageTitle.get(position).substring(1);
            } catch (Exception ex) {
                title = "";
                LogUtil.e(ex);
            }
            return title;
        }
    }

    /**
     * Opening the review screen needs a logged-in user; otherwise the login dialog is shown
     * instead.
     */
    @OnClick(R.id.bottomtab_review_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_deal_searchbtn:
                startActivity(new Intent(this, SearchActivity.class));
                break;

            case R.id.bottomtab_review_btn: {
                if (TelveTorApplication.getCurrentUser() == null) {
                    showLoginDialog();
                } else {
                    Intent intent = new Intent(this, ReviewCreateActivity.class);
                    // The whole business is serialised to JSON with Gson under the "biz" extra, so
                    // the receiving screen has to parse it back into the same model.
                    intent.putExtra("biz", new Gson().toJson(localBiz));
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * A single untyped callback; as notifyPager shows, the payload differs by page: a LocalBiz, a
     * deal list, or an Object array.
     */
    public interface BizLoadedImp {
        void onDataLoaded(Object data);
    }
}
