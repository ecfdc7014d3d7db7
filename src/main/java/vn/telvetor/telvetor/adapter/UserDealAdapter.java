/*
 * Shows a user's deals in a RecyclerView, one row per entry of dealList.deals, with image, name,
 * sale price, struck-through original price and buyer count. Tapping a row reports the deal's slug
 * to the callback. Tapping the follow button either asks the BaseActivity to show a login dialog
 * or sends a saveDeal request. On success that request updates the cached user's saved deals and
 * removes the deal's row. The list object and the user read in the constructor are shared by the
 * adapter and every holder.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BaseActivity;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.DealListResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class UserDealAdapter extends RecyclerView.Adapter<UserDealAdapter.ItemViewHolder> {
    private DealListResponse dealList;
    /**
     * Held weakly. context.get() is dereferenced while binding and on follow presses, so a cleared
     * reference turns into an exception that those methods catch and log.
     */
    private WeakReference<Context> context;
    /**
     * The current user is read once, at construction. onFollowBtnPressed tests this copy rather
     * than the application's, and onSuccess stores it back through setUser.
     */
    private LoginResponse user;
    private ListItemClickImp callback;
    public UserDealAdapter(DealListResponse dealList, WeakReference<Context> context, ListItemClickImp callback) {
        this.dealList = dealList;
        this.context = context;
        this.callback = callback;
        user = TelveTorApplication.getCurrentUser();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_used, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        try {
            // Any exception in this block is logged, and it leaves the remaining views as the
            // recycled holder last had them.
            final Deal deal = dealList.deals.get(position);
            // Only the first photo is shown. With an empty photo list the image view is not
            // touched.
            if (deal.getPhotos().size() > 0)
                ImageUtil.setSquareImage(holder.dealImage, deal.getPhotos().get(0).getMediaId(), 70);
            holder.dealName.setText(deal.getName());
            // intValue drops any fractional part before formatting, and then đ is appended.
            holder.dealPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
            holder.dealOriginalPrice.setText(StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");
            // OR-ing in the strike-through flag keeps the view's other paint flags.
            holder.dealOriginalPrice.setPaintFlags(holder.dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.dealNumOfBuyer.setText(deal.getVouchersSold() + " " + context.get().getString(R.string.nguoi_da_mua));
            holder.followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the bound position goes stale once earlier items are removed
                    int currentPosition = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to an adapter item, for
                    // example during its removal animation, so the press is dropped.
                    if (currentPosition != RecyclerView.NO_POSITION)
                        holder.onFollowBtnPressed(currentPosition);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports code 0 with the slug of the deal captured at bind time. That deal
                    // stays with this holder until the holder is rebound.
                    callback.onListItemClicked(0, deal.getSlug());
                }
            });
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public int getItemCount() {
        return dealList.deals.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deal_image)
        RoundedImageView dealImage;
        @BindView(R.id.deal_name)
        TextView dealName;
        @BindView(R.id.deal_price)
        TextView dealPrice;
        @BindView(R.id.deal_original_price)
        TextView dealOriginalPrice;
        @BindView(R.id.deal_num_of_buyer)
        TextView dealNumOfBuyer;
        @BindView(R.id.followbtn_img)
        ImageView followbtnImg;
        @BindView(R.id.follow_btn)
        LinearLayout followBtn;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position indexes dealList.deals once, for the request. onSuccess looks the deal up again
         * to find the row to remove.
         */
        private void onFollowBtnPressed(final int position) {
            try {
                // The context is cast to BaseActivity to show the login dialog. A different or
                // cleared context throws, and the catch below logs it and shows an error toast.
                if (user == null)
                    ((BaseActivity)context.get()).showLoginDialog();
                else {
                    final Deal deal = dealList.deals.get(position);
                    APIDataMethod.saveDeal(deal.get_id(), TelveTorApplication.getUserToken(), false, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Object data) {
                            try {
                                User updatedUser = (User) data;
                                // Only the saved-deals list is copied from the response into the
                                // cached user, which is then stored back in the application.
                                user.user.setSavedDeals(updatedUser.getSavedDeals());
                                TelveTorApplication.setUser(user);
                                // An index of -1 means the deal is already gone, and nothing
                                // changes. For example, if row 1 was removed while the request was
                                // in flight, a deal that was at position 3 is now found and
                                // removed at 2.
                                int index = dealList.deals.indexOf(deal);
                                if (index >= 0) {
                                    dealList.deals.remove(index);
                                    // Removal from the list comes first, so getItemCount already
                                    // matches when the RecyclerView reacts to the notification.
                                    notifyItemRemoved(index);
                                }
                            } catch (Exception e) {
                                LogUtil.e(e);
                                ToastUtil.showError();
                            }
                        }

                        @Override
                        public void onUnauthorized() {

                        }

                        @Override
                        public void onFail(Throwable e) {
                            ToastUtil.showError(e);
                        }
                    });
                }
            } catch (Exception e) {
                LogUtil.e(e);
                ToastUtil.showError();
            }
        }
    }

}
