/*
 * Shows the signed-in user's orders in a pull-to-refresh list and opens a detail screen for a
 * tapped order, chosen by its status code. onCreate checks for a current user, sets up the
 * RecyclerView and the refresh listener, then calls getOrderHistory. That method fetches the
 * history with the user token and then either builds a new OrderHistoryAdapter or shows the
 * not-found panel. The response is kept in a field, and the click handler looks up the order, its
 * vouchers and its deal by id. A not-purchased order is opened for a result, and a RESULT_OK reply
 * starts a fresh fetch.
 */
package vn.telvetor.telvetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.adapter.OrderHistoryAdapter;
import vn.telvetor.telvetor.customClass.OffsetDecoration;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse;
import vn.telvetor.telvetor.config.Constant;

public class OrderHistoryActivity extends BaseActivity {


    /**
     * Replaced by a new adapter on every successful fetch that has at least one order id; it is
     * never updated in place.
     */
    OrderHistoryAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiper)
    NonInterceptedViewPagerSwipeRefreshLayout swiper;
    @BindView(R.id.activity_order_history)
    LinearLayout activityOrderHistory;
    /**
     * Read only in onCreate to decide whether the screen may open; requests use
     * TelveTorApplication.getUserToken() instead.
     */
    private LoginResponse appUser;
    boolean firstLoad = true;
    /**
     * Latest successful response. The click listener reads this field at tap time, so after a
     * refresh a tap is resolved against the newest data.
     */
    private OrderHistoryResponse orderHistory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        setStatusbarColor(R.color.app_green_dark);
        // The layout is already set and bound here, so the error branch can finish without any
        // view field being null.
        appUser = TelveTorApplication.getCurrentUser();
        if (appUser == null) {
            ToastUtil.showError();
            finish();
        } else {
            mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            // The dimension comes back in pixels as a float and is truncated to int for both
            // offsets of the decoration.
            float dimension = getResources().getDimension(R.dimen.wider_padding);
            recyclerView.addItemDecoration(new OffsetDecoration((int) dimension, (int) dimension));
            // setup swiper
            swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getOrderHistory();
                }
            });
            getOrderHistory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each call starts its own request. onStart turns the spinner on, and each of the three
     * outcome callbacks turns it off again.
     */
    private void getOrderHistory() {
        APIDataMethod.getUserOrderHistory(TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                swiper.setRefreshing(true);
            }

            @Override
            public void onSuccess(Object data) {
                orderHistory = (OrderHistoryResponse) data;
                // The list is driven by orderIds. An empty list swaps the RecyclerView for the
                // not-found panel and its two messages.
                if (orderHistory.orderIds.size() > 0) {
                    notfoundContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mAdapter = new OrderHistoryAdapter(OrderHistoryActivity.this, orderHistory, new ListItemClickImp() {
                        @Override
                        public void onListItemClicked(int position, Object obj) {
                            // The adapter position indexes orderIds, and that id is used to pick
                            // the order out of orderHistory.orders.
                            Order order = Parser.findOrder(orderHistory.orders, orderHistory.orderIds.get(position));
                            // One entry is added for each voucher id on the order, in the order's
                            // own order. The list is only used by the "done" branch.
                            List vouchers = new ArrayList<>();
                            for (String voucherId : order.getVouchers()) {
                                vouchers.add(Parser.findVoucher(orderHistory.vouchers, voucherId));
                            }
                            Deal deal = Parser.findDeal(orderHistory.deals, order.getDeal());
                            Intent i = new Intent();
                            Gson gson = new Gson();
                            // Status codes "new", "done", "error" and "cancel" each open a screen,
                            // and "error" shares the "cancel" branch. Any other code starts
                            // nothing.
                            switch (order.getOrderStatus().getCode()) {
                                case "new":
                                    // Only this screen is started for a result, because it can
                                    // cancel the order or end its payment attempt and then reply
                                    // RESULT_OK.
                                    i = new Intent(OrderHistoryActivity.this, OrderNotPurchaseActivity.class);
                                    i.putExtra("order", gson.toJson(order));
                                    i.putExtra("deal", gson.toJson(deal));
                                    startActivityForResult(i, Constant.REQUEST_NOT_PURCHASED_ORDER);
                                    break;
                                case "done":
                                    i = new Intent(OrderHistoryActivity.this, OrderSuccessActivity.class);
                                    i.putExtra("order", gson.toJson(order));
                                    i.putExtra("deal", gson.toJson(deal));
                                    // The vouchers are sent only to the success screen, serialized
                                    // as a JSON array.
                                    i.putExtra("vouchers", gson.toJson(vouchers));
                                    startActivity(i);
                                    break;
                                case "error":
                                case "cancel":
                                    i = new Intent(OrderHistoryActivity.this, OrderCanceledActivity.class);
                                    i.putExtra("order", gson.toJson(order));
                                    i.putExtra("deal", gson.toJson(deal));
                                    startActivity(i);
                                    break;
                            }
                        }
                    });
                    recyclerView.setAdapter(mAdapter);
                    swiper.setRefreshing(false);
                } else {
                    swiper.setRefreshing(false);
                    notfoundContainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    notfoundText.setText(R.string.bccdhnc);
                    notfoundSubtext.setText(R.string.tsktmnbg);
                }
            }

            @Override
            public void onUnauthorized() {
                // On a failed login the current list or panel is left as it was, and only the
                // spinner is stopped.
                ToastUtil.showError(new LoginFailException(getString(R.string.ban_can_dang_nhap)));
                swiper.setRefreshing(false);
            }

            @Override
            public void onFail(Throwable e) {
                ToastUtil.showError(e);
                swiper.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a RESULT_CANCELED reply such as from the back button, leaves
        // the list as it is.
        if (requestCode == Constant.REQUEST_NOT_PURCHASED_ORDER && resultCode == Activity.RESULT_OK) {
            getOrderHistory();
        }
    }

    @OnClick({R.id.backbtn, R.id.notfound_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
        }
    }
}
