/*
 * Lists users as follower rows, choosing one of two layouts per row by whether that user's
 * followers contain the userId passed in. Each row shows avatar, name and follower count. Tapping
 * the avatar or name opens UserDetailActivityNew with the user's slug. The follow button sends
 * followUser for the row's user. On success the user's followers are replaced by the response and
 * the row is rebound, which runs getItemViewType again, so the row can switch layouts.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BaseActivity;
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.User;

public class UserFollowerAdapter extends RecyclerView.Adapter<UserFollowerAdapter.ViewHolder>{
    List<User> model;
    String userId;
    Context context;
    /**
     * getItemViewType returns one of these. onCreateViewHolder inflates item_follower_followed for
     * ITEM_FOLLOWED and item_follower for anything else.
     */
    final int ITEM_UNFOLLOWED = 0;
    final int ITEM_FOLLOWED = 1;
    /**
     * userId is the value searched for in each user's followers to pick the view type.
     */
    public UserFollowerAdapter(List<User> model, Context context, String userId) {
        this.model = model;
        this.context = context;
        this.userId = userId;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_FOLLOWED)
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follower_followed, parent, false));
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follower, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final User user = model.get(position);
            ImageUtil.setUserImage(user, holder.followerAva, 33);
            holder.followerName.setText(user.getDisplayName());
            // The count is the size of the followers list, placed directly before the
            // nguoi_theo_doi string.
            holder.followerStatistic.setText(user.getFollowers().size() + context.getString(R.string.nguoi_theo_doi));
            holder.followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view type is recomputed at click time from the position captured at
                    // bind. followUser then receives false for a row in the followed layout and
                    // true otherwise.
                    holder.onUserFollowPressed(getItemViewType(position), position);
                }
            });

            holder.followerAva.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.onUserPressed(user.getSlug());
                }
            });
            holder.followerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.onUserPressed(user.getSlug());
                }
            });
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Matches when some element of the followers list equals userId. For example, followers
        // ["a","b"] with userId "b" gives ITEM_FOLLOWED.
        if (model.get(position).getFollowers().contains(userId))
            return ITEM_FOLLOWED;
        return ITEM_UNFOLLOWED;
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        View itemView;
        @BindView(R.id.follower_ava)
        RoundedImageView followerAva;
        @BindView(R.id.follower_name)
        TextView followerName;
        @BindView(R.id.follower_statistic)
        TextView followerStatistic;
        @BindView(R.id.follow_btn)
        IconButton followBtn;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void onUserPressed(String slug) {
            try {
                // Opens the user detail screen from the adapter's context, passing the slug under
                // the extra key "slug". A launch failure is only logged.
                Intent i = new Intent(context, UserDetailActivityNew.class);
                i.putExtra("slug", slug);
                context.startActivity(i);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        public void onUserFollowPressed(int type, final int position) {
            try {
                final User user = model.get(position);
                // Needs both the application instance and a current user. Otherwise the context is
                // cast to BaseActivity for the login dialog, and a context of any other type
                // throws a ClassCastException that is logged.
                if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                    APIDataMethod.followUser(user.get_id(), TelveTorApplication.getUserToken(), type != ITEM_FOLLOWED, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Object data) {
                            // The same User object held in model is updated in place.
                            // notifyItemChanged then rebinds the row, and if the view type flips,
                            // the row is shown in the other layout.
                            user.setFollowers(((User)data).getFollowers());
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onUnauthorized() {

                        }

                        @Override
                        public void onFail(Throwable e) {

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
