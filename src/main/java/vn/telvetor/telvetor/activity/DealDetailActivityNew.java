/*
 * Shows one deal, chosen by the "slug" extra of the launching intent. onCreate builds five tab
 * fragments and their pager, then getDealDetail requests the deal. On success, setHeaderContent
 * fills the header, the photo slider and the save button, and notifyPager hands the same response
 * to every tab fragment. dealDetail is shared by the click handlers, the countdown timer and the
 * slider callbacks, and stays null until the request succeeds. The countdown timer is rebuilt by
 * setupTimer after loading and on resume, and is cancelled on pause. Saving and buying need a
 * signed-in user; otherwise a login dialog is shown.
 */
package vn.telvetor.telvetor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.slidingTab.SlidingTabLayout;
import vn.telvetor.telvetor.customClass.view.CustomSliderLayout;
import vn.telvetor.telvetor.fragment.DealDetail_DetailFragment;
import vn.telvetor.telvetor.fragment.DealDetail_HightlightFragment;
import vn.telvetor.telvetor.fragment.DealDetail_LocationFragment;
import vn.telvetor.telvetor.fragment.DealDetail_MenuFragment;
import vn.telvetor.telvetor.fragment.DealDetail_TermOfUseFragment;
import vn.telvetor.telvetor.fragment.PhotoviewerFragment;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.DealResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.config.Constant;

public class DealDetailActivityNew extends BaseActivity {
    @BindView(R.id.header_deal_name) TextView headerDealName;
    @BindView(R.id.header_deal_original_price) TextView headerDealOriginalPrice;
    @BindView(R.id.header_deal_discount_price) TextView headerDealDiscountPrice;
    @BindView(R.id.deal_bottom_tab) LinearLayout dealBottomTab;
    @BindView(R.id.header_save_btn) LinearLayout headerSaveBtn;
    @BindView(R.id.header_save_text) TextView headerSaveText;
    @BindView(R.id.bottom_deal_buy_btn) LinearLayout bottomDealBuyBtn;
    @BindView(R.id.bottom_deal_buy_btn_text) TextView bottomDealBuyBtnText;
    @BindView(R.id.bottom_deal_buyer) TextView bottomDealBuyer;
    @BindView(R.id.bottom_deal_time) TextView bottomDealTime;
    @BindView(R.id.header_deal_viewpager) CustomSliderLayout headerDealViewpager;
    @BindView(R.id.toolbar_text) TextView toolbarText;
    @BindView(R.id.slider_text_indicator) TextView sliderText;
    /**
     * The task last scheduled on timer; each non-expired setupTimer call replaces it.
     */
    private TimerTask timerTask;

    @BindView(R.id.tab_toolbar) Toolbar tabToolbar;
    @BindView(R.id.tab_collapse_toolbar) CollapsingToolbarLayout tabCollapseToolbar;
    @BindView(R.id.tab_tabs) TabLayout tabTabs;
    @BindView(R.id.header_content) RelativeLayout headerContent;

    @BindView(R.id.htab_appbar) AppBarLayout htabAppbar;
    @BindView(R.id.htab_viewpager) ViewPager htabViewpager;
    @BindView(R.id.htab_maincontent) CoordinatorLayout htabMaincontent;

    ViewPagerAdapter mAdapter;
    private String dealSlug;
    private DealResponse dealDetail;

    private LoginResponse appUser;
    private SlidingTabLayout mNavigBar;
    /**
     * pageTitle and fragments are parallel lists indexed by tab position, filled in the same order
     * in onCreate.
     */
    private List<String> pageTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * A cancelled Timer can't be scheduled again, so setupTimer cancels this one and assigns a
     * fresh instance before scheduling.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail_new);
        ButterKnife.bind(this);

        Toolbar toolBar = (Toolbar) findViewById(R.id.tab_toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dealSlug = getIntent().getStringExtra("slug");

        // A null or empty slug ends the screen before any request is made; the return keeps
        // getDealDetail from running with no slug.
        if (dealSlug == null || dealSlug.length() == 0) {
            LogUtil.e("UserDetailActivity: null slug");
            ToastUtil.showError();
            finish();
            return;
        }

        // The collapsing title is turned off so that toolbarText, faded in by the offset listener
        // below, is the only title shown.
        tabCollapseToolbar.setTitleEnabled(false);
        toolBar.setTitle("");

        appUser = TelveTorApplication.getCurrentUser();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.app_green_dark));
        }

        // The title order must match the fragment order below, because getPageTitle and getItem
        // read both lists with the same position.
        pageTitle.add(getString(R.string.diem_noi_bat));
        pageTitle.add(getString(R.string.dia_diem));
        pageTitle.add(getString(R.string.cac_mon_trong_set));
        pageTitle.add(getString(R.string.mo_ta_chi_tiet));
        pageTitle.add(getString(R.string.dieu_kien_su_dung));

        fragments.add(DealDetail_HightlightFragment.newInstance());
        fragments.add(DealDetail_LocationFragment.newInstance());
        fragments.add(DealDetail_MenuFragment.newInstance());
        fragments.add(DealDetail_DetailFragment.newInstance());
        fragments.add(DealDetail_TermOfUseFragment.newInstance());

        mNavigBar = (SlidingTabLayout) findViewById(R.id.navig_tab);

        // fade in the toolbar title as the app bar collapses
        htabAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed, so alpha goes from 0 to 1; e.g. an offset of -150 with a range of 300
                // gives 0.5.
                float range = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                toolbarText.setAlpha(range);
            }
        });
        // The pager is set up with the empty fragments first; the deal data reaches them later
        // through notifyPager.
        setupAdapter();
        getDealDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                r = true;
                break;


            default:
                r = super.onOptionsItemSelected(item);
        }
        return r;
    }

    /**
     * Loads the deal for dealSlug. The success path doesn't hide the loading dialog itself;
     * setHeaderContent does. On failure, the retry button calls this method again and the close
     * button finishes the activity.
     */
    private void getDealDetail() {

        APIDataMethod.getDeal(dealSlug, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object object) {

                dealDetail = (DealResponse) object;

                setHeaderContent();

                // Runs after setHeaderContent even when that method failed partway, since it
                // catches its own exceptions.
                notifyPager();
            }

            @Override
            public void onUnauthorized() {
                hideLoadingDialog();
            }

            @Override
            public void onFail(Throwable t) {
                hideLoadingDialog();
                showDialog("Lỗi", getString(R.string.ktkndmc), "Thử lại", "Đóng", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        dialog.dismiss();
                        getDealDetail();
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * The whole body is in one try, so an exception at any step is logged and hides the loader. It
     * also skips every later step, such as the save button, the timer and the tracking.
     */
    private void setHeaderContent() {
        try {
            // The counter starts at the first photo; with no photos it shows "1/0".
            sliderText.setText("1/" + dealDetail.deal.getPhotos().size());

            headerDealName.setText(dealDetail.deal.getName());
            toolbarText.setText(dealDetail.deal.getName());
            headerDealDiscountPrice.setText(StringHelper.getFormattedPrice(dealDetail.deal.getPrice().intValue()) + "đ");
            headerDealOriginalPrice.setText(StringHelper.getFormattedPrice(dealDetail.deal.getOriginalPrice().intValue()) + "đ");
            headerDealOriginalPrice.setPaintFlags(headerDealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            bottomDealBuyer.setText(dealDetail.deal.getImpression() + getString(R.string.nguoi_quan_tam));
            List<String> imageUrls = new ArrayList<>();
            for (final Photo photo : dealDetail.deal.getPhotos()) {
                imageUrls.add(photo.getMediaId());
            }
            // init slide banner
            for (final Photo photo : dealDetail.deal.getPhotos()) {
                CustomSliderImage textSliderView = new CustomSliderImage(this);
                textSliderView.setPhoto(photo);
                // The slider downloads a 720x360 media link for the photo.
                textSliderView
                        .image(StringHelper.buildMediaLink(720, 360, photo.getMediaId()))
                        .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(new com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
                                PhotoviewerFragment.newInstance(dealDetail.deal.getPhotos(), dealDetail.localBiz,
                                        dealDetail.deal.getPhotos().indexOf(photo)).show(getSupportFragmentManager(),
                                        PhotoviewerFragment.class.getSimpleName());
                            }
                        });

                headerDealViewpager.addSlider(textSliderView);
            }
            headerDealViewpager.setPresetTransformer(SliderLayout.Transformer.Default);
            // Sets the slider's auto-cycle interval to 5000 ms.
            headerDealViewpager.setDuration(5000);

            headerDealViewpager.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The page index is zero-based, so the third of five photos shows "3/5".
                    sliderText.setText((i + 1) + "/" + dealDetail.deal.getPhotos().size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The dot indicator is hidden; sliderText acts as the page counter instead.
            headerDealViewpager.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            // Touches are passed to the activity's onTouchEvent, and its return value decides
            // whether the slider's own handling still receives them.
            headerDealViewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onTouchEvent(event);
                }
            });

            LoginResponse user = TelveTorApplication.getCurrentUser();
            // The deal counts as saved only when a user is signed in and that user's saved-deal
            // list contains this deal's id.
            boolean isSaved = (user != null) && (user.user.getSavedDeals().contains(dealDetail.deal.get_id()));
            setSaveDealState(isSaved);
            hideLoadingDialog();
            // The timer is started here as well because onResume may have run while dealDetail was
            // still null, in which case setupTimer did nothing.
            setupTimer();
            SegmentHelper.screenDeal(dealDetail);
            hideLoadingDialog();
        } catch (Exception e) {
            LogUtil.e(e);
            hideLoadingDialog();
        }
    }

    /**
     * Does nothing until a deal is loaded.
     */
    private void setupTimer() {
        if (dealDetail != null) {
            try {
                // timeLeft is now minus the soldTo time, so it is positive once the deal has
                // ended; e.g. a soldTo 1000 ms in the past gives 1000, and the buy button is
                // disabled and marked expired.
                long timeLeft = org.joda.time.DateTime.now().getMillis() - DateTimeUlti.stringToDatetime(dealDetail.deal.getSoldTo()).getMillis();
                if (timeLeft > 0) {
                    bottomDealBuyBtn.setClickable(false);
                    bottomDealBuyBtnText.setText("ĐÃ HẾT HẠN");
                    bottomDealBuyBtnText.setTextColor(getResources().getColor(R.color.app_base_color));
                }
                else {
                    // Cancelling first means only one countdown task ticks, even though setupTimer
                    // runs from both onResume and setHeaderContent.
                    timer.cancel();
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's background thread, so the text update
                            // is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Guards against ticks that arrive when the deal or the bound
                                    // view is null.
                                    if (dealDetail != null && bottomDealTime != null) {
                                        bottomDealTime.setText(StringHelper.getDateDifferent(org.joda.time.DateTime.now(),
                                                DateTimeUlti.stringToDatetime(dealDetail.deal.getSoldTo()), DealDetailActivityNew.this));
                                    }
                                }
                            });
                        }
                    };
                    // The first tick is immediate, then one tick every 1000 ms refreshes the
                    // remaining-time text.
                    timer.schedule(timerTask, 0, 1000);
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    private void stopTimer() {
        // After this cancel the timer is unusable, which is why setupTimer always makes a new one.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * The click listener captures isSaved, so each call replaces the listener. saveDeal then asks
     * for the opposite state, and its success callback calls this method again with that state, so
     * taps toggle.
     */
    private void setSaveDealState(final boolean isSaved) {
        headerSaveText.setText(isSaved ? getString(R.string.da_luu) : getString(R.string.luu_lai));

        headerSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDeal(isSaved, dealDetail.deal.get_id());
            }
        });
    }

    /**
     * Recomputes the save state for the newly signed-in user and resends the deal to the tabs. If
     * the deal hasn't loaded yet, the resulting exception is caught and logged.
     */
    private void updateUIAfterSignedIn() {
        try {
            LoginResponse user = TelveTorApplication.getCurrentUser();
            boolean isSaved = (user != null) && (user.user.getSavedDeals().contains(dealDetail.deal.get_id()));
            setSaveDealState(isSaved);
            notifyPager();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_LOGIN is handled, and resultCode is not checked, so the refresh runs
        // however the login screen ended.
        switch (requestCode) {
            case Constant.REQUEST_LOGIN:
                updateUIAfterSignedIn();
                break;
        }
    }

    protected void setupAdapter() {
        mAdapter = new DealDetailActivityNew.ViewPagerAdapter(getSupportFragmentManager());
        htabViewpager.setAdapter(mAdapter);
        // The offscreen limit equals the page count (five), so no tab page is destroyed while it
        // is off screen.
        htabViewpager.setOffscreenPageLimit(fragments.size());
        tabTabs.setupWithViewPager(htabViewpager);
    }

    /**
     * With no signed-in user, only the login dialog is shown. Otherwise the request sends !isSaved
     * as the wanted state together with the user token.
     */
    private void saveDeal(final boolean isSaved, String dealId) {

        // get user
        final LoginResponse user = TelveTorApplication.getCurrentUser();

        if (user == null) {
            showLoginDialog();
        }
        else {
            APIDataMethod.saveDeal(dealId, TelveTorApplication.getUserToken(),
                    !isSaved, new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object object) {
                    try {
                        User savedUser = (User) object;
                        // The server's returned saved-deal list replaces the cached one, and the
                        // updated user is stored back in the application.
                        user.user.setSavedDeals(savedUser.getSavedDeals());
                        TelveTorApplication.setUser(user);

                        // Rebinding with the new state makes the next tap ask for the reverse.
                        setSaveDealState(!isSaved);

                    } catch (Exception e) {
                        LogUtil.e(e);
                        ToastUtil.showError();
                    }
                }

                @Override
                public void onUnauthorized() {
                    showLoginDialog();
                }

                @Override
                public void onFail(Throwable t) {
                    ToastUtil.showError(t);
                }
            });
        }
    }

    /**
     * Each cast depends on the fragment order set in onCreate; reordering that list without
     * changing these indexes throws ClassCastException.
     */
    private void notifyPager() {
        ((DealDetail_HightlightFragment) fragments.get(0)).onDealLoaded(dealDetail);
        ((DealDetail_LocationFragment) fragments.get(1)).onDealLoaded(dealDetail);
        ((DealDetail_MenuFragment) fragments.get(2)).onDealLoaded(dealDetail);
        ((DealDetail_DetailFragment) fragments.get(3)).onDealLoaded(dealDetail);
        ((DealDetail_TermOfUseFragment) fragments.get(4)).onDealLoaded(dealDetail);
    }

    @OnClick({R.id.bottom_deal_buy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_deal_buy_btn:
                processBuyDeal();
                break;
        }
    }

    /**
     * Needs a loaded deal. The buy attempt is tracked before the login check, so it is recorded
     * even when the user then has to sign in.
     */
    private void processBuyDeal() {
        if (dealDetail == null || dealDetail.deal == null) {
            ToastUtil.showError();
        }
        else {
            SegmentHelper.trackBuyDeal(dealDetail.deal);

            LoginResponse user = TelveTorApplication.getCurrentUser();
            if (user == null) {
                showLoginDialog();
            }
            else {
                Intent intent = new Intent(this, PaymentConfirmation2Activity.class);
                intent.putExtra("deal", dealDetail.deal);
                intent.putExtra("dealId", dealDetail.deal.get_id());
                intent.putExtra("dealName", dealDetail.deal.getName());
                intent.putExtra("dealPrice", dealDetail.deal.getPrice());
                intent.putExtra("dealOriginalPrice", dealDetail.deal.getOriginalPrice());
                intent.putExtra("localbizId", dealDetail.localBiz.get_id());
                // A 200x200 image link is sent only when the deal has at least one photo, which
                // keeps get(0) from failing.
                if (!dealDetail.deal.getPhotos().isEmpty()) {
                    intent.putExtra("dealImage", StringHelper.buildMediaLink(200, 200, dealDetail.deal.getPhotos().get(0).getMediaId()));
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Serves pages straight from the activity's fragments and pageTitle lists.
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
            // Capitalises only the first letter, so "DIA DIEM" becomes "Dia diem". An empty or
            // missing title throws inside the try, and "" is returned.
            String title = "";
            try {
                String firstLetter = pageTitle.get(position).substring(0, 1).toUpperCase();
                String rest = pageTitle.get(position).substring(1).toLowerCase();
                title = firstLetter + rest;
            } catch (Exception e) {
                LogUtil.e(e);
            }
            return title;
        }
    }

    /**
     * A callback that takes the loaded deal response; notifyPager calls a method of this shape on
     * each tab fragment.
     */
    public interface DealLoadedListener {
        public void onDealLoaded(DealResponse dealDetail);
    }

    /**
     * A slider page that shows one photo with its description. setPhoto must be called before
     * getView, because getView reads photo without a null check.
     */
    public class CustomSliderImage extends com.daimajia.slider.library.SliderTypes.BaseSliderView {

        @BindView(R.id.img) ImageView img;
        @BindView(R.id.text) TextView text;
        private Context context;
        private Photo photo;

        public CustomSliderImage(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View getView() {
            // A new view is inflated on every getView call and bound to this object, so img and
            // text always point at the latest view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_deal_slider, null);
            ButterKnife.bind(this, view);
            // A null description shows as empty text.
            text.setText(photo.getDescription() == null ? "" : photo.getDescription());

            // Loads the photo's media id at 240x120, passing deal_default for both drawable
            // arguments.
            ImageUtil.setImage(img, photo.getMediaId(), 240, 120, R.drawable.deal_default,
                    R.drawable.deal_default);
            bindEventAndShow(view, img);
            return view;
        }

        public void setPhoto(Photo photo) {
            this.photo = photo;
        }
    }

}
