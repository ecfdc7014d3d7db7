/*
 * Shows the signed-in user's order history in five tabs and lets the user filter it with a search
 * field. onCreate builds two parallel lists, the tab fragments and their titles, and hands them to
 * a ViewPager through SectionsPagerAdapter. It wires the search field, then starts the first
 * fetch. Each successful fetch is stored in orderHistory and pushed to every fragment through
 * updateUI. searchOrder builds a filtered copy of that cached response and pushes the copy
 * instead. The fragments call back through IOrderInteract, either to reload (onRefresh) or to put
 * a count on their tab label (onTitleUpdate).
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.fragment.UserOrderHistoryFragment;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse;

public class UserOrderHistoryNewActivity extends BaseActivity implements UserOrderHistoryFragment.IOrderInteract {

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Index i of fragmentList and index i of titleList describe the same tab, so both lists must
     * be added to in the same order. searchOrder and the fetch callback cast every element to
     * UserOrderHistoryFragment, so only that type may be stored here.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private TabLayout tabLayout;

    public UserOrderHistoryNewActivity() {
    }

    @BindView(R.id.search_edt)
    EditText searchEdt;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_history_new);
        ButterKnife.bind(this);

        setStatusbarColor(R.color.app_green_dark);

        // Set up the action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.l_ch_s_n_h_ng);

        // The first argument is the status string for the tab, "this" receives the IOrderInteract
        // callbacks, and the last argument equals the fragment's position in both lists. The order
        // of these calls fixes the order of the tabs.
        fragmentList.add(UserOrderHistoryFragment.newInstance("new", this, 0));
        fragmentList.add(UserOrderHistoryFragment.newInstance("", this, 1));
        fragmentList.add(UserOrderHistoryFragment.newInstance("done", this, 2));
        fragmentList.add(UserOrderHistoryFragment.newInstance("cancel", this, 3));
        fragmentList.add(UserOrderHistoryFragment.newInstance("error", this, 4));

        titleList.add("Chưa thanh toán");
        titleList.add("Tất cả");
        titleList.add("Mua thành công");
        titleList.add("Đơn hàng bị huỷ");
        titleList.add("Đơn hàng bị lỗi");

        // Set up the ViewPager with the sections adapter.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the page count, so the ViewPager retains every fragment
        // rather than destroying pages the user cannot see. updateUI calls from searchOrder and
        // from the fetch callback therefore reach all five tabs.
        mViewPager.setOffscreenPageLimit(fragmentList.size());

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // setupWithViewPager builds one tab per page from getPageTitle. This has to run before
        // onTitleUpdate can look tabs up with getTabAt.
        tabLayout.setupWithViewPager(mViewPager);

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit reruns the whole filter against the cached history, using the trimmed
                // text.
                searchOrder(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A tap on the clear icon at the end of the search field empties it.
        searchEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Index 2 of getCompoundDrawables is the right-hand drawable. A touch
                        // counts as a tap on the clear icon when its X lies within that icon's
                        // width, measured in from the right padding. When searchOrder has removed
                        // the icon (empty query), element 2 is null, the exception is swallowed by
                        // the catch, and the touch falls through as unhandled.
                        if (event.getX() >= searchEdt.getWidth() - searchEdt.getPaddingRight() - searchEdt.getCompoundDrawables()[2].getBounds().width()) {
                            // Clearing the text fires onTextChanged with an empty string.
                            // searchOrder then drops the clear icon and restores the full list.
                            searchEdt.setText("");
                            return true;
                        }
                    }
                } catch (Exception e) {

                }

                return false;
            }
        });

        // Passing true makes onStart show the loading dialog for this first fetch.
        getUserOrderHistory(true);
    }


    /**
     * A pager adapter that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return fragmentList.get(position);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back a restored instance, so keep the list pointing
            // at the one actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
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

    private SectionsPagerAdapter mSectionsPagerAdapter;


    /**
     * NFD splits an accented letter into its base letter plus combining marks, and the regex then
     * deletes the marks. For example, "ễ" becomes "e" and "Nguyễn" becomes "Nguyen". "đ" has no
     * decomposition, so it is left unchanged.
     */
    private String removeAccent(String s) {
        String temp = Normalizer.normalize(s, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(temp).replaceAll("");
    }

    /**
     * Holds the last successful server response. It stays null until the first fetch succeeds, and
     * until then searchOrder does nothing.
     */
    OrderHistoryResponse orderHistory;

    private void searchOrder(String query) {
        // Accents are stripped from the query once here. A query typed with accents therefore
        // matches the same records as one typed without.
        query = removeAccent(query);
        if (orderHistory != null) {
            // An empty query shows only the search icon and gives every tab the full cached
            // response.
            if (query.length() == 0) {
                searchEdt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
                for (Fragment fragment : fragmentList) {
                    UserOrderHistoryFragment fmt = (UserOrderHistoryFragment) fragment;
                    fmt.updateUI(orderHistory);
                }
            } else {
                searchEdt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, R.drawable.ic_clear, 0);
                try {
                    // The filtered response gets all deals and vouchers, so deal lookups for the
                    // kept orders still resolve. Only orders and orderIds are narrowed.
                    OrderHistoryResponse customOrderHistoryResponse = new OrderHistoryResponse();
                    customOrderHistoryResponse.deals.addAll(orderHistory.deals);
                    customOrderHistoryResponse.vouchers.addAll(orderHistory.vouchers);

                    for (Order order : orderHistory.orders) {
                        Deal deal = Parser.findDeal(orderHistory.deals, order.deal);
                        // The deal name and the recipient name are accent-stripped and lowercased
                        // on both sides. The order code, phone and email use a plain,
                        // case-sensitive contains. For example, the query "nguyen" matches
                        // recipient "Nguyễn Văn A", and "0901" matches any phone containing those
                        // digits. If the deal lookup or any of these fields yields null, the
                        // exception lands in the catch below.
                        boolean selected = order.getCode().contains(query) ||
                                removeAccent(deal.getName()).toLowerCase().contains(query.toLowerCase()) ||
                                removeAccent(order.deliveredTo.fullName).toLowerCase().contains(query.toLowerCase()) ||
                                order.deliveredTo.phone.toString().contains(query) ||
                                order.deliveredTo.email.toString().contains(query);

                        // orderIds keeps an order whose id appears more than once in the source
                        // list from being added twice.
                        if (selected && !customOrderHistoryResponse.orderIds.contains(order.get_id())) {
                            customOrderHistoryResponse.orderIds.add(order.get_id());
                            customOrderHistoryResponse.orders.add(order);
                        }
                    }
                    for (Fragment fragment : fragmentList) {
                        UserOrderHistoryFragment fmt = (UserOrderHistoryFragment) fragment;
                        fmt.updateUI(customOrderHistoryResponse);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                    for (Fragment fragment : fragmentList) {
                        UserOrderHistoryFragment fmt = (UserOrderHistoryFragment) fragment;
                        fmt.updateUI(orderHistory);
                    }
                }

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // A refresh requested by a fragment reloads without the loading dialog.
        getUserOrderHistory(false);
    }

    @Override
    public void onTitleUpdate(int position, int news) {
        // Positions outside the title list are ignored. The label is rebuilt from the base title
        // each time, so counts never pile up. For example, position 0 with news 3 gives "Chưa
        // thanh toán 3".
        if (position >= 0 && position < titleList.size())
            tabLayout.getTabAt(position).setText(titleList.get(position) + " " + news);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivity Result: " + requestCode + " - " + resultCode);
        // Any result of RESULT_OK reloads the history with the loading dialog, whatever the
        // request code. All other results are ignored.
        if (resultCode == RESULT_OK) {
            getUserOrderHistory(true);
        }
    }

    /**
     * The loading flag decides whether onStart shows the dialog and whether the success, failure
     * and unauthorized callbacks hide it, so each show is paired with exactly one hide.
     */
    private void getUserOrderHistory(final boolean loading) {
        APIDataMethod.getUserOrderHistory(TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
            @Override
            public void onSuccess(Object o) {
                // The cache is replaced and the full response goes to every tab, whatever text is
                // currently in the search field.
                orderHistory = (OrderHistoryResponse) o;
                for (Fragment fragment : fragmentList) {
                    UserOrderHistoryFragment fmt = (UserOrderHistoryFragment) fragment;
                    fmt.updateUI(orderHistory);
                }
                if (loading) hideLoadingDialog();
            }

            @Override
            public void onFail(Throwable t) {
                ToastUtil.showError(t);
                if (loading) hideLoadingDialog();
            }

            @Override
            public void onUnauthorized() {
                ToastUtil.showError(new LoginFailException(getString(R.string.ban_can_dang_nhap)));
                if (loading) hideLoadingDialog();
            }

            @Override
            public void onStart() {
                if (loading) showLoadingDialog();
            }
        });
    }
}
