/*
 * Lists users as follower rows in a single layout. A blue add icon marks each user whose followers
 * contain the current user's id, and the follow button is hidden on the current user's own row.
 * Tapping a row reports code 1 and the user's slug to callback. Tapping the follow container calls
 * loginListener when nobody is logged in, and otherwise sends followUser asking for the opposite
 * of the present follow state. On success the followers are replaced and callback gets code 0 with
 * 1 or 0; the row's icon and count change only if the holder still shows that user.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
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
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.User;

public class UserFollowerAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<User> model;
    private ListItemClickImp callback;
    /**
     * Called instead of making a request when there is no application instance or current user.
     */
    private LoginListener loginListener;
    private Context context;

    public UserFollowerAdapterNew(Context context, List<User> model, ListItemClickImp callback, LoginListener loginListener) {
        this.model = model;
        this.loginListener = loginListener;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's. viewType is ignored
        // because there is only one row kind.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follower_new, parent, false));
    }

    /**
     * A null list is ignored and the old one kept. Otherwise the reference is swapped and every
     * row is rebound. The caller's list is held directly, so the caller's later changes show after
     * the next notify.
     */
    public void updateData(List<User> updateModel) {
        if (updateModel != null) {
            model = updateModel;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final User user = model.get(position);
            ImageUtil.setUserImage(user, itemViewHolder.followerAva, 33);

            // Visibility is set in both branches because holders are recycled between rows.
            if (user.get_id().equals(TelveTorApplication.getCurrentUserId())) {
                itemViewHolder.followBtn.setVisibility(View.GONE);
            } else {
                itemViewHolder.followBtn.setVisibility(View.VISIBLE);
            }

            // Without a logged-in user, the row falls to the plain icon with tag false.
            if (TelveTorApplication.getCurrentUser() != null && user.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                        itemViewHolder.followBtn.setImageResource(R.drawable.icon_add_blue);
                        itemViewHolder.followBtn.setTag(true);

            } else {
                itemViewHolder.followBtn.setImageResource(R.drawable.icon_add);
                itemViewHolder.followBtn.setTag(false);
            }

            itemViewHolder.followerName.setText(user.getDisplayName());
            // Follower count is the size of the followers list, separated by a space from the
            // nguoi_theo_doi string.
            itemViewHolder.followerStatistic.setText(user.getFollowers().size() + " " + context.getString(R.string.nguoi_theo_doi));

            itemViewHolder.userFollowContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind. onUserFollowPressed reads model at
                    // that index when pressed.
                    itemViewHolder.onUserFollowPressed(position);
                }
            });

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 1 with the slug. Follow results below use code 0 with 1 or 0 instead.
                    callback.onListItemClicked(1, user.getSlug());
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

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.follower_ava)
        RoundedImageView followerAva;
        @BindView(R.id.follower_name)
        TextView followerName;
        @BindView(R.id.anchor)
        View anchor;
        @BindView(R.id.follower_statistic)
        TextView followerStatistic;
        @BindView(R.id.user_follow_btn)
        ImageView followBtn;
        @BindView(R.id.user_follow_container)
        LinearLayout userFollowContainer;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onUserFollowPressed(final int position) {
            try {
                if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {

                    final User user = model.get(position);
                    // Follow state is read from the model at press time, and the request asks for
                    // its negation. For example, a user already followed sends !true, which is
                    // false.
                    final boolean isFollow = user.getFollowers().contains(TelveTorApplication.getCurrentUserId());
                    APIDataMethod.followUser(user.get_id(), TelveTorApplication.getUserToken(), !isFollow, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {
                            // The loading animation runs on followBtn until onSuccess or onFail
                            // replaces its image.
                            AnimationUlti.animateImageLoading(followBtn, context);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            try {
                                User updateUser = (User) data;
                                user.setFollowers(updateUser.getFollowers());
                                int current = getAdapterPosition();
                                // bound is true only if this holder still shows the same User
                                // object, by identity, at its current position. For example, after
                                // updateData swaps the list or the holder is recycled for another
                                // user, the icon and count are left alone, but the callback still
                                // fires.
                                boolean bound = current != RecyclerView.NO_POSITION && current < model.size() && model.get(current) == user;
                                if (user.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                                    if (bound) AnimationUlti.animatedChangeImage(followBtn, R.drawable.icon_add_blue);
                                    // The callback receives 1 when the response lists the current
                                    // user among the followers, and 0 otherwise.
                                    callback.onListItemClicked(0, 1);
                                } else {
                                    if (bound) AnimationUlti.animatedChangeImage(followBtn, R.drawable.icon_add);
                                    callback.onListItemClicked(0, 0);
                                }
                                if (bound) followerStatistic.setText(user.getFollowers().size() + " " + context.getString(R.string.nguoi_theo_doi));

                            } catch (Exception e) {
                                LogUtil.e(e);
                                ToastUtil.showError(e);
                            }
                        }

                        @Override
                        public void onUnauthorized() {

                        }

                        @Override
                        public void onFail(Throwable e) {
                            // Followers were not replaced on failure, so this restores the icon
                            // that matched the state before the press.
                            if (user.getFollowers().contains(TelveTorApplication.getCurrentUserId()))
                                AnimationUlti.animatedChangeImage(followBtn, R.drawable.icon_add_blue);
                            else AnimationUlti.animatedChangeImage(followBtn, R.drawable.icon_add);
                            ToastUtil.showError(e);
                        }
                    });

                } else {
                    loginListener.onLoginNeeded();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }
    /**
     * Implemented by the owner to handle a follow press made without a logged-in user.
     */
    public interface LoginListener {
        void onLoginNeeded();
    }
}
