/*
 * Shows a user profile looked up by the "slug" intent extra: a header with avatar, a statistics
 * line and either a follow or an edit button, over three tabbed fragments in a ViewPager. onCreate
 * checks the slug, fills the title and fragment lists in matching order and attaches the adapter.
 * It then calls getCurrentUser, whose success runs setHeaderContent to fill the header and
 * notifyPager to hand the user to each fragment by index. Follow clicks go through follow(), which
 * calls the API and re-fetches through updateHeader, and a return from the login screen runs
 * updateHeader and notifyPager again. The loading dialog is opened in getCurrentUser's onStart and
 * closed by setHeaderContent or by the failure paths.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.slidingTab.SlidingTabLayout;
import vn.telvetor.telvetor.fragment.UserDetailNew_FollowerFragment;
import vn.telvetor.telvetor.fragment.UserDetailNew_LikedBizFragment;
import vn.telvetor.telvetor.fragment.UserDetailNew_ReviewFragment;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.model.v2.response.UserResponse;
import vn.telvetor.telvetor.config.Constant;

public class UserDetailActivityNew extends BaseActivity {
    /**
     * Profile being shown; it is null until getCurrentUser succeeds and is replaced by each
     * updateHeader response.
     */
    private User user;
    /**
     * Lookup key passed to APIDataMethod.getUser for both the first load and every refresh.
     */
    private String userSlug;

    /**
     * Session read once in onCreate; null when nobody is logged in, which the header treats as not
     * the profile owner.
     */
    private LoginResponse appUser;

    /**
     * Titles and fragments are kept in the same index order, and notifyPager depends on that
     * order: index 0 is the review fragment, 1 the follower fragment and 2 the liked-biz fragment.
     */
    private List<String> pageTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private SlidingTabLayout mNavigBar;

    /**
     * Static, so a single dialog reference is shared across instances of this activity, and each
     * showLoadingDialog call replaces it.
     */
    public static MaterialDialog mDialog;

    @BindView(R.id.header_user_ava)
    RoundedImageView headerUserAva;
    @BindView(R.id.user_follow_btn_img)
    ImageView userFollowBtnImg;
    @BindView(R.id.user_follow_btn_text)
    TextView userFollowBtnText;
    @BindView(R.id.header_user_followbtn)
    LinearLayout headerUserFollowbtn;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.header_user_editbtn)
    LinearLayout headerUserEditbtn;
    @BindView(R.id.follow_abc)
    LinearLayout followAbc;
    @BindView(R.id.header_user_statistic)
    TextView headerUserStatistic;
    @BindView(R.id.header_content)
    RelativeLayout headerContent;
    @BindView(R.id.header)
    LinearLayout header;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail_new);
        ButterKnife.bind(this);

        setSupportActionBar((Toolbar) findViewById(R.id.tab_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The slug is the only input; every later API call reuses it.
        userSlug = getIntent().getStringExtra("slug");
        LogUtil.d("slug: "+userSlug);

        // finish() does not end onCreate, so the return is needed to skip setup when the slug is
        // null or empty.
        if(userSlug == null || userSlug.length() == 0){
            LogUtil.e("UserDetailActivity: null slug");
            ToastUtil.showError();
            finish();
            return;
        }

        // Turns off the collapsing layout's own title so that the toolbar title set in
        // setHeaderContent is the one that shows.
        tabCollapseToolbar.setTitleEnabled(false);

        //current login user
        appUser = TelveTorApplication.getCurrentUser();
        
        // setStatusBarColor only exists from API 21, so older devices keep the theme color.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.app_blue_dark));
        }

        pageTitle.add(getString(R.string.danh_gia));
        pageTitle.add(getString(R.string.theo_doi));
        pageTitle.add(getString(R.string.dia_diem));

        fragments.add(UserDetailNew_ReviewFragment.newInstance());
        fragments.add(UserDetailNew_FollowerFragment.newInstance());
        fragments.add(UserDetailNew_LikedBizFragment.newInstance());

        mNavigBar = (SlidingTabLayout) findViewById(R.id.navig_tab);

        // Must run after the fragments list is filled, because the offscreen limit is taken from
        // its size. With three fragments the limit is 3, so no page is destroyed while swiping.
        setupAdapter();
        // Starts the asynchronous load; the header and tabs stay empty until it succeeds.
        getCurrentUser();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the action bar shows only the up arrow enabled in onCreate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()){
            // The up arrow closes this screen instead of navigating to a parent activity.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Requires user to be loaded. setImage is true on the first load and false on refreshes, so
     * the avatar is not reloaded after a follow.
     */
    private void setHeaderContent(boolean setImage){
        LogUtil.d("setHeaderContent: "+user.getDisplayName());
        try{
            if(setImage){
                ImageUtil.setUserImage(user, headerUserAva, 40);
            }

            //hien thi nut edit info ca nhan neu la user cua dang nhap
            if(appUser != null && appUser.user.get_id().equals(user.get_id())){
                headerUserFollowbtn.setVisibility(View.GONE);
                headerUserEditbtn.setVisibility(View.VISIBLE);
            }
            else {
                headerUserFollowbtn.setVisibility(View.VISIBLE);
                headerUserEditbtn.setVisibility(View.GONE);
            }

            getSupportActionBar().setTitle(user.getDisplayName());
            // With 12 reviews and 3 follower ids this reads "12 <label>, 3 <label>", where each
            // label is the matching string resource.
            headerUserStatistic.setText(user.getReviewsCount() + " " + getString(R.string.danh_gia) + ", " + user.getFollowers().size() + " " + getString(R.string.theo_doi));

            //follow state: is the logged-in user among this user's followers
            LoginResponse appUser = TelveTorApplication.getCurrentUser();
            // Followers is a list of user ids, so following means the logged-in user's id is in
            // that list.
            if (appUser != null && user.getFollowers().contains(appUser.user.get_id())) {
                userFollowBtnText.setText(getString(R.string.dang_theo_doi));
                AnimationUlti.animatedChangeImage(userFollowBtnImg, R.drawable.blue_ticked);
                // The tag holds the current follow state as a Boolean, and the click handler reads
                // it when the button is clicked.
                headerUserFollowbtn.setTag(true);
            } else {
                userFollowBtnText.setText(getString(R.string.theo_doi));
                AnimationUlti.animatedChangeImage(userFollowBtnImg, R.drawable.blue_plus);
                headerUserFollowbtn.setTag(false);
            }

            // The listener is replaced on every call. Because it reads the tag at click time, it
            // always uses the state from the latest refresh.
            headerUserFollowbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    follow((boolean) headerUserFollowbtn.getTag(), user.get_id());
                }
            });

            // Both paths hide the dialog opened by getCurrentUser's onStart.
            hideLoadingDialog();
        }
        catch (Exception ex){
            // Any failure, such as a missing followers list, is logged, and the dialog is still
            // closed.
            LogUtil.e(ex);
            hideLoadingDialog();
        }
    }

    protected void setupAdapter() {
        //init & setup pager view
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        htabViewpager.setAdapter(mAdapter);
        htabViewpager.setOffscreenPageLimit(fragments.size());

        // The tab labels come from ViewPagerAdapter.getPageTitle.
        tabTabs.setupWithViewPager(htabViewpager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // The login screen returns here whatever its result code. updateHeader runs
            // asynchronously, so notifyPager still passes the previously loaded user.
            case Constant.REQUEST_LOGIN:{
                updateHeader();
                notifyPager();
            }
            break;
        }
    }

    @Override
    public void showLoginDialog() {
        try{
            Intent i = new Intent(this, LoginActivity.class);
            startActivityForResult(i, Constant.REQUEST_LOGIN);
        }
        catch (Exception ex){
            LogUtil.e(ex);
        }
    }

    /**
     * Reads the activity's lists directly, so their size and order decide the pages.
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
            String t = "";
            try{
                // Capitalizes the first character, so "abc" becomes "Abc". An empty title makes
                // substring throw, and the catch returns "".
                t = pageTitle.get(position).substring(0,1).toUpperCase() + pageTitle.get(position).substring(1);
            }
            catch (Exception ex){
                LogUtil.e(ex);
            }
            return t;
        }
    }

    /**
     * status is the current follow state from the button tag. The API receives its opposite, so
     * true sends an unfollow and false sends a follow.
     */
    private void follow(boolean status, final String userId){
        // A visitor who is not logged in is sent to the login screen, and no request is made.
        if(TelveTorApplication.getCurrentUser() == null){
            showLoginDialog();
        }
        else {
            APIDataMethod.followUser(userId, TelveTorApplication.getUserToken(), !status, new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {
                    try{
                        // Re-fetches the user so the follower list, count and button state come
                        // from the server response.
                        updateHeader();
                    }
                    catch (Exception ex){
                        LogUtil.e(ex);
                        ToastUtil.showError();
                    }
                }

                @Override
                public void onUnauthorized() {
                    showLoginDialog();
                }

                @Override
                public void onFail(Throwable ex) {
                    LogUtil.e(ex);
                    ToastUtil.showError();
                }
            });
        }
    }

    /**
     * The binding class wires this method only to header_user_editbtn, so the switch has one case.
     */
    @OnClick
    public void onClick(View view){
        switch (view.getId()){
            case R.id.header_user_editbtn:{
                Intent i = new Intent(UserDetailActivityNew.this, EditInfoActivity.class);
                // Opens the profile editor with request code REQUEST_EDIT_PROFILE.
                startActivityForResult(i, Constant.REQUEST_EDIT_PROFILE);
            }break;
        }
    }

    /**
     * Callback shape for passing a loaded User. notifyPager calls onUserLoaded on the concrete
     * fragment types directly.
     */
    public interface UserLoadedImp{
        void onUserLoaded(User u);
    }

    private void getCurrentUser(){
        APIDataMethod.getUser(userSlug, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                // Opens the dialog that setHeaderContent or the failure branches later close.
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object result) {
                // Any result that is not a UserResponse is treated as an error and closes the
                // screen.
                if(result instanceof UserResponse){
                    user = ((UserResponse) result).user;

                    setHeaderContent(true);
                    notifyPager();
                }
                else {
                    hideLoadingDialog();
                    ToastUtil.showError();
                    finish();
                }
            }

            @Override
            public void onUnauthorized() { }

            @Override
            public void onFail(Throwable ex) {
                hideLoadingDialog();
                LogUtil.e(ex);
            }
        });
    }

    public void updateHeader(){
        // Same lookup as getCurrentUser but with no loading dialog and without notifying the
        // fragments, and the avatar is not reset.
        APIDataMethod.getUser(userSlug, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                if(result instanceof UserResponse){
                    user = ((UserResponse) result).user;
                    setHeaderContent(false);
                }
                else {
                    ToastUtil.showError();
                    finish();
                }
            }

            @Override
            public void onUnauthorized() {}

            @Override
            public void onFail(Throwable ex) {}
        });
    }

    /**
     * The casts rely on the index order set in onCreate, so reordering either list would throw
     * ClassCastException here. The list holds the instances returned by instantiateItem.
     */
    private void notifyPager(){
        ((UserDetailNew_ReviewFragment)fragments.get(0)).onUserLoaded(user);
        ((UserDetailNew_FollowerFragment)fragments.get(1)).onUserLoaded(user);
        ((UserDetailNew_LikedBizFragment)fragments.get(2)).onUserLoaded(user);
    }

    @Override
    public void showLoadingDialog(){
        try{
            // Builds an indeterminate, non-cancelable progress dialog and stores it in the shared
            // static field.
            mDialog = new MaterialDialog.Builder(this)
                    .title(getString(R.string.vui_long_cho))
                    .content(getString(R.string.dang_xu_ly))
                    .progress(true, 1)
                    .cancelable(false)
                    .build();

            if (mDialog.isShowing()){
                mDialog.hide();
            }

            mDialog.show();
        }
        catch (Exception ex){
            LogUtil.e(ex);
        }
    }

    @Override
    public void hideLoadingDialog(){
        try{
            // If no dialog was ever built, mDialog is null, and the resulting exception is caught
            // and logged.
            mDialog.hide();
        }
        catch (Exception ex){
            LogUtil.e(ex);
        }
    }
}
