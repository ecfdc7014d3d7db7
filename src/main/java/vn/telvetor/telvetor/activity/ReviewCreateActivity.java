/*
 * Screen for writing a business review with a 1–5 star rating, text of at least 140 characters and
 * up to 10 local photos, or for reopening a draft saved earlier. onCreate picks the path: with no
 * draft id it fills the screen from the business JSON in the intent (setData), otherwise it loads
 * the DraftedReview row by uniqueId and replays its rating, text and photo paths
 * (setExistedReview). The shared state is ratingValue, the images path list and draftedReview,
 * which the star handler, the picker result, postReview and the back-press dialog read or change.
 * Posting starts the review service with that state and closes the screen; backing out with text
 * offers to insert or update the draft row.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.squareup.picasso.Picasso;
import com.daimajia.androidanimations.library.YoYo;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.KeyboardUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.DraftedReview;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class ReviewCreateActivity extends BaseActivity {
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.postbtn)
    TextView postbtn;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.rating_text)
    TextView ratingText;
    @BindView(R.id.review_edittext)
    EditText reviewEdittext;
    @BindView(R.id.bottom_text)
    TextView bottomText;

    @BindView(R.id.image_scroller_container)
    LinearLayout imageScrollerContainer;
    @BindView(R.id.image_scroller)
    HorizontalScrollView imageScroller;
    @BindView(R.id.addimagebtn)
    LinearLayout addimagebtn;
    @BindView(R.id.addimage_container)
    LinearLayout addimageContainer;
    @BindView(R.id.rating_container)
    LinearLayout ratingContainer;
    /**
     * Array order is star_1..star_5, so index i is the star for rating i+1; onstarClick fills
     * indices 0..pos.
     */
    @BindViews({R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5})
    ImageView[] stars;

    private LoginResponse user;
    private LocalBiz localBiz;
    /**
     * Rating labels indexed by star position 0–4, filled from r0..r4 in onCreate.
     */
    List<String> ratingTextList = new ArrayList<String>();
    /**
     * Color resource ids for ratings 1–5 at index 0–4; rating_color_0 is not in the list and is
     * used only before any star is chosen.
     */
    List<Integer> ratingColorList = new ArrayList<Integer>();
    List<Image> selectedImages = new ArrayList<Image>();
    /**
     * File paths of the attached photos in display order; this list is what gets posted, saved as
     * JSON in a draft and drawn by displaySelectedImage.
     */
    ArrayList<String> images = new ArrayList<>();

    /**
     * -1 until a star is tapped, then 1–5; postReview refuses any value <= 0.
     */
    private int ratingValue = -1;
    /**
     * uniqueId of a draft to reopen, or -220 when the intent carried no dr extra.
     */
    long reviewId;
    /**
     * Null for a fresh review and set only by setExistedReview; whether it is set decides which
     * service call posting makes and whether saving inserts or updates.
     */
    private DraftedReview draftedReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -220 is the no-draft marker; every later check of reviewId compares against this same
        // default.
        reviewId = getIntent().getLongExtra("dr", (long) -220);
        // The status bar starts in the neutral pre-rating color; onstarClick switches it once a
        // star is chosen.
        setStatusbarColor(R.color.rating_color_0);
        setContentView(R.layout.activity_review_create);
        // Binding must follow setContentView so the annotated views already exist in the layout.
        ButterKnife.bind(this);
        ratingTextList.add(getString(R.string.r0));
        ratingTextList.add(getString(R.string.r1));
        ratingTextList.add(getString(R.string.r2));
        ratingTextList.add(getString(R.string.r3));
        ratingTextList.add(getString(R.string.r4));

        ratingColorList.add(R.color.rating_color_1);
        ratingColorList.add(R.color.rating_color_2);
        ratingColorList.add(R.color.rating_color_3);
        ratingColorList.add(R.color.rating_color_4);
        ratingColorList.add(R.color.rating_color_5);

        user = TelveTorApplication.getCurrentUser();
        // Gson returns null when the biz extra is absent, which the check below treats as missing
        // data.
        localBiz = new Gson().fromJson(getIntent().getStringExtra("biz"), LocalBiz.class);

        // A new review needs both a signed-in user and a business; a draft id alone is enough,
        // since the draft row carries the business name and id.
        if ((user == null || localBiz == null) && reviewId == -220) {
            ToastUtil.showError();
            finish();
        } else {
            // Re-measures keyboard visibility on every layout pass of the window; isKeyboardShown
            // logs what it measures.
            reviewEdittext.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    isKeyboardShown(reviewEdittext.getRootView());
                }
            });

            // A draft id loads the saved draft; otherwise the screen starts empty for localBiz.
            if (reviewId != -220) {
                setExistedReview();
            } else {
                setData();
            }

        }
    }

    private void setExistedReview() {
        // Looks the draft up by the uniqueId that saveDraftReview stored and passes through the dr
        // extra.
        draftedReview = new Select().from(DraftedReview.class).where("uniqueId = ?", reviewId).executeSingle();
        // The stored rating is 1–5 and the star index is rating-1; a draft saved before any star
        // was tapped holds -1, giving -2, which onstarClick ignores so the header stays neutral.
        onstarClick(draftedReview.getRating() - 1);
        headerText.setText(draftedReview.getLocalbizName());

        // The counter is hidden once the draft already has 140 or more characters, e.g. 150
        // characters leave -10.
        if (140 - draftedReview.getContent().length() <= 0) {
            bottomText.setVisibility(View.GONE);
        } else {
            bottomText.setVisibility(View.VISIBLE);
        }
        // The [] placeholder in the string resource is replaced by the remaining count; the text
        // is set even while the counter is hidden.
        bottomText.setText(getString(R.string.c_n_th_m_k_t).replace("[]", (140 - draftedReview.getContent().length()) + ""));

        Type type = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
        }.getType();
        // Draft photos are a JSON array of path strings written by gson.toJson(images); the
        // TypeToken restores them as ArrayList<String>.
        ArrayList<String> storedImage = new Gson().fromJson(draftedReview.getImages(), type);
        images.addAll(storedImage);
        displaySelectedImage();

        // The text is set before the watcher is attached, so loading the draft does not trigger
        // the counter logic.
        reviewEdittext.setText(draftedReview.getContent());
        reviewEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: 100 characters leave 40 and show the counter; at 140 or more it hides
                // and the post button is made clickable, while postReview checks the length again
                // on its own.
                int charLeft = 140 - s.length();
                if (charLeft <= 0) {
                    bottomText.setVisibility(View.GONE);
                    postbtn.setClickable(true);
                } else {
                    bottomText.setVisibility(View.VISIBLE);
                    bottomText.setText(getString(R.string.c_n_th_m_k_t).replace("[]", charLeft + ""));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    // The keyboard counts as shown when the visible frame is more than 128dp shorter than the root view.
    private boolean isKeyboardShown(View rootView) {

        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();

        int heightDiff = rootView.getBottom() - r.bottom;

        // Example: at density 2.0 the threshold is 256px, so a 700px gap counts as the keyboard
        // shown and a 100px gap does not.
        boolean isShow = heightDiff > 128 * dm.density;
        LogUtil.d("isKeyboardShown ? " + isShow + ", heightDiff:" + heightDiff + ", density:" + dm.density
                + "root view height:" + rootView.getHeight() + ", rect:" + r);

        return isShow;
    }


    /**
     * Fills a new review screen from localBiz; onCreate calls it only after confirming user and
     * localBiz are present, and the counter starts at the full 140.
     */
    private void setData() {
        try {
            headerText.setText(localBiz.getName());
            bottomText.setText(getString(R.string.c_n_th_m_k_t).replace("[]", 140 + ""));

            reviewEdittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Same counter rule as the draft watcher in setExistedReview.
                    int charLeft = 140 - s.length();
                    if (charLeft <= 0) {
                        bottomText.setVisibility(View.GONE);
                        postbtn.setClickable(true);
                    } else {
                        bottomText.setVisibility(View.VISIBLE);
                        bottomText.setText(getString(R.string.c_n_th_m_k_t).replace("[]", charLeft + ""));
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } catch (Exception e) {
            // A failure here is logged and the screen stays open with whatever was already set.
            LogUtil.e(e);
        }

    }

    /**
     * Single handler for every bound click; each star id maps to its zero-based position.
     */
    @OnClick({R.id.backbtn, R.id.postbtn, R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5, R.id.addimagebtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.postbtn:
                postReview();
                break;
            case R.id.star_1:
                onstarClick(0);
                break;
            case R.id.star_2:
                onstarClick(1);
                break;
            case R.id.star_3:
                onstarClick(2);
                break;
            case R.id.star_4:
                onstarClick(3);
                break;
            case R.id.star_5:
                onstarClick(4);
                break;
            case R.id.addimagebtn:
                try {
                    // Warns about the 3MB limit that onActivityResult enforces before opening the
                    // picker; the second button only closes the dialog.
                    showDialog("Lưu ý", "Dung lượng ảnh tối đa cho phép là 3MB, ảnh có dung lượng lớn hơn sẽ bị tự động loại bỏ.",
                            "Chọn ảnh", "Hủy", new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                    Intent intent = new Intent(ReviewCreateActivity.this, AlbumSelectActivity.class);
                                    // The picker is capped at 10 per pick, but repeated picks
                                    // append, so postReview trims to 10 again.
                                    intent.putExtra("limit", 10);
                                    // Request code 2000 must match the check in onActivityResult.
                                    startActivityForResult(intent, 2000);
                                }
                            }, new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {

                                }
                            });
                } catch (Exception e) {
                    LogUtil.e(e);
                    ToastUtil.showError();
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; a cancelled pick or another request code leaves the photos
        // untouched.
        if (requestCode == 2000 && resultCode == -1 && intent != null) {

            ArrayList<Image> imagesNew = intent.getParcelableArrayListExtra("images");
            int removedImages = 0;
            for (Image image : imagesNew) {
                // image.c is used as a file path and its size is read in bytes.
                long length = new File(image.c).length();
                // Integer division gives whole KB: 3,145,727 bytes gives 3071 KB and is kept,
                // while 3,145,728 gives 3072 and is dropped.
                long lengthKB = length / 1024;
                int fileSize = Integer.parseInt(String.valueOf(lengthKB));
                LogUtil.d("filesize: " + fileSize);
                if (fileSize < 3072) {
                    selectedImages.add(image);
                    // New paths are appended after the existing ones, so photos from earlier picks
                    // or a loaded draft stay.
                    images.add(image.c);
                } else {
                    removedImages++;
                }
            }

            if (removedImages > 0) {
                ToastUtil.show(String.format("Đã loại bỏ %d ảnh do có dung lượng lớn hơn 3Mb", removedImages));
            }

            // Redraws the whole strip, including photos kept from before.
            displaySelectedImage();
        }
    }


    private void postReview() {
        KeyboardUtil.hideSoftKeyboard(this);
        // Checks run in order (rating chosen, text at least 140 characters, user present); the
        // first failure shows its message and the screen stays open.
        if (ratingValue <= 0) {
            ToastUtil.show(getString(R.string.bccd));
        } else if (reviewEdittext.getText().length() < 140) {
            ToastUtil.show(getString(R.string.blctt140));
        } else if (user == null) {
            ToastUtil.showError();
        } else {
            // Keeps only the first 10 paths, e.g. 13 become indices 0–9; clear() on the subList
            // removes the rest from images itself.
            if (images.size() > 10) {
                images.subList(10, images.size()).clear();
            }

            ToastUtil.show("Đang đăng đánh giá của bạn. Vui lòng kiểm tra thanh thông báo để biết tiến trình!");
            // A fresh review passes the business id from the intent; a draft also passes its
            // uniqueId and uses the business id stored in the row, since localBiz can be null when
            // the screen was opened from a draft.
            if (draftedReview == null) {
                startReviewCreatorService(reviewEdittext.getText().toString(), ratingValue, images, localBiz.get_id());
                SegmentHelper.trackReviewBiz(localBiz, reviewEdittext.getText().toString(), ratingValue, images.size());
            } else {
                startReviewCreatorService(reviewEdittext.getText().toString(), ratingValue, draftedReview.getUniqueId(), images, draftedReview.localbizId);
                SegmentHelper.trackReviewBiz(draftedReview.localbizId, draftedReview.localbizName, reviewEdittext.getText().toString(), ratingValue, images.size());
            }


            finish();
        }
    }


    /**
     * Rebuilds the thumbnail strip from images: clears the container and inflates one
     * item_gallery_picked view per path, each with its own close button.
     */
    private void displaySelectedImage() {
        try {
            LogUtil.d("displaySelectedImage: " + images.size());
            imageScrollerContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            List<String> imageClone = new ArrayList<>();
            imageClone.addAll(images);
            for (final String image : imageClone) {
                final View imgView = inflater.inflate(R.layout.item_gallery_picked, null);

                // Each local file is loaded as a center-cropped thumbnail sized by img_thumb, with
                // biz_default shown while loading and when the file cannot be read.
                Picasso.with(ReviewCreateActivity.this)
                        .load(new File(image))
                        .placeholder(R.drawable.biz_default)
                        .resizeDimen(R.dimen.img_thumb, R.dimen.img_thumb)
                        .centerCrop()
                        .error(R.drawable.biz_default)
                        .into((ImageView) imgView.findViewById(R.id.img));

                imgView.findViewById(R.id.closebtn)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The path leaves images at once, so a post during the 150ms
                                // zoom-out already excludes it; the view goes only when the
                                // animation ends. remove(Object) drops the first equal path, so
                                // one tap removes one copy of a duplicate.
                                images.remove(image);
                                YoYo.with(com.daimajia.androidanimations.library.Techniques.ZoomOut).duration(150L).withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                                    }

                                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                                        imgView.setVisibility(View.GONE);
                                        imageScrollerContainer.removeView(imgView);
                                    }

                                    @Override
                                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
                                    }
                                }).playOn(imgView);
                            }
                        });
                imageScrollerContainer.addView(imgView);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Applies star position 0–4: stores ratingValue as pos+1, redraws the stars, sets the label
     * and fades header, rating bar and status bar from the old rating color to the new one.
     * Example: pos 2 after a rating of 5 gives ratingValue 3, fills stars 0–2 and fades from
     * rating_color_5 to rating_color_3. Negative positions do nothing.
     */
    private void onstarClick(int pos) {
        if (pos >= 0) {
            int oldBg = 0;
            // oldBg must be read before ratingValue is overwritten, because it indexes the color
            // list with the old rating minus one.
            if (ratingValue <= -1) {
                oldBg = getResources().getColor(R.color.rating_color_0);
            } else {
                oldBg = getResources().getColor(ratingColorList.get((ratingValue - 1)));
            }
            ratingValue = pos + 1;
            // Every star is reset to empty first, so lowering the rating clears the higher ones.
            for (ImageView star : stars) {
                star.setImageResource(R.drawable.star_e);
            }
            for (int i = 0; i <= pos; i++) {
                AnimationUlti.animatedChangeImage(stars[i], R.drawable.star_filled);
            }
            ratingText.setText(ratingTextList.get(pos));
            AnimationUlti.animateBetweenColors(header, oldBg, getResources().getColor(ratingColorList.get(pos)));
            AnimationUlti.animateBetweenColors(ratingContainer, oldBg, getResources().getColor(ratingColorList.get(pos)));
            setStatusbarColor(ratingColorList.get(pos));
        }

    }

    /**
     * Empty text closes at once and drops any rating or photos; otherwise the dialog offers saving
     * (insert or update) or discarding, which deletes an existing draft row before closing.
     */
    @Override
    public void onBackPressed() {
        if (reviewEdittext.getText().toString().length() == 0) {
            finish();
        } else {
            showDialog("Lưu đánh giá", "Bạn có thể lưu đánh giá hiện tại và chỉnh sửa cũng như đăng vào lúc khác",
                    "Lưu đánh giá nháp", "Xoá đánh giá", true, new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                            if (draftedReview == null) {
                                saveDraftReview();
                            } else {
                                savedExistedReview();
                            }
                        }
                    }, new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                            if (draftedReview != null) {
                                draftedReview.delete();
                            }
                            finish();
                        }
                    });
        }

    }

    /**
     * Inserts a new draft row with the business details copied from localBiz, so it can be
     * reopened later without the biz extra; uniqueId is the current time in milliseconds and is
     * the value looked up later through the dr extra.
     */
    void saveDraftReview() {
        try {
            String savedDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
            // This local object shadows the field, so the field stays null.
            DraftedReview draftedReview = new DraftedReview();
            draftedReview.setUniqueId(org.joda.time.DateTime.now().getMillis());
            draftedReview.setUserId(TelveTorApplication.getCurrentUserId());
            draftedReview.setSavedDate(savedDate);
            draftedReview.setLocalbizName(localBiz.getName());
            draftedReview.setLocalbizId(localBiz.get_id());
            draftedReview.setLocalbizAddress(localBiz.getAddress());
            draftedReview.setLocalbizAva(localBiz.getMainPhoto());
            draftedReview.setRating(ratingValue);
            draftedReview.setContent(reviewEdittext.getText().toString());

            Gson gson = new Gson();
            // Photos are stored as a JSON array of paths, the format setExistedReview parses back.
            draftedReview.setImages(gson.toJson(images));
            draftedReview.save();

            ToastUtil.show("Đã lưu đánh giá nháp");
            finish();
        } catch (Exception e) {
            // On failure the error is logged and shown, and the screen still closes without
            // keeping the typed text.
            LogUtil.e(e);
            ToastUtil.showError();
            finish();
        }

    }

    /**
     * Updates the loaded draft row in place: user, date, rating, text and photos are overwritten,
     * while the business fields and uniqueId keep their stored values.
     */
    void savedExistedReview() {
        try {
            Gson gson = new Gson();
            String savedDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
            draftedReview.setUserId(TelveTorApplication.getCurrentUserId());
            draftedReview.setSavedDate(savedDate);
            draftedReview.setRating(ratingValue);
            draftedReview.setContent(reviewEdittext.getText().toString());
            draftedReview.setImages(gson.toJson(images));
            draftedReview.save();

            ToastUtil.show("Đã cập nhật đánh giá nháp");
            finish();
        } catch (Exception e) {
            LogUtil.e(e);
            ToastUtil.showError();
            finish();
        }
    }
}
