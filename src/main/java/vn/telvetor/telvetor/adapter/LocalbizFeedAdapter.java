/*
 * Shows one local business's reviews in a RecyclerView, one row per review id. Each row shows the
 * author with follower info, the review text with rating and relative posting time, a pager of the
 * review's photos, and like, comment, share and follow actions. All rows read one shared
 * ReviewListResponse: a position picks an id from resultIds, and the review, its author and its
 * photos are then looked up by id. Like and follow results update those shared objects and
 * re-notify the affected rows with a NotifyModel payload, so that only the changed parts are
 * redrawn.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.customClass.EllipsizingIconTextView;
import vn.telvetor.telvetor.fragment.PhotoviewerFragment;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.HomeFeedItemClickedImp;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.listener.ReviewShareMoreBtnClickListener;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.ReviewListResponse;

public class LocalbizFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared data for every row. resultIds gives the row order, while reviews, users and photos
     * act as lookup tables searched by id through Parser.
     */
    private ReviewListResponse model;
    /**
     * Receives navigation and login-needed events raised by row taps.
     */
    HomeFeedItemClickedImp callback;
    ReviewShareMoreBtnClickListener shareBtnListener;
    private Context context;
    private LocalBiz localBiz;
    /**
     * Formats posting times relative to the current time, using the Vietnamese locale set in the
     * constructor.
     */
    private PrettyTime prettyTime;


    public LocalbizFeedAdapter(ReviewListResponse models, Context context, HomeFeedItemClickedImp callback, LocalBiz localBiz, ReviewShareMoreBtnClickListener shareBtnListener) {
        this.model = models;
        this.context = context;
        this.localBiz = localBiz;
        this.prettyTime = new PrettyTime(new Locale("vi"));
        this.callback = callback;
        this.shareBtnListener = shareBtnListener;
    }

    /**
     * Looks up the review whose id is last in resultIds and returns its posted time. Any failure,
     * for example an empty resultIds (get(-1) throws) or a lookup that fails, is swallowed, and
     * the method then returns the initial value "wrong".
     */
    public String getLastStoryPostedDate() {
        String rs = "wrong";
        try {
            rs = Parser.findReview(model.reviews, model.resultIds.get(model.resultIds.size() - 1)).getPostedTime();
        } catch (Exception e) {

        }
        return rs;
    }

    public ReviewListResponse getModel() {
        return model;
    }

    /**
     * Merges newFeed into the shared model without notifying the RecyclerView, so rows redraw only
     * after the caller sends its own notify.
     */
    public void updateFeed(ReviewListResponse newFeed) {
        model.mergeReviewList(newFeed);
    }

    /**
     * Removes the review and its id from reviews and resultIds, then removes the first story
     * holding it along with the id at the same index. This relies on stories and resultIds being
     * parallel. pos is the caller's adapter position. If anything throws, the error is logged and
     * notifyItemRemoved is skipped.
     */
    public void deleteReview(Review review, int pos) {
        try {
            model.reviews.remove(review);
            model.resultIds.remove(review.get_id());

            for (int i = 0; i < model.stories.size(); i++) {
                if (model.stories.get(i).getReview().equals(review.get_id())) {
                    model.stories.remove(i);
                    model.resultIds.remove(i);
                    break;
                }
            }
            // Rows after pos shift up by one, so they are rebound as well. Their click listeners
            // captured their old positions at bind time and would otherwise act on the wrong row.
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, getItemCount() - pos);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. viewType is passed to the holder, whose constructor does
        // not use it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review_new, parent, false);
        return new HomeFeedViewHolder(v, viewType);
    }

    /**
     * RecyclerView calls the payload overload below once it is overridden, and that overload does
     * all the binding, so this body stays empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //never use
    }

    /**
     * An empty payload list means a full bind of every view and listener. A non-empty list comes
     * from notifyItemChanged with a payload and goes to partialUpdate. Any exception, such as an
     * id missing from the lookup tables, is logged and ends the bind at the step where it
     * happened.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        final HomeFeedViewHolder viewHolder = (HomeFeedViewHolder) holder;
        try {
            if (payloads.isEmpty()) {
                // position indexes resultIds, so the order of resultIds is the display order.
                final String id = model.resultIds.get(position);
                final Review review = Parser.findReview(model.reviews, id);
                final User author = Parser.findUser(model.users, review.author);

                //set onClick
                viewHolder.reviewCommentbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.onMainViewPressed(review.get_id());
                    }
                });
                // Each listener captures position at bind time. It stays correct only while rows
                // are rebound after removals, which is why deleteReview also notifies the range
                // after the removed row.
                viewHolder.reviewShareMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.onReviewShareMorePressed(review, position);
                    }
                });
                //set data
                //biz ava
                ImageUtil.setSquareImage(viewHolder.reviewBizAva, localBiz.getMainPhoto(), 33, R.drawable.biz_default, R.drawable.biz_default);
                //user ava
                ImageUtil.setUserImage(author, viewHolder.reviewUserAva, 33);
                //user name
                viewHolder.reviewUserName.setText(author.getDisplayName());
                //user info
                int rc = author.getReviewsCount() == null ? 0 : author.getReviewsCount();
                int fl = author.getFollowers() == null ? 0 : author.getFollowers().size();
                // Null counts show as zero. For example, 12 reviews and followers [a, b] give
                // "12", the reviews label, ", 2" and the followers label.
                viewHolder.reviewUserInfo.setText("" + rc + " " + context.getString(R.string.danh_gia) + ", " + fl + " " + context.getString(R.string.theo_doi));
                //set follow button
                if (TelveTorApplication.getCurrentUser() != null && TelveTorApplication.getCurrentUser().getUser().getFollowing().contains(author.get_id())) {
                    //bold color
                    AnimationUlti.animatedChangeImage(viewHolder.reviewUserFollowBtn, R.drawable.icon_add_blue);
                    // The author's followers list is brought in line with the current user's
                    // following list, so that later follow toggles and partial updates start from
                    // the same state. For example, followers [a, b] become [a, b, c] when the
                    // current user c follows this author.
                    if (author.getFollowers() != null && !author.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                        author.getFollowers().add(TelveTorApplication.getCurrentUserId());
                    }
                } else {
                    //nomal color
                    AnimationUlti.animatedChangeImage(viewHolder.reviewUserFollowBtn, R.drawable.icon_add);
                    // Likewise removes the current user from the followers list of an author they
                    // do not follow, including the case where no user is logged in.
                    if (author.getFollowers() != null && author.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                        author.getFollowers().remove(TelveTorApplication.getCurrentUserId());
                    }
                }
                //set onClick
                viewHolder.reviewUserContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.onUserClicked(author.getSlug());
                    }
                });
                viewHolder.reviewUserFollowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.onUserFollowPressed(position);
                    }
                });
                viewHolder.reviewLikebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.onReviewLikeBtnPressed(position);
                    }
                });
                viewHolder.reviewSharebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.onShareBtnPressed(position);
                    }
                });
                //hide this view
                viewHolder.reviewBizContainer.setVisibility(View.GONE);
                //set header like btn
                if (review.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                    //bold color
                    viewHolder.reviewShareLikeImg.setImageResource(R.drawable.heart_red);

                    viewHolder.reviewShareLike.setText(" " + review.getLikes().size());
                    viewHolder.reviewShareLike.setTextColor(context.getResources().getColor(R.color.app_base_color));
                    // The tag on the count view records whether the current user has liked this
                    // review.
                    viewHolder.reviewShareLike.setTag(true);
                } else {
                    //nomal color
                    viewHolder.reviewShareLikeImg.setImageResource(R.drawable.heart_grey);

                    viewHolder.reviewShareLike.setText(" " + review.getLikes().size());
                    viewHolder.reviewShareLike.setTextColor(context.getResources().getColor(R.color.grey));
                    viewHolder.reviewShareLike.setTag(false);
                }
                //set main content
                viewHolder.reviewCommentText.setMaxLines(5);
                // The text combines the content, the rating and the posting time. That time is
                // parsed from its string form and rendered relative to now by prettyTime. The
                // five-line cap is set before the text.
                viewHolder.reviewCommentText.setText(StringHelper.buildCommentString(context, review.getContent(), review.getRating(), prettyTime.format(DateTimeUlti.stringToDatetime(review.getPostedTime()).toDate())));
                viewHolder.reviewCommentText.addEllipsizeListener(new EllipsizingIconTextView.EllipsizeListener() {
                    @Override
                    public void ellipsizeStateChanged(boolean ellipsized) {

                    }
                });
                viewHolder.reviewCommentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.onReviewContentPressed(viewHolder.reviewCommentText, review);
                    }
                });
                //set biz header
                //review biz name
                viewHolder.reviewBizName.setText(localBiz.getName());
                //review biz addr
                viewHolder.reviewBizAddr.setText(localBiz.getAddress());
                //set photo
                if (review.getPhotos().size() == 0) {
                    // A review without photos hides the pager completely.
                    viewHolder.feedViewpager.setVisibility(View.GONE);
                } else {
                    viewHolder.feedViewpager.setVisibility(View.VISIBLE);
                    final List<Photo> imageList = new ArrayList<>();
                    // Photo ids with no entry in model.photos are skipped, so the pager can have
                    // fewer pages than the review lists, or none at all.
                    for (String photoId : review.getPhotos()) {
                        Photo p = Parser.findPhoto(model.photos, photoId);
                        if (p != null) {
                            imageList.add(p);
                        }
                    }
                    HeaderViewPagerAdapter mViewpagerAdapter = new HeaderViewPagerAdapter(imageList, new ListItemClickImp() {
                        @Override
                        public void onListItemClicked(int newPostion, Object model) {
                            // Opens the full-screen viewer at the tapped page. context must be a
                            // LocalbizDetailActivityNew, because it is cast to reach that
                            // activity's fragment manager.
                            final PhotoviewerFragment photoviewerFragment = PhotoviewerFragment.newInstance(imageList, localBiz, newPostion);
                            photoviewerFragment.show(((LocalbizDetailActivityNew) context).getSupportFragmentManager(), "image");
                        }
                    });
                    // A single photo fills the full width. With several photos, 20dp side padding
                    // and clipToPadding off let neighbouring pages show at the edges, 10dp apart.
                    // Both branches set all three values because a recycled pager may still carry
                    // the other case's settings.
                    if (imageList.size() == 1) {
                        viewHolder.feedViewpager.setClipToPadding(true);
                        viewHolder.feedViewpager.setPadding(0, 0, 0, 0);
                        viewHolder.feedViewpager.setPageMargin(0);
                    } else {
                        viewHolder.feedViewpager.setClipToPadding(false);
                        viewHolder.feedViewpager.setPadding(DeviceUlti.dpToPx(20), 0, DeviceUlti.dpToPx(20), 0);
                        viewHolder.feedViewpager.setPageMargin(DeviceUlti.dpToPx(10));
                    }
                    // Each full bind builds a new pager adapter, which replaces whatever the
                    // recycled pager showed before.
                    viewHolder.feedViewpager.setAdapter(mViewpagerAdapter);
                }
                //set footer share text
                //comment
                viewHolder.reviewShareComment.setText(" " + String.valueOf(review.getCommentsCount()));
            } else {
                // Payload binds redraw only the parts the payload covers.
                viewHolder.partialUpdate(payloads, position);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public int getItemCount() {
        // Counts reviews, while binding indexes resultIds by position, so the two lists are
        // expected to stay the same length.
        return model.reviews.size();
    }

    public void updateAllView() {
        for (int i = 0; i < getItemCount(); i++) {
            // The payload -1 is not a NotifyModel, so for each row partialUpdate takes its
            // fallback path and refreshes only the follow icon and the user info.
            notifyItemChanged(i, -1);
        }
    }

    /**
     * Payload for notifyItemChanged that says which parts of a row changed. A non-null review
     * redraws the like count and heart, and a non-null author redraws the follower info and follow
     * icon. partialUpdate never reads localBiz.
     */
    class NotifyModel {
        Review review;
        User author;
        LocalBiz localBiz;

        public NotifyModel(Review review, User author, LocalBiz localBiz) {
            this.review = review;
            this.author = author;
            this.localBiz = localBiz;
        }

        public Review getReview() {
            return review;
        }

        public User getAuthor() {
            return author;
        }

        public LocalBiz getLocalBiz() {
            return localBiz;
        }
    }

    /**
     * Row holder. ButterKnife.bind in the constructor fills its view fields, and the listeners set
     * in onBindViewHolder call its private handlers, which read and update the adapter's shared
     * model.
     */
    class HomeFeedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.review_biz_ava)
        RoundedImageView reviewBizAva;
        @BindView(R.id.review_biz_name)
        TextView reviewBizName;
        @BindView(R.id.review_biz_addr)
        TextView reviewBizAddr;
        @BindView(R.id.review_biz_heart_btn)
        ImageView reviewBizHeartBtn;
        @BindView(R.id.review_biz_heart_container)
        LinearLayout reviewBizHeartContainer;
        @BindView(R.id.review_biz_container)
        RelativeLayout reviewBizContainer;
        @BindView(R.id.delimiter)
        LinearLayout delimiter;
        @BindView(R.id.review_user_ava)
        RoundedImageView reviewUserAva;
        @BindView(R.id.review_user_name)
        TextView reviewUserName;
        @BindView(R.id.review_user_info)
        TextView reviewUserInfo;
        @BindView(R.id.review_user_follow_btn)
        ImageView reviewUserFollowBtn;
        @BindView(R.id.review_user_follow_container)
        LinearLayout reviewUserFollowContainer;
        @BindView(R.id.review_user_container)
        RelativeLayout reviewUserContainer;
        @BindView(R.id.review_comment_text)
        EllipsizingIconTextView reviewCommentText;
        @BindView(R.id.feed_viewpager)
        ViewPager feedViewpager;
        @BindView(R.id.review_share_like_img)
        ImageView reviewShareLikeImg;
        @BindView(R.id.review_share_like)
        TextView reviewShareLike;
        @BindView(R.id.review_likebtn)
        LinearLayout reviewLikebtn;
        @BindView(R.id.indicator1)
        View indicator1;
        @BindView(R.id.review_share_comment)
        TextView reviewShareComment;
        @BindView(R.id.review_commentbtn)
        LinearLayout reviewCommentbtn;
        @BindView(R.id.indicator2)
        View indicator2;
        @BindView(R.id.review_share_share)
        TextView reviewShareShare;
        @BindView(R.id.review_sharebtn)
        LinearLayout reviewSharebtn;
        @BindView(R.id.review_share_more)
        ImageView reviewShareMore;
        @BindView(R.id.review_action_container)
        RelativeLayout reviewActionContainer;

        public View mainView;

        public HomeFeedViewHolder(View itemView, int viewType) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.mainView = itemView;
        }

        void hideAllView() {
            this.itemView.setVisibility(View.GONE);
        }

        /**
         * Only the first payload is examined, so when RecyclerView merges several payloads for one
         * row, the others are dropped. A NotifyModel redraws only its non-null parts and returns.
         * Any other payload re-reads the row's review and author from the model and resyncs the
         * follow state the same way a full bind does.
         */
        public void partialUpdate(List<Object> payloads, int position) {
            try {
                if (payloads.get(0) instanceof NotifyModel) {
                    NotifyModel notify = (NotifyModel) payloads.get(0);
                    if (notify.getReview() != null) {
                        Review reviewInfo = notify.getReview();
                        // Unlike the full bind, this path animates the change of heart image.
                        if (reviewInfo.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                            //bold color
                            reviewShareLike.setText(" " + reviewInfo.getLikes().size());
                            reviewShareLike.setTextColor(context.getResources().getColor(R.color.app_base_color));
                            AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_red);
                        } else {
                            //nomal color
                            reviewShareLike.setText(" " + reviewInfo.getLikes().size());
                            reviewShareLike.setTextColor(context.getResources().getColor(R.color.grey));
                            AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_grey);
                        }
                    }
                    if (notify.getAuthor() != null) {
                        User user = notify.getAuthor();
                        //user info
                        reviewUserInfo.setText((user.getReviewsCount() == null ? 0 : user.getReviewsCount()) + " " + context.getString(R.string.danh_gia) + ", " + (user.getFollowers() == null ? 0 : user.getFollowers().size()) + " " + context.getString(R.string.theo_doi));
                        //set follow button
                        if (user.getFollowers() != null && user.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                            AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add_blue);
                        } else {
                            AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add);
                        }
                    }
                    return;
                }

                // Fallback for payloads that are not a NotifyModel, such as the -1 sent by
                // updateAllView.
                final String id = model.resultIds.get(position);
                final Review review = Parser.findReview(model.reviews, id);
                final User user = Parser.findUser(model.users, review.author);
                if (TelveTorApplication.getCurrentUser() != null && TelveTorApplication.getCurrentUser().getUser().getFollowing().contains(user.get_id())) {
                    //bold color
                    AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add_blue);
                    // Keeps the author's followers list in line with the current user's following
                    // list, as onBindViewHolder does.
                    if (!user.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                        user.getFollowers().add(TelveTorApplication.getCurrentUserId());
                    }
                } else {
                    //nomal color
                    AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add);
                    if (user.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                        user.getFollowers().remove(TelveTorApplication.getCurrentUserId());
                    }
                }
                //user info
                reviewUserInfo.setText(user.getReviewsCount() + " " + context.getString(R.string.danh_gia) + ", " + user.getFollowers().size() + " " + context.getString(R.string.theo_doi));
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        private void onReviewShareMorePressed(Review review, int reviewPos) {
            shareBtnListener.onReviewShareMoreBtnPressed(review, reviewPos);
        }

        private void onReviewContentPressed(EllipsizingIconTextView view, Review review) {
            // Only the review id is passed on; the view argument is not used.
            callback.onMainItemClicked(review.get_id());
        }

        /**
         * Toggles following of the row's author. The current state comes from whether the author's
         * followers contain the current user, and the request asks for the opposite. If the
         * application or the current user is missing, it only asks the callback for a login.
         */
        private void onUserFollowPressed(int reviewPos) {
            try {
                if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                    String id = model.resultIds.get(reviewPos);
                    Review review = Parser.findReview(model.reviews, id);
                    final User user = Parser.findUser(model.users, review.getAuthor());
                    boolean followed = user.getFollowers().contains(TelveTorApplication.getCurrentUserId());
                    APIDataMethod.followUser(user.get_id(), TelveTorApplication.getUserToken(), !followed, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {
                            // The follow icon is replaced by a loading animation until onSuccess
                            // or onFail redraws it.
                            AnimationUlti.animateImageLoading(reviewUserFollowBtn, context);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            try {
                                User u = (User) response;
                                // The server's follower list replaces the local one. The loop then
                                // re-notifies, at its index in reviews, each review by the same
                                // author, because one author can appear on several rows.
                                user.setFollowers(u.getFollowers());
                                for (int i = 0; i < model.reviews.size(); i++) {
                                    Review r = model.reviews.get(i);
                                    User t = Parser.findUser(model.users, r.getAuthor());
                                    if (t.get_id().equals(u.get_id())) {
                                        notifyItemChanged(i, new NotifyModel(null, user, null));
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e(e);
                                ToastUtil.showError(e);
                            }
                        }

                        @Override
                        public void onUnauthorized() {

                        }

                        @Override
                        public void onFail(Throwable error) {
                            // The followers list is unchanged after a failure, so the icon that
                            // onStart replaced is restored to the state from before the tap.
                            if (user.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                                //bold color
                                AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add_blue);
                            } else {
                                //nomal color
                                AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add);
                            }
                            ToastUtil.showError(error);
                        }
                    });
                } else {
                    callback.onLoginNeeded();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        /**
         * Shares a link built from the review id as plain text through ACTION_SEND. If no app
         * handles the intent, startActivity throws and the catch logs the error.
         */
        private void onShareBtnPressed(int postion) {
            try {
                String key = model.resultIds.get(postion);
                Review item = Parser.findReview(model.reviews, key);
                String Url = "https://www.reviews.example/r/" + item.get_id();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Url);
                sendIntent.setType("text/plain");
                context.startActivity(sendIntent);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        private void onUserClicked(String userSlug) {
            try {
                // Sends the user's slug through onMainItemClicked with the fixed prefix prepended,
                // so user taps share the callback that review taps use.
                callback.onMainItemClicked("reviewsiii" + userSlug);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        private void onUserViewPressed(String userId) {
            try {
                callback.onUserClicked(userId);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        private void onMainViewPressed(String id) {
            try {
                callback.onMainItemClicked(id);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        /**
         * Mirrors the follow toggle. liked is read before the request, and the request asks for
         * !liked. On success the review's likes are replaced and this row is re-notified with a
         * review-only NotifyModel.
         */
        private void onReviewLikeBtnPressed(int position) {
            try {
                if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                    String id = model.resultIds.get(position);
                    final Review review = Parser.findReview(model.reviews, id);
                    final boolean liked = review.getLikes().contains(TelveTorApplication.getCurrentUserId());
                    APIDataMethod.likeReview(review.get_id(), TelveTorApplication.getUserToken(), !liked, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {
                            // The heart image shows a loading animation until the request succeeds
                            // or fails.
                            AnimationUlti.animateImageLoading(reviewShareLikeImg, context);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            try {
                                Review newReview = (Review) response;
                                review.setLikes(newReview.getLikes());
                                notifyItemChanged(position, new NotifyModel(review, null, null));
                            } catch (Exception e) {
                                try {
                                    ToastUtil.showError(e);
                                    LogUtil.e(e);
                                } catch (Exception ex) {
                                    ToastUtil.showError(ex);
                                    LogUtil.e(ex);
                                }
                            }
                        }

                        @Override
                        public void onUnauthorized() {

                        }

                        @Override
                        public void onFail(Throwable error) {
                            // liked still holds the state from before the tap, so the heart goes
                            // back to how it was.
                            if (liked) {
                                AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_red);
                            } else {
                                AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_grey);
                            }
                            ToastUtil.showError(error);
                            LogUtil.e(error);
                        }
                    });
                } else {
                    callback.onLoginNeeded();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    /**
     * Pager adapter for one review's photos. Each page inflates its own layout, loads the photo's
     * media into the image, and reports a tap with the page index.
     */
    class HeaderViewPagerAdapter extends PagerAdapter {

        private List<Photo> imageList = new ArrayList<>();
        private ListItemClickImp callback;
        /**
         * Taken once from imageList in the constructor, so getCount reflects the list as it was at
         * that point.
         */
        private int mPageCount;

        public HeaderViewPagerAdapter(List<Photo> imageList, ListItemClickImp clickImp) {
            this.imageList = imageList;
            this.callback = clickImp;
            this.mPageCount = imageList.size();
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == (View) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_home_feed_header_pager, container, false);

            ImageView imageView = (ImageView) view.findViewById(R.id.banner_image);

            ImageUtil.setImage(imageView, imageList.get(position).getMediaId(), 100, 50);

            // The pager requires instantiateItem to add the page to the container itself;
            // destroyItem removes it again.
            container.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the page index; the model argument is always null here.
                    callback.onListItemClicked(position, null);
                }
            });
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
