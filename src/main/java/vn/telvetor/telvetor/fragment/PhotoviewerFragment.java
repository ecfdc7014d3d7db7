/*
 * Shows a full-screen, transparent dialog that pages through a list of photos, with a header
 * showing a business's avatar, name, address and rating, and a caption for the current photo.
 * newInstance stores the list, the business and the start index in plain fields. onCreateView
 * binds the views, sets up the window and calls initializeUI, which builds the pager adapter and
 * fills the header. The custom pager reports swipes through swipeListener: an up or down swipe
 * slides the whole view out and dismisses the dialog. Tapping a page toggles the header and
 * caption, and zooming hides them, with the header's tag recording whether they are shown.
 */
package vn.telvetor.telvetor.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.ImageViewViewPager;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;

public class PhotoviewerFragment extends DialogFragment {

    @BindView(R.id.view_pager)
    ImageViewViewPager viewPager;
    /**
     * Set only by newInstance, not through an arguments Bundle, so it is null after the system
     * recreates the fragment; onCreateView checks for that.
     */
    private List<Photo> photoList;
    /**
     * Index of the photo shown first; it feeds both the first caption and setCurrentItem, so it
     * must be a valid index into photoList or get(position) in onCreateView throws.
     */
    private int position;
    @BindView(R.id.biz_ava)
    RoundedImageView bizAva;
    @BindView(R.id.biz_name)
    TextView bizName;
    @BindView(R.id.biz_address)
    TextView bizAddress;
    @BindView(R.id.biz_rate)
    TextView bizRate;
    @BindView(R.id.biz_rate_count)
    TextView bizRateCount;
    @BindView(R.id.biz_container)
    RelativeLayout bizContainer;
    /**
     * Business shown in the header; initializeUI reads it and writes a 0 rating back into it when
     * the rating is missing.
     */
    private LocalBiz localBiz;
    @BindView(R.id.header)
    LinearLayout header;
    /**
     * Handed to the pager in onCreateView. An up or down swipe slides the whole fragment view out
     * over 300 ms and calls dismiss only in onAnimationEnd, so the slide can finish before the
     * dialog goes. Left and right swipes do nothing, which leaves horizontal paging to the pager.
     */
    private SwipeListener swipeListener = new SwipeListener() {
        @Override
        public void onSwipedDown() {

            YoYo.with(Techniques.SlideOutDown)
                    .duration(300L)
                    .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                            dismiss();
                        }

                        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                        }
                    })
                    .playOn(getView());
        }

        @Override
        public void onSwipedUp() {
            LogUtil.d("onSwipedUp");
            YoYo.with(Techniques.SlideOutUp)
                    .duration(300L)
                    .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                            dismiss();
                        }

                        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                        }
                    })
                    .playOn(getView());


        }

        @Override
        public void onSwipedLeft() {

        }

        @Override
        public void onSwipedRight() {

        }
    };
    private com.github.pwittchen.swipe.library.Swipe swipe;
    @BindView(R.id.image_content)
    TextView imageContent;


    /**
     * The references are stored directly, so the dialog shows the caller's list and business
     * objects; nothing is kept across recreation.
     */
    public static PhotoviewerFragment newInstance(List<Photo> photoList, LocalBiz localBiz, int position) {
        PhotoviewerFragment f = new PhotoviewerFragment();
        f.photoList = photoList;
        f.localBiz = localBiz;
        f.position = position;
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (photoList == null) {
            // Recreated by the system without the data from newInstance; close the dialog.
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_imageview, container, false);
        // Binding must come first, because every bound field used below is null until it runs.
        ButterKnife.bind(this, view);

        // The header's tag tracks whether the header is currently shown
        header.setTag(true);


        viewPager.setListener(swipeListener);

        // The title feature is requested here, before the dialog content is added, as Android
        // requires. The transparent background and the cleared dim flag let the layout fill the
        // screen without the default dialog frame.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        // Caption for the start photo; after that, onPageSelected updates it as pages change.
        imageContent.setText(photoList.get(position).getDescription());


        initializeUI(view);
        return view;
    }

    /**
     * Acts only when the tag says the header is shown, and flips the tag before animating. A pinch
     * fires many scale events, but only the first one starts the 100 ms fade of the header and
     * caption.
     */
    private void hideHeader() {

        if ((Boolean) header.getTag()) {
            header.setTag(false);
            YoYo.with(Techniques.FadeOut)
                    .duration(100L)
                    .playOn(header);
            YoYo.with(Techniques.FadeOut)
                    .duration(100L)
                    .playOn(imageContent);
        }

    }

    /**
     * Mirror of hideHeader: fades the header and caption back in over 100 ms, and only when the
     * tag says they are hidden.
     */
    private void showHeader() {
        if (!((Boolean) header.getTag())) {
            header.setTag(true);
            YoYo.with(Techniques.FadeIn)
                    .duration(100L)
                    .playOn(header);
            YoYo.with(Techniques.FadeIn)
                    .duration(100L)
                    .playOn(imageContent);
        }
    }

    /**
     * Adds the dialog with commitAllowingStateLoss instead of a normal commit, so showing it after
     * the host's state is saved does not throw; in that case the add can be lost on restore.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    /**
     * Reapplies the MATCH_PARENT size each time the dialog starts. getDialog() is null when the
     * fragment is not shown as a dialog, hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Everything runs inside one try block: any exception, for example from a null localBiz, is
     * logged and stops the rest of the header setup.
     */
    private void initializeUI(View view) {
        try {
            // The click callback is empty, so a plain click on a page does nothing; only the tap
            // listener set in the adapter reacts.
            ViewPagerAdapter adapter = new ViewPagerAdapter(photoList, new ListItemClickImp() {
                @Override
                public void onListItemClicked(int position, Object data) {
                }
            });
            viewPager.setAdapter(adapter);
            // Set after the adapter, so the pager has pages and opens on the chosen photo.
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Any exception here, such as an index outside the list, is swallowed and
                        // the previous caption stays.
                        Photo photo = photoList.get(position);
                        imageContent.setText(photo.getDescription());
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            if (localBiz.getMainPhoto() != null)
                ImageUtil.setSquareImage(bizAva, localBiz.getMainPhoto(), 33);

            bizName.setText(localBiz.getName());
            // A missing rating is stored as 0 on the business itself, so the comparisons below
            // never unbox null.
            if (localBiz.getRating() == null)
                localBiz.setRating(0F);
            // Each rating picks one background: at most 0 shows a dash, (0,1] uses corner_1, (1,2]
            // corner_2, (2,3] corner_3, (3,4] corner_4, and above 4 corner_5. For example, 3.5
            // prints "3.5" on the corner_4 background.
            if (localBiz.getRating() <= 0) {
                bizRate.setText("  -  ");
                bizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_minus_1));
            } else {
                bizRate.setText(String.format("%.1f", localBiz.getRating()));

                if (localBiz.getRating() <= 1)
                    bizRate.setBackground(getContext().getResources().getDrawable(R.drawable.biz_rate_round_corner_1));

                if (localBiz.getRating() > 1 && localBiz.getRating() <= 2)
                    bizRate.setBackground(getContext().getResources().getDrawable(R.drawable.biz_rate_round_corner_2));

                if (localBiz.getRating() > 2 && localBiz.getRating() <= 3)
                    bizRate.setBackground(getContext().getResources().getDrawable(R.drawable.biz_rate_round_corner_3));

                if (localBiz.getRating() > 3 && localBiz.getRating() <= 4)
                    bizRate.setBackground(getContext().getResources().getDrawable(R.drawable.biz_rate_round_corner_4));

                if (localBiz.getRating() > 4)
                    bizRate.setBackground(getContext().getResources().getDrawable(R.drawable.biz_rate_round_corner_5));
            }
            // Padding is set after the background, because setting a background drawable can
            // replace the view's padding with the drawable's own.
            bizRate.setPadding(DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5), DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5));
            bizAddress.setText(localBiz.getAddress());
            bizRateCount.setText(localBiz.getReviewsCount() + " " + getContext().getString(R.string.danh_gia));
            // The count text is filled in but made INVISIBLE, so it still takes its layout space.
            bizRateCount.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Implemented by swipeListener above and passed to the pager through setListener.
     */
    public interface SwipeListener {
        void onSwipedDown();

        void onSwipedLeft();

        void onSwipedRight();

        void onSwipedUp();
    }

    /**
     * An inner, non-static class, so its page listeners can read header and call hideHeader and
     * showHeader on the enclosing fragment.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private List<Photo> imageList = new ArrayList<>();
        private ListItemClickImp callback;

        private int mPageCount;

        public ViewPagerAdapter(List<Photo> imageList, final ListItemClickImp callback) {
            this.imageList = imageList;
            this.callback = callback;

            // The page count is taken once, so later changes to the list's size do not change
            // getCount.
            mPageCount = imageList.size();
        }

        @Override
        public int getCount() {

            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for each page is the page view itself, as returned by
            // instantiateItem.
            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    LogUtil.d("onViewTap !");
                    // A tap toggles the header according to its tag: shown becomes hidden, and
                    // hidden becomes shown.
                    if ((Boolean) header.getTag()) {
                        hideHeader();
                    } else {
                        showHeader();
                    }
                }
            });
            // Any change in zoom hides the header and caption; they stay hidden until the next
            // tap.
            photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    hideHeader();
                }
            });
            // Loads the photo by its media id, with default_cover_localbiz passed for both
            // drawable arguments.
            ImageUtil.setImage(photoView, imageList.get(position).getMediaId(), 400, 180,
                    R.drawable.default_cover_localbiz, R.drawable.default_cover_localbiz);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Reports the page's position as captured when it was created, with null data; in this
            // fragment the callback does nothing.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onListItemClicked(position, null);
                }
            });

            return photoView;
        }

        @Override
        public int getItemPosition(Object object) {

            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Remove the page view from the container
            container.removeView((View) object);
        }

    }


}
