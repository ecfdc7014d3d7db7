/*
 * Lists order history in a RecyclerView from one OrderHistoryResponse: orderIds sets how many rows
 * there are and in what order, and each row resolves its id to an Order, then that order's deal id
 * to a Deal, by lookups in the response's own lists. Each row inflates one of four layouts by
 * where it sits: the only row, the first, the last, or one in between. A row shows the order code,
 * status text coloured by status code, the price and the deal name, and a tap reports the bind
 * position and status code to callback.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ItemViewHolder> {
    /**
     * Status codes matched against the order's status code to choose the status colour; the same
     * code string is what a tap passes to callback.
     */
    public static final String STATUS_CANCEL = "cancel";
    public static final String STATUS_DONE = "done";
    public static final String STATUS_NEW = "new";
    public static final String STATUS_ERROR = "error";

    ///////////////////////////////////////////////////////////////////////////
    // PROPERTIES
    ///////////////////////////////////////////////////////////////////////////

    private Context context;
    private OrderHistoryResponse model;
    private ListItemClickImp callback;

    /**
     * View type ids: getItemViewType returns them and onCreateViewHolder switches on them, with
     * ITEM_NORMAL falling to the default branch.
     */
    private final int ITEM_ONCE = 0;
    private final int ITEM_TOP = 1;
    private final int ITEM_BOTTOM = 2;
    private final int ITEM_NORMAL = 3;

    ///////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR
    ///////////////////////////////////////////////////////////////////////////

    public OrderHistoryAdapter(Context context, OrderHistoryResponse model, ListItemClickImp callback) {
        this.context = context;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case ITEM_ONCE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_once, parent, false);
                break;
            case ITEM_TOP:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_top, parent, false);
                break;
            case ITEM_BOTTOM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_bottom, parent, false);
                break;
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_normal, parent, false);
        }
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // position indexes orderIds; orders and deals are only searched by id, so their own order
        // in the response does not matter.
        String orderId = model.orderIds.get(position);
        final Order order = Parser.findOrder(model.orders, orderId);
        Deal deal = Parser.findDeal(model.deals, order.getDeal());

        holder.numberText.setText("#"+order.getCode());
        holder.statusText.setText(order.getOrderStatus().getDescription());
        // A code other than the four constants sets no colour, so the text keeps the colour it had
        // as inflated or from its previous bind.
        switch (order.getOrderStatus().getCode()) {
            case STATUS_DONE: holder.statusText.setTextColor(context.getResources().getColor(R.color.app_green));
                break;
            case STATUS_NEW: holder.statusText.setTextColor(context.getResources().getColor(R.color.app_blue));
                break;
            case STATUS_CANCEL: holder.statusText.setTextColor(context.getResources().getColor(R.color.app_orange));
                break;
            case STATUS_ERROR: holder.statusText.setTextColor(context.getResources().getColor(R.color.app_base_color));
                break;
        }
        holder.priceText.setText(StringHelper.getFormattedPrice(order.getTotalWorth())+"đ");
        holder.dealNameText.setText(deal.getName());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; callback is called
                // without a null check, so the constructor must be given one.
                callback.onListItemClicked(position, order.getOrderStatus().getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return model.orderIds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A lone row is ITEM_ONCE; otherwise the first is ITEM_TOP, the last ITEM_BOTTOM and the
        // rest ITEM_NORMAL. For 3 rows that gives TOP, NORMAL, BOTTOM; for 2 rows, TOP, BOTTOM.
        if(getItemCount() == 1) {
            return ITEM_ONCE;
        } else if(position == 0) {
            return ITEM_TOP;
        } else if(position == getItemCount()-1) {
            return ITEM_BOTTOM;
        }
        return ITEM_NORMAL;
    }

    ///////////////////////////////////////////////////////////////////////////
    // LISTENERS
    ///////////////////////////////////////////////////////////////////////////

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.number_text)
        TextView numberText;
        @BindView(R.id.status_text)
        TextView statusText;
        @BindView(R.id.price_text)
        TextView priceText;
        @BindView(R.id.deal_name_text)
        TextView dealNameText;
        @BindView(R.id.container)
        RelativeLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
