/*
 * Turns a review list response into rows of a RecyclerView feed, each showing a review's business,
 * author, text, photo pager and like, comment and share counts. Row order comes from
 * model.resultIds. Each position's id is resolved through Parser against the response's review,
 * business, user and photo lists, so those collections are shared state: they are read at bind
 * time and changed by the click handlers. Like and follow buttons call APIDataMethod, copy the
 * server's returned lists into the cached objects, then notify affected rows with a NotifyModel
 * payload, so partialUpdate redraws only the changed views. updateAllView instead sends a plain
 * payload that re-syncs the heart and follow icons from the logged-in user.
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
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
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
import vn.telvetor.telvetor.model.v2.response.LocalBizResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.model.v2.response.ReviewListResponse;

/**
 * Declares the generic RecyclerView.ViewHolder in its signatures, but onCreateViewHolder only ever
 * creates HomeFeedViewHolder, so every row uses one layout.
 */
public class UserFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Response whose resultIds list fixes row order and count. Its reviews, localBizs, users,
     * photos and stories lists are looked up or edited by id. updateFeed merges into it in place.
     */
    private ReviewListResponse model;
    private Context context;
    private boolean hasHeader = true;
    /**
     * Formats review posting times as relative phrases in the Vietnamese locale. It is created
     * once per adapter and reused on every bind.
     */
    private PrettyTime prettyTime;
    /**
     * Receives clicked review ids, prefixed business slugs and requests to log in.
     */
    HomeFeedItemClickedImp callback;

    private int total = 0;
    /**
     * Handles each row's overflow button and receives the review and its adapter position.
     */
    ReviewShareMoreBtnClickListener shareBtnListener;

    /**
     * Keeps the given response by reference, so list changes made through it elsewhere show up
     * here too.
     */
    public UserFeedAdapter(ReviewListResponse model, Context context, HomeFeedItemClickedImp callback, ReviewShareMoreBtnClickListener shareBtnListener)
    {
        this.model = model;
        this.context = context;
        this.prettyTime = new PrettyTime(new Locale("vi"));
        this.callback = callback;
        this.shareBtnListener = shareBtnListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = null;
        // Every view type inflates the same row layout. The parent only supplies layout params,
        // with attachToRoot false as RecyclerView requires.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review_new, parent, false);
        return new HomeFeedViewHolder(view, viewType);

    }

    /**
     * Takes the id at the end of resultIds, finds that review and returns its posted time string.
     * Any exception returns the literal "wrong" instead. For example, an empty resultIds asks for
     * index -1, which throws, so callers must treat that value as no date.
     */
    public String getLastStoryPostedDate()
    {
        try
        {
            return Parser.findReview(model.reviews, model.resultIds.get(model.resultIds.size() - 1)).getPostedTime();
        }
        catch (Exception e)
        {
            return "wrong";
        }

    }

    /**
     * Returns the live model, not a copy; edits made through it change what rows show but still
     * need a notify call.
     */
    public ReviewListResponse getModel()
    {
        return model;
    }

    /**
     * Merges the new page through mergeReviewList but notifies nothing, so the caller must tell
     * the RecyclerView which rows were added.
     */
    public void updateFeed(ReviewListResponse feed)
    {
        this.model.mergeReviewList(feed);
    }

    /**
     * Left empty because the payload overload below overrides the default that would call this
     * one. RecyclerView binds through that overload, so this method is not reached from it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position, List<Object> payloads)
    {
        // The cast holds because onCreateViewHolder only produces HomeFeedViewHolder.
        HomeFeedViewHolder holder = (HomeFeedViewHolder) holders;
        try
        {
            // An empty payload list means a full bind. Any payload passed to notifyItemChanged
            // goes to partialUpdate instead, so only the like, follow and heart views change.
            if (payloads.isEmpty())
            {
                // Resolves the row: position indexes resultIds, and that id then finds the review,
                // its business and its author in the model's lists.
                String currentId = model.resultIds.get(position);
                Review currentReview = Parser.findReview(model.reviews, currentId);
                final LocalBiz localbiz = Parser.findLocalBiz(model.localBizs, currentReview.getLocalBiz());
                final User author = Parser.findUser(model.users, currentReview.author);
                // Listeners are set again on every full bind because holders are recycled. Each
                // closure captures this bind's review and position.
                holder.reviewCommentbtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.onMainViewPressed(currentReview.get_id());
                    }
                });
                holder.reviewShareMore.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.onReviewShareMorePressed(currentReview, position);
                    }
                });
                // Both avatars are loaded through ImageUtil with 33 as the size argument; the
                // business image falls back to biz_default.
                ImageUtil.setSquareImage(holder.reviewBizAva, localbiz.getMainPhoto(), 33, R.drawable.biz_default, R.drawable.biz_default);
                ImageUtil.setUserImage(author, holder.reviewUserAva, 33);
                holder.reviewUserName.setText(author.getDisplayName());
                // Null counts become 0. With 12 reviews and 3 follower ids the line reads "12",
                // the reviews label, a comma, "3" and the followers label.
                int authorReviews = (author.getReviewsCount() == null) ? 0 : author.getReviewsCount().intValue();
                int authorFollowers = (author.getFollowers() == null) ? 0 : author.getFollowers().size();
                holder.reviewUserInfo.setText(authorReviews + " " + context.getString(R.string.danh_gia) + ", " + authorFollowers + " " + context.getString(R.string.theo_doi));
                String currentUserId = TelveTorApplication.getCurrentUserId();
                // The business heart is red only when the current user's id is in the business's
                // likes list.
                if (localbiz.getLikes().contains(currentUserId))
                {
                    holder.reviewBizHeartBtn.setImageResource(R.drawable.heart_red);
                }
                else
                {
                    holder.reviewBizHeartBtn.setImageResource(R.drawable.heart_grey);
                }

                //click listener
                holder.reviewBizContainer.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.onBizBtnPressed(localbiz.getSlug());
                    }
                });
                // Passes the position rather than the business, so the handler looks the row up
                // again from the model when tapped.
                holder.reviewBizHeartContainer.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.onBizLikeBtnPressed(position);
                    }
                });
                holder.reviewUserFollowBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.onUserFollowPressed(position);
                    }
                });
                holder.reviewLikebtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.onReviewLikeBtnPressed(position);
                    }
                });

                holder.reviewSharebtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.onShareBtnPressed(position);
                    }
                });

                //set data
                holder.reviewUserContainer.setVisibility(View.GONE);
                // The like count is shown in both branches. Only the icon, the text color and a
                // Boolean tag marking the liked state differ.
                if (currentReview.getLikes().contains(currentUserId))
                {
                    holder.reviewShareLikeImg.setImageResource(R.drawable.heart_red);
                    holder.reviewShareLike.setText(" " + currentReview.getLikes().size());
                    holder.reviewShareLike.setTextColor(context.getResources().getColor(R.color.app_base_color));
                    holder.reviewShareLike.setTag(true);
                }
                else
                {
                    holder.reviewShareLikeImg.setImageResource(R.drawable.heart_grey);
                    holder.reviewShareLike.setText(" " + currentReview.getLikes().size());
                    holder.reviewShareLike.setTextColor(context.getResources().getColor(R.color.grey));
                    holder.reviewShareLike.setTag(false);
                }
                holder.reviewCommentText.setMaxLines(5);
                // Builds one string from the content, the rating truncated to an int, and the
                // posted time. The time is parsed by DateTimeUlti and then formatted by PrettyTime
                // relative to now.
                holder.reviewCommentText.setText(StringHelper.buildCommentString(context, currentReview.getContent(), currentReview.getRating().intValue(), prettyTime.format(DateTimeUlti.stringToDatetime(currentReview.getPostedTime()).toDate())));
                holder.reviewCommentText.addEllipsizeListener(new EllipsizingIconTextView.EllipsizeListener()
                {
                    @Override
                    public void ellipsizeStateChanged(boolean ellipsized)
                    {

                    }
                });
                // Tapping the text opens the review through onMainItemClicked, the same callback
                // the comment button uses.
                holder.reviewCommentText.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.onReviewContentPressed(holder.reviewCommentText, currentReview);
                    }
                });
                holder.reviewBizName.setText(localbiz.getName());
                holder.reviewBizAddr.setText(localbiz.getAddress());

                // Reviews with no photo ids hide the pager. A review whose ids all miss in
                // model.photos still shows the pager, with zero pages.
                if (currentReview.getPhotos().size() == 0)
                {
                    holder.feedViewpager.setVisibility(View.GONE);
                }
                else
                {
                    // a recycled holder may have had its pager hidden
                    holder.feedViewpager.setVisibility(View.VISIBLE);
                    // Keeps the review's photo order and skips ids that findPhoto cannot resolve.
                    List<Photo> photoList = new ArrayList<>();
                    for (String id : currentReview.getPhotos())
                    {
                        Photo p = Parser.findPhoto(model.photos, id);
                        if (p != null)
                        {
                            photoList.add(p);
                        }
                    }


                    // Creates a new pager adapter on each bind. A page tap opens the photo viewer
                    // at that page, shown through context cast to UserDetailActivityNew, so the
                    // adapter's context must be that activity.
                    HeaderViewPagerAdapter adapter = new HeaderViewPagerAdapter(photoList, new ListItemClickImp()
                    {
                        @Override
                        public void onListItemClicked(int position, Object item)
                        {

                            PhotoviewerFragment.newInstance(photoList, localbiz, position).show(((UserDetailActivityNew) context).getSupportFragmentManager(), "image");
                        }
                    });
                    // A single photo fills the pager width. With two or more, 20 dp side padding
                    // and clipToPadding false let neighbouring pages show at the edges, with a 10
                    // dp gap between pages.
                    if (photoList.size() == 1)
                    {
                        holder.feedViewpager.setClipToPadding(true);
                        holder.feedViewpager.setPadding(0, 0, 0, 0);
                        holder.feedViewpager.setPageMargin(0);
                    }
                    else
                    {
                        holder.feedViewpager.setClipToPadding(false);
                        holder.feedViewpager.setPadding(DeviceUlti.dpToPx(20), 0, DeviceUlti.dpToPx(20), 0);
                        holder.feedViewpager.setPageMargin(DeviceUlti.dpToPx(10));
                    }
                    holder.feedViewpager.setAdapter(adapter);
                }
                // Shows the comment count with a leading space, matching the like count format.
                holder.reviewShareComment.setText(" " + currentReview.getCommentsCount());
            }
            else
            {
                // partialUpdate reads only the first payload, even if RecyclerView merged several
                // updates into the list.
                holder.partialUpdate(payloads, position);
            }
        }
        catch (Exception e)
        {
            LogUtil.e(e);
        }
    }


    /**
     * Row count is the size of resultIds, so any change to that list must be followed by a notify
     * call.
     */
    @Override
    public int getItemCount()
    {
        return model.resultIds.size();
    }


    /**
     * Removes the review and its id from model.reviews and model.resultIds, and the first story
     * that points to it. It also drops the entry at that story's index from resultIds, which relies
     * on stories and resultIds staying index-aligned. The given position is notified as removed
     * even when no story matched.
     */
    public void deleteReview(Review review, int position)
    {
        try
        {
            model.reviews.remove(review);
            model.resultIds.remove(review.get_id());
            for (int i = 0; i < model.stories.size(); i++)
            {
                if (model.stories.get(i).getReview().equals(review.get_id()))
                {
                    model.stories.remove(i);
                    model.resultIds.remove(i);
                    break;
                }
            }
            // getItemCount is taken after the removal, so the range covers every row after the
            // deleted one. For example, 9 rows left and position 3 rebinds rows 3 to 8, refreshing
            // the positions their listeners captured.
            this.notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);

        }
        catch (Exception e)
        {
            LogUtil.e(e);
        }
    }

    /**
     * Sends the Integer -1 as a payload to every row. It is not a NotifyModel, so partialUpdate
     * re-syncs each row's business heart and follow icon from the logged-in user instead of doing
     * a full rebind.
     */
    public void updateAllView()
    {
        for (int i = 0; i < getItemCount(); i++)
        {
            notifyItemChanged(i, -1);
        }
    }


    /**
     * Holds the bound views of one feed row. Its click handlers read and change the outer
     * adapter's model and notify rows through that adapter.
     */
    class HomeFeedViewHolder extends RecyclerView.ViewHolder
    {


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
        @BindView(R.id.review_comment_text)
        EllipsizingIconTextView reviewCommentText;
        @BindView(R.id.review_action_container)
        RelativeLayout reviewActionContainer;

        /**
         * Same view as itemView, exposed as a public field.
         */
        public View mainView;


        public HomeFeedViewHolder(View itemView, int viewType)
        {
            super(itemView);
            // Fills every @BindView field through the generated binding. The returned Unbinder is
            // not kept, so the fields stay set for the holder's lifetime.
            ButterKnife.bind(this, itemView);
            this.mainView = itemView;
        }

        void hideAllView()
        {
            itemView.setVisibility(View.GONE);
        }


        /**
         * Updates an already bound row without touching text, photos or listeners. A NotifyModel
         * redraws only its non-null parts; any other payload re-derives the like and follow state
         * from the current user.
         */
        public void partialUpdate(List<Object> payloads, int position)
        {
            try
            {
                User author;

                if (payloads.get(0) instanceof NotifyModel)
                {
                    // A review payload redraws the like count, its color and the animated heart.
                    // The count is the size of the new likes list.
                    NotifyModel notifyModel = ((NotifyModel) payloads.get(0));
                    if (notifyModel.getReview() != null)
                    {
                        if (notifyModel.getReview().getLikes().contains(TelveTorApplication.getCurrentUserId()))
                        {
                            reviewShareLike.setText(" " + notifyModel.getReview().getLikes().size());
                            reviewShareLike.setTextColor(context.getResources().getColor(R.color.app_base_color));
                            AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_red);
                        }
                        else
                        {
                            reviewShareLike.setText(" " + notifyModel.getReview().getLikes().size());
                            reviewShareLike.setTextColor(context.getResources().getColor(R.color.grey));
                            AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_grey);
                        }
                    }
                    // An author payload refreshes the info line with the same null-to-0 rules as a
                    // full bind. The follow icon turns blue when the current user id is among the
                    // followers.
                    if (notifyModel.getAuthor() != null)
                    {
                        author = notifyModel.getAuthor();
                        int authorReviews = (author.getReviewsCount() == null) ? 0 : author.getReviewsCount().intValue();
                        int authorFollowers = (author.getFollowers() == null) ? 0 : author.getFollowers().size();
                        reviewUserInfo.setText(authorReviews + " " + context.getString(R.string.danh_gia) + ", " + authorFollowers + " " + context.getString(R.string.theo_doi));
                        if (author.getFollowers() != null && author.getFollowers().contains(TelveTorApplication.getCurrentUserId()))
                        {
                            AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add_blue);

                        }
                        else
                        {
                            AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add);

                        }
                    }
                    // A business payload only swaps the business heart icon.
                    if (notifyModel.getLocalBiz() != null)
                    {

                        if (notifyModel.getLocalBiz().getLikes().contains(TelveTorApplication.getCurrentUserId()))
                        {
                            AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_red);
                        }
                        else
                        {
                            AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_grey);
                        }
                    }

                }
                else
                {
                    // re-sync biz like and author follow state with the logged-in user
                    Review currentReview = Parser.findReview(model.reviews, model.resultIds.get(position));
                    // Looks the row up again, as a full bind does.
                    final LocalBiz localbiz = Parser.findLocalBiz(model.localBizs, currentReview.getLocalBiz());
                    final User author1 = Parser.findUser(model.users, currentReview.author);
                    LoginResponse user = TelveTorApplication.getCurrentUser();

                    // The logged-in user's likedBizs list decides the result here. The icon
                    // follows it, and the business's cached likes list is edited to agree by
                    // adding or removing the current user id. With no logged-in user the else
                    // branch runs and the id is removed.
                    if (user != null && user.getUser().getLikedBizs().contains(localbiz.get_id()))
                    {
                        AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_red);
                        if (!localbiz.getLikes().contains(TelveTorApplication.getCurrentUserId()))
                        {
                            localbiz.getLikes().add(TelveTorApplication.getCurrentUserId());
                        }
                    }
                    else
                    {
                        AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_grey);
                        if (localbiz.getLikes().contains(TelveTorApplication.getCurrentUserId()))
                        {
                            localbiz.getLikes().remove(TelveTorApplication.getCurrentUserId());
                        }
                    }
                    // Same reconciliation for following: the author's cached followers list gains
                    // or loses the current user id to match the user's following list.
                    if (user != null && user.getUser().getFollowing().contains(author1.get_id()))
                    {
                        AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add_blue);
                        if (!author1.getFollowers().contains(TelveTorApplication.getCurrentUserId()))
                        {
                            author1.getFollowers().add(TelveTorApplication.getCurrentUserId());
                        }
                    }
                    else
                    {
                        AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add);
                        if (author1.getFollowers().contains(TelveTorApplication.getCurrentUserId()))
                        {
                            author1.getFollowers().remove(TelveTorApplication.getCurrentUserId());
                        }
                    }

                    // Set after the follower list is reconciled, so the count shown already
                    // includes any change made above.
                    reviewUserInfo.setText(author1.getReviewsCount() + " " + context.getString(R.string.danh_gia) + ", " + author1.getFollowers().size() + " " + context.getString(R.string.theo_doi));
                }
            }
            catch (Exception e)
            {
                LogUtil.e(e);
            }
        }

        /**
         * Forwards to the listener given to the adapter's constructor.
         */
        private void onReviewShareMorePressed(Review review, int position)
        {

            shareBtnListener.onReviewShareMoreBtnPressed(review, position);
        }

        private void onReviewContentPressed(EllipsizingIconTextView btn, Review review)
        {
            callback.onMainItemClicked(review.get_id());
        }

        /**
         * Toggles following of the row's author. Without a logged-in user it only asks the
         * callback for a login. Otherwise it requests the opposite of the cached state; for
         * example, an author whose followers hold the current id gets an unfollow request.
         */
        private void onUserFollowPressed(final int position)
        {
            try
            {
                if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null)
                {
                    final String currentId = model.resultIds.get(position);
                    Review cuurentReview = Parser.findReview(model.reviews, currentId);
                    final User cuurentUser = Parser.findUser(model.users, cuurentReview.getAuthor());
                    final boolean isFollowed = cuurentUser.getFollowers().contains(TelveTorApplication.getCurrentUserId());


                    APIDataMethod.followUser(cuurentUser.get_id(), TelveTorApplication.getUserToken(), !isFollowed, new APIDataMethod.IDataGetter()
                    {
                        @Override
                        public void onStart()
                        {
                            // Shows a loading animation on the follow button until a later update
                            // or the failure handler replaces the image.
                            AnimationUlti.animateImageLoading(reviewUserFollowBtn, context);
                        }

                        @Override
                        public void onSuccess(Object object)
                        {
                            try
                            {
                                User newUser = (User) object;
                                // Copies the server's follower list into the cached author, which
                                // every follow-state check reads.
                                cuurentUser.setFollowers(newUser.getFollowers());
                                // The same author can appear in several rows, so the loop walks
                                // model.reviews. It notifies index i of each review by that author
                                // with an author-only NotifyModel.
                                for (int i = 0; i < model.reviews.size(); i++)
                                {
                                    Review currentReview = model.reviews.get(i);
                                    User currentUser = Parser.findUser(model.users, currentReview.getAuthor());
                                    if (currentUser.get_id().equals(newUser.get_id()))
                                    {
                                        UserFeedAdapter.this.notifyItemChanged(i, new NotifyModel(null, cuurentUser, null));
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                LogUtil.e(e);
                                ToastUtil.showError(e);
                            }
                        }

                        @Override
                        public void onUnauthorized()
                        {

                        }

                        @Override
                        public void onFail(Throwable e)
                        {
                            // On failure the cached followers are unchanged, so the icon goes back
                            // to the state it had before the tap.
                            if (cuurentUser.getFollowers().contains(TelveTorApplication.getCurrentUserId()))
                            {
                                AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add_blue);

                            }
                            else
                            {
                                AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add);

                            }
                            ToastUtil.showError(e);
                        }
                    });
                }
                else
                {
                    callback.onLoginNeeded();
                }
            }
            catch (Exception e)
            {
                LogUtil.e(e);
            }
        }

        /**
         * Toggles the like on the row's business, using the same login check and inverted-state
         * request as the follow button.
         */
        private void onBizLikeBtnPressed(final int position)
        {
            try
            {
                if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null)
                {
                    TelveTorApplication.getCurrentUser();
                    String currentId = model.resultIds.get(position);
                    Review currentReview = Parser.findReview(model.reviews, currentId);
                    final LocalBiz currentLocalBiz = Parser.findLocalBiz(model.localBizs, currentReview.getLocalBiz());
                    final boolean isBizLiked = currentLocalBiz.getLikes().contains(TelveTorApplication.getCurrentUserId());
                    APIDataMethod.likeLocalBiz(currentLocalBiz.get_id(), TelveTorApplication.getUserToken(), !isBizLiked, new APIDataMethod.IDataGetter()
                    {
                        @Override
                        public void onStart()
                        {
                            AnimationUlti.animateImageLoading(reviewBizHeartBtn, context);
                        }

                        @Override
                        public void onSuccess(Object object)
                        {
                            try
                            {
                                LocalBizResponse newLocalBiz = (LocalBizResponse) object;
                                // Stores the server's likes list on the cached business so later
                                // checks and binds see it.
                                currentLocalBiz.setLikes(newLocalBiz.localBiz.getLikes());
                                // Several reviews can be about the same business, so each matching
                                // index of model.reviews is notified with a business-only
                                // NotifyModel.
                                for (int i = 0; i < model.reviews.size(); i++)
                                {
                                    Review currentReview = model.reviews.get(i);
                                    LocalBiz currentLocalBiz1 = Parser.findLocalBiz(model.localBizs, currentReview.getLocalBiz());
                                    if (currentLocalBiz1.get_id().equals(newLocalBiz.localBiz.get_id()))
                                    {
                                        UserFeedAdapter.this.notifyItemChanged(i, new NotifyModel(null, null, currentLocalBiz));
                                    }
                                }

                            }
                            catch (Exception e)
                            {
                                LogUtil.e(e);
                                ToastUtil.showError(e);
                            }
                        }

                        @Override
                        public void onUnauthorized()
                        {

                        }

                        @Override
                        public void onFail(Throwable e)
                        {
                            LogUtil.e(e);
                            ToastUtil.showError(e);
                        }
                    });
                }
                else
                {
                    callback.onLoginNeeded();
                }
            }
            catch (Exception e)
            {
                LogUtil.e(e);
            }

        }

        /**
         * Builds a link from a fixed base and the review id and hands it to startActivity as a
         * plain-text ACTION_SEND intent.
         */
        private void onShareBtnPressed(int position)
        {
            try
            {
                String currentId = model.resultIds.get(position);
                Review currentReview = Parser.findReview(model.reviews, currentId);
                String url = "https://www.feed.example/r/" + currentReview.get_id();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("text/plain");
                context.startActivity(sendIntent);
            }
            catch (Exception e)
            {
                LogUtil.e(e);
            }
        }

        private void onBizBtnPressed(String slug)
        {
            try
            {
                // Adds a fixed prefix to the slug before sending it through onMainItemClicked, the
                // callback that otherwise receives review ids.
                callback.onMainItemClicked("localBizsiii" + slug);
            }
            catch (Exception e)
            {
                LogUtil.e(e);
            }
        }

        private void onMainViewPressed(String slug)
        {
            try
            {
                callback.onMainItemClicked(slug);
            }
            catch (Exception e)
            {
                LogUtil.e(e);
            }
        }


        /**
         * Toggles the current user's like on the row's review. It requests the opposite of whether
         * the cached likes list holds the user id.
         */
        private void onReviewLikeBtnPressed(final int position)
        {
            try
            {
                if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null)
                {
                    String currentId = model.resultIds.get(position);
                    final Review currentReview = Parser.findReview(model.reviews, currentId);
                    final boolean isReviewLiked = currentReview.getLikes().contains(TelveTorApplication.getCurrentUserId());
                    APIDataMethod.likeReview(currentReview.get_id(), TelveTorApplication.getUserToken(), !isReviewLiked, new APIDataMethod.IDataGetter()
                    {
                        @Override
                        public void onStart()
                        {
                            AnimationUlti.animateImageLoading(reviewShareLikeImg, context);

                        }

                        @Override
                        public void onSuccess(Object object)
                        {
                            try
                            {
                                Review newReview = (Review) object;
                                // Only this row is notified: the new likes list is stored on the
                                // cached review and sent as a review-only payload to the captured
                                // position.
                                currentReview.setLikes(newReview.getLikes());
                                UserFeedAdapter.this.notifyItemChanged(position, new NotifyModel(currentReview, null, null));
                            }
                            catch (Exception e)
                            {
                                try
                                {
                                    ToastUtil.showError(e);
                                    LogUtil.e(e);
                                }
                                catch (Exception ex)
                                {
                                    ToastUtil.showError(ex);
                                    LogUtil.e(ex);
                                }

                            }
                        }

                        @Override
                        public void onUnauthorized()
                        {

                        }

                        @Override
                        public void onFail(Throwable e)
                        {
                            ToastUtil.showError(e);
                            LogUtil.e(e);
                        }
                    });
                }
                else
                {
                    callback.onLoginNeeded();
                }
            }
            catch (Exception e)
            {
                LogUtil.e(e);
            }
        }


    }

    /**
     * Payload for notifyItemChanged that names what changed in a row; partialUpdate redraws only
     * the non-null parts.
     */
    class NotifyModel
    {
        Review review;
        User author;
        LocalBiz localBiz;

        public NotifyModel(Review review, User author, LocalBiz localBiz)
        {
            this.review = review;
            this.author = author;
            this.localBiz = localBiz;
        }

        public Review getReview()
        {
            return review;
        }

        public User getAuthor()
        {
            return author;
        }

        public LocalBiz getLocalBiz()
        {
            return localBiz;
        }
    }

    /**
     * Pages one review's photos in the row's ViewPager, inflating one image page per position on
     * demand.
     */
    class HeaderViewPagerAdapter extends PagerAdapter
    {
        private List<Photo> imageList = new ArrayList<>();
        /**
         * Page count is fixed from the list size at construction; the list is not read again for
         * the count.
         */
        private int mPageCount;
        private ListItemClickImp callback;

        public HeaderViewPagerAdapter(List<Photo> imageList, ListItemClickImp callback)
        {
            this.imageList = imageList;
            this.callback = callback;
            mPageCount = imageList.size();
        }

        @Override
        public int getCount()
        {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the inflated page view itself as the key, so an identity
            // comparison is enough.
            return view == (View) object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position)
        {
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_home_feed_header_pager, container, false);
            ImageView img = (ImageView) itemView.findViewById(R.id.banner_image);
            // Loads the photo at this position into the banner image by its media id.
            ImageUtil.setImage(img, imageList.get(position).getMediaId(), 100, 50);
            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reports the page position, not the photo; the item argument passed is null.
                    callback.onListItemClicked(position, null);
                }
            });
            return itemView;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Delegates to PagerAdapter, whose default treats every page as unchanged, so
            // notifyDataSetChanged does not recreate existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }
}
