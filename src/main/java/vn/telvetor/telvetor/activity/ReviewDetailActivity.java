/*
 * Shows one review with its business, author, photos and comments, and lets the user like, follow,
 * share and comment on it. onCreate fetches the review named by the "id" extra. getData then
 * unpacks the ReviewResponse into review, localBiz and author and redraws the header, buttons,
 * photos and comment list. getData runs again after login and after the tag-based review like and
 * follow. Comments are kept in feed.comments and drawn three at a time by loadComment, with
 * currentLoadedComment counting how many are on screen. postComment and deleteComment edit feed,
 * review and the container together so that count stays aligned, and the like and follow handlers
 * open LoginActivity under REQUEST_LOGIN when nobody is signed in.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.fragment.PhotoviewerFragment;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.KeyboardUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.ReviewComment;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.LocalBizResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.model.v2.response.PostReviewCommentResponse;
import vn.telvetor.telvetor.model.v2.response.ReviewResponse;
import vn.telvetor.telvetor.model.v2.response.UserResponse;
import vn.telvetor.telvetor.config.Constant;

/**
 * Screen for a single review. Views are injected by ButterKnife in onCreate, so no bound field
 * below may be touched before that bind runs.
 */
public class ReviewDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.feed_viewpager)
    ViewPager feedViewpager;
    @BindView(R.id.review_user_ava)
    RoundedImageView reviewUserAva;

    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.review_biz_ava)
    RoundedImageView reviewBizAva;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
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

    @BindView(R.id.review_share_like)
    TextView reviewShareLike;
    @BindView(R.id.review_share_comment)
    TextView reviewShareComment;
    @BindView(R.id.review_share_share)
    TextView reviewShareShare;
    @BindView(R.id.review_share_more)
    ImageView reviewShareMore;
    @BindView(R.id.review_action_container)
    RelativeLayout reviewActionContainer;
    @BindView(R.id.review_biz_name)
    TextView reviewBizName;
    @BindView(R.id.review_biz_addr)
    TextView reviewBizAddr;
    @BindView(R.id.review_biz_container)
    RelativeLayout reviewBizContainer;
    @BindView(R.id.review_biz_heart_btn)
    ImageView reviewBizHeartBtn;
    @BindView(R.id.review_biz_heart_container)
    LinearLayout reviewBizHeartContainer;
    @BindView(R.id.review_share_like_img)
    ImageView reviewShareLikeImg;
    @BindView(R.id.review_comment_text)
    IconTextView reviewCommentText;
    @BindView(R.id.dealhighlight_container)
    LinearLayout dealhighlightContainer;
    @BindView(R.id.review_likebtn)
    LinearLayout reviewLikebtn;
    @BindView(R.id.review_commentbtn)
    LinearLayout reviewCommentbtn;
    @BindView(R.id.review_sharebtn)
    LinearLayout reviewSharebtn;
    @BindView(R.id.comment_container)
    LinearLayout commentContainer;
    /**
     * Link under the comment list. It either loads the next batch of comments or shows a
     * no-comments message that has no click handler.
     */
    @BindView(R.id.reaload_comment_text)
    TextView realoadCommentText;
    @BindView(R.id.comment_panel_comment_ava)
    RoundedImageView commentPanelCommentAva;
    @BindView(R.id.comment_panel_comment_edittext)
    EditText commentPanelCommentEdittext;
    @BindView(R.id.comment_panel_comment_send)
    RoundedImageView commentPanelCommentSend;
    @BindView(R.id.comment_panel_comment_container)
    LinearLayout commentPanelCommentContainer;
    /**
     * Shown instead of the comment input when no login is cached; a click on it opens
     * LoginActivity through onClick.
     */
    @BindView(R.id.comment_panel_not_signin_text)
    TextView commentPanelNotSigninText;
    @BindView(R.id.delimiter)
    LinearLayout delimiter;

    int                          currentCommentPage = 0;
    /**
     * Last ReviewResponse received. getData reorders its comment list in place, and postComment
     * and deleteComment add and remove entries, so every redraw reads this one object.
     */
    private ReviewResponse       feed;
    /**
     * Rebuilt by each getData call. buildCommentView formats post dates with it, so getData must
     * have run before any comment view is built.
     */
    private PrettyTime           prettyTime;
    /**
     * Taken from the "id" intent extra. It is used for the review fetch and for comment like, post
     * and delete requests.
     */
    private String               reviewId;
    /**
     * Filled by getData from feed. It stays null until the first successful load, so handlers that
     * read it rely on their try/catch until then.
     */
    LocalBiz                     localBiz;
    User                         author;
    /**
     * Number of feed.comments entries currently drawn. Entries 0 to this count minus one are the
     * ones in commentContainer, and loadComment resumes from this index. Posting a comment adds 1
     * and deleting one subtracts 1, because both shift the undrawn entries by one place.
     */
    private int currentLoadedComment = 0;
    Review                       review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail);
        TelveTorApplication.setCurrentActivity(this);
        // Binds the @BindView fields and the @OnClick handler. Every line below touches those
        // views, so this must come first.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The review id comes only from this extra. A missing extra leaves reviewId null, and it
        // is passed on unchanged to the fetch.
        reviewId = getIntent().getStringExtra("id");

        notfoundText.setText(R.string.dclxr);
        notfoundSubtext.setText(R.string.nvddtl);

        // Resizes the input as text is typed by changing its layout weight inside the row.
        commentPanelCommentEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LinearLayout.LayoutParams param = null;
                // An empty field gets weight 5.0 and any text gives 4.0. For example, typing one
                // character drops the weight from 5 to 4, which hands more of the row to its other
                // weighted children.
                if (s.length() == 0) {
                    param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5.0f);

                } else {
                    param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4.0f);

                }
                commentPanelCommentEdittext.setLayoutParams(param);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Start-up order: show LOADING, set up the comment panel from the cached login, then fetch
        // the review. The notfound_subtext case in onClick repeats the same three calls as a
        // retry.
        changeViewState(swiper, ViewState.LOADING);
        setupUserInfo();
        getReviewDetail();

        // Pull-to-refresh fetches only the review again. The sign-in panel is not refreshed here.
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReviewDetail();
            }
        });
    }

    /**
     * Runs after LoginActivity returns, whatever its result code. The heart reads localBiz only
     * once the review has loaded.
     */
    private void updateUIAfterSignedin() {
        LoginResponse currentUser = TelveTorApplication.getCurrentUser();
        commentPanelNotSigninText.setVisibility(currentUser == null ? View.VISIBLE : View.GONE);
        commentPanelCommentContainer.setVisibility(currentUser == null ? View.GONE : View.VISIBLE);
        if (currentUser != null) {
            // The avatar size argument here is 100, while setupUserInfo's success path uses 25.
            ImageUtil.setUserImage(currentUser.getUser(), commentPanelCommentAva, 100);
        }
        // localBiz is still null before the first load. In that case this check picks the grey
        // heart and a false tag.
        if (localBiz != null && localBiz.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
            reviewBizHeartBtn.setTag(true);
            AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_red);
        } else {
            reviewBizHeartBtn.setTag(false);
            AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_grey);
        }
        // Redraws from the cached feed so the like and follow icons match the newly signed-in
        // user. If no review has loaded yet, the resulting exception is caught and logged inside
        // getData.
        getData();
    }

    /**
     * Sets the comment panel from the cached login straight away, then checks it by fetching that
     * user's profile by slug. On success the panel is shown with the fetched avatar; on failure it
     * falls back to the signed-out text.
     */
    private void setupUserInfo() {
        LoginResponse currentUser = TelveTorApplication.getCurrentUser();
        commentPanelNotSigninText.setVisibility(currentUser == null ? View.VISIBLE : View.GONE);
        commentPanelCommentContainer.setVisibility(currentUser == null ? View.GONE : View.VISIBLE);
        if (currentUser != null) {
            APIDataMethod.getUser(currentUser.user.getSlug(), new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object object) {
                    commentPanelNotSigninText.setVisibility(View.GONE);
                    commentPanelCommentContainer.setVisibility(View.VISIBLE);
                    ImageUtil.setUserImage(((UserResponse) object).user, commentPanelCommentAva, 25);
                }

                // An unauthorized reply changes nothing, so the panel keeps what the cached login
                // set.
                @Override
                public void onUnauthorized() {
                }

                @Override
                public void onFail(Throwable error) {
                    LogUtil.e(error);
                    commentPanelNotSigninText.setVisibility(View.VISIBLE);
                    commentPanelCommentContainer.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Fetches the review by reviewId. Only a ReviewResponse reply is stored in feed and drawn; a
     * reply of any other type just stops the spinner.
     */
    private void getReviewDetail() {
        APIDataMethod.getReviewDetail(reviewId, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                swiper.setRefreshing(true);
            }

            @Override
            public void onSuccess(Object object) {
                if (object instanceof ReviewResponse) {
                    feed = (ReviewResponse) object;
                    getData();
                }
                swiper.setRefreshing(false);

            }

            @Override
            public void onUnauthorized() {
                // Switches to the ERROR state. A click on notfound_subtext then restarts the load
                // through onClick.
                changeViewState(swiper, ViewState.ERROR);
            }

            @Override
            public void onFail(Throwable error) {
                swiper.setRefreshing(false);
                LogUtil.e(error);
                changeViewState(swiper, ViewState.ERROR);
            }
        });
    }

    /**
     * Redraws the whole screen from feed. It also re-resolves review, localBiz and author, so
     * after any change to those model objects calling this refreshes every view that shows them.
     */
    private void getData() {
        try {
            // Built with the vi locale, so relative times come out as Vietnamese phrases.
            prettyTime = new PrettyTime(new Locale("vi"));

            // Bind data
            review = feed.review;
            localBiz = feed.localBiz;
            // The author is found by matching the review's author id against feed.users.
            author = Parser.findUser(feed.users, review.getAuthor());

            // reverse comments list
            List<ReviewComment> arr = new ArrayList<>();
            // The list is rebuilt from review's own id list on every call, so repeated calls give
            // the same order. For example, ids [a, b, c] become feed.comments [c, b, a]. An id
            // that postComment appended therefore lands at index 0 on the next redraw, which is
            // where postComment already inserted it.
            for (String commentId : review.getComments()) {
                arr.add(Parser.findReviewComment(feed.comments, commentId));
            }

            Collections.reverse(arr);
            // The list is cleared and refilled rather than replaced, so other code holding
            // feed.comments keeps seeing the same list object.
            feed.comments.clear();
            feed.comments.addAll(arr);

            ImageUtil.setSquareImage(reviewBizAva, localBiz.getMainPhoto(), 33);
            ImageUtil.setUserImage(author, reviewUserAva, 25);
            toolbar.setTitle(review.getContent());
            reviewUserName.setText(author.getDisplayName());
            // Joins the reviews count, a label, a comma, the follower count and a second label.
            // With 12 reviews and 3 followers it gives "12 " + first label + ", 3 " + second
            // label.
            reviewUserInfo.setText(author.getReviewsCount() + " " + getString(R.string.danh_gia) + ", " + author.getFollowers().size() + " " + getString(R.string.theo_doi));

            String currentUserId = TelveTorApplication.getCurrentUserId();
            // like and follow button
            if (localBiz.getLikes().contains(currentUserId)) {
                reviewBizHeartBtn.setImageResource(R.drawable.heart_red);
                reviewBizHeartBtn.setTag(true);
            } else {
                reviewBizHeartBtn.setImageResource(R.drawable.heart_grey);
                reviewBizHeartBtn.setTag(false);
            }

            // Clicks on the icons go to the boolean overloads, which take the current state from
            // the view's tag. Each tag is set in this same pass, so a tag always exists by the
            // time its listener can fire.
            reviewBizHeartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBizLikeBtnPressed((boolean) reviewBizHeartBtn.getTag());
                }
            });
            reviewUserFollowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserFollowPressed((boolean) reviewUserFollowBtn.getTag());
                }
            });
            reviewShareLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReviewLikeBtnPressed((boolean) reviewShareLike.getTag());
                }
            });
            reviewShareShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareBtnPressed();
                }
            });
            // The follow icon is blue with tag true when the current user id is in the author's
            // followers; otherwise it is the plain icon with tag false.
            if (author != null && author.getFollowers().contains(currentUserId)) {
                reviewUserFollowBtn.setImageResource(R.drawable.icon_add_blue);
                reviewUserFollowBtn.setTag(true);
            } else {
                reviewUserFollowBtn.setImageResource(R.drawable.icon_add);
                reviewUserFollowBtn.setTag(false);
            }

            // Both branches show the like count with a leading space, for example " 4". They
            // differ only in colour, tag and heart image.
            if (review.getLikes().contains(currentUserId)) {
                reviewShareLike.setText(" " + review.getLikes().size() + "");
                reviewShareLike.setTextColor(getResources().getColor(R.color.app_base_color));
                reviewShareLike.setTag(true);
                reviewShareLikeImg.setImageResource(R.drawable.heart_red);


            } else {
                reviewShareLike.setText(" " + review.getLikes().size() + "");
                reviewShareLike.setTextColor(getResources().getColor(R.color.grey));
                reviewShareLike.setTag(false);
                reviewShareLikeImg.setImageResource(R.drawable.heart_grey);

            }

            // Joins the review text, its rating and the posted time as a relative phrase from
            // prettyTime.
            reviewCommentText.setText(StringHelper.buildCommentString(ReviewDetailActivity.this,
                    review.getContent(), review.getRating(),
                    prettyTime.format(DateTimeUlti.stringToDatetime(review.getPostedTime()).toDate())));
            reviewBizName.setText(localBiz.getName());
            reviewBizAddr.setText(localBiz.getAddress());
            // This count comes from the size of the comment id list, not from getCommentsCount.
            reviewShareComment.setText(" " + review.getComments().size());
            // A review with no photo ids hides the pager completely.
            if (review.getPhotos().size() == 0) {
                feedViewpager.setVisibility(View.GONE);
            } else {
                final List<Photo> imageList = new ArrayList<>();
                // Ids that cannot be found in feed.photos are skipped, so imageList can be shorter
                // than the id list. If none of them resolve, the pager stays visible with zero
                // pages.
                for (String id : review.getPhotos()
                        ) {
                    Photo photo = Parser.findPhoto(feed.photos, id);
                    if (photo != null) {
                        imageList.add(photo);
                    }
                }
                // A tap opens PhotoviewerFragment over the whole list, starting at the tapped
                // page.
                HeaderViewPagerAdapter adapter = new HeaderViewPagerAdapter(imageList, new ListItemClickImp() {
                    @Override
                    public void onListItemClicked(final int position, Object item) {
                        LogUtil.d("CLICKED !!!!!!!!!");
                        PhotoviewerFragment.newInstance(imageList, localBiz, position).show(getSupportFragmentManager(), "image");
                    }
                });

                // One photo fills the full width with no padding or margin. With several photos,
                // 20dp side padding plus clipToPadding false lets the next and previous pages show
                // at the edges, and a 10dp margin separates them.
                if (imageList.size() == 1) {
                    feedViewpager.setClipToPadding(true);
                    feedViewpager.setPadding(0, 0, 0, 0);
                    feedViewpager.setPageMargin(0);
                } else {
                    feedViewpager.setClipToPadding(false);
                    feedViewpager.setPadding(DeviceUlti.dpToPx(20), 0, DeviceUlti.dpToPx(20), 0);
                    feedViewpager.setPageMargin(DeviceUlti.dpToPx(10));

                }
                // A new adapter is built on every redraw instead of updating the old one.
                feedViewpager.setAdapter(adapter);
            }
            commentContainer.removeAllViews();
            // the container was emptied, so comments are loaded again from the first one
            currentLoadedComment = 0;

            if (feed.comments != null && feed.comments.size() > 0) {
                int count = (int) Math.ceil(feed.comments.size() / 2.0f);

                // One batch of three covers two or fewer comments, so the link is hidden. With
                // more comments it stays visible and each click loads the next batch.
                if (feed.comments.size() <= 2) {
                    realoadCommentText.setVisibility(View.GONE);
                } else {
                    realoadCommentText.setVisibility(View.VISIBLE);
                    realoadCommentText.setText(getString(R.string.xem_binh_luan_cu_hon));
                    realoadCommentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadComment();
                        }
                    });
                }

                // Draws the first batch. loadComment hides the link itself once every comment is
                // on screen.
                loadComment();
            } else {
                // With no comments the link shows a message instead, and its old listener is
                // removed so a click does nothing.
                realoadCommentText.setVisibility(View.VISIBLE);
                realoadCommentText.setOnClickListener(null);
                realoadCommentText.setText(getString(R.string.khong_co_binh_luan));
            }
            // CONTENT is reached only if nothing above threw. An exception is just logged, and the
            // view keeps its earlier state, such as LOADING on the first load.
            changeViewState(swiper, ViewState.CONTENT);

        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * Draws up to three more comments starting at currentLoadedComment, placing each one at the
     * top of the container. Example with feed.comments [c, b, a, z, y]: the first call adds c,
     * then b above it, then a, giving a, b, c from top to bottom, and sets the count to 3. The
     * next call adds z and then y on top. At index 5 it hides the link and returns before the
     * count is increased, and by then no link remains to trigger another batch.
     */
    private void loadComment() {

        try {
            for (int i = currentLoadedComment; i < currentLoadedComment + 3; i++) {
                if (i >= feed.comments.size()) {
                    realoadCommentText.setVisibility(View.GONE);
                    return;
                }
                final ReviewComment comment = feed.comments.get(i);
                final User user = Parser.findUser(feed.users, comment.getAuthor());
                View commentDetail = buildCommentView(comment, user);
                // Index 0 puts each comment above those already drawn, so feed.comments index 0
                // ends up at the bottom of the list.
                commentContainer.addView(commentDetail, 0);
                YoYo.with(Techniques.FadeIn).duration(200L).playOn(commentDetail);
            }
            // Reached only when a full batch of three was drawn.
            currentLoadedComment += 3;
            if (currentLoadedComment >= feed.comments.size()) {
                realoadCommentText.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * Follow toggle fired by the icon's tag. It asks for the opposite of followed for the author,
     * then on success copies the returned followers into the matching user in feed.users and
     * redraws everything with getData.
     */
    private void onUserFollowPressed(final boolean followed) {
        try {
            if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                // The author is looked up again in feed.users, so the update goes to the same
                // object that getData resolves as author.
                final User user = Parser.findUser(feed.users, review.getAuthor());
                APIDataMethod.followUser(author.get_id(), TelveTorApplication.getUserToken(), !followed, new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object object) {
                        user.setFollowers(((User) object).getFollowers());
                        getData();
                    }

                    @Override
                    public void onUnauthorized() {
                    }

                    @Override
                    public void onFail(Throwable error) {
                        ToastUtil.showError(error);
                    }
                });
            } else {
                // With no cached login, it opens LoginActivity; onActivityResult then refreshes
                // the screen.
                startActivityForResult(new Intent(ReviewDetailActivity.this, LoginActivity.class), Constant.REQUEST_LOGIN);
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * Toggles the like on one comment. commentDetail is that comment's row, so only that row is
     * redrawn. likedComment comes from the tag of whichever of the row's two buttons was pressed.
     */
    private void onCommentLikeBtnPressed(final boolean likedComment, final String commentId, final View commentDetail) {
        try {
            if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                final ReviewComment comment = Parser.findReviewComment(feed.comments, commentId);
                APIDataMethod.likeComment(reviewId, commentId, TelveTorApplication.getUserToken(), !likedComment, new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The like list returned by the server replaces the local one. The new
                        // state is read from that list, not from likedComment.
                        comment.setLikes(((ReviewComment) object).getLikes());
                        // This drawing mirrors the like block in buildCommentView and must stay in
                        // sync with it. Both the heart and like views get the same tag, so either
                        // button's listener reads the new state. "{fa-heart}" and "{fa-heart-o}"
                        // are Iconify icon tokens drawn by IconTextView.
                        if (comment.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                            ((TextView) commentDetail.findViewById(R.id.review_content_comment_likebtn))
                                    .setText(getString(R.string.bo_thich));
                            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                                    .setText("{fa-heart} " + comment.getLikes().size());
                            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                                    .setTextColor(getResources().getColor(R.color.app_base_color));
                            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                                    .setTag(true);
                            (commentDetail.findViewById(R.id.review_content_comment_likebtn)).setTag(true);
                        } else {
                            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                                    .setText("{fa-heart-o} " + comment.getLikes().size());
                            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                                    .setTextColor(getResources().getColor(R.color.app_grey_6));
                            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                                    .setTag(false);
                            ((TextView) commentDetail.findViewById(R.id.review_content_comment_likebtn))
                                    .setText(getString(R.string.thich));
                            (commentDetail.findViewById(R.id.review_content_comment_likebtn)).setTag(false);
                        }
                    }

                    @Override
                    public void onUnauthorized() {
                        ToastUtil.showError(new LoginFailException("Bạn cần đăng nhập để thực hiện thao tác này!"));
                    }

                    // A failed request leaves the row unchanged and shows nothing.
                    @Override
                    public void onFail(Throwable error) {

                    }
                });
            } else {
                startActivityForResult(new Intent(ReviewDetailActivity.this, LoginActivity.class), Constant.REQUEST_LOGIN);
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * Any result from the login screen, including a cancel, triggers updateUIAfterSignedin. Other
     * request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constant.REQUEST_LOGIN:
                updateUIAfterSignedin();
                break;
            default:

        }
    }

    /**
     * Heart toggle fired by the icon's tag. On success the returned like list decides the heart's
     * image and tag, whatever liked was.
     */
    private void onBizLikeBtnPressed(final boolean liked) {

        try {
            if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                APIDataMethod.likeLocalBiz(localBiz.get_id(), TelveTorApplication.getUserToken(), !liked, new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object object) {
                        localBiz.setLikes(((LocalBizResponse) object).localBiz.getLikes());
                        if (localBiz.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                            reviewBizHeartBtn.setTag(true);
                            AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_red);
                        } else {
                            reviewBizHeartBtn.setTag(false);
                            AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_grey);
                        }
                    }

                    @Override
                    public void onUnauthorized() {
                        ToastUtil.showError(new LoginFailException("Bạn cần đăng nhập để thực hiện thao tác này!"));
                    }

                    @Override
                    public void onFail(Throwable error) {
                        ToastUtil.showError(error);
                    }
                });
            } else {
                startActivityForResult(new Intent(ReviewDetailActivity.this, LoginActivity.class), Constant.REQUEST_LOGIN);
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * Shares a link built from a fixed prefix and the review id as plain text through ACTION_SEND.
     * No chooser is used, so if no app accepts it startActivity throws ActivityNotFoundException,
     * which the catch logs. The review_sharebtn case in onClick builds the same intent, so change
     * both together.
     */
    private void onShareBtnPressed() {
        try {
            String url = "https://www.localreviews.example/r/" + review.get_id();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * Review like toggle fired by the count text's tag. Success stores the returned likes and
     * redraws the whole screen with getData, whereas the no-argument overload only patches the
     * like views.
     */
    private void onReviewLikeBtnPressed(final boolean liked) {

        try {
            if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                APIDataMethod.likeReview(review.get_id(), TelveTorApplication.getUserToken(), !liked, new APIDataMethod.IDataGetter() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object object) {
                        Review r = (Review) object;
                        review.setLikes(r.getLikes());
                        getData();
                    }

                    @Override
                    public void onUnauthorized() {
                        ToastUtil.showError(new LoginFailException("Bạn cần đăng nhập để thực hiện thao tác này!"));
                    }

                    @Override
                    public void onFail(Throwable error) {

                    }
                });
            } else {
                startActivityForResult(new Intent(ReviewDetailActivity.this, LoginActivity.class), Constant.REQUEST_LOGIN);
            }

        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so the keyboard is hidden exactly as
        // with the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return (true);
            default:
                return (super.onOptionsItemSelected(item));
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtil.hideSoftKeyboard(this);
        super.onBackPressed();
    }

    /**
     * ButterKnife sends clicks on every listed id here. The container cases call the no-argument
     * overloads, which take the current state from the model lists rather than from view tags.
     */
    @OnClick({R.id.review_biz_container, R.id.review_biz_heart_container, R.id.review_user_container, R.id.review_user_follow_container, R.id.review_likebtn, R.id.review_commentbtn, R.id.review_sharebtn, R.id.comment_panel_not_signin_text, R.id.comment_panel_comment_send, R.id.notfound_subtext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.review_biz_container:
                // Before the review loads, localBiz is null and the NullPointerException is caught
                // and logged.
                try {
                    Intent intent = new Intent(ReviewDetailActivity.this, LocalbizDetailActivityNew.class);
                    intent.putExtra("slug", localBiz.getSlug());
                    startActivity(intent);
                } catch (Exception ex) {
                    LogUtil.e(ex);
                }
                break;
            case R.id.review_biz_heart_container:
                onBizLikeBtnPressed();
                break;
            case R.id.review_user_container:
                try {
                    Intent intent = new Intent(ReviewDetailActivity.this, UserDetailActivityNew.class);
                    intent.putExtra("slug", author.getSlug());
                    startActivity(intent);
                } catch (Exception ex) {
                    LogUtil.e(ex);
                }
                break;
            case R.id.review_user_follow_container:
                onUserFollowPressed();
                break;
            case R.id.review_likebtn:
                onReviewLikeBtnPressed();
                break;
            // Focuses the comment input and opens the keyboard. It is not gated on sign-in, though
            // the input is hidden while signed out.
            case R.id.review_commentbtn:
                LogUtil.d("reviewCommentBtn");
                commentPanelCommentEdittext.requestFocus();
                KeyboardUtil.showSoftKeyboard(ReviewDetailActivity.this, commentPanelCommentEdittext);
                break;
            // Same intent as onShareBtnPressed.
            case R.id.review_sharebtn:
                try {
                    String url = "https://www.localreviews.example/r/" + review.get_id();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                } catch (Exception ex) {
                    LogUtil.e(ex);
                }
                break;
            case R.id.comment_panel_not_signin_text:
                try {
                    startActivityForResult(new Intent(ReviewDetailActivity.this, LoginActivity.class), Constant.REQUEST_LOGIN);
                } catch (Exception ex) {
                    LogUtil.e(ex);
                }
                break;

            case R.id.comment_panel_comment_send:
                postComment();
                break;

            // Retry from the error screen, repeating the start-up order from onCreate.
            case R.id.notfound_subtext:
                changeViewState(swiper, ViewState.LOADING);
                setupUserInfo();
                getReviewDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Deletes one of the signed-in user's comments. With no cached login it shows a generic error
     * rather than opening LoginActivity.
     */
    private void deleteComment(final ReviewComment comment, final View commentDetail) {

        if (TelveTorApplication.getCurrentUser() == null) {
            ToastUtil.showError();
        } else {
            try {
                APIDataMethod.deleteReviewComment(reviewId, TelveTorApplication.getUserToken(), comment.get_id(), new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The server reply is the deleted comment's id. Any other id leaves all
                        // local state unchanged and shows an error.
                        String commentId = (String) object;
                        if (commentId.equals(comment.get_id())) {
                            // Removes the comment from feed, from review's id list, from the count
                            // and from the screen. Lowering currentLoadedComment keeps the undrawn
                            // entries aligned: with 3 drawn and one deleted, the entry that was at
                            // index 3 moves to index 2, and the next batch now starts there.
                            feed.comments.remove(comment);
                            review.comments.remove(comment.get_id());
                            review.setCommentsCount(review.getCommentsCount() - 1);
                            commentContainer.removeView(commentDetail);
                            currentLoadedComment--;
                        } else {
                            ToastUtil.showError();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onUnauthorized() {
                        hideLoadingDialog();
                        ToastUtil.showError(new LoginFailException("Bạn cần đăng nhập để thực hiện thao tác này!"));
                    }

                    // A failed request only closes the loading dialog, without a message.
                    @Override
                    public void onFail(Throwable error) {
                        hideLoadingDialog();
                    }
                });
            } catch (Exception ex) {
                LogUtil.e(ex);
                ToastUtil.showError();
            }
        }

    }

    /**
     * Sends the input text as a new comment and adds the result locally without refetching. With
     * no cached login it shows a generic error.
     */
    private void postComment() {
        if (TelveTorApplication.getCurrentUser() == null) {
            ToastUtil.showError();
        } else {
            try {

                final String comment = commentPanelCommentEdittext.getText().toString();

                APIDataMethod.postReviewComment(reviewId, TelveTorApplication.getUserToken(), comment, new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        try {
                            // Tracking runs first inside the try, so if it throws, the local
                            // insert below is skipped and a toast shows the exception.
                            SegmentHelper.trackReviewCommentCreated(comment, reviewId, localBiz.get_id());
                            PostReviewCommentResponse response = (PostReviewCommentResponse) object;

                            ReviewComment postedComment = response.comment;
                            // Inserting at index 0 and appending the id matches the order that
                            // getData rebuilds from review's ids. The next redraw therefore keeps
                            // this comment at index 0.
                            feed.comments.add(0, postedComment);
                            review.comments.add(postedComment.get_id());
                            review.setCommentsCount(review.getCommentsCount() + 1);
                            // The returned author is added so Parser.findUser can resolve it on
                            // later redraws. It is added again on each post.
                            feed.users.add(response.author);

                            View commentDetail = buildCommentView(postedComment, response.author);
                            // Added at the bottom of the container, which is where feed.comments
                            // index 0 sits after loadComment's top insertions.
                            commentContainer.addView(commentDetail);
                            YoYo.with(Techniques.FadeIn).duration(200L).playOn(commentDetail);
                            // The new entry at index 0 shifts every undrawn entry up by one, so
                            // the count goes up to match.
                            currentLoadedComment++;

                            // Weight 4 is set first, but setText("") then fires the TextWatcher,
                            // which sees empty text and sets weight 5.
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4.0f);
                            commentPanelCommentEdittext.setLayoutParams(param);
                            commentPanelCommentEdittext.setText("");
                            // Changes only the link's label. Its visibility and click listener
                            // stay as they were.
                            realoadCommentText.setText(R.string.xem_binh_luan_cu_hon);

                        } catch (Exception ex) {
                            ToastUtil.showError(ex);
                        } finally {
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onUnauthorized() {
                        hideLoadingDialog();
                        ToastUtil.showError(new LoginFailException("Bạn cần đăng nhập để thực hiện thao tác này!"));
                    }

                    @Override
                    public void onFail(Throwable error) {
                        hideLoadingDialog();
                        ToastUtil.showError(error);
                    }
                });
            } catch (Exception ex) {
                LogUtil.e(ex);
                ToastUtil.showError();
            }
        }
    }

    /**
     * Heart toggle fired by the container. The current state is read from localBiz's likes at
     * click time, and the returned like list decides the heart's image and tag.
     */
    private void onBizLikeBtnPressed() {

        try {
            if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                final boolean liked = localBiz.getLikes().contains(TelveTorApplication.getCurrentUserId());
                APIDataMethod.likeLocalBiz(localBiz.get_id(), TelveTorApplication.getUserToken(), !liked, new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object object) {
                        localBiz.setLikes(((LocalBizResponse) object).localBiz.getLikes());
                        if (localBiz.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                            reviewBizHeartBtn.setTag(true);
                            AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_red);
                        } else {
                            reviewBizHeartBtn.setTag(false);
                            AnimationUlti.animatedChangeImage(reviewBizHeartBtn, R.drawable.heart_grey);
                        }
                    }

                    // An unauthorized reply is silent here, unlike in the tag-based overload,
                    // which shows an error.
                    @Override
                    public void onUnauthorized() {

                    }

                    @Override
                    public void onFail(Throwable error) {
                        ToastUtil.showError(error);
                    }
                });
            } else {
                startActivityForResult(new Intent(ReviewDetailActivity.this, LoginActivity.class), Constant.REQUEST_LOGIN);
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * Reads the current state from review's likes. Success updates the count, colour, image and tag
     * in place without calling getData.
     */
    private void onReviewLikeBtnPressed() {

        try {
            if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                final boolean liked = review.getLikes().contains(TelveTorApplication.getCurrentUserId());
                APIDataMethod.likeReview(review.get_id(), TelveTorApplication.getUserToken(), !liked, new APIDataMethod.IDataGetter() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object object) {
                        Review r = (Review) object;
                        review.setLikes(r.getLikes());
                        if (r.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
                            reviewShareLike.setText(" " + review.getLikes().size() + "");
                            reviewShareLike.setTextColor(getResources().getColor(R.color.app_base_color));
                            reviewShareLike.setTag(true);
                            AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_red);
                        } else {
                            reviewShareLike.setText(" " + review.getLikes().size() + "");
                            reviewShareLike.setTextColor(getResources().getColor(R.color.grey));
                            reviewShareLike.setTag(false);
                            AnimationUlti.animatedChangeImage(reviewShareLikeImg, R.drawable.heart_grey);
                        }
                    }

                    // An unauthorized reply is silent here, unlike in the tag-based overload,
                    // which shows an error.
                    @Override
                    public void onUnauthorized() {

                    }

                    @Override
                    public void onFail(Throwable error) {
                    }
                });
            } else {
                startActivityForResult(new Intent(ReviewDetailActivity.this, LoginActivity.class), Constant.REQUEST_LOGIN);
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * followed is read from author's followers before the request. On success the returned
     * followers are stored, and the icon and tag change, chosen from that earlier state.
     */
    private void onUserFollowPressed() {
        try {
            if (TelveTorApplication.get() != null && TelveTorApplication.getCurrentUser() != null) {
                final boolean followed = author.getFollowers().contains(TelveTorApplication.getCurrentUserId());
                APIDataMethod.followUser(author.get_id(), TelveTorApplication.getUserToken(), !followed, new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object object) {
                        author.setFollowers(((User) object).getFollowers());
                        // The follower count in reviewUserInfo is not rewritten here. It changes
                        // only on the next getData.
                        reviewUserFollowBtn.setTag(!followed);
                        if (followed) {
                            AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add);
                        } else {
                            AnimationUlti.animatedChangeImage(reviewUserFollowBtn, R.drawable.icon_add_blue);
                        }
                    }

                    @Override
                    public void onUnauthorized() {

                    }

                    @Override
                    public void onFail(Throwable error) {

                    }
                });
            } else {
                startActivityForResult(new Intent(ReviewDetailActivity.this, LoginActivity.class), Constant.REQUEST_LOGIN);
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * Pager adapter that shows one page per photo in the review header and reports taps by
     * position.
     */
    class HeaderViewPagerAdapter extends PagerAdapter {
        /**
         * Fixed at construction, so the page count only changes when getData builds a new adapter.
         */
        private int mPageCount;
        private List<Photo> imageList = new ArrayList<>();
        private ListItemClickImp callback;

        public HeaderViewPagerAdapter(List<Photo> imageList, ListItemClickImp callback) {
            this.imageList = imageList;
            this.callback = callback;
            mPageCount = imageList.size();
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is enough to
            // match them.
            return view == object;
        }

        /**
         * Inflates one page, loads its photo by media id with the default drawable for both
         * fallback images, and adds the page to the container before returning it as the key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = LayoutInflater.from(container.getContext()).inflate(
                    R.layout.list_item_home_feed_header_pager, container, false);
            ImageUtil.setImage((ImageView) v.findViewById(R.id.banner_image), imageList.get(position).getMediaId(), 100, 50, R.drawable.biz_default, R.drawable.biz_default);
            container.addView(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends only the position, with a null item. The activity's callback indexes
                    // its own imageList.
                    callback.onListItemClicked(position, null);
                }
            });
            return v;
        }

        /**
         * Delegating to PagerAdapter's default reports every page as unchanged, so
         * notifyDataSetChanged would not rebuild pages. getData swaps in a new adapter instead.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added by instantiateItem for the same page.
            container.removeView((View) object);
        }
    }

    /**
     * Builds one comment row: avatar, text, like state, delete option for the comment's author,
     * and the post date. The caller decides where the row is added. Date formatting uses
     * prettyTime, so getData must have run first.
     */
    private View buildCommentView(final ReviewComment comment, final User user) {
        LoginResponse currentUser = TelveTorApplication.getCurrentUser();
        // The signed-in user's id, or an empty string when there is no cached login. It is
        // compared below against the comment's likes and author.
        String currentUserId = currentUser == null ? "" : currentUser.user.get_id();

        // Inflated with no parent. loadComment or postComment attaches it with addView.
        final View commentDetail = LayoutInflater.from(ReviewDetailActivity.this).inflate(R.layout.item_comment_detail, null);
        ImageUtil.setUserImage(user, (ImageView) commentDetail.findViewById(R.id.review_content_comment_ava), 25);
        // Tapping the avatar opens the commenter's profile by slug.
        commentDetail.findViewById(R.id.review_content_comment_ava).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReviewDetailActivity.this, UserDetailActivityNew.class);
                intent.putExtra("slug", user.getSlug());
                startActivity(intent);
            }
        });
        ((TextView) commentDetail.findViewById(R.id.review_content_comment_content))
                .setText(StringHelper.buildCommentDetailString(ReviewDetailActivity.this, comment.getContent(), user.getDisplayName()));

        LogUtil.d("contains: " + comment.getLikes().contains(currentUserId));

        // The same drawing as in onCommentLikeBtnPressed's success path, so a change to one must
        // be made in the other.
        if (comment.getLikes().contains(currentUserId)) {

            ((TextView) commentDetail.findViewById(R.id.review_content_comment_likebtn))
                    .setText(getString(R.string.bo_thich));
            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                    .setText("{fa-heart} " + comment.getLikes().size());
            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                    .setTextColor(getResources().getColor(R.color.app_base_color));
            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                    .setTag(true);
            (commentDetail.findViewById(R.id.review_content_comment_likebtn)).setTag(true);

        } else {
            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                    .setText("{fa-heart-o} " + comment.getLikes().size());
            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                    .setTextColor(getResources().getColor(R.color.app_grey_6));
            ((IconTextView) commentDetail.findViewById(R.id.review_content_comment_heartbtn))
                    .setTag(false);
            ((TextView) commentDetail.findViewById(R.id.review_content_comment_likebtn))
                    .setText(getString(R.string.thich));
            (commentDetail.findViewById(R.id.review_content_comment_likebtn)).setTag(false);
        }
        // The delete option is shown only when the comment's author id matches the current user;
        // for everyone else it is hidden.
        if (comment.getAuthor().equals(currentUserId)) {
            ((TextView) commentDetail.findViewById(R.id.review_content_comment_delete))
                    .setText(" \u00b7  " + getString(R.string.xoa));

            commentDetail.findViewById(R.id.review_content_comment_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Asks for confirmation through showDialog. The first callback closes the
                    // dialog and calls deleteComment with this row; the second does nothing.
                    showDialog("Xoá bình luận",
                            "Bạn có chắc chắn muốn xoá bình luận này không?",
                            "Chắc chắn, cứ xóa đi",
                            "Khoan, đừng xóa", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    deleteComment(comment, commentDetail);

                                }
                            }, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                }
                            });
                }
            });
        } else {
            commentDetail.findViewById(R.id.review_content_comment_delete).setVisibility(View.GONE);
        }

        // The like text and the heart icon both toggle the like. Each reads its own tag, and both
        // tags are always set together.
        commentDetail.findViewById(R.id.review_content_comment_likebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentLikeBtnPressed((boolean) (commentDetail.findViewById(R.id.review_content_comment_likebtn)).getTag(), comment.get_id(), commentDetail);
            }
        });
        commentDetail.findViewById(R.id.review_content_comment_heartbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentLikeBtnPressed((boolean) (commentDetail.findViewById(R.id.review_content_comment_heartbtn)).getTag(), comment.get_id(), commentDetail);
            }
        });
        ((TextView) commentDetail.findViewById(R.id.review_content_comment_postdate))
                .setText(" \u00b7  " + prettyTime.format(DateTimeUlti.stringToDatetime(comment.getPostedTime()).toDate()) + "  \u00b7 ");
        // The post date line set just above reads " · relative time  · ", using prettyTime from
        // getData.
        return commentDetail;
    }
}
