/*
 * Shows a list of businesses through an UltimateViewAdapter, one row per entry in the model list,
 * with a photo, name, address, a rating badge coloured by score, a review count and a like button.
 * The header, footer and single-argument holder factories all return null, so rows come from the
 * two-argument onCreateViewHolder. Tapping a row either passes the business to the optional
 * callback or opens the detail screen by slug. Tapping the heart sends a like or unlike request;
 * on success it updates the business's like list and redraws the button if the row still shows
 * that business. The like state travels on the button's tag between bind and response.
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
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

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

public class LocalbizAdapter extends UltimateViewAdapter<LocalbizAdapter.ItemViewHolder> {

    /**
     * Used to inflate rows, read resources and start the detail screen. When no user is logged in
     * it is cast to BaseActivity to show the login prompt, so it must be such an activity for that
     * path.
     */
    private Context context;
    /**
     * Backing list: its size is the item count, and adapter positions index into it directly.
     */
    private List<LocalBiz> model;
    private LoginResponse user;
    /**
     * When null, row taps open the detail activity instead of calling back.
     */
    private ListItemClickImp callback;

    /**
     * Throws if model is null; an empty list gives no rows.
     */
    @Override
    public int getAdapterItemCount() {
        return model.size();
    }

    /**
     * Every row shares header id 0.
     */
    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public LocalbizAdapter.ItemViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public LocalbizAdapter.ItemViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public LocalbizAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Leaves callback null, so row taps open the detail screen.
     */
    public LocalbizAdapter(Context context, List<LocalBiz> model) {
        this.context = context;
        this.model = model;
        this.callback = null;

        // get user
        user = TelveTorApplication.getCurrentUser();
    }

    /**
     * Row taps go to callback.onListItemClicked with index 0 and the tapped business.
     */
    public LocalbizAdapter(Context context, List<LocalBiz> model, ListItemClickImp callback) {
        this.context = context;
        this.model = model;
        this.callback = callback;
    }

    public List<LocalBiz> getModel() {
        return model;
    }

    /**
     * Ignores viewType; every row inflates the same item layout with the adapter's context.
     */
    @Override
    public LocalbizAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_localbiz_new, parent, false);
        LocalbizAdapter.ItemViewHolder evh = new LocalbizAdapter.ItemViewHolder(v);
        return evh;
    }

    /**
     * Fills every view from the business at position. Any exception stops binding silently and
     * leaves the rest of the row as the recycled holder last had it.
     */
    @Override
    public void onBindViewHolder(final LocalbizAdapter.ItemViewHolder holder, final int position) {
        try {
            final LocalBiz biz = model.get(position);
            // Without a main photo the avatar is left untouched, so a recycled row keeps whatever
            // image it showed before.
            if (biz.getMainPhoto() != null)
                ImageUtil.setSquareImage(holder.bizAva, biz.getMainPhoto(), 33);
            holder.bizName.setText(biz.getName());
            // A negative rating is set to -1 on the model itself and shown as a dash on the
            // minus-one badge.
            if(biz.getRating() < 0) {
                biz.setRating(-1);
                holder.bizRate.setText("  -  ");
                holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_minus_1));
            } else {
                // Shows one decimal, for example 3.46 as 3.5; the decimal separator follows the
                // default locale.
                holder.bizRate.setText(String.format("%.1f", biz.getRating()));
                // Background buckets are (0,1], (1,2], (2,3], (3,4] and above 4. For example, 2.0
                // gets corner_2 and 2.01 gets corner_3. Exactly 0 also gets corner_1.
                if (biz.getRating() <= 1 && biz.getRating() >= 0)
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_1));
                if (biz.getRating() > 1 && biz.getRating() <= 2)
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_2));
                if (biz.getRating() > 2 && biz.getRating() <= 3)
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_3));
                if (biz.getRating() > 3 && biz.getRating() <= 4)
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_4));
                if (biz.getRating() > 4)
                    holder.bizRate.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_5));
            }
            // Padding is set after the background because setting a background drawable can
            // replace the view's padding with the drawable's own.
            holder.bizRate.setPadding(DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5), DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5));
            holder.bizAddress.setText(biz.getAddress());
            // The count and the localized label are joined with a single space.
            holder.bizRateCount.setText(biz.getReviewsCount() + " " + context.getString(R.string.danh_gia));
            // A business counts as liked when its likes list contains the current user's id. A
            // null list counts as not liked and shows 0 likes below.
            boolean liked = biz.getLikes() != null && biz.getLikes().contains(TelveTorApplication.getCurrentUserId());
            holder.bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(liked ? R.drawable.button_red_border_round_corner : R.drawable.button_grey_border_round_corner));
            holder.bizHeartBtn.setPadding(DeviceUlti.dpToPx(10), 0, DeviceUlti.dpToPx(10), 0);
            holder.bizHeartBtn.setTag(liked);
            holder.bizHeartImg.setImageResource(liked ? R.drawable.heart_red : R.drawable.heart_grey);
            holder.bizHeartText.setText((biz.getLikes() == null ? 0 : biz.getLikes().size()) + "");
            holder.bizHeartText.setTextColor(context.getResources().getColor(liked ? R.color.app_base_color : R.color.grey));
            // The listener reads the tag and the holder's current position at tap time, not the
            // values from this bind, so a tap after a like response or a list shift uses
            // up-to-date state.
            holder.bizHeartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tag is set at bind time and after each like response; true means liked
                    holder.onBizLikeBtnPressed(Boolean.TRUE.equals(holder.bizHeartBtn.getTag()), holder.getAdapterPosition());
                }
            });

            // Captures the business bound now; the listener is replaced at every bind, so a
            // recycled row reports its new business.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.onBizPressed(biz);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Holds one row's views, filled by ButterKnife, and handles that row's tap and like tap using
     * the adapter's model, context and callback.
     */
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

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Any exception from the callback or from starting the activity is logged and swallowed.
         */
        private void onBizPressed(LocalBiz biz) {
            try {
                if(callback != null) {
                    callback.onListItemClicked(0, biz);
                } else {
                    // INTENT TO LOCALBIZ ACTIVITY
                    Intent intent = new Intent(context, LocalbizDetailActivityNew.class);
                    // The detail screen receives the business under the extra key "slug".
                    intent.putExtra("slug", biz.getSlug());
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        /**
         * isLiked is the state before the tap. A pos of NO_POSITION means the holder has no
         * current adapter position, and the tap is ignored.
         */
        private void onBizLikeBtnPressed(boolean isLiked, int pos) {

            // get selected biz
            if (pos == RecyclerView.NO_POSITION) return;
            // The response later updates the object returned by Parser.findLocalBiz for this id.
            String select_biz_id = model.get(pos).get_id();
            // find in model
            final LocalBiz localBiz = Parser.findLocalBiz(model, select_biz_id);
            try {
                // A request is sent only when both the application instance and a current user
                // exist.
                if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser()!= null) {
                    // send like request, or unlike if already liked
                    APIDataMethod.likeLocalBiz(localBiz.get_id(), TelveTorApplication.getUserToken(), !isLiked, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() { }

                        @Override
                        public void onSuccess(Object o) {
                            // The model object is updated even if the row has since been rebound,
                            // so a later bind shows the new likes.
                            LocalBizResponse resp = (LocalBizResponse) o;
                            // update new model
                            localBiz.setLikes(resp.localBiz.getLikes());
                            // Views are redrawn only if this holder still shows the same business
                            // object; otherwise a recycled row would get another business's heart.
                            int currentPosition = getAdapterPosition();
                            if (currentPosition == RecyclerView.NO_POSITION || model.get(currentPosition) != localBiz) {
                                return;
                            }
                            // he is like - change it
                            if(localBiz.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                                bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_red_border_round_corner));
                                bizHeartBtn.setPadding(DeviceUlti.dpToPx(10), 0, DeviceUlti.dpToPx(10), 0);
                                // Keeps the tag in step with the returned likes so the next tap
                                // sends the opposite request.
                                bizHeartBtn.setTag(true);
                                // The heart follows the returned likes list, not the request that
                                // was sent, so the button matches the server's answer even when it
                                // differs from what was asked.
                                AnimationUlti.animatedChangeImage(bizHeartImg, R.drawable.heart_red);
                                bizHeartText.setText(localBiz.getLikes().size() + "");
                                bizHeartText.setTextColor(context.getResources().getColor(R.color.app_base_color));
                            } else { // he is dislike - change it
                                bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_grey_border_round_corner));
                                bizHeartBtn.setPadding(DeviceUlti.dpToPx(10), 0, DeviceUlti.dpToPx(10), 0);
                                bizHeartBtn.setTag(false);
                                AnimationUlti.animatedChangeImage(bizHeartImg, R.drawable.heart_grey);
                                bizHeartText.setText(localBiz.getLikes().size() + "");
                                bizHeartText.setTextColor(context.getResources().getColor(R.color.grey));
                            }
                        }

                        // An unauthorized answer leaves the row unchanged.
                        @Override
                        public void onUnauthorized() {

                        }

                        @Override
                        public void onFail(Throwable t) {
                            // Failures are only logged; the button keeps its earlier look and tag.
                            LogUtil.e(t);
                        }
                    });

                } else {
                    // CREATE ALERT ABOUT LOGIN
                    ((BaseActivity) context).showLoginDialog();
                }
            } catch (Exception e) {
                // Exceptions, including a ClassCastException when context is not a BaseActivity,
                // are logged and dropped.
                LogUtil.e(e);
            }
        }
    }
}
