/*
 * Runs the app's main screen: a four-page pager that cannot be swiped (home, deals, feed, user
 * menu), driven by a bottom tab bar, with a header that shows the page title and, on the first
 * page only, opens a city picker. Tab clicks move the pager, and the pager's page-change listener
 * then updates the header text, toolbar and status-bar colours, the bottom bar and screen
 * tracking. An overlay sheet opened by the ADD tab and a search frame holding a SearchFragment
 * created on first use sit above the pager, and the back key closes them in that order before
 * leaving. A city change, or a return after a user-state change, makes the affected pages reset
 * and reload through pagerFragments, which the adapter keeps pointing at the fragment instances
 * actually shown.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.adapter.CitySelectAdapter;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.customClass.view.NonSwipeableViewPager;
import vn.telvetor.telvetor.customClass.viewModule.BottomTab;
import vn.telvetor.telvetor.fragment.BaseFragment;
import vn.telvetor.telvetor.fragment.HomeDealFragment;
import vn.telvetor.telvetor.fragment.HomeFeedFragment;
import vn.telvetor.telvetor.fragment.HomeFragmentNew;
import vn.telvetor.telvetor.fragment.HomeUserFragment;
import vn.telvetor.telvetor.fragment.SearchFragment;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.ToastUtil;

/**
 * Receives bottom-bar clicks through onTabClicked, being passed to BottomTab as its interaction
 * listener.
 */
public class HomeActivityNew extends BaseActivity implements BottomTab.BottomTabInteractionImp {
    /**
     * Created in onCreate over the bottom_tab view; onPageSelected keeps its selected tab in step
     * with the pager.
     */
    public BottomTab bottomTab;

    @BindView(R.id.header_content_text)
    TextView headerContentText;

    @BindView(R.id.home_header)
    RelativeLayout homeHeader;

    @BindView(R.id.home_header_search_btn)
    ImageView homeHeaderSearchBtn;

    /**
     * Overlay sheet opened by the ADD tab; showOverlayLayout fades it in, hideOverlayLayout fades
     * it out and leaves it INVISIBLE, and a click on the sheet itself closes it.
     */
    @BindView(R.id.sheet)
    View mSheetLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    /**
     * Holds SearchFragment; it becomes visible when showSearchFragment's slide-in starts and goes
     * GONE when hideSearchFragment's slide-out ends.
     */
    @BindView(R.id.search_frame)
    FrameLayout searchFrame;

    @BindView(R.id.rootview)
    CoordinatorLayout rootView;

    /**
     * Null until the search view is first shown, then reused for every later search; both query
     * callbacks skip it while it is null.
     */
    SearchFragment searchFragment;

    @BindView(R.id.home_header_content)
    LinearLayout homeHeaderContent;

    /**
     * Found with findViewById in onCreate, not bound, so it exists only from that point on.
     */
    NonSwipeableViewPager homepageViewpager;
    /**
     * Last tab moved to; set by onTabClicked (ADD included, although ADD does not change the page)
     * and by onPageSelected for pages 0 to 3.
     */
    BottomTab.TAB_STATE currentState;

    /**
     * Header titles indexed like the pager pages: slot 0 is the current city, then deals, feed and
     * menu; slot 0 is rewritten when the city changes.
     */
    private List<String> titleList = new ArrayList<String>();
    private HomepageViewpagerAdapter pagerAdapter;

    boolean justDisconnected = false;
    /**
     * True until the first onPause, so onResume skips the user-state refresh on the first resume
     * and runs it only on later returns; saved and restored across recreation.
     */
    boolean firstload = true;

    /**
     * Page fragments by position 0 to 3; the reload paths cast entries to their concrete classes,
     * so this order must match titleList, the onPageSelected switch and the tab-to-page mapping in
     * onTabClicked.
     */
    private List<BaseFragment> pagerFragments = new ArrayList<BaseFragment>();
    /**
     * Page asked for by the starting intent's focusTab extra; 1 to 3 open that tab, and 0, a
     * missing extra or any other value stay on home.
     */
    private int pos2focus;
    /**
     * Latest search text, stored even while searchFragment is null so a fragment created later can
     * read it through getCurrentQuery.
     */
    private String currentQuery;
    private BottomSheetBehavior bottomSheetBehavior;
    private Subscription internetConnectivitySubscription;
    private Subscription networkConnectivitySubscription;
    /**
     * Set at the start of showOverlayLayout and hideOverlayLayout, not when the fade ends, so
     * onBackPressed sees the new state at once.
     */
    private boolean isFabSheetShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        // A search fragment restored by the system lacks the listener and context that only
        // SearchFragment.newInstance sets; it is dropped, and showSearchFragment makes a new one.
        Fragment restoredSearch = getSupportFragmentManager().findFragmentByTag("searchFragment");
        if (restoredSearch != null)
            getSupportFragmentManager().beginTransaction().remove(restoredSearch).commitNow();
        TelveTorApplication.setCurrentActivity(this);

        setSupportActionBar(toolbar);

        // Defaults to 0 (home) when the intent carries no focusTab extra.
        pos2focus = getIntent().getIntExtra("focusTab", 0);

        setStatusbarColor(R.color.app_base_color_dark);
        currentState = BottomTab.TAB_STATE.HOME;

        TelveTorApplication.setUserConfiguration(UserConfiguration.getDefaultConfiguration());
        homepageViewpager = (NonSwipeableViewPager) findViewById(R.id.homepage_viewpager);
        bottomTab = new BottomTab(this, findViewById(R.id.bottom_tab), this);
        // The pager starts on page 0 without firing onPageSelected, so the bar is set to HOME
        // directly here.
        bottomTab.onTabClicked(BottomTab.TAB_STATE.HOME);
        bottomTab.updateTabUsername();
        bottomTab.updateNotification();

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Any exception from here on is only logged; the rest of the setup (listeners, search,
        // hint) is then skipped, but the activity stays open.
        try {
            // Example: a current city of "Hồ Chí Minh" gives the title "TP. Hồ Chí Minh", and any
            // other name is used unchanged; the header text below and selectCity apply the same
            // rule.
            titleList.add((TelveTorApplication.getCurrentCity().equalsIgnoreCase("Hồ Chí Minh") ?
                    "TP. " + TelveTorApplication.getCurrentCity() : TelveTorApplication.getCurrentCity()));
            titleList.add(getString(R.string.uu_dai));
            titleList.add(getString(R.string.feed));
            titleList.add(getString(R.string.menu));

            // Order must match titleList and the position switch in onPageSelected.
            pagerFragments.add(HomeFragmentNew.newInstance());
            pagerFragments.add(HomeDealFragment.newInstance());
            pagerFragments.add(HomeFeedFragment.newInstance());
            pagerFragments.add(HomeUserFragment.newInstance());

            pagerAdapter = new HomepageViewpagerAdapter(getSupportFragmentManager());

            homepageViewpager.setAdapter(pagerAdapter);
            // A limit equal to the page count (4) keeps every page's fragment alive, so selectCity
            // and updateUIAfterUserStateChanged can reload pages that are not on screen.
            homepageViewpager.setOffscreenPageLimit(pagerFragments.size());
            headerContentText.setText(TelveTorApplication.getCurrentCity().equalsIgnoreCase("Hồ Chí Minh") ?
                    "TP. " + TelveTorApplication.getCurrentCity() : TelveTorApplication.getCurrentCity());

            // All per-page screen changes happen here, so tab clicks and setCurrentItem calls
            // restyle the screen the same way.
            homepageViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    new Properties(1).putValue("foo", "bar");
                    LogUtil.d("onPageSelected: " + position);

                    // Child 1 of the header content is shown only on page 0; selectCity checks
                    // that visibility, so the city picker opens only from the home page.
                    switch (position) {
                        case 0:
                            homeHeaderContent.getChildAt(1).setVisibility(View.VISIBLE);
                            currentState = BottomTab.TAB_STATE.HOME;
                            SegmentHelper.screen("m_home_page", "m_home_page", new HashMap<String, String>());
                            break;
                        case 1:
                            homeHeaderContent.getChildAt(1).setVisibility(View.GONE);
                            currentState = BottomTab.TAB_STATE.DEAL;

                            SegmentHelper.screen("search_deal_page", "search_deal_page", new HashMap<String, String>());
                            break;
                        case 2:
                            homeHeaderContent.getChildAt(1).setVisibility(View.GONE);
                            currentState = BottomTab.TAB_STATE.FEED;

                            SegmentHelper.screen("feed_page", "feed_page", new HashMap<String, String>());
                            break;
                        case 3:
                            homeHeaderContent.getChildAt(1).setVisibility(View.GONE);
                            currentState = BottomTab.TAB_STATE.USER;
                            break;
                    }

                    // Marks the matching bottom tab and makes sure the bar is shown.
                    bottomTab.updateTab(position);
                    bottomTab.showTab();
                    headerContentText.setText(titleList.get(position));
                    // Page 1 (deals) gets the green toolbar and status bar; every other page gets
                    // the base colours.
                    toolbar.setBackgroundColor(position == 1 ? getResources().getColor(R.color.app_green) :
                            getResources().getColor(R.color.app_base_color));
                    // Window.setStatusBarColor exists only from Lollipop (API 21), so older
                    // devices keep their status-bar colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(position == 1 ? getResources().getColor(R.color.app_green_dark) :
                                getResources().getColor(R.color.app_base_color_dark));
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


            // Only 1 to 3 need work because page 0 is already showing; the bar and the pager are
            // each told, since the activity's own onTabClicked is what moves the pager.
            if (pos2focus > 0 && pos2focus < 4) {
                switch (pos2focus) {
                    case 1: {
                        bottomTab.onTabClicked(BottomTab.TAB_STATE.DEAL);
                        onTabClicked(BottomTab.TAB_STATE.DEAL);
                        break;
                    }
                    case 2: {
                        bottomTab.onTabClicked(BottomTab.TAB_STATE.FEED);
                        onTabClicked(BottomTab.TAB_STATE.FEED);
                        break;
                    }
                    case 3: {
                        bottomTab.onTabClicked(BottomTab.TAB_STATE.USER);
                        onTabClicked(BottomTab.TAB_STATE.USER);
                        break;
                    }
                }
            }


            Analytics.with(this).screen("m_home_page", "m_home_page");

            if (TelveTorApplication.getCurrentUser() != null)
                LogUtil.i("USER: " + TelveTorApplication.getCurrentUser().getUser().toString());


            searchView.setEllipsize(true);
            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    LogUtil.d("onQueryTextSubmit: " + query);
                    // The query is trimmed; a blank submit, or any submit before the fragment
                    // exists, is ignored.
                    String q = query.trim();
                    if (q.length() > 0)
                        if (searchFragment != null)
                            searchFragment.onSearchBtnPressed(q);

                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    LogUtil.d("onQueryTextChange: " + newText);
                    currentQuery = newText;
                    if (searchFragment != null)
                        searchFragment.onSearchTextChanged(newText);

                    return false;
                }
            });

            // Opening the search view slides the search frame in and closing it slides the frame
            // away; the fragment is kept for reuse.
            searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
                @Override
                public void onSearchViewShown() {
                    LogUtil.d("onSearchViewShown");
                    showSearchFragment();
                }

                @Override
                public void onSearchViewClosed() {
                    LogUtil.d("onSearchViewClosed");
                    hideSearchFragment();
                }
            });


            // One-time hint pointing at the city selector; singleUse with id "1" has the library
            // show it only once for that id.
            new uk.co.deanwild.materialshowcaseview.MaterialShowcaseView.Builder(this)
                    .setTarget(homeHeaderContent)
                    .setDismissText("ĐÃ HIỂU")
                    .setContentText("TelveTor đã có mặt ở các thành phố khác ngoài Hà Nội. Nhấn vào đây để đổi thành phố!")
                    .setDelay(1)
                    .setDismissOnTouch(true)
                    .singleUse("1")
                    .show();

        } catch (Exception e) {
            LogUtil.e("?????> ");
            LogUtil.e(e);
        }

    }

    /**
     * Adds SearchFragment to searchFrame on first use, tagged "searchFragment" so onCreate can
     * find and drop a restored copy, then slides the frame up over 200 ms. The frame becomes
     * visible when the animation starts, and the fragment is asked for its initial content only
     * when the animation ends.
     */
    public void showSearchFragment() {
        if (searchFragment == null) {
            searchFragment = SearchFragment.newInstance(new SearchFragment.SearchFragmentListener() {
                @Override
                public String getCurrentQuery() {
                    return currentQuery;
                }
            }, this);
            // commit schedules the add rather than running it at once, unlike the commitNow used
            // in onCreate.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(searchFrame.getId(), searchFragment, "searchFragment")
                    .commit();
        }

        YoYo.with(Techniques.SlideInUp)
                .withListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                        searchFrame.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                        searchFragment.displayInitialContent();
                    }

                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                    }
                })
                .duration(200L)
                .playOn(searchFrame);

    }

    /**
     * Slides the frame down over 200 ms and sets it GONE only at the end, so it stays visible
     * while animating; the fragment stays attached for the next search.
     */
    public void hideSearchFragment() {
        YoYo.with(Techniques.SlideOutDown)
                .withListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                        searchFrame.setVisibility(View.GONE);
                    }

                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                    }
                })
                .duration(200L)
                .playOn(searchFrame);
    }

    /**
     * The search view needs the action_search menu item so it can be opened from the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }


    /**
     * Handles every bound click: the header search button opens SearchActivity, the header content
     * opens the city picker, the sheet background and close button hide the overlay, and each
     * sheet button acts and then hides it.
     */
    @OnClick({R.id.home_header_search_btn, R.id.home_header_content, R.id.sheet,
            R.id.sheet_closebtn, R.id.sheet_btn1,
            R.id.sheet_btn2, R.id.sheet_btn3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_header_search_btn:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.home_header_content:
                selectCity();
                break;
            case R.id.sheet_closebtn:
            case R.id.sheet:
                hideOverlayLayout();
                break;

            // The sheet is hidden after starting the activity, so it is already closed when the
            // user comes back.
            case R.id.sheet_btn1:
                startActivity(new Intent(HomeActivityNew.this, LocalbizSelectActivity.class));
                hideOverlayLayout();
                break;
            // Buttons 2 and 3 only show an available-later toast.
            case R.id.sheet_btn2:
            case R.id.sheet_btn3:
                ToastUtil.showAvailableLater();
                hideOverlayLayout();
                break;
        }
    }

    /**
     * Opens a city list dialog only while the header's second child is visible, which
     * onPageSelected allows on page 0 alone. Picking a city other than the current one updates the
     * app-wide city, title slot 0 and the header, then resets and reloads the home, deals and feed
     * pages; picking the same city only closes the dialog.
     */
    private void selectCity() {
        try {
            if (homeHeaderContent.getChildAt(1).getVisibility() != View.GONE) {
                CitySelectAdapter adapter = new CitySelectAdapter(this, new CitySelectAdapter.Callback() {
                    @Override
                    public void onMaterialListItemSelected(MaterialDialog dialog, int position, String text) {
                        dialog.dismiss();

                        // The position indexes R.array.cities, so the adapter's rows must follow
                        // that array's order.
                        String city = HomeActivityNew.this.getResources().getStringArray(R.array.cities)[position];
                        if (!TelveTorApplication.getCurrentCity().equals(city)) {
                            TelveTorApplication.setCurrentCity(city);
                            titleList.set(0, (TelveTorApplication.getCurrentCity().equalsIgnoreCase("Hồ Chí Minh") ?
                                    "TP. " + TelveTorApplication.getCurrentCity() : TelveTorApplication.getCurrentCity()));

                            // The header is set here because onPageSelected, which usually sets
                            // it, does not run on a city change; each reload below calls
                            // resetLoader before loadData.
                            headerContentText.setText(titleList.get(0));
                            ((HomeFragmentNew) pagerFragments.get(0)).resetLoader();
                            ((HomeFragmentNew) pagerFragments.get(0)).loadData();
                            ((HomeDealFragment) pagerFragments.get(1)).resetLoader();
                            ((HomeDealFragment) pagerFragments.get(1)).loadData();
                            ((HomeFeedFragment) pagerFragments.get(2)).resetLoader();
                            ((HomeFeedFragment) pagerFragments.get(2)).loadData();
                        }
                    }
                });
                // The dialog only hosts the list; selection is handled by the adapter callback
                // above.
                new MaterialDialog.Builder(this)
                        .adapter(adapter, null)

                        .cancelable(true)
                        .show();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves firstload so a recreated activity does not treat its next resume as the first.
        outState.putBoolean("firstLoad", firstload);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to true when the key is missing.
        firstload = savedInstanceState.getBoolean("firstLoad", true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("ONRESUME: " + firstload);
        TelveTorApplication.setCurrentActivity(this);
        // Skipped on the first resume after creation; on later resumes it runs only when the
        // application reports that the user state changed.
        if (!firstload && TelveTorApplication.isUserStateChanged()) {
            updateUIAfterUserStateChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause marks all later resumes as returns.
        firstload = false;
    }

    @Override
    public void onTabClicked(BottomTab.TAB_STATE state) {
        currentState = state;
        switch (currentState) {
            case HOME:
                hideOverlayLayout();
                homepageViewpager.setCurrentItem(0, true);
                break;
            case DEAL:
                hideOverlayLayout();
                homepageViewpager.setCurrentItem(1, true);
                break;
            case FEED:
                hideOverlayLayout();
                homepageViewpager.setCurrentItem(2, true);
                break;
            case USER:
                hideOverlayLayout();
                homepageViewpager.setCurrentItem(3, true);
                break;
            case ADD:
                showOverlayLayout();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the overlay sheet first, then an open search, and only then leaves the
        // screen.
        if (isFabSheetShowing)
            hideOverlayLayout();
        else if (searchView.isSearchOpen())
            searchView.closeSearch();
        else
            super.onBackPressed();
    }

    /**
     * Fades the sheet in over 200 ms, making it visible as the fade starts, and sets the status
     * bar to the base dark colour while the sheet is up; an animation error is only logged and
     * leaves the flag set.
     */
    private void showOverlayLayout() {
        LogUtil.d("showOverlayLayout: " + isFabSheetShowing);
        isFabSheetShowing = true;
        setStatusbarColor(R.color.app_base_color_dark);
        try {
            YoYo.with(Techniques.FadeIn)
                    .duration(200L)
                    .withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                            mSheetLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

                        }

                        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                        }
                    })
                    .playOn(mSheetLayout);
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }


    /**
     * Reloads only the user page (position 3), resetting before loading, and refreshes the name on
     * the bottom bar; any failure is only logged.
     */
    public void updateUIAfterUserStateChanged() {
        try {
            LogUtil.d("updateUIAfterUserStateChanged");
            ((HomeUserFragment) pagerFragments.get(3)).resetLoader();
            ((HomeUserFragment) pagerFragments.get(3)).loadData();

            bottomTab.updateTabUsername();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Clears the flag at once, brings back the green status bar when the deals page (1) is
     * showing, and fades the sheet out over 200 ms, leaving it INVISIBLE rather than GONE; every
     * page tab click calls it, even when the sheet is already hidden.
     */
    private void hideOverlayLayout() {
        LogUtil.d("hideOverlayLayout: " + isFabSheetShowing);
        isFabSheetShowing = false;
        if (homepageViewpager.getCurrentItem() == 1)
            setStatusbarColor(R.color.app_green_dark);

        try {
            YoYo.with(Techniques.FadeOut)
                    .duration(200L)
                    .withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                            mSheetLayout.setVisibility(View.INVISIBLE);
                        }

                        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                        }
                    })
                    .playOn(mSheetLayout);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Serves the fragments built in onCreate from pagerFragments; the page count is that list's
     * size, 4 here.
     */
    class HomepageViewpagerAdapter extends FragmentPagerAdapter {
        public HomepageViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            if (pagerFragments.get(index) == null)
                pagerFragments.add(index, HomeFragmentNew.newInstance());

            return pagerFragments.get(index);


        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back a restored instance, so keep the list pointing
            // at the one actually shown.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            pagerFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return pagerFragments.size();
        }
    }


    /**
     * Reload pair that the city and user-state paths call in this order: resetLoader, then
     * loadData.
     */
    public interface LoadDataImp {
        void resetLoader();

        void loadData();

    }
}
