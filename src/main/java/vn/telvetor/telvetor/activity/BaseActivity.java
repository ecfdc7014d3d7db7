/*
 * Shared base for the app's activities. On creation it records itself as the application's current
 * activity and sets the status bar color. It also offers helpers for dialogs, view-state
 * switching, login prompts and review posting. All dialog helpers store their dialog in the one
 * mDialog field, so hideLoadingDialog() dismisses whatever dialog was built most recently. Review
 * posting starts UploadReviewService with a receiver that calls back into onReceiveResult(). That
 * method turns the result codes into notifications and analytics events, and on success it deletes
 * the matching drafted review. Most helpers catch and log exceptions instead of throwing.
 */
package vn.telvetor.telvetor.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.activeandroid.query.Select;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Date;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.DraftedReview;
import vn.telvetor.telvetor.service.UploadReviewReceiver;
import vn.telvetor.telvetor.service.UploadReviewService;
import vn.telvetor.telvetor.config.Constant;

public abstract class BaseActivity extends AppCompatActivity implements UploadReviewReceiver.Receiver {
    /**
     * Selects which of three areas changeViewState() shows: the content view, the loading layout
     * or the not-found container.
     */
    public enum ViewState {
        LOADING, CONTENT, ERROR
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the application first, so getCurrentApplication() can return it without the
        // static fallback.
        application = (TelveTorApplication) getApplication();
        getCurrentApplication();

        // Runs on every onCreate, so the recorded current activity is the one created most
        // recently. showLoginDialog() and executeAfterPostReview() read this value.
        TelveTorApplication.setCurrentActivity(this);
        setStatusbarDefaultColor();

    }

    /**
     * startActivity is called on this activity, while current is the one finished, which removes
     * it from the back stack. Any failure is logged and leaves both activities as they were.
     */
    public void changeActivity(Activity current, Class activity) {
        try {
            Intent intent = new Intent(current, activity);
            startActivity(intent);
            current.finish();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * color is a color resource id, not a color value. The Window status bar color API exists only
     * from Lollipop on, so on older versions the call does nothing.
     */
    protected void setStatusbarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    protected void setStatusbarDefaultColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.app_base_color_dark));
        }
    }

    MaterialDialog mDialog;
    protected TelveTorApplication application;

    /**
     * Falls back to the static TelveTorApplication.get() when called before onCreate has stored
     * the application.
     */
    protected TelveTorApplication getCurrentApplication() {
        return (application == null) ? TelveTorApplication.get() : application;
    }

    /**
     * Builds an indeterminate, non-cancelable progress dialog. It is kept in mDialog so
     * hideLoadingDialog() can close it.
     */
    public void showLoadingDialog() {
        try {
            mDialog = new MaterialDialog.Builder(this).title(getString(R.string.vui_long_cho))
                    .content(getString(R.string.dang_xu_ly))
                    .progress(true, 1)
                    .cancelable(false)
                    .build();
            LogUtil.d("showLoadingDialog: " + mDialog.isShowing());
            mDialog.show();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Dismisses whatever mDialog holds now: if another helper built a dialog after the loading
     * one, that later dialog is closed instead. With no dialog built yet, the null reference
     * throws, and the exception is caught and logged.
     */
    public void hideLoadingDialog() {
        try {
            LogUtil.d("hideLoadingDialog: " + mDialog.isShowing());
            mDialog.dismiss();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Same as the full overload, with cancel fixed to false.
     */
    public void showDialog(String title, String content, String posbtn, String negbtn, MaterialDialog.SingleButtonCallback posClick, MaterialDialog.SingleButtonCallback negClick) {
        showDialog(title, content, posbtn, negbtn, false, posClick, negClick);
    }

    /**
     * A null posbtn or negbtn leaves that button out, so passing both as null gives a dialog with
     * only a title and content. cancel is passed straight to cancelable().
     */
    public void showDialog(String title, String content, String posbtn, String negbtn, boolean cancel, MaterialDialog.SingleButtonCallback posClick, MaterialDialog.SingleButtonCallback negClick) {
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(title).content(content);

            if (posbtn != null) {
                builder.positiveText(posbtn).onPositive(posClick);
                builder.positiveColor(getResources().getColor(R.color.app_green));
            }

            if (negbtn != null) {
                builder.negativeText(negbtn).onNegative(negClick);
                builder.negativeColor(getResources().getColor(R.color.app_base_color));
            }

            mDialog = builder.cancelable(cancel).build();

            if (mDialog.isShowing())
                mDialog.hide();
            mDialog.show();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }


    /**
     * The single positive button only dismisses the dialog; no caller callback runs.
     */
    public void showErrorDialog(String content) {
        try {
            mDialog = new MaterialDialog.Builder(this).title(R.string.loi).content(content)
                    .positiveText(R.string.dong)
                    .positiveColor(getResources().getColor(R.color.app_base_color))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build();


            if (mDialog.isShowing())
                mDialog.hide();
            mDialog.show();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Non-cancelable, so the one button and its posClick callback are the user's way out.
     */
    public void showSimpleDialog(String title, String content, String posbtn, MaterialDialog.SingleButtonCallback posClick) {
        try {


            mDialog = new MaterialDialog.Builder(this).title(title).content(content)
                    .positiveText(posbtn)
                    .positiveColor(getResources().getColor(R.color.app_green))
                    .onPositive(posClick)
                    .cancelable(false)
                    .build();

            if (mDialog.isShowing())
                mDialog.hide();
            mDialog.show();

        } catch (Exception e) {
            LogUtil.e(e);
        }
    }


    /**
     * Shows exactly one area: view for CONTENT, notfound_container for ERROR, loading_layout for
     * LOADING. For example, LOADING hides view, hides notfound_container and shows loading_layout.
     * Both fixed ids must exist in the current layout. If either lookup fails, the catch makes
     * view visible again and brings it to front, so the screen is not left empty.
     */
    public void changeViewState(View view, ViewState state) {
        try {
            view.setVisibility((state == ViewState.CONTENT) ? View.VISIBLE : View.GONE);

            findViewById(R.id.notfound_container).setVisibility((state == ViewState.ERROR) ? View.VISIBLE : View.GONE);
            findViewById(R.id.loading_layout).setVisibility((state == ViewState.LOADING) ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            LogUtil.e(e);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.bringToFront();
            }
        }
    }

    /**
     * The Intent is built from the recorded current activity, but startActivityForResult runs on
     * this one. The result therefore arrives in this activity's onActivityResult.
     */
    public void showLoginDialog() {
        try {
            // 107: request code for the login result
            startActivityForResult(new Intent(TelveTorApplication.getCurrentActivity(), LoginActivity.class), Constant.REQUEST_LOGIN);

        } catch (Exception e) {
            LogUtil.e(e);
        }
    }


    /**
     * The negative button only dismisses the dialog; the positive button runs the caller's
     * posClick.
     */
    public void showLoginDialog(MaterialDialog.SingleButtonCallback posClick) {
        try {


            mDialog = new MaterialDialog.Builder(this).title(R.string.loi).content(R.string.ban_can_dang_nhap_de_thuc_hien_chuc_nang_nay)
                    .positiveText(R.string.dang_nhap)
                    .negativeText(R.string.luc_khac)
                    .positiveColor(getResources().getColor(R.color.app_green))
                    .negativeColor(getResources().getColor(R.color.app_base_color))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onPositive(posClick)
                    .build();


            if (mDialog.isShowing())
                mDialog.hide();
            mDialog.show();

        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * A uniqueId of 0 is treated as "no draft" and only logged. Bundle.getLong also returns 0 when
     * the key is absent.
     */
    protected void executeAfterPostReview(long uniqueId) {
        try {
            if (uniqueId != 0) {
                LogUtil.e("uniqueid ? " + uniqueId);
                DraftedReview review = new Select().from(DraftedReview.class)
                        .where("uniqueId = ?", uniqueId)
                        .executeSingle();

                // A draft that is already gone is skipped, but the draft screen is still
                // refreshed.
                if (review != null) {
                    review.delete();
                }

                // When DraftReviewActivity is the recorded current activity, its content is
                // reloaded so the deleted draft disappears.
                if (TelveTorApplication.getCurrentActivity() instanceof vn.telvetor.telvetor.activity.DraftReviewActivity) {
                    ((vn.telvetor.telvetor.activity.DraftReviewActivity)TelveTorApplication.getCurrentActivity()).setContent();
                }

            } else {
                LogUtil.e("uniqueId is null");
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    /**
     * Replaced on each startReviewCreatorService call; it routes service results to this
     * activity's onReceiveResult.
     */
    UploadReviewReceiver uploadReviewReceiver;

    /**
     * Does nothing when TelveTorApplication has no current user. Otherwise it passes the text,
     * rating, image list, business id and user token to UploadReviewService as extras, together
     * with the receiver.
     */
    protected void startReviewCreatorService(String content, int rating, ArrayList<String> listImageUrl, String localbiz) {
        if (TelveTorApplication.getCurrentUser() != null) {
            uploadReviewReceiver = new UploadReviewReceiver(new Handler());
            uploadReviewReceiver.setReceiver(this);
            Intent intent = new Intent(Intent.ACTION_SYNC, null, this, UploadReviewService.class);
            intent.putExtra("receiver", uploadReviewReceiver);
            intent.putExtra("token", TelveTorApplication.getUserToken());
            intent.putExtra("content", content);
            intent.putExtra("rating", rating);
            intent.putStringArrayListExtra("images", listImageUrl);
            intent.putExtra("localbizId", localbiz);

            startService(intent);
        }
    }


    /**
     * Same as the overload above, with the draft's uniqueId added. onReceiveResult reads a
     * uniqueId from the result data to delete a draft.
     */
    protected void startReviewCreatorService(String content, int rating, long uniqueId, ArrayList<String> listImageUrl, String localbiz) {
        if (TelveTorApplication.getCurrentUser() != null) {
            uploadReviewReceiver = new UploadReviewReceiver(new Handler());
            uploadReviewReceiver.setReceiver(this);
            Intent intent = new Intent(Intent.ACTION_SYNC, null, this, UploadReviewService.class);
            intent.putExtra("receiver", uploadReviewReceiver);
            intent.putExtra("token", TelveTorApplication.getUserToken());
            intent.putExtra("content", content);
            intent.putExtra("rating", rating);
            intent.putExtra("uniqueId", uniqueId);
            intent.putStringArrayListExtra("images", listImageUrl);
            intent.putExtra("localbizId", localbiz);


            startService(intent);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        try {
            NotificationManager mNotifyManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = null;
            // result codes from the upload service: 0 running, 1 finished, 2 error
            switch (resultCode) {
                // Id 0 holds the ongoing, indeterminate progress notification. The success branch
                // cancels it, and the failure branch reuses the same id.
                case 0:
                    mBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Đang đăng đánh giá...")
                            .setOngoing(true)
                            .setProgress(0, 0, true)
                            .setContentText("Vui lòng chờ");

                    mNotifyManager.notify(0, mBuilder.build());
                    break;
                case 1:
                    String content = resultData.getString(Intent.EXTRA_TEXT);
                    // Logs the success to Firebase Analytics as post_review, with success=true and
                    // the service's message.
                    Bundle bundleFB = new Bundle();
                    bundleFB.putBoolean("success", true);
                    bundleFB.putString("mess", content);
                    com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).logEvent("post_review", bundleFB);

                    ToastUtil.show("Đăng đánh giá thành công!");
                    mNotifyManager.cancel(0);

                    mBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Đăng đánh giá thành công!")
                            .setOngoing(false)
                            .setContentText("Ấn để xem review");
                    mBuilder.setAutoCancel(true);

                    // Tapping the notification opens ReviewDetailActivity for the id returned by
                    // the service.
                    Intent intent = new Intent(getApplicationContext(), ReviewDetailActivity.class);
                    intent.putExtra("id", resultData.getString("id"));
                    // Each review gets its own request code, so each notification opens its own review.
                    PendingIntent pIntent = PendingIntent.getActivity(this, resultData.getString("id").hashCode(), intent, 0);
                    mBuilder.setContentIntent(pIntent);
                    Notification notification = mBuilder.build();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    // The id is the current time in seconds modulo Integer.MAX_VALUE, so successes
                    // in different seconds stack up instead of replacing each other. For example,
                    // 5,000,000,000,000 ms gives 5,000,000,000 s, and 5,000,000,000 %
                    // 2,147,483,647 = 705,032,706.
                    mNotifyManager.notify((int) (new Date().getTime() / 1000L % Integer.MAX_VALUE), mBuilder.build());

                    // Runs last, so if anything above throws, the catch skips it and the draft is
                    // kept.
                    executeAfterPostReview(resultData.getLong("uniqueId"));
                    break;
                case 2:
                    String error = resultData.getString(Intent.EXTRA_TEXT);
                    // Failures are logged to Firebase Analytics under the same post_review event,
                    // with success=false.
                    Bundle bundleFBError = new Bundle();
                    bundleFBError.putBoolean("success", false);
                    bundleFBError.putString("mess", error);
                    com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).logEvent("post_review", bundleFBError);
                    LogUtil.e("STATUS ERROR: " + error);
                    mBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Đăng review thất bại!")
                            .setOngoing(false)
                            .setContentText("Vui lòng thử lại sau");
                    Notification notification2 = mBuilder.build();
                    // Posting under id 0 replaces the ongoing progress notification from code 0
                    // with this failure notice.
                    notification2.flags = Notification.FLAG_AUTO_CANCEL;
                    mNotifyManager.notify(0, notification2);
                    break;
                // Any other result code is ignored.
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }
}
