/*
 * Bottom sheet of actions for a single review: edit, save or unsave, report and delete. create
 * stores the review, its list position and a listener in fields. onCreateDialog inflates and binds
 * the layout, shows edit and delete only when the signed-in user's id equals the review's author,
 * and sets the save label from the user's saved reviews. onClick routes each button: save, unsave
 * and delete call APIDataMethod, show a loading animation on the button icon, and on success
 * update the application's cached user or tell the listener. The text in saveText is the state
 * that decides whether the save button saves or unsaves.
 */
package vn.telvetor.telvetor.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class ReviewActionBottomSheetDialog extends BottomSheetDialogFragment {


    private static final String TAG = "MyBottomSheet";
    private BottomSheetBehavior behavior;

    /**
     * review, position and callback are set only by create and are not kept in arguments, so they
     * are null after the system recreates the dialog.
     */
    private Review review;
    private int position;
    private BottomsheetListener callback;


    public static ReviewActionBottomSheetDialog create(Review review, int position, BottomsheetListener callback) {
        ReviewActionBottomSheetDialog dialog = new ReviewActionBottomSheetDialog();
        dialog.review = review;
        dialog.position = position;
        dialog.callback = callback;
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Recreated by the system (rotation, restore) without create(): there is no review to act on.
        if (review == null) {
            dismissAllowingStateLoss();
            return dialog;
        }


        View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);

        ButterKnife.bind(this, view);

        dialog.setContentView(view);
        // The content's parent is the bottom-sheet frame only after setContentView, so this lookup
        // must follow it.
        behavior = BottomSheetBehavior.from((View) view.getParent());


        LoginResponse loginUser = TelveTorApplication.getCurrentUser();

        // Both are hidden by default, so signed-out users and non-authors never see edit or
        // delete.
        editReviewBtn.setVisibility(View.GONE);
        deleteReviewBtn.setVisibility(View.GONE);

        if (loginUser != null) {
            if (loginUser.getUserId().equals(review.getAuthor())) {
                editReviewBtn.setVisibility(View.VISIBLE);
                deleteReviewBtn.setVisibility(View.VISIBLE);
            }
            // The label also records the saved state, and onClick compares against "Lưu lại" to
            // choose between save and unsave. With no signed-in user, the layout's own text is
            // left in place.
            if (loginUser.getUser().getSavedReviews().contains(review.get_id()))
                saveText.setText("Bỏ lưu");
            else saveText.setText("Lưu lại");
        }

        return dialog;
    }

    /**
     * Always uses the fixed TAG.
     */
    public void show(FragmentManager manager) {

        show(manager, TAG);
    }

    @BindView(R.id.edit_review_btn)
    LinearLayout editReviewBtn;

    @BindView(R.id.save_review_btn)
    LinearLayout saveReviewBtn;

    @BindView(R.id.save_review_icon)
    ImageView saveReviewIcon;

    @BindView(R.id.delete_review_btn)
    LinearLayout deleteReviewBtn;

    @BindView(R.id.delete_review_icon)
    ImageView deleteReviewIcon;

    @BindView(R.id.report_review_btn)
    LinearLayout reportReviewBtn;

    @BindView(R.id.save_text)
    TextView saveText;

    /**
     * Edit only shows a "later" toast. Save calls saveReview when the label is "Lưu lại" and
     * unsaveReview otherwise. Report and save send signed-out users to onLoginNeeded and close the
     * sheet. Delete goes straight to deleteReview, which makes its own login check.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_review_btn:
                ToastUtil.showAvailableLater();
                dismiss();
                break;
            case R.id.save_review_btn:
                if (saveText.getText().equals("Lưu lại"))
                    if (TelveTorApplication.getCurrentUser() == null) {
                        callback.onLoginNeeded();
                        dismiss();
                    } else saveReview();
                else {
                    if (TelveTorApplication.getCurrentUser() == null) {
                        callback.onLoginNeeded();
                        dismiss();
                    } else unsaveReview();
                }
                break;
            case R.id.report_review_btn:
                if (TelveTorApplication.getCurrentUser() == null) {
                    callback.onLoginNeeded();
                    dismiss();
                } else {
                    callback.onReviewReportPressed();
                    dismiss();
                }
                break;
            case R.id.delete_review_btn:
                deleteReview();
                break;
        }
    }

    /**
     * Calls the save API with true. On success, it replaces the cached user's saved list with the
     * one the server returned and stores it through setUser, so the next sheet for this review
     * shows the unsave label.
     */
    public void saveReview() {
        if (TelveTorApplication.getCurrentUser() == null) {
            callback.onLoginNeeded();
            dismiss();
        } else
            APIDataMethod.saveReview(review.get_id(), TelveTorApplication.getUserToken(), true, new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {
                    // The icon shows a loading animation until a result arrives; every outcome
                    // then restores review_save_btn.
                    AnimationUlti.animateImageLoading(saveReviewIcon, getContext());
                }

                @Override
                public void onSuccess(Object data) {
                    User user = (User) data;
                    AnimationUlti.animatedChangeImage(saveReviewIcon, R.drawable.review_save_btn);
                    LoginResponse loginUser = TelveTorApplication.getCurrentUser();
                    loginUser.getUser().setSavedReviews(user.getSavedReviews());
                    TelveTorApplication.setUser(loginUser);
                    ToastUtil.show(R.string.da_luu);
                    saveText.setText("Bỏ lưu");
                    dismiss();
                }

                // On unauthorized, only the icon is restored: there is no toast and the sheet
                // stays open.
                @Override
                public void onUnauthorized() {
                    AnimationUlti.animatedChangeImage(saveReviewIcon, R.drawable.review_save_btn);
                }

                @Override
                public void onFail(Throwable e) {
                    LogUtil.e(e);
                    AnimationUlti.animatedChangeImage(saveReviewIcon, R.drawable.review_save_btn);
                    ToastUtil.showError();
                    dismiss();
                }
            });
    }

    /**
     * Same flow as saveReview but passes false. On success it stores the server's saved list,
     * toasts "Đã xoá" and sets the label back to "Lưu lại".
     */
    public void unsaveReview() {
        if (TelveTorApplication.getCurrentUser() == null) {
            callback.onLoginNeeded();
            dismiss();
        } else
            APIDataMethod.saveReview(review.get_id(), TelveTorApplication.getUserToken(), false, new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {
                    AnimationUlti.animateImageLoading(saveReviewIcon, getContext());
                }

                @Override
                public void onSuccess(Object data) {
                    AnimationUlti.animatedChangeImage(saveReviewIcon, R.drawable.review_save_btn);
                    User user = (User) data;
                    LoginResponse loginUser = TelveTorApplication.getCurrentUser();
                    loginUser.getUser().setSavedReviews(user.getSavedReviews());
                    TelveTorApplication.setUser(loginUser);
                    ToastUtil.show("Đã xoá");
                    saveText.setText("Lưu lại");
                    dismiss();
                }

                @Override
                public void onUnauthorized() {
                    AnimationUlti.animatedChangeImage(saveReviewIcon, R.drawable.review_save_btn);
                }

                @Override
                public void onFail(Throwable e) {
                    LogUtil.e(e);
                    AnimationUlti.animatedChangeImage(saveReviewIcon, R.drawable.review_save_btn);
                    ToastUtil.showError();
                    dismiss();
                }
            });
    }


    /**
     * Deletion counts as done only when the server returns this review's id. Then the listener
     * gets the review and the position from create, so the host can remove it. On failure or
     * unauthorized, the sheet stays open with an error toast, unlike save.
     */
    public void deleteReview() {
        if (TelveTorApplication.getCurrentUser() == null) {
            callback.onLoginNeeded();
            dismiss();
        } else
            APIDataMethod.deleteReview(review.get_id(), TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {
                    AnimationUlti.animateImageLoading(deleteReviewIcon, getContext());
                }

                @Override
                public void onSuccess(Object data) {
                    try {

                        AnimationUlti.animatedChangeImage(deleteReviewIcon, R.drawable.review_delete);

                        // A result that is not a String throws ClassCastException, which the catch
                        // below logs; in that case the sheet stays open with no toast.
                        String result = (String) data;
                        if (result.equals(review.get_id())) {
                            ToastUtil.show("Đã xoá");
                            callback.onReviewDeleted(review, position);
                            dismiss();
                        } else ToastUtil.showError();


                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }

                @Override
                public void onUnauthorized() {
                    AnimationUlti.animatedChangeImage(deleteReviewIcon, R.drawable.review_delete);
                    ToastUtil.showError();
                }


                @Override
                public void onFail(Throwable error) {
                    LogUtil.e(error);
                    AnimationUlti.animatedChangeImage(deleteReviewIcon, R.drawable.review_delete);
                    ToastUtil.showError();
                }
            });
    }


    /**
     * Implemented by the host that calls create; onReviewDeleted receives the same position that
     * was passed to create.
     */
    public interface BottomsheetListener {
        void onReviewDeleted(Review review, int position);

        void onLoginNeeded();

        void onReviewReportPressed();
    }


}
