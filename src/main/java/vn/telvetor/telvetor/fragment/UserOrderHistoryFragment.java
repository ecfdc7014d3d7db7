/*
 * Shows the orders from an order-history response that match one status code, or every order when
 * the status is empty, in a list with an empty-state placeholder. Data is pushed in from outside
 * through updateUI. A pull-to-refresh only asks the IOrderInteract callback to reload, and the
 * callback is told the filtered count together with this fragment's position. Tapping an order
 * resolves its deal and vouchers from the same filtered response and opens one of three screens
 * chosen by status code, passing the objects as JSON extras. The views are bound in onCreateView,
 * so updateUI needs that to have run first.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.OrderCanceledActivity;
import vn.telvetor.telvetor.activity.OrderNotPurchaseActivity;
import vn.telvetor.telvetor.activity.OrderSuccessActivity;
import vn.telvetor.telvetor.adapter.OrderHistoryAdapter;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse;
import vn.telvetor.telvetor.config.Constant;

public class UserOrderHistoryFragment extends BaseFragment {
    OrderHistoryAdapter adapter;
    /**
     * Holds the filtered copy built by updateUI; the click handler resolves orders, deals and
     * vouchers from this copy, not from the caller's response.
     */
    public OrderHistoryResponse historyResponse;
    /**
     * Status code to keep, where the empty string keeps every order; it must not be null, since
     * updateUI calls equals on it.
     */
    public String status;
    private IOrderInteract callback;
    /**
     * Passed back unchanged to onTitleUpdate so the host can tell which page reported the count.
     */
    private int fragmentPos;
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
    SwipeRefreshLayout swiper;

    /**
     * The callback, status and position are stored in fields rather than in the arguments bundle,
     * so they exist only on the instance this method built.
     */
    public static UserOrderHistoryFragment newInstance(String status, IOrderInteract callback, int fragmentPos) {
        UserOrderHistoryFragment fragment = new UserOrderHistoryFragment();
        fragment.callback = callback;
        fragment.status = status;
        fragment.fragmentPos = fragmentPos;
        return fragment;
    }

    public void updateUI(OrderHistoryResponse orderHistoryResponse) {
        try {
            // Stops the spinner started by a pull-to-refresh before any of the work below, so it
            // stops even if that work fails.
            swiper.setRefreshing(false);
            // Rebuilt on every call, so the result reflects only the response passed in this time;
            // deals and vouchers are copied whole whatever the status.
            historyResponse = new OrderHistoryResponse();
            historyResponse.deals.addAll(orderHistoryResponse.deals);
            historyResponse.vouchers.addAll(orderHistoryResponse.vouchers);
            // Example: orders A(done), B(new), C(done) with status "done" give orders [A, C] and
            // orderIds [id of A, id of C], so the title count is 2.
            if (!status.equals("")) {
                for (int i = 0; i < orderHistoryResponse.orders.size(); i++) {
                    Order order = orderHistoryResponse.orders.get(i);
                    if (order.getOrderStatus().getCode().equals(status)) {
                        historyResponse.orders.add(order);
                        historyResponse.orderIds.add(order.get_id());
                    }
                }
            } else {
                historyResponse.orders.addAll(orderHistoryResponse.orders);
                // With no filter, the ids come from the response's own id list rather than from
                // the orders, so the two lists are only as aligned as the response makes them.
                historyResponse.orderIds.addAll(orderHistoryResponse.orderIds);
            }
            LogUtil.d("updateUI: " + historyResponse.orderIds.size());
            // The title count is the size of orderIds, while the empty check below uses orders.
            callback.onTitleUpdate(fragmentPos, historyResponse.orderIds.size());
            // Zero matching orders shows the placeholder and hides the list; no adapter is built
            // in that case.
            if (historyResponse.orders.size() == 0) {
                notfoundContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                notfoundContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new OrderHistoryAdapter(getContext(), historyResponse, new ListItemClickImp() {
                    @Override
                    public void onListItemClicked(int id, Object object) {
                        // The clicked id is used as an index into orderIds, so the adapter must
                        // report the row position within the filtered list.
                        Order order = Parser.findOrder(historyResponse.orders, historyResponse.orderIds.get(id));
                        List relatedVouchers = new ArrayList<>();
                        // Each voucher id on the order is looked up in the response's vouchers,
                        // keeping the order's own id order.
                        for (String voucherId : order.getVouchers()) {
                            relatedVouchers.add(Parser.findVoucher(historyResponse.vouchers, voucherId));
                        }
                        Deal relatedDeal = Parser.findDeal(historyResponse.deals, order.getDeal());

                        Intent intent = new Intent();
                        Gson gson = new Gson();
                        // The blank intent above is replaced in every branch; a status code other
                        // than these four starts no screen.
                        switch (order.getOrderStatus().getCode()) {
                            case "done":
                                intent = new Intent(getContext(), OrderSuccessActivity.class);
                                intent.putExtra("order", gson.toJson(order));
                                intent.putExtra("deal", gson.toJson(relatedDeal));
                                intent.putExtra("vouchers", gson.toJson(relatedVouchers));
                                startActivity(intent);
                                break;
                            // Only this branch waits for a result, under
                            // Constant.REQUEST_NOT_PURCHASED_ORDER, and it sends no vouchers.
                            case "new":
                                intent = new Intent(getContext(), OrderNotPurchaseActivity.class);
                                intent.putExtra("order", gson.toJson(order));
                                intent.putExtra("deal", gson.toJson(relatedDeal));
                                startActivityForResult(intent, Constant.REQUEST_NOT_PURCHASED_ORDER);
                                break;
                            // "error" and "cancel" share the canceled screen, which gets the order
                            // and deal but no vouchers.
                            case "error":
                            case "cancel":
                                intent = new Intent(getContext(), OrderCanceledActivity.class);
                                intent.putExtra("order", gson.toJson(order));
                                intent.putExtra("deal", gson.toJson(relatedDeal));
                                startActivity(intent);
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_order_history, container, false);
        ButterKnife.bind(this, rootView);

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The fragment never fetches by itself; without a callback the spinner is stopped
                // at once so that it does not stay on.
                if (callback != null) {
                    callback.onRefresh();
                } else {
                    swiper.setRefreshing(false);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The placeholder texts are fixed here once; updateUI only toggles whether the placeholder
        // is visible.
        notfoundText.setText(R.string.bccdhnc);
        notfoundSubtext.setText(R.string.tsktmnbg);

        return rootView;
    }

    /**
     * Host contract: onTitleUpdate receives the fragment position and the filtered order count,
     * and onRefresh is the request to reload.
     */
    public interface IOrderInteract {
        void onTitleUpdate(int position, int count);

        void onRefresh();
    }
}
