/*
 * Drives a home feed list in which adapter position 0 is a header with a write-review button and
 * every later position shows one review story from a shared ReviewListResponse. For each review
 * row, the adapter looks up the story, then its review, then the review's local business, author
 * and photos through Parser lookups by id. Binding runs only in the payload overload of
 * onBindViewHolder: an empty payload list rebinds the whole row, and a non-empty list goes to
 * partialUpdate. That partial refresh either applies the objects carried in a NotifyModel or, for
 * any other payload, resyncs like and follow state with the logged-in user. Like and follow taps
 * call APIDataMethod, write the server's lists back into the shared model objects on success, and
 * then notify the affected rows with NotifyModel payloads.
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
import android.widget.Button;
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
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LocalbizSelectActivity;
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
import vn.telvetor.telvetor.model.v2.Story;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.LocalBizResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.model.v2.response.ReviewListResponse;

/**
 * The model object is kept by reference and returned as-is by getModel, so updateFeed merges into
 * it and deleteReview removes from it in place; a caller holding the same ReviewListResponse sees
 * those changes.
 */
public class HomeFeedAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * resultIds fixes the order of the review rows, while stories, reviews, localBizs, users and
     * photos act as lookup tables that Parser searches by id. The like, follow and share handlers
     * look their row up again by index at click time rather than keeping what was bound.
     */
    private ReviewListResponse model;
    private RecyclerView.LayoutManager manager;
    private Context context;
    /**
     * Turns each review's posting time into a relative phrase in the Vietnamese locale for the
     * comment text.
     */
    private PrettyTime PT;
    HomeFeedItemClickedImp callback;
    private int total = 0;
    ReviewShareMoreBtnClickListener shareBtnListener;
    private boolean hasHeader = true;



    /**
     * callback receives navigation and login-needed events, and listener receives the more button
     * of each review. No view is created or bound here; that waits until the RecyclerView asks for
     * rows.
     */
    public HomeFeedAdapterNew(ReviewListResponse model, RecyclerView.LayoutManager manager, Context context, HomeFeedItemClickedImp callback,
    ReviewShareMoreBtnClickListener  listener) {
        this.model = model;
        this.context = context;
        this.manager = manager;
        PT = new PrettyTime(new Locale("vi"));
        this.callback = callback;
        this.shareBtnListener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_home_feed_header, parent, false);
                holder = new HomeFeedHeaderViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.list_item_review_new, parent, false);
                holder = new HomeFeedViewHolder(view, viewType);
                break;
        }


        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Reads the creation time of the story named by the last resultIds entry. An empty resultIds
     * asks for index -1 and throws; that exception and any failed story lookup are swallowed, and
     * the method then returns the placeholder string "wrong" instead.
     */
    public String getLastStoryPostedDate() {
        String lastStoryTime = "wrong";
        try {
            Story story = Parser.findStory(model.stories, model.resultIds.get(model.resultIds.size() - 1));
            lastStoryTime = story.getCreatedAt();
        } catch (Exception e) {
        }

        return lastStoryTime;
    }

    public ReviewListResponse getModel() {
        return model;
    }


    /**
     * Merges the new page into the existing model in place. No notify call is made here, so the
     * caller has to tell the adapter which rows changed.
     */
    public void updateFeed(ReviewListResponse newModel) {
        model.mergeReviewList(newModel);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position, List<Object> payLoads) {
        if (holder1 instanceof HomeFeedViewHolder) {
            final HomeFeedViewHolder holder = (HomeFeedViewHolder) holder1;
            final int realPos = position - 1;

            // If any lookup returns null or throws, for example a missing story, review, business
            // or user or a date that can't be parsed, the rest of the bind for this row is skipped
            // and the exception is only logged. The holder then keeps the views and listeners it
            // already had.
            try {
                String id = model.resultIds.get(realPos);
                Story story = Parser.findStory(model.stories, id);
                // Stories that carry no review are left unbound.
                if (story.getReview() == null) {
                    return;
                }
                // The lookups form a chain of ids: story to review, then review to its local
                // business and to its author.
                final Review review = Parser.findReview(model.reviews, story.getReview());
                final LocalBiz localBiz = Parser.findLocalBiz(model.localBizs, review.getLocalBiz());

                User user_ = Parser.findUser(model.users, review.author);
                final User author = user_;

                // Every listener and view is set again on a full bind, because holders are
                // recycled between different reviews.
                if (payLoads.isEmpty()) {
                    holder.reviewCommentbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The comment button and a tap on the content both reach
                            // onMainItemClicked with the review id.
                            holder.onMainViewPressed(review.get_id());
                        }
                    });
                    holder.reviewShareMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The raw adapter position is handed over, not realPos. That matches
                            // what deleteReview's notifyItemRemoved and notifyItemRangeChanged
                            // expect.
                            onReviewShareMorePressed(review, position);
                        }
                    });
                    ImageUtil.setSquareImage(holder.reviewBizAva, localBiz.getMainPhoto(), 33, R.drawable.biz_default, R.drawable.biz_default);
                    ImageUtil.setUserImage(author, holder.reviewUserAva, 33);
                    holder.reviewUserName.setText(author.getDisplayName());
                    // Null counts show as 0. For example, 4 reviews and a null followers list
                    // render as 4, the R.string.danh_gia text, a comma, 0 and the
                    // R.string.theo_doi text.
                    int reviewCount_ = author.getReviewsCount() == null ? 0 : author.getReviewsCount();
                    int userFollow_ = author.getFollowers() == null ? 0 : author.getFollowers().size();
                    holder.reviewUserInfo.setText(reviewCount_ + " " + context.getString(R.string.danh_gia) + ", " + userFollow_ + " " + context.getString(R.string.theo_doi));

                    // Read once per bind and captured by the listeners below. Icon states are
                    // chosen by checking whether this id appears in the like and follower lists.
                    final String userId = TelveTorApplication.getCurrentUserId();

                    // The business heart is red only when the current user's id is in the
                    // business's likes list.
                    if (localBiz.getLikes().contains(userId)) {
                        holder.reviewBizHeartBtn.setImageResource(R.drawable.heart_red);
                    } else {
                        holder.reviewBizHeartBtn.setImageResource(R.drawable.heart_grey);
                    }
                    holder.reviewBizContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.onBizBtnPressed(localBiz.getSlug());
                        }
                    });
                    // The like and follow listeners pass realPos rather than the bound objects, so
                    // each handler finds the story again from the model when tapped.
                    holder.reviewBizHeartContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.onBizLikeBtnPressed(realPos);
                        }
                    });
                    holder.reviewUserFollowContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.onUserFollowPressed(realPos);
                        }
                    });
                    holder.reviewLikebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.onReviewLikeBtnPressed(realPos);
                        }
                    });
                    holder.reviewSharebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.onShareBtnPressed(realPos);
                        }
                    });
                    holder.reviewUserContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Author taps do nothing when the author or the author's slug is null.
                            if (author != null && author.getSlug() != null)
                                holder.onUserViewPressed(author.getSlug());
                        }
                    });
                    // The blue add icon marks that the current user already follows this author;
                    // the plain icon marks that they do not.
                    if (author != null && author.getFollowers() != null && author.getFollowers().contains(userId)) {
                        holder.reviewUserFollowBtn.setImageResource(R.drawable.icon_add_blue);
                    } else {
                        holder.reviewUserFollowBtn.setImageResource(R.drawable.icon_add);
                    }
                    // Liked and not-liked states differ only in icon, colour and tag; the count is
                    // the size of the likes list in both. The tag keeps the liked flag next to the
                    // view.
                    if (review.getLikes().contains(userId)) {
                        holder.reviewShareLikeImg.setImageResource(R.drawable.heart_red);
                        holder.reviewShareLike.setText(" " + review.getLikes().size());
                        holder.reviewShareLike.setTextColor(context.getResources().getColor(R.color.app_base_color));
                        holder.reviewShareLike.setTag(true);
                    } else {
                        holder.reviewShareLikeImg.setImageResource(R.drawable.heart_grey);
                        holder.reviewShareLike.setText(" " + review.getLikes().size());
                        holder.reviewShareLike.setTextColor(context.getResources().getColor(R.color.grey));
                        holder.reviewShareLike.setTag(false);
                    }
                    // The comment text starts limited to five lines.
                    holder.reviewCommentText.setMaxLines(5);
                    // The rating is cut to an int by intValue, so 4.5 would become 4. The posting
                    // time is parsed by DateTimeUlti and then formatted by PrettyTime relative to
                    // the current time.
                    holder.reviewCommentText.setText(StringHelper.buildCommentString(context, review.getContent(), review.getRating().intValue(), PT.format(DateTimeUlti.stringToDatetime(review.getPostedTime()).toDate())));
                    holder.reviewCommentText.addEllipsizeListener(new EllipsizingIconTextView.EllipsizeListener() {
                        @Override
                        public void ellipsizeStateChanged(boolean ellipsized) {

                        }
                    });
                    holder.reviewCommentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.onReviewContentPressed(holder.reviewCommentText, review);
                        }
                    });
                    holder.reviewBizName.setText(localBiz.getName());
                    holder.reviewBizAddr.setText(localBiz.getAddress() + ", " + localBiz.getDistrict());


                    // A review with no photo ids hides the pager entirely.
                    if (review.getPhotos().size() == 0) {
                        holder.feedViewpager.setVisibility(View.GONE);
                    } else {
                        holder.feedViewpager.setVisibility(View.VISIBLE);
                        List<Photo> imageList = new ArrayList<>();
                        // Photo ids with no entry in model.photos are skipped, so the pager can
                        // have fewer pages than review.getPhotos() lists, or none at all.
                        for (String imId : review.getPhotos()) {
                            Photo photo = Parser.findPhoto(model.photos, imId);
                            if (photo != null) {
                                imageList.add(photo);
                            }
                        }

                        // A new pager adapter is made on each full bind, so a recycled row never
                        // keeps the previous review's photos.
                        HeaderViewPagerAdapter mAdapter = new HeaderViewPagerAdapter(imageList, new ListItemClickImp() {
                            @Override
                            public void onListItemClicked(int pos, Object object) {
                                // Opens the photo viewer at the tapped page index. The cast
                                // requires the adapter's context to be a HomeActivityNew; any
                                // other context throws ClassCastException inside this click
                                // handler.
                                PhotoviewerFragment.newInstance(imageList, localBiz, pos).show(((HomeActivityNew) context).getSupportFragmentManager(), "image");
                            }
                        });
                        // A single photo fills the pager with no padding. Two or more photos get
                        // 20dp side padding with clipToPadding off, so the neighbouring pages show
                        // at the edges, and a 10dp gap between pages.
                        if (imageList.size() == 1) {
                            holder.feedViewpager.setClipToPadding(true);
                            holder.feedViewpager.setPadding(0, 0, 0, 0);
                            holder.feedViewpager.setPageMargin(0);
                        } else {
                            holder.feedViewpager.setClipToPadding(false);
                            holder.feedViewpager.setPadding(DeviceUlti.dpToPx(20), 0, DeviceUlti.dpToPx(20), 0);
                            holder.feedViewpager.setPageMargin(DeviceUlti.dpToPx(10));
                        }
                        holder.feedViewpager.setAdapter(mAdapter);
                    }
                    holder.reviewShareComment.setText(" " + review.getCommentsCount());
                } else {
                    // Only like, follow and follower-count views are touched here; text, photos
                    // and listeners stay as the last full bind left them.
                    holder.partialUpdate(payLoads, realPos);
                }

            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the header. Adapter position p + 1 shows resultIds index p, which the
        // loops in the like and follow callbacks rely on when they notify i + 1.
        return model.resultIds.size() + 1;
    }


    public void refreshState() {


    }

    /**
     * Sends payload -1 to every position, the header included. The header holder fails the
     * instanceof check and is skipped. Each review row gets a non-empty payload that is not a
     * NotifyModel, so it takes partialUpdate's resync branch.
     */
    public void updateAllView() {
        for (int i = 0; i < getItemCount(); i++)
            notifyItemChanged(i, -1);
    }


    /**
     * Forwards the review and its adapter position to the listener given to the constructor.
     */
    private void onReviewShareMorePressed(Review review, int pos) {

        shareBtnListener.onReviewShareMoreBtnPressed(review, pos);
    }


    /**
     * pos is an adapter position, with the header counted. Removal from model.reviews depends on
     * Review's equals. If an exception is thrown, it is logged and the notify calls are skipped.
     */
    public void deleteReview(Review review, int pos) {
        try {
            // The matching story and its entry in resultIds are removed together. Only the first
            // matching story is removed.
            model.reviews.remove(review);
            //find story by review
            for(int i = 0; i<model.resultIds.size(); i++) {
                Story story = Parser.findStory(model.stories, model.resultIds.get(i));
                // The review's id is compared with each story's review id, so stories with no
                // review never match.
                if (review.get_id().equals(story.getReview())) {
                    model.stories.remove(story);
                    // Removes by index i, so the matching id entry goes and not an equal element
                    // found by search.
                    model.resultIds.remove(i);
                    break;
                }
            }
            // With 10 reviews, getItemCount is 10 after the removal (9 rows plus the header).
            // Deleting at pos 3 then rebinds positions 3 to 9, which is 7 rows, so the captured
            // positions in their listeners shift down by one.
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, getItemCount() - pos);

        } catch (Exception e) {
            LogUtil.e(e);
        }
    }


    /**
     * Payload for partial rebinds. A null field means that part of the row is left as it is; each
     * like or follow callback fills exactly one field.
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
     * Review row whose views ButterKnife binds from list_item_review_new. As an inner class it
     * reaches the adapter's model, context and callback directly, and its handlers notify the
     * adapter itself.
     */
    class HomeFeedViewHolder extends RecyclerView.ViewHolder {

        public View mainView;

        //header
        @BindView(R.id.review_user_ava)
        RoundedImageView reviewUserAva;
        @BindView(R.id.review_biz_ava)
        RoundedImageView reviewBizAva;
        @BindView(R.id.review_user_name)
        TextView reviewUserName;
        @BindView(R.id.review_user_info)
        TextView reviewUserInfo;
        @BindView(R.id.review_user_follow_btn)
        ImageView reviewUserFollowBtn;
        @BindView(R.id.review_biz_heart_btn)
        ImageView reviewBizHeartBtn;
        @BindView(R.id.review_share_more)
        ImageView reviewShareMore;
        @BindView(R.id.review_user_follow_container)
        LinearLayout reviewUserFollowContainer;
        @BindView(R.id.review_biz_heart_container)
        LinearLayout reviewBizHeartContainer;

        @BindView(R.id.review_user_container)
        RelativeLayout reviewUserContainer;
        @BindView(R.id.review_biz_container)
        RelativeLayout reviewBizContainer;

        //content
        @BindView(R.id.review_comment_text)
        EllipsizingIconTextView reviewCommentText;

        //imageview pager
        @BindView(R.id.feed_viewpager)
        ViewPager feedViewpager;
        @BindView(R.id.delimiter)
        LinearLayout delimiter;
        @BindView(R.id.review_action_container)
        RelativeLayout reviewActionContainer;

        //location
        @BindView(R.id.review_biz_name)
        TextView reviewBizName;
        @BindView(R.id.review_biz_addr)
        TextView reviewBizAddr;

        @BindView(R.id.review_share_like_img)
        ImageView reviewShareLikeImg;
        @BindView(R.id.review_likebtn)
        LinearLayout reviewLikebtn;
        @BindView(R.id.review_share_like)
        TextView reviewShareLike;
        @BindView(R.id.review_commentbtn)
        LinearLayout reviewCommentbtn;
        @BindView(R.id.review_share_comment)
        TextView reviewShareComment;
        @BindView(R.id.review_sharebtn)
        LinearLayout reviewSharebtn;
        @BindView(R.id.review_share_share)
        TextView reviewShareShare;

        @BindView(R.id.indicator1)
        View indicator1;

        @BindView(R.id.indicator2)
        View indicator2;



        /**
         * ButterKnife has to bind before any annotated field is used. mainView ends up referring
         * to the same view as itemView.
         */
        public HomeFeedViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mainView = itemView;

        }

        void hideAllView() {
            itemView.setVisibility(View.GONE);
        }

        /**
         * Only the first payload is examined. RecyclerView can merge several pending payloads for
         * one row into this list, and any after the first are ignored.
         */
        public void partialUpdate(List<Object> payLoads, int realPos) {
            try {
                LogUtil.d("partialupdate: " + realPos);
                // A NotifyModel payload is applied directly from its non-null fields, without
                // looking anything up in the model.
                if (payLoads.get(0) instanceof NotifyModel) {
                    NotifyModel notifyModel = (NotifyModel) payLoads.get(0);
                    if (notifyModel.getReview() != null) {
                        Review review = notifyModel.getReview();
                        if (review.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                            reviewShareLike.setText(" " + review.getLikes().size());
                            reviewShareLike.setTextColor(context.getResources().getColor(R.color.app_base_color));

                            reviewShareLikeImg.setImageResource(R.drawable.heart_red);
                        } else {
                            reviewShareLike.setText(" " + review.getLikes().size());
                            reviewShareLike.setTextColor(context.getResources().getColor(R.color.grey));
                            reviewShareLikeImg.setImageResource(R.drawable.heart_grey);
                        }
                    }

                    if (notifyModel.getAuthor() != null) {
                        User author = notifyModel.getAuthor();
                        // The review and follower counts come from the carried author, which the
                        // follow callback has already updated with the server's followers list.
                        reviewUserInfo.setText(author.getReviewsCount() + " " + context.getString(R.string.danh_gia) + ", " + author.getFollowers().size() + " " + context.getString(R.string.theo_doi));
                        if (author.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                            reviewUserFollowBtn.setImageResource(R.drawable.icon_add_blue);
                        } else
                            reviewUserFollowBtn.setImageResource(R.drawable.icon_add);

                    }

                    if (notifyModel.getLocalBiz() != null) {
                        LocalBiz localBiz = notifyModel.getLocalBiz();
                        if (localBiz.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                            reviewBizHeartBtn.setImageResource(R.drawable.heart_red);
                        } else {
                            reviewBizHeartBtn.setImageResource(R.drawable.heart_grey);
                        }
                    }
                } else {
                    // Any other payload, such as updateAllView's -1, makes the row's state match
                    // the logged-in user's liked businesses, liked reviews and followed users. The
                    // result is written back into the shared model objects, so later binds and
                    // other rows see the same state.
                    String id = model.resultIds.get(realPos);
                    Story story = Parser.findStory(model.stories, id);

                    if (story.getReview() != null) {
                        Review review = Parser.findReview(model.reviews, story.getReview());
                        LocalBiz localBiz = Parser.findLocalBiz(model.localBizs, review.getLocalBiz());
                        User author = Parser.findUser(model.users, review.author);
                        LoginResponse userModel = TelveTorApplication.getCurrentUser();
                        // If the user's liked businesses include this one, the user id is added to
                        // the business's likes once, with a guard against duplicates; otherwise it
                        // is removed.
                        if (userModel != null && userModel.getUser().getLikedBizs().contains(localBiz.get_id())) {
                            reviewBizHeartBtn.setImageResource(R.drawable.heart_red);
                            if (!localBiz.getLikes().contains(userModel.getUserId())) {
                                localBiz.getLikes().add(userModel.getUserId());
                            }
                        } else {
                            reviewBizHeartBtn.setImageResource(R.drawable.heart_grey);
                            if (localBiz.getLikes().contains(TelveTorApplication.getCurrentUserId()))
                                localBiz.getLikes().remove(userModel.getUserId());
                        }

                        // Same rule for the review: likes [a, b] and a current user c whose liked
                        // reviews contain it give [a, b, c], so the count shows 3.
                        if (userModel != null && userModel.getUser().getLikedReviews().contains(review.get_id())) {
                            if (!review.getLikes().contains(userModel.getUserId()))
                                review.getLikes().add(userModel.getUserId());
                            reviewShareLike.setText(" " + review.getLikes().size());
                            reviewShareLike.setTextColor(context.getResources().getColor(R.color.app_base_color));

                            reviewShareLikeImg.setImageResource(R.drawable.heart_red);
                        } else {
                            if (userModel != null && review.getLikes().contains(userModel.getUserId()))
                                review.getLikes().remove(userModel.getUserId());
                            reviewShareLike.setText(" " + review.getLikes().size());
                            reviewShareLike.setTextColor(context.getResources().getColor(R.color.grey));
                            reviewShareLikeImg.setImageResource(R.drawable.heart_grey);
                        }

                        // Follow state is taken from the user's following list and copied into the
                        // author's followers, which the count text on the next line then uses.
                        if (userModel != null && userModel.getUser().getFollowing().contains(author.get_id())) {
                            reviewUserFollowBtn.setImageResource(R.drawable.icon_add_blue);
                            if (!author.getFollowers().contains(userModel.getUserId()))
                                author.getFollowers().add(userModel.getUserId());
                        } else {
                            reviewUserFollowBtn.setImageResource(R.drawable.icon_add);
                            if (userModel != null && author.getFollowers().contains(userModel.getUserId()))
                                author.getFollowers().remove(userModel.getUserId());
                        }
                        reviewUserInfo.setText(author.getReviewsCount() + " " + context.getString(R.string.danh_gia) + ", " + author.getFollowers().size() + " " + context.getString(R.string.theo_doi));

                    }

                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        /**
         * A tap on the content opens the review by its id through the callback.
         */
        private void onReviewContentPressed(EllipsizingIconTextView tv, Review review) {
            callback.onMainItemClicked(review.get_id());
        }


        /**
         * Needs a logged-in user; without one it asks the callback for a login and returns. The
         * request follows or unfollows depending on whether the current id is already in the
         * author's followers. On success every row by the same author is refreshed, so their icons
         * and counts change together.
         */
        private void onUserFollowPressed(int realPos) {
            try {

                if (TelveTorApplication.get() == null || TelveTorApplication.getCurrentUser() == null) {
                    callback.onLoginNeeded();
                    return;
                }

                String id = model.resultIds.get(realPos);
                Story story = Parser.findStory(model.stories, id);
                Review review = Parser.findReview(model.reviews, story.getReview());
                User author = Parser.findUser(model.users, review.getAuthor());

                String currentUserId = TelveTorApplication.getCurrentUserId();
                String userToken = TelveTorApplication.getUserToken();
                boolean isFollowing = (author.getFollowers().contains(currentUserId));
                // !isFollowing asks the server for the opposite of the current state: an author
                // already followed gets false, which means unfollow.
                APIDataMethod.followUser(author.get_id(), userToken, !isFollowing,
                        new APIDataMethod.IDataGetter() {
                            @Override
                            public void onStart() {
                                // Starts the loading animation on the follow icon while the
                                // request is in flight.
                                AnimationUlti.animateImageLoading(reviewUserFollowBtn, context);
                            }

                            @Override
                            public void onSuccess(Object object) {
                                try {
                                    User result = (User) object;
                                    // The server's followers list replaces the local one rather
                                    // than being toggled, so the local copy ends up matching the
                                    // server.
                                    author.setFollowers(result.getFollowers());
                                    // Rows are matched by author id, and stories with no review
                                    // are skipped.
                                    for (int i = 0; i < model.resultIds.size(); i++) {
                                        Story itemStory = Parser.findStory(model.stories, model.resultIds.get(i));
                                        if (itemStory.getReview() == null) {
                                            continue;
                                        }
                                        Review review = Parser.findReview(model.reviews, itemStory.getReview());
                                        User reviewAuthor = Parser.findUser(model.users, review.getAuthor());
                                        if (reviewAuthor.get_id().equals(result.get_id())) {
                                            NotifyModel notifyModel = new NotifyModel(null, author, null);
                                            notifyItemChanged(i + 1, notifyModel);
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
                            public void onFail(Throwable throwable) {
                                // The local followers list is only changed on success, so here it
                                // still holds the state from before the tap, and the icon goes
                                // back to it.
                                if (author.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                                    AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add_blue);
                                } else
                                    AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add);

                                ToastUtil.showError(throwable);

                            }
                        });
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        /**
         * Same flow as the follow handler, for the business's likes. It needs a login, sends the
         * opposite of the current state, and on success refreshes every row that shows the same
         * business.
         */
        private void onBizLikeBtnPressed(int realPos) {

            try {

                if (TelveTorApplication.get() == null || TelveTorApplication.getCurrentUser() == null) {
                    callback.onLoginNeeded();
                    return;
                }

                String currentUserId = TelveTorApplication.getCurrentUserId();
                String userToken = TelveTorApplication.getUserToken();

                String id = model.resultIds.get(realPos);
                Story story = Parser.findStory(model.stories, id);
                Review review = Parser.findReview(model.reviews, story.getReview());
                LocalBiz localBiz = Parser.findLocalBiz(model.localBizs, review.getLocalBiz());

                boolean isLiking = (localBiz.getLikes().contains(currentUserId));
                APIDataMethod.likeLocalBiz(localBiz.get_id(), userToken, !isLiking,
                        new APIDataMethod.IDataGetter() {
                            @Override
                            public void onStart() {
                                AnimationUlti.animateImageLoading(reviewBizHeartBtn, context);
                            }

                            @Override
                            public void onSuccess(Object object) {
                                try {
                                    LocalBizResponse result = (LocalBizResponse) object;
                                    // The likes list from the server replaces the local one.
                                    localBiz.setLikes(result.localBiz.getLikes());
                                    for (int i = 0; i < model.resultIds.size(); i++) {
                                        Story itemStory = Parser.findStory(model.stories, model.resultIds.get(i));
                                        if (itemStory.getReview() == null) {
                                            continue;
                                        }
                                        Review review = Parser.findReview(model.reviews, itemStory.getReview());
                                        LocalBiz reviewLocalBiz = Parser.findLocalBiz(model.localBizs, review.getLocalBiz());
                                        // Matching is by business id, so two reviews of the same
                                        // place both get their heart refreshed.
                                        if (reviewLocalBiz.get_id().equals(result.localBiz.get_id())) {

                                            NotifyModel notifyModel = new NotifyModel(null, null, localBiz);
                                            LogUtil.d("partial: " + i + " - " + localBiz.getName());
                                            //animate icon heart
                                            notifyItemChanged(i + 1, notifyModel);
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
                            public void onFail(Throwable throwable) {
                                // Local likes are unchanged after a failure, so the heart goes
                                // back to its state before the tap.
                                if (localBiz.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                                    AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_red);
                                } else
                                    AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_grey);

                                LogUtil.e(throwable);
                                ToastUtil.showError(throwable);
                            }
                        });

            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        /**
         * Builds a plain-text ACTION_SEND intent whose text is a fixed base address followed by
         * the review's id. It is started directly from the adapter's context, and any exception is
         * only logged.
         */
        private void onShareBtnPressed(int realPos) {

            try {
                String id = model.resultIds.get(realPos);
                Story story = Parser.findStory(model.stories, id);
                Review review = Parser.findReview(model.reviews, story.getReview());

                String shareUrl = "https://www.localreviews.example/r/" + review.get_id();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);

                sharingIntent.setType("text/plain");
                context.startActivity(sharingIntent);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        /**
         * Business taps reuse onMainItemClicked with the slug behind a fixed string prefix, while
         * review taps pass a bare id.
         */
        private void onBizBtnPressed(String slug) {

            try {
                callback.onMainItemClicked("localBizsiii" + slug);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }


        /**
         * Errors thrown by the callback are logged and not passed on.
         */
        private void onUserViewPressed(String slug) {

            try {
                callback.onUserClicked(slug);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        private void onMainViewPressed(String slug) {

            try {
                callback.onMainItemClicked(slug);
            } catch (Exception e) {
                LogUtil.e(e);
            }

        }

        /**
         * Needs a login and sends the opposite of the current like state. Unlike the business and
         * follow handlers, success notifies only the tapped row, at adapter position realPos + 1,
         * with the updated review.
         */
        private void onReviewLikeBtnPressed(int realPos) {
            try {

                if (TelveTorApplication.get() == null || TelveTorApplication.getCurrentUser() == null) {
                    callback.onLoginNeeded();
                    return;
                }

                String currentUserId = TelveTorApplication.getCurrentUserId();
                String userToken = TelveTorApplication.getUserToken();

                String id = model.resultIds.get(realPos);
                Story story = Parser.findStory(model.stories, id);
                Review review = Parser.findReview(model.reviews, story.getReview());

                boolean isLiking = (review.getLikes().contains(currentUserId));
                APIDataMethod.likeReview(review.get_id(), userToken, !isLiking,
                        new APIDataMethod.IDataGetter() {
                            @Override
                            public void onStart() {

                                AnimationUlti.animateImageLoading(reviewShareLikeImg, context);
                            }

                            @Override
                            public void onSuccess(Object object) {
                                try {
                                    Review result = (Review) object;
                                    // The server's likes list replaces the local one, and the
                                    // partial update then redraws the count and the heart from it.
                                    review.setLikes(result.getLikes());
                                    NotifyModel notifyModel = new NotifyModel(review, null, null);
                                    notifyItemChanged(realPos + 1, notifyModel);
                                } catch (Exception e) {
                                    ToastUtil.showError(e);
                                    LogUtil.e(e);

                                }

                            }

                            @Override
                            public void onUnauthorized() {

                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                // The review's likes are unchanged after a failure, so the heart
                                // goes back to its state before the tap.
                                if (review.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                                    AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_red);
                                } else
                                    AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_grey);

                                ToastUtil.showError(throwable);
                                LogUtil.e(throwable);

                            }
                        });

            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    /**
     * The header is wired once in its constructor and never rebound, because onBindViewHolder only
     * handles HomeFeedViewHolder.
     */
    class HomeFeedHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.writeReviewBtn)
        Button writeReviewBtn;

        public HomeFeedHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            writeReviewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the local-business selection screen from the adapter's context.
                    context.startActivity(new Intent(context, LocalbizSelectActivity.class));
                }
            });
        }
    }

    /**
     * Photo pager for one review. The page count is fixed when it is constructed, so the list must
     * not change after that.
     */
    class HeaderViewPagerAdapter extends PagerAdapter {

        private List<Photo> imageList = new ArrayList<>();
        private ListItemClickImp callback;

        public HeaderViewPagerAdapter(List<Photo> imageList, ListItemClickImp callback) {
            this.imageList = imageList;
            this.callback = callback;
            // Caches the size once; later changes to imageList do not change getCount.
            mPageCount = imageList.size();
        }

        private int mPageCount;

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its own root view, as instantiateItem returns it.
            return view == ((View) o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //inflate the layout for each pager item
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.list_item_home_feed_header_pager, container, false);
            //get widgets from layout and
            // find view by id
            ImageView backgroundImage =
                    (ImageView) view.findViewById(R.id.banner_image);
            // Each page is inflated again and loads its image by the photo's media id.
            ImageUtil.setImage(backgroundImage, imageList.get(position).getMediaId(), 100, 50);
            //add the view to the parent
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the page index to the click callback, with no object.
                    callback.onListItemClicked(position, null);
                }
            });
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // super returns POSITION_UNCHANGED, so a data-set change keeps the existing pages.
            return super.getItemPosition(object);

        }

        /**
         * Removes the view that instantiateItem added, which is also the page's key object.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            //remove the view from the parent
            container.removeView((View) object);

        }
    }
}
