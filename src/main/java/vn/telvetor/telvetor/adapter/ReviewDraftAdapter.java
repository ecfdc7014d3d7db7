/*
 * Shows saved review drafts in a RecyclerView, one row per DraftedReview, and forwards edit and
 * delete taps to a DraftReviewItemClickedListener as the row's position. ButterKnife fills the
 * views of each ViewItem holder. onBindViewHolder then writes the business name and address, a
 * rating-and-content comment, a relative saved time in Vietnamese, and an image pager. The draft's
 * images arrive as a JSON array of local file paths, parsed on each bind and handed to an inner
 * HeaderViewPagerAdapter that loads each file with Picasso.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.EllipsizingIconTextView;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.DraftedReview;
import vn.telvetor.telvetor.model.v2.User;

public class ReviewDraftAdapter extends RecyclerView.Adapter<ReviewDraftAdapter.ViewItem> {
    private Context context;
    /**
     * Replaced by the constructor's list, which the adapter keeps by reference rather than
     * copying; getItemCount reads its size directly.
     */
    private List<DraftedReview> model = new ArrayList<>();
    /**
     * Built once with a Vietnamese locale and reused for every row to turn saved dates into
     * relative phrases.
     */
    private PrettyTime prettyTime;
    private User user;
    private DraftReviewItemClickedListener callback;

    public ReviewDraftAdapter(Context c, List<DraftedReview> draftedReviews, User u, DraftReviewItemClickedListener cb) {
        this.context = c;
        this.model = draftedReviews;
        this.user = u;
        this.callback = cb;
        prettyTime = new PrettyTime(new Locale("vi"));
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so callers must call a notify
     * method afterwards for rows to redraw.
     */
    public void setModel(List<DraftedReview> model) {
        this.model = model;
    }

    @Override
    public ViewItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review_draft, parent, false);
        return new ViewItem(view);
    }

    @Override
    public void onBindViewHolder(final ViewItem holder, final int position) {
        // Any exception in the binding steps is logged and ends binding for this row, so views set
        // after the failing step keep what a recycled holder last showed.
        try {
            DraftedReview drafted = model.get(position);

            //biz info
            ImageUtil.setSquareImage(holder.reviewBizAva, drafted.localbizAva, 100, R.drawable.biz_default, R.drawable.biz_default);
            holder.reviewBizName.setText(drafted.getLocalbizName());
            holder.reviewBizName.setText(drafted.getLocalbizName());
            holder.reviewBizAddr.setText(drafted.getLocalbizAddress());

            //comment
            holder.reviewCommentText.setMaxLines(5);
            holder.reviewCommentText.setText(StringHelper.buildCommentStringWithoutDatetime(context, drafted.getContent(), drafted.getRating()));
            holder.reviewCommentText.addEllipsizeListener(new EllipsizingIconTextView.EllipsizeListener() {
                @Override
                public void ellipsizeStateChanged(boolean ellipsized) {
                }
            });

            //time
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            // The saved date must match MM/dd/yyyy HH:mm:ss in the default locale; a null or
            // unparsable date, or empty formatted text, falls to the catch, which shows the
            // relative time for now instead.
            try {
                Date date = sdf.parse(drafted.getSavedDate());
                String dateString = prettyTime.format(date);
                // Upper-cases only the first character, e.g. "abc def" becomes "Abc def".
                holder.reviewSavedTime.setText(dateString.substring(0, 1).toUpperCase() + dateString.substring(1));
            } catch (Exception e) {
                LogUtil.e(e);
                holder.reviewSavedTime.setText(prettyTime.format(Calendar.getInstance()));
            }

            // The anonymous TypeToken subclass captures the generic type ArrayList<String> so Gson
            // builds a list of strings from the JSON array in getImages().
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> list = (ArrayList) new Gson().fromJson(drafted.getImages(), listType);

            // An empty image list removes the pager from layout entirely with GONE rather than
            // leaving blank space.
            if (list.size() == 0) {
                //no image hidden
                holder.feedViewpager.setVisibility(View.GONE);
            } else {
                holder.feedViewpager.setVisibility(View.VISIBLE);
                HeaderViewPagerAdapter pagerAdapter = new HeaderViewPagerAdapter(list);
                // A single image fills the pager with no padding; with two or more, 20dp side
                // padding plus clipToPadding false lets neighbouring pages show at the edges, 10dp
                // apart.
                if (list.size() == 1) {
                    holder.feedViewpager.setClipToPadding(true);
                    holder.feedViewpager.setPadding(0, 0, 0, 0);
                    holder.feedViewpager.setPageMargin(0);
                } else {
                    holder.feedViewpager.setClipToPadding(false);
                    holder.feedViewpager.setPadding(DeviceUlti.dpToPx(20), 0, DeviceUlti.dpToPx(20), 0);
                    holder.feedViewpager.setPageMargin(DeviceUlti.dpToPx(10));
                }
                // A fresh pager adapter is set on every bind because the holder may have been
                // recycled from a row with other images.
                holder.feedViewpager.setAdapter(pagerAdapter);
            }

            //action
            holder.reviewEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound, not one looked up at
                    // click time.
                    callback.onEditBtnClicked(position);
                }
            });

            holder.reviewDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onDeleteBtnClicked(position);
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

    public class ViewItem extends RecyclerView.ViewHolder {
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

        @BindView(R.id.review_share_like)
        TextView reviewShareLike;

        @BindView(R.id.review_edit_btn)
        LinearLayout reviewEditBtn;

        @BindView(R.id.review_delete_btn)
        LinearLayout reviewDeleteBtn;

        @BindView(R.id.review_action_container)
        RelativeLayout reviewActionContainer;

        @BindView(R.id.review_saved_time)
        TextView reviewSavedTime;

        public ViewItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Non-static inner class so instantiateItem can use the outer adapter's context for Picasso.
     */
    class HeaderViewPagerAdapter extends PagerAdapter {
        private int mPageCount;
        private List<String> imageList = new ArrayList<>();

        public HeaderViewPagerAdapter(List<String> imageList) {
            this.imageList = imageList;
            // The page count is fixed here; later changes to imageList are not reflected in
            // getCount.
            this.mPageCount = imageList.size();
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_home_feed_header_pager, container, false);
            ImageView i = (ImageView) itemView.findViewById(R.id.banner_image);

            // Each path is read as a local file, resized to the img_thumb dimension on both sides
            // and center-cropped; the placeholder shows while loading and also on error.
            Picasso.with(context)
                    .load(new File(imageList.get(position)))
                    .placeholder(R.drawable.image_e_large)
                    .resizeDimen(R.dimen.img_thumb, R.dimen.img_thumb)
                    .centerCrop()
                    .error(R.drawable.image_e_large)
                    .into(i);

            // The page must be added to the container here; destroyItem removes the same view when
            // the pager discards the page.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps PagerAdapter's default, which treats every page as unchanged, so existing
            // pages are not rebuilt on notifyDataSetChanged.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    public interface DraftReviewItemClickedListener {
        void onEditBtnClicked(int position);
        void onDeleteBtnClicked(int position);
    }
}
