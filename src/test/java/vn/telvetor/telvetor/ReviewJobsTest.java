/*
 * Robolectric tests that drive the review screens end to end: choosing a business, writing a
 * review with a rating, text and images, keeping, editing and deleting drafts, uploading through
 * the background service, and reading, commenting on, liking, sharing, saving, reporting and
 * deleting reviews. Each test builds activities with Robolectric and works them through their
 * views and dialogs. Results are checked in started intents, toasts, the local draft table read
 * with ActiveAndroid, and JSON replies fetched over HTTP from the server that AppHost.server()
 * returns. Where a screen asks for login, the test logs in through AppHost and then hands the
 * login result back with receiveResult. Asynchronous work is awaited through settle, and the
 * helpers find rows, comments and views, lay lists out at a fixed size so rows exist, and feed the
 * image picker from an in-test media provider.
 */
package vn.telvetor.telvetor;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;


import vn.telvetor.telvetor.activity.DraftReviewActivity;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.activity.LocalbizSelectActivity;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.activity.ReviewCreateActivity;
import vn.telvetor.telvetor.activity.ReviewDetailActivity;
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
import vn.telvetor.telvetor.fragment.BizDetail_ReviewFragment;
import vn.telvetor.telvetor.fragment.HomeFeedFragment;
import vn.telvetor.telvetor.fragment.PhotoviewerFragment;
import vn.telvetor.telvetor.fragment.UserDetailNew_ReviewFragment;
import vn.telvetor.telvetor.model.v2.DraftedReview;
import vn.telvetor.telvetor.service.UploadReviewService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Reviews: pick a place, write, drafts, upload, read, detail, comments, actions. */
@RunWith (RobolectricTestRunner.class)
public class ReviewJobsTest {

    // Typing lists suggestions; tapping one logged out goes through login (107), then opens the
    // review editor for that business.
    @Test
    public void pickPlaceToReview () {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the search text is typed.
        final LocalbizSelectActivity select = Robolectric.buildActivity (LocalbizSelectActivity.class).setup ().get ();
        ((EditText) select.findViewById (R.id.search_top_edt)).setText ("Phở Thìn");
        final RecyclerView list = (RecyclerView) select.findViewById (R.id.recyclerView);
        // Suggestions arrive asynchronously, so the test waits until the list is visible, has an
        // adapter and has laid out at least one row before it taps the first one.
        settle (() -> list.getVisibility () == View.VISIBLE && list.getAdapter () != null && list.getChildCount () > 0);
        list.getChildAt (0).performClick ();
        // No user is logged in yet, so the tap must start the login screen for a result instead of
        // the editor.
        ShadowActivity.IntentForResult login = Shadows.shadowOf (select).getNextStartedActivityForResult ();
        assertEquals (LoginActivity.class.getName (), login.intent.getComponent ().getClassName ());
        assertEquals (107, login.requestCode);

        AppHost.login ("minhanh@example.com", "matkhau123");
        // Handing RESULT_OK back with the same login intent lets the activity's result handling go
        // on to open the editor for the business tapped before login.
        Shadows.shadowOf (select).receiveResult (login.intent, Activity.RESULT_OK, null);
        Intent next = Shadows.shadowOf (select).getNextStartedActivity ();
        assertEquals (ReviewCreateActivity.class.getName (), next.getComponent ().getClassName ());
        // The extra is passed as the failure message, so a failed match shows the whole business
        // payload that was sent.
        assertTrue (next.getStringExtra ("biz"), next.getStringExtra ("biz").contains ("Phở Thìn Lò Đúc"));
    }

    // Business payload passed as the "biz" extra; its _id "b03" is the localbizId that later
    // checks expect in the upload intent and on the server.
    private static final String BIZ = "{\"_id\":\"b03\",\"slug\":\"bun-cha-huong-lien\",\"name\":\"Bún Chả Hương Liên\",\"address\":\"24 Lê Văn Hưu\"}";
    // Long enough to pass the editor's 140-character rule, so a post with a rating and this text
    // goes through.
    private static final String LONG_TEXT = "Bún chả ở đây nướng thơm, nước chấm vừa miệng, chả viên mềm và đậm vị. "
            + "Quán đông nhưng phục vụ nhanh, giá hợp lý. Mình sẽ quay lại cùng bạn bè vào cuối tuần này.";

    // No rating and a text under 140 characters are refused; a picked image shows as a thumbnail
    // and goes with the text and rating to the upload service.
    @Test
    public void writeReview () throws Exception {
        // Posting needs a logged-in user; logging in first keeps the editor from sending the user
        // to login.
        AppHost.login ("minhanh@example.com", "matkhau123");
        ReviewCreateActivity create = Robolectric.buildActivity (ReviewCreateActivity.class,
                new Intent ().putExtra ("biz", BIZ)).setup ().get ();
        // The header shows the name field of the BIZ payload.
        assertEquals ("Bún Chả Hương Liên", ((TextView) create.findViewById (R.id.headerText)).getText ().toString ());
        EditText text = (EditText) create.findViewById (R.id.review_edittext);
        text.setText ("Ngon lắm");
        // No star is chosen yet, so the first refusal is the missing rating, checked against the
        // bccd string.
        click (create.findViewById (R.id.postbtn));
        assertEquals (create.getString (R.string.bccd), ShadowToast.getTextOfLatestToast ());
        click (create.findViewById (R.id.star_4));
        // With a rating but a short text, the second refusal is the length rule, and the activity
        // must stay open.
        click (create.findViewById (R.id.postbtn));
        assertEquals (create.getString (R.string.blctt140), ShadowToast.getTextOfLatestToast ());
        assertFalse (create.isFinishing ());

        File photo = image ("quan.png");
        // pickImages goes through the notice dialog and the album picker and delivers the picker's
        // result back to the editor.
        pickImages (create, photo);
        ViewGroup thumbs = (ViewGroup) create.findViewById (R.id.image_scroller_container);
        // One child per picked image: one file gives one thumbnail.
        assertEquals (1, thumbs.getChildCount ());

        text.setText (LONG_TEXT);
        click (create.findViewById (R.id.postbtn));
        // A valid post starts UploadReviewService rather than sending from the activity, then
        // closes the editor.
        Intent upload = Shadows.shadowOf (create).getNextStartedService ();
        assertEquals (UploadReviewService.class.getName (), upload.getComponent ().getClassName ());
        assertEquals (LONG_TEXT, upload.getStringExtra ("content"));
        // 4 comes from tapping star_4; the default 0 makes a missing extra fail.
        assertEquals (4, upload.getIntExtra ("rating", 0));
        assertEquals ("b03", upload.getStringExtra ("localbizId"));
        // The image is passed by its file path, the same path the fake media store listed for it.
        assertEquals (photo.getPath (), upload.getStringArrayListExtra ("images").get (0));
        assertTrue (create.isFinishing ());
    }

    // Back with text saves a draft; the draft list opens it for editing (the update is stored)
    // and deletes it after confirmation.
    @Test
    public void keepEditDeleteDraft () {
        // This login is stored as userId "u1" in the draft table, which the queries below rely on.
        AppHost.login ("minhanh@example.com", "matkhau123");
        ReviewCreateActivity create = Robolectric.buildActivity (ReviewCreateActivity.class,
                new Intent ().putExtra ("biz", BIZ)).setup ().get ();
        click (create.findViewById (R.id.star_3));
        ((EditText) create.findViewById (R.id.review_edittext)).setText ("Bản nháp đầu tiên");
        // Back with text typed shows a keep-draft dialog; its positive button stores the draft.
        create.onBackPressed ();
        clickDialog (DialogAction.POSITIVE);
        assertEquals ("Đã lưu đánh giá nháp", ShadowToast.getTextOfLatestToast ());
        // executeSingle returns the first matching row or null, so a missing draft fails on the
        // next line with a NullPointerException.
        DraftedReview saved = new Select ().from (DraftedReview.class).where ("userId = ?", "u1").executeSingle ();
        assertEquals ("b03", saved.getLocalbizId ());
        assertEquals (3, saved.getRating ());

        // focusTab 3 opens the home tab that shows the draft count and panel.
        HomeActivityNew home = Robolectric.buildActivity (HomeActivityNew.class, new Intent ().putExtra ("focusTab", 3)).setup ().get ();
        // Running the queued work lets the tab read the draft table before the count is checked.
        AppHost.settle (0, null);
        assertEquals ("1", text (home, R.id.user_trashed_review_count_text));
        click (home.findViewById (R.id.user_trash_review_panel));
        ShadowActivity.IntentForResult open = Shadows.shadowOf (home).getNextStartedActivityForResult ();
        // A request started from a support fragment carries the fragment's index in the upper 16
        // bits, so only the low 16 bits are compared with 112.
        assertEquals (112, open.requestCode & 0xffff);
        // The draft list is built from the intent the panel started, as the real launch would do.
        ActivityController<DraftReviewActivity> drafts = Robolectric.buildActivity (DraftReviewActivity.class, open.intent).setup ();
        RecyclerView list = (RecyclerView) drafts.get ().findViewById (R.id.recylerview);
        // Rows exist only after a measure and layout pass.
        layout (list);
        assertTrue (AppHost.texts (list).contains ("Bún Chả Hương Liên"));
        // The edit button of the only row opens the editor for a result, keyed by the draft's
        // uniqueId in the "dr" extra.
        list.getChildAt (0).findViewById (R.id.review_edit_btn).performClick ();
        ShadowActivity.IntentForResult editing = Shadows.shadowOf (drafts.get ()).getNextStartedActivityForResult ();
        // Started straight from the activity this time, so the request code needs no mask.
        assertEquals (112, editing.requestCode);
        assertEquals (saved.getUniqueId (), editing.intent.getLongExtra ("dr", 0));
        ReviewCreateActivity edit = Robolectric.buildActivity (ReviewCreateActivity.class, editing.intent).setup ().get ();
        EditText text = (EditText) edit.findViewById (R.id.review_edittext);
        assertEquals ("Bản nháp đầu tiên", text.getText ().toString ());
        text.setText ("Bản nháp đã sửa");
        // Leaving the edited draft shows the same dialog; for an existing draft the positive
        // button updates it.
        edit.onBackPressed ();
        clickDialog (DialogAction.POSITIVE);
        assertEquals ("Đã cập nhật đánh giá nháp", ShadowToast.getTextOfLatestToast ());
        // Looking up by the same uniqueId shows the row was changed in place and no second draft
        // was added.
        assertEquals ("Bản nháp đã sửa", new Select ().from (DraftedReview.class).where ("uniqueId = ?", saved.getUniqueId ())
                .<DraftedReview>executeSingle ().getContent ());

        // RESULT_OK tells the draft list the editor is done, so it reloads before the delete
        // below.
        Shadows.shadowOf (drafts.get ()).receiveResult (editing.intent, Activity.RESULT_OK, null);
        layout (list);
        // Delete asks for confirmation; the draft leaves both the table and the adapter only after
        // the positive button.
        list.getChildAt (0).findViewById (R.id.review_delete_btn).performClick ();
        clickDialog (DialogAction.POSITIVE);
        assertEquals ("Đã xoá đánh giá nháp!", ShadowToast.getTextOfLatestToast ());
        assertNull (new Select ().from (DraftedReview.class).where ("userId = ?", "u1").executeSingle ());
        assertEquals (0, list.getAdapter ().getItemCount ());
    }

    // Posting a resumed draft starts the upload service; it uploads the photo, posts the review
    // (the server lists it with author, business, rating and photo), reports success and drops the draft.
    @Test
    public void uploadReviewInBackground () throws Exception {
        // This user is stored as "u2" and has the slug "quoc-bao" on the server, both used below.
        AppHost.login ("quocbao@example.com", "matkhau123");
        ReviewCreateActivity start = Robolectric.buildActivity (ReviewCreateActivity.class,
                new Intent ().putExtra ("biz", BIZ)).setup ().get ();
        File photo = image ("bun.png");
        // The photo is picked before the draft is kept, so the draft carries it to the upload.
        pickImages (start, photo);
        click (start.findViewById (R.id.star_5));
        ((EditText) start.findViewById (R.id.review_edittext)).setText (LONG_TEXT);
        start.onBackPressed ();
        clickDialog (DialogAction.POSITIVE);
        DraftedReview draft = new Select ().from (DraftedReview.class).where ("userId = ?", "u2").executeSingle ();

        // The editor is reopened only from the draft's uniqueId, so rating, text and photo all
        // come from the stored draft.
        ReviewCreateActivity resumed = Robolectric.buildActivity (ReviewCreateActivity.class,
                new Intent ().putExtra ("dr", draft.getUniqueId ())).setup ().get ();
        click (resumed.findViewById (R.id.postbtn));
        Intent upload = Shadows.shadowOf (resumed).getNextStartedService ();
        // A resumed draft sends its uniqueId to the service, which removes that draft once the
        // post succeeds.
        assertEquals (draft.getUniqueId (), upload.getLongExtra ("uniqueId", 0));
        // handleIntent runs the service's work on the test thread, so the upload and post happen
        // before settle starts waiting.
        Robolectric.buildIntentService (UploadReviewService.class, upload).create ().handleIntent ();
        // The success toast is the signal that the service has finished posting.
        settle (() -> "Đăng đánh giá thành công!".equals (ShadowToast.getTextOfLatestToast ()));
        assertNull (new Select ().from (DraftedReview.class).where ("uniqueId = ?", draft.getUniqueId ()).executeSingle ());
        NotificationManager notifications = (NotificationManager) resumed.getSystemService (Activity.NOTIFICATION_SERVICE);
        // The first notification is the success one for this upload; its content intent's "id"
        // extra is the new review's server id.
        android.app.Notification done = Shadows.shadowOf (notifications).getAllNotifications ().get (0);
        String posted = Shadows.shadowOf (done.contentIntent).getSavedIntent ().getStringExtra ("id");

        JsonObject all = json ("users/quoc-bao/reviews");
        // Index 0 of the user's review list on the server must be the review just posted.
        assertEquals (posted, all.getAsJsonObject ("result").getAsJsonArray ("reviews").get (0).getAsString ());
        // The review body is read from the reply's entities.reviews table by the posted id.
        JsonObject review = entity (all, "reviews", posted);
        assertEquals (LONG_TEXT, review.get ("content").getAsString ());
        assertEquals ("u2", review.get ("author").getAsString ());
        assertEquals ("b03", review.get ("localBiz").getAsString ());
        assertEquals (5, review.get ("rating").getAsInt ());
        // One picked photo gives exactly one stored photo.
        assertEquals (1, review.getAsJsonArray ("photos").size ());

        // a second draft, posted from the draft list: it leaves the list, and its notification opens it
        ReviewCreateActivity second = Robolectric.buildActivity (ReviewCreateActivity.class,
                new Intent ().putExtra ("biz", BIZ)).setup ().get ();
        click (second.findViewById (R.id.star_4));
        ((EditText) second.findViewById (R.id.review_edittext)).setText (LONG_TEXT);
        second.onBackPressed ();
        clickDialog (DialogAction.POSITIVE);
        // This draft list is built with no intent and lists the second draft kept just above.
        ActivityController<DraftReviewActivity> drafts = Robolectric.buildActivity (DraftReviewActivity.class).setup ();
        RecyclerView list = (RecyclerView) drafts.get ().findViewById (R.id.recylerview);
        layout (list);
        list.getChildAt (0).findViewById (R.id.review_edit_btn).performClick ();
        Intent editing = Shadows.shadowOf (drafts.get ()).getNextStartedActivityForResult ().intent;
        // Pausing the list while the editor posts and resuming it afterwards matches the list
        // going to the background and coming back.
        drafts.pause ();
        ReviewCreateActivity fromList = Robolectric.buildActivity (ReviewCreateActivity.class, editing).setup ().get ();
        click (fromList.findViewById (R.id.postbtn));
        Intent secondUpload = Shadows.shadowOf (fromList).getNextStartedService ();
        drafts.resume ();
        // The second upload runs while the list is resumed, so the list must see the draft leave.
        Robolectric.buildIntentService (UploadReviewService.class, secondUpload).create ().handleIntent ();
        // The list empties only after the service drops the draft, which is the change being
        // checked.
        settle (() -> list.getAdapter ().getItemCount () == 0);
        // The newest review on the server is now the second one, so its id must differ from the
        // first.
        String secondId = json ("users/quoc-bao/reviews").getAsJsonObject ("result").getAsJsonArray ("reviews").get (0).getAsString ();
        assertFalse (posted.equals (secondId));
        java.util.Set<String> opened = new java.util.HashSet<> ();
        // Every notification's "id" is gathered into a set, so the check does not depend on the
        // order of notifications.
        for (android.app.Notification n : Shadows.shadowOf (notifications).getAllNotifications ()) {
            opened.add (Shadows.shadowOf (n.contentIntent).getSavedIntent ().getStringExtra ("id"));
        }
        assertTrue (opened.toString (), opened.contains (secondId));
    }

    // The city feed lists the current city's reviews (a tap opens the review); a business's and
    // a user's review lists show theirs.
    @Test
    public void readReviews () {
        // focusTab 2 opens the city feed.
        HomeActivityNew home = Robolectric.buildActivity (HomeActivityNew.class, new Intent ().putExtra ("focusTab", 2)).setup ().get ();
        // list waits until the feed fragment's view holds a list with more than one item.
        RecyclerView feed = list (home, HomeFeedFragment.class);
        // row scrolls through the feed until a row shows this business name.
        View row = row (feed, "Phở Thìn Lò Đúc");
        assertTrue (AppHost.texts (row).contains ("Nguyễn Minh Anh"));
        assertTrue ("the district once", AppHost.texts (row).contains ("13 Lò Đúc, Hai Bà Trưng"));
        // row returns null when no row shows the text, so a review from another city must not
        // appear in the feed at all.
        assertNull ("another city's review", row (feed, "Cà Phê Mộc Quận 1"));
        // The comment button of the feed row opens the detail screen for that review's id.
        click (row.findViewById (R.id.review_commentbtn));
        Intent open = Shadows.shadowOf (home).getNextStartedActivity ();
        assertEquals (ReviewDetailActivity.class.getName (), open.getComponent ().getClassName ());
        assertEquals ("r1", open.getStringExtra ("id"));

        // The business screen is opened by slug and shows that business's reviews in its review
        // fragment.
        LocalbizDetailActivityNew biz = Robolectric.buildActivity (LocalbizDetailActivityNew.class,
                new Intent ().putExtra ("slug", "lau-pho-ba-trieu")).setup ().get ();
        RecyclerView bizReviews = list (biz, BizDetail_ReviewFragment.class);
        assertNotNull (row (bizReviews, "Lê Thu Hà"));
        assertNotNull (row (bizReviews, "Nguyễn Minh Anh"));

        UserDetailActivityNew user = Robolectric.buildActivity (UserDetailActivityNew.class,
                new Intent ().putExtra ("slug", "thu-ha")).setup ().get ();
        RecyclerView userReviews = list (user, UserDetailNew_ReviewFragment.class);
        assertNotNull (row (userReviews, "Lẩu Phố Bà Triệu"));
        assertNotNull (row (userReviews, "Cà Phê Mộc Hàng Bạc"));
        // A business reviewed only by other users must be missing from this user's list.
        assertNull (row (userReviews, "Phở Thìn Lò Đúc"));

        UserDetailActivityNew minhAnh = Robolectric.buildActivity (UserDetailActivityNew.class,
                new Intent ().putExtra ("slug", "minh-anh")).setup ().get ();
        RecyclerView photoReviews = list (minhAnh, UserDetailNew_ReviewFragment.class);
        assertNotNull (row (photoReviews, "Phở Thìn Lò Đúc"));
        // find takes the first ViewPager in the row, and its first child is the first photo;
        // tapping it opens the viewer.
        click (find (row (photoReviews, "Nướng Ngói Đống Đa"), ViewPager.class).getChildAt (0));
        // The viewer is added to the activity's fragment manager under the tag "image".
        PhotoviewerFragment viewer = (PhotoviewerFragment) minhAnh.getSupportFragmentManager ().findFragmentByTag ("image");
        assertEquals ("the viewer holds this review's one photo", 1,
                ((ViewPager) viewer.getView ().findViewById (R.id.view_pager)).getAdapter ().getCount ());
    }

    // A review shows its text, business, author and comments; logged out, the comment box is
    // replaced by a sign-in link.
    @Test
    public void viewReviewWithComments () {
        final ReviewDetailActivity detail = Robolectric.buildActivity (ReviewDetailActivity.class,
                new Intent ().putExtra ("id", "r1")).setup ().get ();
        // The review loads asynchronously, so the test waits until the business name is filled in.
        settle (() -> text (detail, R.id.review_biz_name).equals ("Phở Thìn Lò Đúc"));
        assertEquals ("Nguyễn Minh Anh", text (detail, R.id.review_user_name));
        assertTrue (text (detail, R.id.review_comment_text).contains ("Không gian rộng rãi"));
        // texts collects what the comment rows show, and its string form is used as the failure
        // message.
        String shown = AppHost.texts (detail.findViewById (R.id.comment_container)).toString ();
        assertTrue (shown, shown.contains ("Quán này mình cũng thích lắm!") && shown.contains ("Hôm nào đi cùng nhé."));
        // Logged out, the sign-in link is visible and the comment box is GONE, not just hidden.
        assertEquals (View.VISIBLE, detail.findViewById (R.id.comment_panel_not_signin_text).getVisibility ());
        assertEquals (View.GONE, detail.findViewById (R.id.comment_panel_comment_container).getVisibility ());
    }

    // The sign-in link logs the user in (107); they comment on the shown review, like a comment
    // and delete their own comment.
    @Test
    public void commentOnReview () throws Exception {
        final ReviewDetailActivity detail = Robolectric.buildActivity (ReviewDetailActivity.class,
                new Intent ().putExtra ("id", "r2")).setup ().get ();
        final ViewGroup comments = (ViewGroup) detail.findViewById (R.id.comment_container);
        // Comments load asynchronously; the first batch must arrive before the sign-in link is
        // tapped.
        settle (() -> comments.getChildCount () > 0);
        click (detail.findViewById (R.id.comment_panel_not_signin_text));
        ShadowActivity.IntentForResult login = Shadows.shadowOf (detail).getNextStartedActivityForResult ();
        assertEquals (LoginActivity.class.getName (), login.intent.getComponent ().getClassName ());
        AppHost.login ("quocbao@example.com", "matkhau123");
        // After login the screen may reload its comments, so the test waits for them again before
        // counting.
        Shadows.shadowOf (detail).receiveResult (login.intent, Activity.RESULT_OK, null);
        settle (() -> comments.getChildCount () > 0);
        // The count after login is the baseline: one comment sent must add exactly one row, and
        // deleting it must restore this count.
        final int shown = comments.getChildCount ();
        assertEquals (View.VISIBLE, detail.findViewById (R.id.comment_panel_comment_container).getVisibility ());
        ((EditText) detail.findViewById (R.id.comment_panel_comment_edittext)).setText ("Mình sẽ thử món lẩu này");
        click (detail.findViewById (R.id.comment_panel_comment_send));
        // The new row appears only once the server has accepted the comment.
        settle (() -> comments.getChildCount () == shown + 1);
        JsonArray ids = entity (json ("reviews/r2"), "reviews", "r2").getAsJsonArray ("comments");
        // The newest comment id is taken as the last entry of the review's comment list on the
        // server.
        final String posted = ids.get (ids.size () - 1).getAsString ();
        assertTrue (get ("reviews/r2").contains ("Mình sẽ thử món lẩu này"));

        // comment finds the row by its text and throws AssertionError when no row shows it.
        final TextView like = (TextView) comment (comments, "Lẩu ở đây ngon thật.").findViewById (R.id.review_content_comment_likebtn);
        like.performClick ();
        // The like button's label changes to the bo_thich string once the like is done.
        settle (() -> like.getText ().toString ().equals (detail.getString (R.string.bo_thich)));
        // The server's record of comment c3 must list u2 among its likes.
        assertTrue (json ("reviews/r2").getAsJsonObject ("entities").getAsJsonObject ("comments").getAsJsonObject ("c3")
                .getAsJsonArray ("likes").toString ().contains ("\"u2\""));

        TextView delete = (TextView) comment (comments, "Mình sẽ thử món lẩu này").findViewById (R.id.review_content_comment_delete);
        assertEquals (View.VISIBLE, delete.getVisibility ());
        // Whitespace is trimmed and runs of spaces are collapsed, so only the dot and the xoa
        // string are compared.
        assertEquals ("· " + detail.getString (R.string.xoa), delete.getText ().toString ().trim ().replaceAll ("\\s+", " "));
        // Delete is shown only on the user's own comment; on another user's comment it is GONE.
        assertEquals (View.GONE, comment (comments, "Lẩu ở đây ngon thật.").findViewById (R.id.review_content_comment_delete).getVisibility ());
        delete.performClick ();
        // Deleting asks for confirmation first.
        clickDialog (DialogAction.POSITIVE);
        settle (() -> comments.getChildCount () == shown);
        // The server's reply for the review must no longer contain the deleted comment's id.
        assertFalse (get ("reviews/r2").contains (posted));
    }

    // Like and share a review from its screen; from the feed's "more" sheet save, report and
    // delete (own) a review.
    @Test
    @Config (qualifiers = "h4000dp") // a tall screen: the rows below the deleted one stay shown
    public void likeShareSaveReportDeleteReview () throws Exception {
        // Logged in as u2, who owns some of the feed's reviews, so the delete action is available
        // on them.
        AppHost.login ("quocbao@example.com", "matkhau123");
        final ReviewDetailActivity detail = Robolectric.buildActivity (ReviewDetailActivity.class,
                new Intent ().putExtra ("id", "r5")).setup ().get ();
        settle (() -> text (detail, R.id.review_biz_name).length () > 0);
        // The like count is read as a number so the expected text after each toggle can be derived
        // from it; a count of 3 must become "4" and then "3" again.
        final int likes = Integer.parseInt (text (detail, R.id.review_share_like));
        click (detail.findViewById (R.id.review_likebtn));
        settle (() -> text (detail, R.id.review_share_like).equals ((likes + 1) + ""));
        // the count beside the heart then takes the like back, and the heart gives it again
        click (detail.findViewById (R.id.review_share_like));
        settle (() -> text (detail, R.id.review_share_like).equals (likes + ""));
        click (detail.findViewById (R.id.review_likebtn));
        settle (() -> text (detail, R.id.review_share_like).equals ((likes + 1) + ""));
        // The server must hold the final like, after the like, unlike and like sequence.
        assertTrue (entity (json ("reviews/r5"), "reviews", "r5").getAsJsonArray ("likes").toString ().contains ("\"u2\""));
        click (detail.findViewById (R.id.review_sharebtn));
        // Share starts an ACTION_SEND intent whose text is the review's public link.
        Intent share = Shadows.shadowOf (detail).getNextStartedActivity ();
        assertEquals (Intent.ACTION_SEND, share.getAction ());
        assertEquals ("https://www.localreviews.example/r/r5", share.getStringExtra (Intent.EXTRA_TEXT));

        HomeActivityNew home = Robolectric.buildActivity (HomeActivityNew.class, new Intent ().putExtra ("focusTab", 2)).setup ().get ();
        RecyclerView feed = list (home, HomeFeedFragment.class);
        // The "more" button opens a bottom sheet with save, report and delete actions for that
        // row's review.
        click (row (feed, "Nướng Ngói Đống Đa").findViewById (R.id.review_share_more));
        click (ShadowDialog.getLatestDialog ().findViewById (R.id.save_review_btn));
        settle (() -> home.getString (R.string.da_luu).equals (ShadowToast.getTextOfLatestToast ()));
        // The saved id r6 shows which review this row holds; r6 is checked again after the delete
        // below.
        assertTrue (TelveTorApplication.getCurrentUser ().getUser ().getSavedReviews ().contains ("r6"));
        // saving still completes when the sheet is swiped closed before the reply (the server's lock
        // holds the reply back until the sheet is gone)
        click (row (feed, "Sen Tây Hồ Buffet").findViewById (R.id.review_share_more));
        Dialog sheet = ShadowDialog.getLatestDialog ();
        // The server's private db field is read by reflection so that its monitor can be held.
        java.lang.reflect.Field store = backend.Server.class.getDeclaredField ("db");
        store.setAccessible (true);
        // While this monitor is held, the save started inside the block cannot finish on the
        // server, so the sheet is cancelled and removed before the reply arrives.
        synchronized (store.get (AppHost.server ())) {
            // performClick must return true, showing the save button had a listener.
            assertTrue (sheet.findViewById (R.id.save_review_btn).performClick ());
            sheet.cancel ();
            AppHost.settle (300, null);
            // The sheet's fragment, tagged "MyBottomSheet", must be gone while the reply is still
            // held back.
            assertNull (home.getSupportFragmentManager ().findFragmentByTag ("MyBottomSheet"));
        }
        // After the monitor is released, the reply arrives and r4 must still end up in the saved
        // list.
        settle (() -> TelveTorApplication.getCurrentUser ().getUser ().getSavedReviews ().contains ("r4"));
        // a sheet open while the screen turns is closed, not rebuilt without its review
        ActivityController<HomeActivityNew> turning = Robolectric.buildActivity (HomeActivityNew.class,
                new Intent ().putExtra ("focusTab", 2)).setup ();
        // The sheet is opened on a separate activity so the recreate below does not touch the home
        // used later.
        click (row (list (turning.get (), HomeFeedFragment.class), "Nướng Ngói Đống Đa").findViewById (R.id.review_share_more));
        // recreate destroys and rebuilds the activity, as a screen rotation would.
        turning.recreate ();
        AppHost.settle (500, null);
        // After the rebuild, no "MyBottomSheet" fragment may remain.
        assertNull (turning.get ().getSupportFragmentManager ().findFragmentByTag ("MyBottomSheet"));

        click (row (feed, "Nướng Ngói Đống Đa").findViewById (R.id.review_share_more));
        // Reporting asks for confirmation, and the toast only has to start with the success text.
        click (ShadowDialog.getLatestDialog ().findViewById (R.id.report_review_btn));
        clickDialog (DialogAction.POSITIVE);
        settle (() -> String.valueOf (ShadowToast.getTextOfLatestToast ()).startsWith ("Gửi báo cáo thành công"));

        // The count and the row's position are taken before deleting, so the row that moves into
        // that position can be checked.
        int before = feed.getAdapter ().getItemCount ();
        View deleted = row (feed, "Sen Tây Hồ Buffet");
        int at = feed.getChildAdapterPosition (deleted);
        click (deleted.findViewById (R.id.review_share_more));
        click (ShadowDialog.getLatestDialog ().findViewById (R.id.delete_review_btn));
        // The adapter must shrink by exactly one.
        settle (() -> feed.getAdapter ().getItemCount () == before - 1);
        // the shown row below (r5, liked above) moves up and acts on its own review, not on the one now
        // at its old index
        layout (feed);
        // The holder now at the deleted row's old position should show the next review, r5.
        View below = feed.findViewHolderForAdapterPosition (at).itemView;
        assertTrue (AppHost.texts (below).contains ("Cà Phê Mộc Hàng Bạc"));
        click (below.findViewById (R.id.review_likebtn));
        // r5 was liked above, so tapping like here removes u2's like; the wait ends once the
        // server no longer lists u2 on r5.
        settle (() -> !entity (json ("reviews/r5"), "reviews", "r5").getAsJsonArray ("likes").toString ().contains ("\"u2\""));
        // r6 must be unchanged, showing the moved row acted on its own review and not on another
        // item.
        assertFalse (entity (json ("reviews/r6"), "reviews", "r6").getAsJsonArray ("likes").toString ().contains ("\"u2\""));
        assertNull (row (feed, "Sen Tây Hồ Buffet"));
        // rows binds every item afresh, so it counts two reviews of this business no matter which
        // rows are on screen.
        assertEquals ("the rows after it still show their reviews", 2, rows (feed, "Lẩu Phố Bà Triệu"));
        // The deleted review was r4, the review saved earlier, and it is gone from the user's list
        // on the server.
        assertFalse (get ("users/quoc-bao/reviews").contains ("\"r4\""));

        // on the author's profile too, the deleted review leaves and the others stay shown
        UserDetailActivityNew profile = Robolectric.buildActivity (UserDetailActivityNew.class,
                new Intent ().putExtra ("slug", "quoc-bao")).setup ().get ();
        // list waits for the profile's review fragment to hold more than one item.
        RecyclerView mine = list (profile, UserDetailNew_ReviewFragment.class);
        int mineBefore = mine.getAdapter ().getItemCount ();
        click (row (mine, "Cà Phê Mộc Quận 1").findViewById (R.id.review_share_more));
        click (ShadowDialog.getLatestDialog ().findViewById (R.id.delete_review_btn));
        // Deleting from the profile has no confirmation step here; the test only waits for the
        // count to drop by one.
        settle (() -> mine.getAdapter ().getItemCount () == mineBefore - 1);
        assertNull (row (mine, "Cà Phê Mộc Quận 1"));
        assertNotNull (row (mine, "Bún Chả Hương Liên"));
    }

    // ---- helpers ----

    private static void settle (Callable<Boolean> done) {
        // AppHost.settle gets a limit of 15000 with the condition, and its boolean result must be
        // true; every wait in these tests goes through this call.
        assertTrue ("condition not met in time", AppHost.settle (15000, done));
    }

    private static String text (Activity activity, int id) {
        // Trimmed, so leading or trailing spaces in the view do not affect comparisons.
        return ((TextView) activity.findViewById (id)).getText ().toString ().trim ();
    }

    /** The review list that a screen's fragment shows, once it has rows (the pager may make the view again). */
    private static RecyclerView list (final FragmentActivity activity, final Class<? extends Fragment> type) {
        // A one-element array lets the lambda store the list it finds, since a captured local
        // variable cannot be assigned.
        final RecyclerView[] list = new RecyclerView[1];
        settle (() -> {
            // The search runs again on each poll, because the pager may rebuild the fragment's
            // view between polls.
            for (Fragment f : activity.getSupportFragmentManager ().getFragments ()) {
                // Fragments without a view are skipped, and when more than one fragment matches,
                // the last one wins.
                if (type.isInstance (f) && f.getView () != null) {
                    list[0] = (RecyclerView) f.getView ().findViewById (R.id.home_feed_recyclerview);
                }
            }
            // More than one item is required, so a list holding a single item keeps the wait
            // going.
            return list[0] != null && list[0].getAdapter () != null && list[0].getAdapter ().getItemCount () > 1;
        });
        return list[0];
    }

    /** The comment row that shows the given text. */
    private static View comment (ViewGroup comments, String shown) {
        // Children are checked in order, and the first one whose texts contain the given text is
        // returned.
        for (int i = 0; i < comments.getChildCount (); i++) {
            if (AppHost.texts (comments.getChildAt (i)).toString ().contains (shown)) {
                return comments.getChildAt (i);
            }
        }
        throw new AssertionError ("no comment " + shown);
    }

    /** How many rows, each bound afresh from the list's data, show the given text. */
    @SuppressWarnings ("unchecked")
    private static int rows (RecyclerView list, String shown) {
        // The raw adapter type lets createViewHolder and bindViewHolder take any view holder,
        // hence the unchecked warning.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter ();
        int n = 0;
        for (int i = 0; i < adapter.getItemCount (); i++) {
            // The holder is made with the item's own view type, so mixed row layouts bind
            // correctly.
            RecyclerView.ViewHolder holder = adapter.createViewHolder (list, adapter.getItemViewType (i));
            // Holders built here are never attached to the list, so on-screen rows are not
            // changed.
            adapter.bindViewHolder (holder, i);
            if (AppHost.texts (holder.itemView).contains (shown)) {
                n++;
            }
        }
        return n;
    }

    /** The shown row that holds the given text, or null. */
    private static View row (RecyclerView list, String shown) {
        for (int i = 0; i < list.getAdapter ().getItemCount (); i++) {
            // A RecyclerView creates holders only for positions it lays out, so each position is
            // scrolled to and laid out before its holder is looked up.
            list.scrollToPosition (i);
            layout (list);
            // The holder can still be null, for example when a position is not laid out, and such
            // positions are skipped.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition (i);
            if (holder != null && AppHost.texts (holder.itemView).contains (shown)) {
                return holder.itemView;
            }
        }
        // null means no item shows the text, which callers use to assert that a review is gone.
        return null;
    }

    /** A tap, then the looper runs (ButterKnife takes one tap per frame). */
    private static void click (View view) {
        // performClick returns true only when a click listener handled the tap, so a view without
        // a listener fails here.
        assertTrue (view.performClick ());
        // A zero limit with no condition runs the work already queued after the tap.
        AppHost.settle (0, null);
    }

    /** Draws the list so its rows exist. */
    private static void layout (View view) {
        // Fixed sizes of 480 by 4000 pixels let the list lay out many rows at once; EXACTLY makes
        // the list take those sizes.
        view.measure (View.MeasureSpec.makeMeasureSpec (480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec (4000, View.MeasureSpec.EXACTLY));
        view.layout (0, 0, 480, 4000);
    }

    private static void clickDialog (DialogAction which) {
        // Running the queue first makes the dialog opened by the previous step the latest one.
        AppHost.settle (0, null);
        Dialog dialog = ShadowDialog.getLatestDialog ();
        ((MaterialDialog) dialog).getActionButton (which).performClick ();
        // Running the queue again lets the button's action, such as a save or a toast, take
        // effect.
        AppHost.settle (0, null);
    }

    /** A small PNG file in the app's cache, listed by the device's media store. */
    private static File image (String name) throws Exception {
        // The file lives in the application's cache directory; a file with the same name is
        // overwritten.
        File file = new File (RuntimeEnvironment.getApplication ().getCacheDir (), name);
        // try-with-resources closes the stream even if the write fails.
        try (FileOutputStream out = new FileOutputStream (file)) {
            out.write (new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'});
        }
        return file;
    }

    /** Taps "add image", confirms the notice, picks the given files in the picker and returns its result. */
    private static void pickImages (Activity create, File... files) {
        // The static cursor is built before the provider is set up, since the provider returns it
        // from every query.
        Media.rows = new MatrixCursor (new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA});
        for (int i = 0; i < files.length; i++) {
            // Row ids start at 1, the same ids that are passed to performItemClick below.
            Media.rows.addRow (new Object[] {i + 1, files[i].getName (), files[i].getPath ()});
        }
        // Registering Media under MediaStore.AUTHORITY makes the picker's media store queries read
        // the cursor built above.
        Robolectric.setupContentProvider (Media.class, MediaStore.AUTHORITY);
        click (create.findViewById (R.id.addimagebtn));
        // A notice dialog appears before the picker opens; its positive button goes on to the
        // picker.
        clickDialog (DialogAction.POSITIVE);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf (create).getNextStartedActivityForResult ();
        assertEquals (AlbumSelectActivity.class.getName (), pick.intent.getComponent ().getClassName ());
        // The picker is opened with a limit of 10 images.
        assertEquals (10, pick.intent.getIntExtra ("limit", 0));
        AlbumSelectActivity album = Robolectric.buildActivity (AlbumSelectActivity.class, pick.intent).setup ().get ();
        GridView grid = find (album.getWindow ().getDecorView (), GridView.class);
        for (int i = 0; i < files.length; i++) {
            // Each file is chosen by its grid position i with id i plus 1, matching its cursor
            // row.
            grid.performItemClick (null, i, i + 1);
        }
        // The first Button found depth-first in the picker's window confirms the selection.
        find (album.getWindow ().getDecorView (), Button.class).performClick ();
        // The picker's own result code and intent are passed back, so the editor gets exactly what
        // the picker returned.
        Shadows.shadowOf (create).receiveResult (pick.intent, Shadows.shadowOf (album).getResultCode (),
                Shadows.shadowOf (album).getResultIntent ());
    }

    // Depth-first search that returns the view itself when it matches, else the first match among
    // its children, else null.
    private static <T extends View> T find (View view, Class<T> type) {
        if (type.isInstance (view)) {
            return type.cast (view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount (); i++) {
                T found = find (((ViewGroup) view).getChildAt (i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The media store's images, as the picker reads them. */
    public static class Media extends ContentProvider {
        /**
         * Shared by every query and replaced by each pickImages call.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate () {
            return true;
        }

        @Override
        public Cursor query (Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The same cursor object is returned each time, so it is moved before its first row
            // for every new reader.
            rows.moveToPosition (-1);
            return rows;
        }

        @Override
        public String getType (Uri uri) {
            // Every URI reports the same PNG type.
            return "image/png";
        }

        @Override
        public Uri insert (Uri uri, ContentValues values) {
            // Inserts, deletes and updates change nothing: they return null or 0, and only queries
            // serve data.
            return null;
        }

        @Override
        public int delete (Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update (Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A GET on the replacement server, as text. */
    private static String get (String path) throws Exception {
        // The path is joined directly onto the server's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL (AppHost.server ().baseUrl () + path).openConnection ();
        // The \A delimiter makes the whole body a single token; both the scanner and the stream
        // are closed afterwards.
        try (InputStream in = c.getInputStream (); Scanner sc = new Scanner (in, "UTF-8").useDelimiter ("\\A")) {
            // An empty body gives an empty string instead of an exception.
            return sc.hasNext () ? sc.next () : "";
        }
    }

    private static JsonObject json (String path) throws Exception {
        // The body must be a JSON object, or getAsJsonObject throws.
        return new JsonParser ().parse (get (path)).getAsJsonObject ();
    }

    /** An entity from a reply's "entities" (or top-level) table. */
    private static JsonObject entity (JsonObject reply, String table, String id) {
        // Replies with an "entities" field keep their tables there; other replies hold the tables
        // at the top level.
        JsonObject tables = reply.has ("entities") ? reply.getAsJsonObject ("entities") : reply;
        // A missing table makes this line throw a NullPointerException, while a missing id returns
        // null.
        return tables.getAsJsonObject (table).getAsJsonObject (id);
    }
}
