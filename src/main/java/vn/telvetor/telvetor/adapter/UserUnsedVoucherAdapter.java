/*
 * Shows one row per deal in a voucher response, grouping the user's vouchers under the deal they
 * belong to. Creating a row inflates the item layout and binds its views through the holder below.
 * Binding a row finds the deal's business and matching vouchers in the same response, fills images
 * and texts, and sets click listeners. Each listener reports a numeric code plus a slug or voucher
 * list to the shared callback. Row count comes from the deal list, so the response is read on
 * every bind and should not change without a refresh.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.VoucherResponse;

public class UserUnsedVoucherAdapter extends RecyclerView.Adapter<UserUnsedVoucherAdapter.ItemViewHolder> {

    /**
     * Held weakly; every bind reads strings through get(), so a collected context makes that call
     * fail inside the catch below.
     */
    private WeakReference<Context> context;
    private ListItemClickImp callback;

    VoucherResponse model;

    public UserUnsedVoucherAdapter(VoucherResponse model, WeakReference<Context> context, ListItemClickImp callback) {
        this.model = model;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_unused_deals, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try{
            // Rows map one to one onto model.deals by position.
            Deal deal = model.deals.get(position);

            // The business is looked up by the deal's reference in the same response. biz may be
            // null when the response lacks it; the business views are then cleared.
            LocalBiz biz = Parser.findLocalBiz(model.localBizs, deal.getLocalBiz());

            // Gathers every voucher whose deal id equals this deal's id; the view-deal button
            // later passes this list to the callback.
            List vouchers = new ArrayList<>();

            String buyDate = "";
            int i = 0;
            // i ends as the number of matching vouchers, and buyDate keeps the formatted creation
            // time of the last match in list order. For three matches buyDate comes from the third
            // one; with no match i stays 0 and buyDate stays empty.
            for(int index=0; index<model.vouchers.size(); index++){
                if(model.vouchers.get(index).getDeal().equals(deal.get_id())){
                    i++;
                    buyDate = StringHelper.formatDatetime(model.vouchers.get(index).getCreatedAt());
                    vouchers.add(model.vouchers.get(index));
                }
            }

            // Only the first photo is shown; a deal with no photos falls back to the default
            // drawable.
            if(deal.getPhotos().size()>0){
                ImageUtil.setSquareImage(holder.dealImage, deal.getPhotos().get(0).getMediaId(),33, R.drawable.deal_default, R.drawable.deal_default);
            }else{
                holder.dealImage.setImageResource(R.drawable.deal_default);
            }
            holder.dealName.setText(deal.getName());
            if(biz != null){
                ImageUtil.setSquareImage(holder.bizAva, biz.getMainPhoto(),33);
                holder.bizName.setText(biz.getName());
                holder.bizAddress.setText(biz.getAddress());
            }else{
                holder.bizAva.setImageDrawable(null);
                holder.bizName.setText("");
                holder.bizAddress.setText("");
            }
            // The string resource holds two placeholders: [1] becomes the voucher count and [2]
            // the buy date, so three vouchers bought on a given day fill [1] with "3".
            holder.voucherBuyfrom.setText(context.get().getString(R.string.mua_v_ngay).replace("[1]",i+"").replace("[2]",buyDate));
            holder.voucherBuydate.setText(StringHelper.formatDatetime(deal.getUsableTo()));

            DateTime now = DateTime.now();
            DateTime usableTo = DateTimeUlti.stringToDatetime(deal.getUsableTo());
            // getStandardDays truncates to whole days: an expiry 36 hours ahead shows 1, and an
            // expiry already past gives zero or a negative count.
            holder.voucherExpdate.setText(new Duration(now, usableTo).getStandardDays() + "" + context.get().getString(R.string.ngay_nua));
            holder.viewDealBtn.setText(context.get().getString(R.string.xem_m_voucher) + " (" + i + ")");
            holder.numOfVouchers.setText(""+i);

            // Listeners are set again on every bind so a recycled holder always reports the deal
            // and business of its current row.
            holder.dealImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 11 sends the deal slug; the deal name below sends the same.
                    UserUnsedVoucherAdapter.this.callback.onListItemClicked(11,deal.getSlug());
                }
            });

            holder.dealName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserUnsedVoucherAdapter.this.callback.onListItemClicked(11,deal.getSlug());
                }
            });

            holder.bizAva.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 12 sends the business slug; a row without a business ignores taps on
                    // its avatar and name.
                    if(biz != null) UserUnsedVoucherAdapter.this.callback.onListItemClicked(12,biz.getSlug());
                }
            });

            holder.bizName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(biz != null) UserUnsedVoucherAdapter.this.callback.onListItemClicked(12,biz.getSlug());
                }
            });

            holder.viewDealBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 10 sends the full list of this deal's vouchers, not a slug.
                    UserUnsedVoucherAdapter.this.callback.onListItemClicked(10,vouchers);
                }
            });

        }catch (Exception e){
            // Any exception stops binding at that step and is only logged, so the row keeps
            // whatever was already set.
            LogUtil.e(e);
        }

    }

    @Override
    public int getItemCount() {
        // A response with no deals shows an empty list; the voucher count does not affect row
        // count.
        return model.deals.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.numofvouchers)
        TextView numOfVouchers;
        @BindView(R.id.biz_address)
        TextView bizAddress;
        @BindView(R.id.deal_image)
        RoundedImageView dealImage;
        @BindView(R.id.deal_name)
        TextView dealName;
        @BindView(R.id.biz_ava)
        RoundedImageView bizAva;
        @BindView(R.id.biz_name)
        TextView bizName;
        @BindView(R.id.voucher_buyfrom)
        TextView voucherBuyfrom;
        @BindView(R.id.voucher_buydate)
        TextView voucherBuydate;
        @BindView(R.id.voucher_expdate)
        TextView voucherExpdate;
        @BindView(R.id.view_deal_btn)
        TextView viewDealBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so the fields are set before onBindViewHolder uses them.
            ButterKnife.bind(this,itemView);
        }
    }
}
