/*
 * Shows local businesses in a RecyclerView, one row per LocalBiz in model, with photo, name,
 * address, a rating badge chosen by rating band, a review count and a like button.
 * onBindViewHolder fills each row and wires two taps: the row goes to callback when one was given,
 * else opens LocalbizDetailActivityNew with the item's slug; the heart sends a like or unlike
 * request through APIDataMethod. On success the holder writes the server's likes list into the
 * same LocalBiz object and repaints the heart only if that holder still shows that object.
 * getModel returns the list itself.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
import android.content.Intent;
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

import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BaseActivity;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.LocalBizResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class LocalbizOldAdapter extends RecyclerView.Adapter<LocalbizOldAdapter.ItemViewHolder> {

    ///////////////////////////////////////////////////////////////////////////
    // PROPERTIES
    ///////////////////////////////////////////////////////////////////////////

    private Context context;
    /**
     * The list read for every count and bind; it is kept as passed in, so outside changes to it
     * show up on the next bind.
     */
    private List<LocalBiz> model;
    private LoginResponse user;
    /**
     * When non-null, row taps go here instead of opening the detail screen; the two-argument
     * constructor sets it to null.
     */
    private ListItemClickImp callback;

    public List<LocalBiz> getModel() {
        return model;
    }

    ///////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR
    ///////////////////////////////////////////////////////////////////////////


    public LocalbizOldAdapter(Context context, List<LocalBiz> model) {
        this.context = context;
        this.model = model;
        callback = null;
        user = TelveTorApplication.getCurrentUser();
    }

    public LocalbizOldAdapter(Context context, List<LocalBiz> model, ListItemClickImp callback) {
        this.context = context;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params while RecyclerView does
        // the attaching itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_localbiz_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Anything thrown while filling the row is logged and swallowed, leaving the row as far as
        // it got rather than failing the whole list.
        try {
            final LocalBiz biz = model.get(position);

            // A null main photo skips the image call, so the view keeps whatever it showed before.
            if (biz.getMainPhoto() != null) {
                ImageUtil.setSquareImage(holder.bizAva, biz.getMainPhoto(), 33);
            }

            holder.bizName.setText(biz.getName());
            // Any negative rating is written back to the model object as -1 and shown as a dash on
            // its own badge.
            if (biz.getRating() < 0) {
                biz.setRating(-1);
                holder.bizRate.setText("  -  ");
                holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_minus_1));
            } else {
                // %.1f rounds half up to one decimal in the default locale; for example 4.25 shows
                // as 4.3 in an English locale.
                holder.bizRate.setText(String.format("%.1f", biz.getRating()));
                // Bands are open below and closed above: (0,1], (1,2], (2,3], (3,4], then above 4.
                // A rating of 2.0 takes the _2 badge, 2.01 the _3 badge, and exactly 0 matches no
                // band, so the background is left as it was.
                if (biz.getRating() <= 1 && biz.getRating() > 0) {
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_1));
                }
                if (biz.getRating() > 1 && biz.getRating() <= 2) {
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_2));
                }
                if (biz.getRating() > 2 && biz.getRating() <= 3) {
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_3));
                }
                if (biz.getRating() > 3 && biz.getRating() <= 4) {
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_4));
                }

                if (biz.getRating() > 4) {
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_5));
                }
            }
            // Padding is set after the background because setting a background drawable can reset
            // the view's padding.
            holder.bizRate.setPadding(DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5), DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5));

            holder.bizAddress.setText(biz.getAddress());
            holder.bizRateCount.setText(biz.getReviewsCount() + " " + context.getString(R.string.danh_gia));

            // The current user's id must appear in the likes list; a null list means not liked and
            // a shown count of 0.
            boolean isLiked = biz.getLikes() != null && biz.getLikes().contains(TelveTorApplication.getCurrentUserId());
            holder.bizHeartBtn.setTag(isLiked);
            holder.bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(isLiked ? R.drawable.button_red_border_round_corner : R.drawable.button_grey_border_round_corner));
            holder.bizHeartBtn.setPadding(DeviceUlti.dpToPx(10), 0, DeviceUlti.dpToPx(10), 0);
            holder.bizHeartImg.setImageResource(isLiked ? R.drawable.heart_red : R.drawable.heart_grey);
            holder.bizHeartText.setText((biz.getLikes() != null ? biz.getLikes().size() : 0) + "");
            holder.bizHeartText.setTextColor(context.getResources().getColor(isLiked ? R.color.app_base_color : R.color.grey));

            // The position is read at click time through getAdapterPosition, so it follows moves
            // made after binding. The liked state comes from the button's tag, which bind sets; a
            // missing tag counts as not liked.
            holder.bizHeartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    holder.onBizLikeBtnPressed(Boolean.TRUE.equals(holder.bizHeartBtn.getTag()), adapterPosition);
                }
            });

            // This listener captures the biz from this bind, so a tap reports the item the holder
            // was last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.onBizPressed(biz);
                }
            });

        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    ///////////////////////////////////////////////////////////////////////////
    // LISTENERS
    ///////////////////////////////////////////////////////////////////////////

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.biz_ava)
        RoundedImageView bizAva;
        @BindView(R.id.biz_heart_img)
        ImageView bizHeartImg;
        @BindView(R.id.biz_heart_text)
        TextView bizHeartText;
        @BindView(R.id.biz_heart_btn)
        LinearLayout bizHeartBtn;
        @BindView(R.id.biz_name)
        TextView bizName;
        @BindView(R.id.biz_address)
        TextView bizAddress;
        @BindView(R.id.biz_rate)
        TextView bizRate;
        @BindView(R.id.biz_rate_count)
        TextView bizRateCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Position 0 is passed to callback for every row, so the receiver has to tell items apart
         * by the LocalBiz. Without a callback the detail screen gets the slug under the "slug"
         * extra; errors are logged, not thrown.
         */
        private void onBizPressed(LocalBiz biz) {
            try {
                if (callback != null) {
                    callback.onListItemClicked(0, biz);
                    return;
                }
                Intent intent = new Intent(context, LocalbizDetailActivityNew.class);
                intent.putExtra("slug", biz.getSlug());
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        /**
         * Requests the opposite of isLiked, so a true tag sends an unlike. The item is taken from
         * model by position and then looked up again by id through Parser.findLocalBiz, and that
         * found object is the one the success handler updates.
         */
        private void onBizLikeBtnPressed(boolean isLiked, int bizPosition) {
            String localBizId = model.get(bizPosition).get_id();
            final LocalBiz localBiz = Parser.findLocalBiz(model, localBizId);

            try {
                // Only a signed-in user sends the request; otherwise context is cast to
                // BaseActivity to show the login dialog, so it must be one for that branch to
                // work.
                if (TelveTorApplication.get() != null && TelveTorApplication.get().getCurrentUser() != null) {
                    APIDataMethod.likeLocalBiz(localBiz.get_id(), TelveTorApplication.getUserToken(), !isLiked, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Object object) {
                            LocalBizResponse response = (LocalBizResponse) object;
                            // The server's list replaces the local one before the position check,
                            // so the model is current even if this holder now shows another row;
                            // the next bind paints it from there.
                            localBiz.setLikes(response.localBiz.getLikes());
                            int currentPosition = getAdapterPosition();
                            // Reference comparison: if the holder has left the list or been
                            // rebound to another item, its views no longer show this item and are
                            // left alone.
                            if (currentPosition == RecyclerView.NO_POSITION || model.get(currentPosition) != localBiz) {
                                return;
                            }
                            // The new state comes from the server's list, not from !isLiked, and
                            // the tag is rewritten so the next tap asks for the opposite of what
                            // is now shown.
                            if (localBiz.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                                bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_red_border_round_corner));
                                bizHeartBtn.setPadding(DeviceUlti.dpToPx(10), 0, DeviceUlti.dpToPx(10), 0);
                                bizHeartBtn.setTag(true);
                                AnimationUlti.animatedChangeImage(bizHeartImg, R.drawable.heart_red);
                                bizHeartText.setText(localBiz.getLikes().size() + "");
                                bizHeartText.setTextColor(context.getResources().getColor(R.color.app_base_color));
                            } else {
                                bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_grey_border_round_corner));
                                bizHeartBtn.setPadding(DeviceUlti.dpToPx(10), 0, DeviceUlti.dpToPx(10), 0);
                                bizHeartBtn.setTag(false);
                                AnimationUlti.animatedChangeImage(bizHeartImg, R.drawable.heart_grey);
                                bizHeartText.setText(localBiz.getLikes().size() + "");
                                bizHeartText.setTextColor(context.getResources().getColor(R.color.grey));
                            }
                        }

                        @Override
                        public void onUnauthorized() {

                        }

                        @Override
                        public void onFail(Throwable error) {
                            // A failed request only logs; the heart and its tag stay as they were,
                            // so another tap sends the same request.
                            LogUtil.e(error);
                        }
                    });
                } else {
                    ((BaseActivity) context).showLoginDialog();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

    }
}
