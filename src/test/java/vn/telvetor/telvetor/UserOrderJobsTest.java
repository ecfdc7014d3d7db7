/*
 * Robolectric tests that drive the app's profile, follow, account-menu, profile-edit, invite,
 * feedback, order-history, payment and voucher screens against the server that AppHost.server ()
 * runs. Each test logs in through AppHost, builds an activity with open, and then polls with
 * AppHost.settle (directly or through waitFor, waitStarted, waitFinished and dialog), because
 * network replies land after setup returns. The private http helper calls the same server with the
 * logged-in user's token. Tests use it to read expected values straight from server state and to
 * arrange that state: creating and cancelling orders, and removing and re-adding follows. Tests
 * that change an account's data either put it back (the phone number, the follow, the liked place)
 * or work on an order they create first.
 */
package vn.telvetor.telvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.activity.EditInfoActivity;
import vn.telvetor.telvetor.activity.FeedbackActivity;
import vn.telvetor.telvetor.activity.FindFriendActivity;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.activity.OrderCanceledActivity;
import vn.telvetor.telvetor.activity.OrderNotPurchaseActivity;
import vn.telvetor.telvetor.activity.OrderSuccessActivity;
import vn.telvetor.telvetor.activity.PaymentActivity;
import vn.telvetor.telvetor.activity.UserDealActivity;
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
import vn.telvetor.telvetor.activity.UserOrderHistoryNewActivity;
import vn.telvetor.telvetor.fragment.HomeUserFragment;
import vn.telvetor.telvetor.fragment.UserDetailNew_LikedBizFragment;
import vn.telvetor.telvetor.fragment.UserOrderHistoryFragment;
import vn.telvetor.telvetor.fragment.UserSavedDealsFragment;
import vn.telvetor.telvetor.fragment.UserUnusedVoucherFragment;
import vn.telvetor.telvetor.fragment.UserUsedVoucherFragment;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse;

/** Users and social; orders, payment and vouchers. */
@RunWith (RobolectricTestRunner.class)
public class UserOrderJobsTest {
    // Most tests log in with this account; the shared PASSWORD also serves the account used in
    // followThenUnfollow.
    private static final String MINH_ANH = "minhanh@example.com";
    private static final String PASSWORD = "matkhau123";

    // ---- F. users and social ----------------------------------------------------------------------

    @Test
    public void viewUserProfile () throws Exception {
        AppHost.login (MINH_ANH, PASSWORD);
        // The slug extra picks which profile to show; the expected counters below come from the
        // server's own users reply, not from fixed numbers.
        UserDetailActivityNew a = open (UserDetailActivityNew.class,
                intent (UserDetailActivityNew.class).putExtra ("slug", "thu-ha"));
        // Waiting for the profile name means the profile reply has arrived; reading the header
        // before that would see fields not yet filled.
        waitFor (a, "Lê Thu Hà");
        JsonObject thuHa = entity (http ("GET", "users/thu-ha", null), "users");
        // The header reads "<reviewsCount> đánh giá, <followers> theo dõi", so 12 reviews and 3
        // followers must show as "12 đánh giá, 3 theo dõi".
        assertEquals (thuHa.get ("reviewsCount").getAsInt () + " đánh giá, " + thuHa.getAsJsonArray ("followers").size ()
                + " theo dõi", text (a, R.id.header_user_statistic));
        // This account already follows the profile, so the button shows the following label; the
        // edit button is hidden because the profile is not the logged-in user's own.
        assertEquals ("Đang theo dõi", text (a, R.id.user_follow_btn_text));
        assertEquals (View.GONE, a.findViewById (R.id.header_user_editbtn).getVisibility ());
        // The followers tab title is the count followed by the upper-cased label, so 3 followers
        // reads "3 NGƯỜI THEO DÕI".
        waitFor (a, thuHa.getAsJsonArray ("followers").size () + " " + "người theo dõi".toUpperCase ());

        // her liked places show whether I like them too, and the heart toggles that
        final RecyclerView places = (RecyclerView) fragment (a, UserDetailNew_LikedBizFragment.class).getView ()
                .findViewById (R.id.home_feed_recyclerview);
        // The liked-places list fills in after its own request, so the test waits until the
        // adapter exists and holds exactly one place; getChildAt (0) below needs that row.
        assertTrue (AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return places.getAdapter () != null && places.getAdapter ().getItemCount () == 1;
            }
        }));
        // A RecyclerView creates no child rows until it has been measured and laid out, which
        // nothing else does here.
        layout (places);
        final View heart = places.getChildAt (0).findViewById (R.id.biz_heart_btn);
        // The like count is read before any toggling, while the place is still liked.
        assertEquals ("2", text (places.getChildAt (0), R.id.biz_heart_text));
        // Two clicks: the first must settle with the heart's tag false and the second back to
        // true, so the place ends liked as it began.
        for (final boolean liked : new boolean[] {false, true}) {
            heart.performClick ();
            assertTrue (AppHost.settle (10000, new Callable<Boolean> () {
                @Override
                public Boolean call () {
                    // Boolean.valueOf (liked).equals compares against the tag object, so a tag
                    // that is still null or unchanged keeps the poll waiting.
                    return Boolean.valueOf (liked).equals (heart.getTag ());
                }
            }));
        }
    }

    @Test
    public void followThenUnfollow () throws Exception {
        // An account that does not follow the profile yet, so the button starts on the plain
        // follow label.
        AppHost.login ("quocbao@example.com", PASSWORD);
        final UserDetailActivityNew a = open (UserDetailActivityNew.class,
                intent (UserDetailActivityNew.class).putExtra ("slug", "thu-ha"));
        waitFor (a, "Lê Thu Hà");
        assertEquals ("theo dõi", text (a, R.id.user_follow_btn_text));
        a.findViewById (R.id.header_user_followbtn).performClick ();
        waitFor (a, "Đang theo dõi");
        // followers () reads the server itself, so this proves the follow reached the server and
        // not just the label; u2 is the id the server lists for the logged-in account.
        assertTrue (followers ("thu-ha").contains ("u2"));
        // The cached current user is updated apart from the button, so its following list is
        // polled rather than checked once.
        assertTrue (AppHost.settle (5000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return TelveTorApplication.getCurrentUser ().getUser ().getFollowing ().contains ("u3");
            }
        }));
        // Pressing the same button again unfollows, which returns both accounts to the state the
        // test found.
        a.findViewById (R.id.header_user_followbtn).performClick ();
        assertTrue (AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return "theo dõi".equals (text (a, R.id.user_follow_btn_text));
            }
        }));
        // Checked only after the label has settled, so the unfollow request has had time to
        // finish.
        assertTrue (!followers ("thu-ha").contains ("u2"));
        assertTrue (AppHost.settle (5000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return !TelveTorApplication.getCurrentUser ().getUser ().getFollowing ().contains ("u3");
            }
        }));
    }

    @Test
    public void editPhoneNumberAndBirthday () throws Exception {
        // Another account, with its own password.
        AppHost.login ("thuha@example.com", "quantri123");
        EditInfoActivity a = open (EditInfoActivity.class, intent (EditInfoActivity.class));
        // The stored phone number on screen shows the profile has loaded.
        waitFor (a, "0901234567");
        // a picked picture whose file the picker does not give is refused, not a crash
        click (a, R.id.ava_img);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf (a).getNextStartedActivityForResult ();
        // The result goes back under the request the activity itself started, taken from
        // pick.intent.
        Shadows.shadowOf (a).receiveResult (pick.intent, Activity.RESULT_OK,
                new Intent ().setData (android.net.Uri.parse ("content://media/external/images/media/7")));
        assertEquals ("Đã có lỗi xảy ra", ShadowToast.getTextOfLatestToast ());
        // A number that starts with 1 is refused with a toast before anything is saved.
        click (a, R.id.phone_btn);
        submitInput (a, "1901234567");
        assertEquals ("Số điện thoại không đúng!", ShadowToast.getTextOfLatestToast ());
        click (a, R.id.phone_btn);
        // A valid number must show up in three places: on screen, in the server's me reply and in
        // the cached current user.
        submitInput (a, "0909888777");
        waitFor (a, "0909888777");
        assertEquals ("0909888777", entity (http ("GET", "me", null), "users").get ("phoneNumber").getAsString ());
        assertEquals ("0909888777", TelveTorApplication.getCurrentUser ().getUser ().getPhoneNumber ());
        // The seed number is put back so later tests see the profile as before.
        click (a, R.id.phone_btn);
        submitInput (a, "0901234567");
        waitFor (a, "0901234567");

        click (a, R.id.dob_btn);
        DatePickerDialog picker = (DatePickerDialog) a.getFragmentManager ().findFragmentByTag ("DatePickerDialog");
        assertTrue (picker.getDialog ().isShowing ());
        // The picker's month is zero-based, so (1990, 2, 5) is 5 March 1990, shown on screen as
        // 05/03/1990.
        picker.onDayOfMonthSelected (1990, 2, 5);
        picker.getView ().findViewById (com.wdullaer.materialdatetimepicker.R.id.ok).performClick ();
        waitFor (a, "05/03/1990");
        // The server keeps local midnight as UTC: 1990-03-05 00:00 at UTC+7 is
        // 1990-03-04T17:00:00.000Z, so this check needs the run's time zone to be seven hours
        // ahead of UTC.
        assertEquals ("1990-03-04T17:00:00.000Z", entity (http ("GET", "me", null), "users").get ("birthDate").getAsString ());
    }

    @Test
    public void accountMenuAndBadges () throws Exception {
        AppHost.login ("thuha@example.com", "quantri123");
        // Removing and then re-adding the follow on u1 leaves a follow in place whatever earlier
        // tests did, so the account menu has one to count.
        http ("DELETE", "users/u1/follow", "");
        http ("POST", "users/u1/follow", "");
        // Clearing the user makes the account tab open in its logged-out state.
        TelveTorApplication.setUser (null);
        // focusTab 3 opens the home screen on the account menu tab.
        HomeActivityNew home = open (HomeActivityNew.class, intent (HomeActivityNew.class).putExtra ("focusTab", 3));
        HomeUserFragment menu = fragment (home, HomeUserFragment.class);
        View view = menu.getView ();
        assertEquals ("Bạn cần đăng nhập", text (view, R.id.notfound_text));
        view.findViewById (R.id.notfound_text).performClick ();
        ShadowActivity.IntentForResult login = Shadows.shadowOf (home).getNextStartedActivityForResult ();
        assertEquals (LoginActivity.class.getName (), login.intent.getComponent ().getClassName ());
        // A request started from a fragment carries the fragment's index in the upper 16 bits, so
        // only the low 16 bits are compared with 107.
        assertEquals (107, login.requestCode & 0xffff);

        AppHost.login (MINH_ANH, PASSWORD);
        // Handing the stored login intent back with RESULT_OK makes the fragment react as it would
        // after the login screen closes, now that AppHost holds a real login.
        Shadows.shadowOf (home).receiveResult (login.intent, Activity.RESULT_OK, null);
        waitFor (home, "Nguyễn Minh Anh");
        // Once logged in, the "you need to log in" container is hidden.
        assertEquals (View.GONE, view.findViewById (R.id.notfound_container).getVisibility ());
        final TextView follows = (TextView) view.findViewById (R.id.user_user_follow_count_text);
        assertTrue (AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return follows.getVisibility () == View.VISIBLE;
            }
        }));
        // The badge is one digit from 1 to 9, or "9+" for more; the failure message shows the
        // actual text.
        assertTrue (follows.getText ().toString (), follows.getText ().toString ().matches ("[1-9]|9\\+"));
        // refreshData hides the badge at once, and the badge must come back when the reload
        // finishes.
        menu.refreshData ();
        assertEquals (View.GONE, follows.getVisibility ());
        assertTrue ("the badge is gone after a reload", AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return follows.getVisibility () == View.VISIBLE;
            }
        }));
        vn.telvetor.telvetor.model.v2.User me = TelveTorApplication.getCurrentUser ().getUser ();
        // The ids do not match their texts (user_unused_text shows saved deals,
        // user_saved_deal_text shows orders), so these pairs follow the layout, not the names.
        assertEquals (me.getSavedDeals ().size () + " Đã lưu", text (view, R.id.user_unused_text));
        assertEquals (me.getOrderCount () + " đơn hàng", text (view, R.id.user_saved_deal_text));
        assertEquals (me.getUnusedVouchersCount () + " chưa dùng", text (view, R.id.user_deal_text));
        assertEquals ("Voucher chưa dùng", rowTitle (view, R.id.user_deal_panel));
        assertEquals ("Ưu đãi đã lưu", rowTitle (view, R.id.user_unused_deal_panel));
        assertEquals ("Lịch sử đơn hàng", rowTitle (view, R.id.user_saved_deal_panel));
        view.findViewById (R.id.user_follower_panel).performClick ();
        // Lets the posted click run so its toast exists before it is read.
        AppHost.settle (0, null);
        assertEquals ("Tính năng này sẽ xuất hiện ở các bản cập nhật tiếp theo!", ShadowToast.getTextOfLatestToast ());
    }

    @Test
    public void inviteFriends () {
        // No login is needed for inviting.
        FindFriendActivity a = open (FindFriendActivity.class, intent (FindFriendActivity.class));
        click (a, R.id.invite_people_btn);
        ShadowActivity.IntentForResult invite = Shadows.shadowOf (a).getNextStartedActivityForResult ();
        // The invite is started for a result under request code 8080.
        assertEquals (8080, invite.requestCode);
        assertEquals ("Mời bạn bè", invite.intent.getCharSequenceExtra ("title").toString ());
        // The deep link extra is a parcelable; String.valueOf compares its text and yields "null"
        // instead of throwing when the extra is absent.
        assertEquals ("https://play.google.com/store/apps/details?id=vn.telvetor.telvetor",
                String.valueOf (invite.intent.getParcelableExtra ("deepLink")));
        // Robolectric's package manager must resolve the invite intent to some activity.
        assertNotNull ("nothing answers the invite intent", a.getPackageManager ().resolveActivity (invite.intent, 0));
    }

    @Test
    public void sendFeedback_emptyRefused () {
        FeedbackActivity a = open (FeedbackActivity.class, intent (FeedbackActivity.class));
        // With the field empty the send is refused with a toast, and no activity starts.
        click (a, R.id.send_btn);
        assertEquals ("Vui lòng nhập nội dung góp ý !", ShadowToast.getTextOfLatestToast ());
        assertNull (Shadows.shadowOf (a).getNextStartedActivity ());
        ((EditText) a.findViewById (R.id.feedback_edt)).setText ("Ứng dụng rất tốt");
        click (a, R.id.send_btn);
        // With text in the field, a chooser wrapping an email intent is started.
        Intent chooser = Shadows.shadowOf (a).getNextStartedActivity ();
        assertEquals (Intent.ACTION_CHOOSER, chooser.getAction ());
        Intent mail = chooser.getParcelableExtra (Intent.EXTRA_INTENT);
        assertEquals ("message/rfc822", mail.getType ());
        assertEquals ("support@app.example", mail.getStringArrayExtra (Intent.EXTRA_EMAIL)[0]);
        assertEquals ("Góp ý TelveTor", mail.getStringExtra (Intent.EXTRA_SUBJECT));
        assertEquals ("Ứng dụng rất tốt", mail.getStringExtra (Intent.EXTRA_TEXT));
    }

    // ---- G. orders, payment and vouchers ----------------------------------------------------------

    @Test
    @GraphicsMode (GraphicsMode.Mode.NATIVE) // real text widths, for the tab titles
    public void orderHistoryByStatusAndSearch () throws Exception {
        AppHost.login (MINH_ANH, PASSWORD);
        // A fresh unpaid order on deal d06 whose code is the search query below, so exactly one
        // order matches.
        JsonObject created = newOrder ("d06", 1);
        String code = created.get ("code").getAsString ();
        final UserOrderHistoryNewActivity a = open (UserOrderHistoryNewActivity.class, intent (UserOrderHistoryNewActivity.class));
        final TabLayout tabs = (TabLayout) a.findViewById (R.id.tabs);
        // Tab titles get their counts once the history loads; the test waits until the third title
        // carries a number.
        assertTrue (AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return tabs.getTabAt (2).getText ().toString ().matches ("Mua thành công \\d+");
            }
        }));
        ((EditText) a.findViewById (R.id.search_edt)).setText (code);
        // Lets the filter that follows the text change run before the titles are read.
        AppHost.settle (0, null);
        // With the new order's code as the query only that order matches, so unpaid and all show 1
        // while paid and cancelled show 0.
        assertEquals ("Chưa thanh toán 1", tabs.getTabAt (0).getText ().toString ());
        assertEquals ("Tất cả 1", tabs.getTabAt (1).getText ().toString ());
        assertEquals ("Mua thành công 0", tabs.getTabAt (2).getText ().toString ());
        assertEquals ("Đơn hàng bị huỷ 0", tabs.getTabAt (3).getText ().toString ());
        // Measuring at a 360-pixel phone width makes the titles build text layouts; with native
        // graphics the widths are real, so cut-off text shows up.
        tabs.measure (View.MeasureSpec.makeMeasureSpec (360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec (44, View.MeasureSpec.EXACTLY));
        tabs.layout (0, 0, 360, 44);
        ViewGroup strip = (ViewGroup) tabs.getChildAt (0);
        // The strip holds five tab views; every TextView inside them is checked.
        assertEquals (5, strip.getChildCount ());
        for (int i = 0; i < strip.getChildCount (); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt (i);
            for (int j = 0; j < tab.getChildCount (); j++) {
                if (tab.getChildAt (j) instanceof TextView) {
                    TextView title = (TextView) tab.getChildAt (j);
                    // getEllipsisCount on the last line is above zero when a title is cut off, and
                    // it must be zero for each one.
                    assertEquals ("cut off: " + title.getText (), 0, title.getLayout ().getEllipsisCount (title.getLineCount () - 1));
                }
            }
        }

        // The pager holds one UserOrderHistoryFragment per status, and status "new" picks the
        // unpaid list; with no match unpaid stays null and the next line throws.
        UserOrderHistoryFragment unpaid = null;
        for (Fragment f : a.getSupportFragmentManager ().getFragments ()) {
            if (f instanceof UserOrderHistoryFragment && "new".equals (((UserOrderHistoryFragment) f).status)) {
                unpaid = (UserOrderHistoryFragment) f;
            }
        }
        RecyclerView list = (RecyclerView) unpaid.getView ().findViewById (R.id.recyclerView);
        layout (list);
        // The first row is the new order, shown as "#" plus its code.
        assertEquals ("#" + code, text (list.getChildAt (0), R.id.number_text));
        list.getChildAt (0).findViewById (R.id.container).performClick ();
        ShadowActivity.IntentForResult next = Shadows.shadowOf (a).getNextStartedActivityForResult ();
        assertEquals (OrderNotPurchaseActivity.class.getName (), next.intent.getComponent ().getClassName ());
        // After the fragment bits are masked off, the row opens the unpaid-order screen under
        // request code 105.
        assertEquals (105, next.requestCode & 0xffff);
        // The order extra is Gson JSON, and decoding it must give back the same code.
        assertEquals (code, new Gson ().fromJson (next.intent.getStringExtra ("order"), Order.class).getCode ());

        // a tap inside the field keeps the query; a tap on its clear icon empties it
        EditText field = (EditText) a.findViewById (R.id.search_edt);
        // The right-hand compound drawable is the clear icon the next touches aim at.
        assertNotNull (field.getCompoundDrawables ()[2]);
        // An ACTION_UP in the middle of the field lands outside the icon, so the query stays.
        field.dispatchTouchEvent (MotionEvent.obtain (0, 0, MotionEvent.ACTION_UP, field.getWidth () / 2f, 10, 0));
        assertEquals (code, field.getText ().toString ());
        // An ACTION_UP two pixels to the left of the right padding lands on the clear icon, which
        // empties the field.
        field.dispatchTouchEvent (MotionEvent.obtain (0, 0, MotionEvent.ACTION_UP, field.getWidth () - field.getPaddingRight () - 2, 10, 0));
        assertEquals ("", field.getText ().toString ());
    }

    @Test
    public void continueThenCancelUnpaidOrder () throws Exception {
        AppHost.login (MINH_ANH, PASSWORD);
        // newOrder returns the server's JSON for the created order, which includes its _id.
        String id = newOrder ("d07", 1).get ("_id").getAsString ();
        // orderIntent fetches the history afresh, so it holds the order that was just created.
        OrderNotPurchaseActivity a = open (OrderNotPurchaseActivity.class, orderIntent (OrderNotPurchaseActivity.class, id));
        waitFor (a, "2 bát phở tái lăn + quẩy");
        JsonObject stored = entity (http ("GET", "orders/" + id, null), "orders");
        // The number on screen must be "#" plus the code the server stored.
        assertEquals ("#" + stored.get ("code").getAsString (), text (a, R.id.order_number_text));

        // For an unpaid order the voucher button is labelled as payment and opens the payment
        // screen.
        assertEquals ("Thanh toán", text (a, R.id.view_voucher_text));
        click (a, R.id.view_voucher_btn);
        Intent pay = waitStarted (a);
        assertEquals (PaymentActivity.class.getName (), pay.getComponent ().getClassName ());
        // The payment screen gets the stored order's payment link and its id as extras.
        assertEquals (stored.get ("paymentLink").getAsString (), pay.getStringExtra ("link"));
        assertEquals (id, pay.getStringExtra ("orderId"));

        click (a, R.id.order_cancel_text);
        // Cancelling asks for confirmation first; dialog () waits for that title among the shown
        // dialogs.
        pressPositive (dialog ("Xác nhận"));
        waitFinished (a);
        assertEquals ("Huỷ đơn hàng thành công", ShadowToast.getTextOfLatestToast ());
        // The activity closes with RESULT_OK after the cancel.
        assertEquals (Activity.RESULT_OK, Shadows.shadowOf (a).getResultCode ());
        // The server's order status code must now be "cancel".
        assertEquals ("cancel", entity (http ("GET", "orders/" + id, null), "orders")
                .getAsJsonObject ("orderStatus").get ("code").getAsString ());
    }

    @Test
    public void payOnPaymentPage () throws Exception {
        AppHost.login (MINH_ANH, PASSWORD);
        // Quantity 2, so the paid order must carry two vouchers at the end.
        JsonObject created = newOrder ("d10", 2);
        String id = created.get ("_id").getAsString ();
        String link = created.get ("redirectURL").getAsString ();
        // The deal extra is taken from the history the app itself loads.
        Deal deal = dealOf (history (), id);
        PaymentActivity a = open (PaymentActivity.class, intent (PaymentActivity.class)
                .putExtra ("link", link).putExtra ("orderId", id).putExtra ("deal", deal));
        WebView web = (WebView) a.findViewById (R.id.webview);
        // The activity loads the payment link into its WebView on creation.
        assertEquals (link, Shadows.shadowOf (web).getLastLoadedUrl ());

        // What the WebView would do: the server's page, its pay link, the redirect to the return URL.
        String page = http ("GET", link, null);
        // The server's payment page names the order by its code.
        assertTrue (page, page.contains ("Thanh toán đơn hàng #" + created.get ("code").getAsString ()));
        // The group captures the href of the page's pay link.
        Matcher pay = Pattern.compile ("id=\"pay\" href=\"([^\"]+)\"").matcher (page);
        assertTrue (pay.find ());
        // http returns the Location of a 3xx reply, so back is the redirect target, the return
        // URL.
        String back = http ("GET", pay.group (1), null);
        assertTrue (back, back.contains ("telvetor-update-payment-done"));
        WebViewClient client = Shadows.shadowOf (web).getWebViewClient ();
        // The client must claim the return URL (true) and load it itself, which getLastLoadedUrl
        // then shows.
        assertTrue (client.shouldOverrideUrlLoading (web, back));
        assertEquals (back, Shadows.shadowOf (web).getLastLoadedUrl ());
        // Finishing the return page is what brings up the success dialog.
        client.onPageFinished (web, back);

        pressPositive (dialog ("Giao dịch thành công"));
        Intent success = waitStarted (a);
        assertEquals (OrderSuccessActivity.class.getName (), success.getComponent ().getClassName ());
        // FLAG_ACTIVITY_NO_HISTORY keeps the success screen out of the back stack.
        assertTrue ((success.getFlags () & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        Order order = new Gson ().fromJson (success.getStringExtra ("order"), Order.class);
        assertEquals (id, order.get_id ());
        assertEquals ("done", order.getOrderStatus ().getCode ());
        // The vouchers extra is a JSON array, one entry per voucher bought.
        assertEquals (2, new JsonParser ().parse (success.getStringExtra ("vouchers")).getAsJsonArray ().size ());
        // The payment screen finishes once it has started the success screen.
        assertTrue (a.isFinishing ());
    }

    @Test
    public void successfulOrderAndVoucherCodes () throws Exception {
        AppHost.login (MINH_ANH, PASSWORD);
        OrderHistoryResponse history = history ();
        // o1 is an order already in the history with two vouchers.
        Order order = Parser.findOrder (history.orders, "o1");
        List<Object> vouchers = new ArrayList<> ();
        for (String v : order.getVouchers ()) {
            vouchers.add (Parser.findVoucher (history.vouchers, v));
        }
        // Vouchers are passed as a Gson JSON array of the voucher objects, in the order's own
        // order.
        Intent extras = orderIntent (OrderSuccessActivity.class, history, "o1").putExtra ("vouchers", new Gson ().toJson (vouchers));
        OrderSuccessActivity a = open (OrderSuccessActivity.class, extras);
        waitFor (a, "Set lẩu Thái cho 2 người");
        assertEquals ("#100001", text (a, R.id.order_number_text));
        assertEquals ("Xem mã voucher(2)", text (a, R.id.view_voucher_text));
        click (a, R.id.view_voucher_btn);
        // The dialog title counts the vouchers.
        MaterialDialog codes = dialog ("Mã vouchers (2)");
        // The dialog items are the voucher codes, in the same order.
        assertEquals ("[TV8K2M4Q, TV3P9X7Z]", String.valueOf (codes.getItems ()));
    }

    @Test
    public void canceledOrder () throws Exception {
        AppHost.login (MINH_ANH, PASSWORD);
        String id = newOrder ("d13", 1).get ("_id").getAsString ();
        // The order is cancelled straight on the server before its screen opens.
        http ("POST", "orders/" + id + "/cancel", "");
        OrderCanceledActivity a = open (OrderCanceledActivity.class, orderIntent (OrderCanceledActivity.class, id));
        waitFor (a, "Cơm tấm sườn bì chả");
        assertEquals ("Đã huỷ", text (a, R.id.order_status_text));
        // The payment method 1 that newOrder sends is shown as ATM payment.
        assertEquals ("Thanh toán bằng ATM", text (a, R.id.textView2));
        click (a, R.id.deal_layout);
        Intent deal = Shadows.shadowOf (a).getNextStartedActivity ();
        // Tapping the deal opens its page by slug.
        assertEquals ("com-tam-suon-bi-cha", deal.getStringExtra ("slug"));
    }

    @Test
    public void myDeals_savedDealsAndVouchers () throws Exception {
        AppHost.login (MINH_ANH, PASSWORD);
        // The reply has the form {result: [ids], entities: {deals: {id: {...}}}}; its ids give
        // both the expected count and the expected names.
        JsonObject saved = new JsonParser ().parse (http ("GET", "me/saved-deals", null)).getAsJsonObject ();
        // pos 2 opens the pager on the saved-deals tab.
        final UserDealActivity a = open (UserDealActivity.class, intent (UserDealActivity.class).putExtra ("pos", 2));
        assertEquals (2, ((ViewPager) a.findViewById (R.id.container)).getCurrentItem ());
        final TabLayout tabs = (TabLayout) a.findViewById (R.id.tabs);
        // The saved-deals title is its label followed by the number of saved ids.
        final String title = "Ưu đãi đã lưu " + saved.getAsJsonArray ("result").size ();
        assertTrue (AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return title.equals (tabs.getTabAt (2).getText ().toString ())
                        && tabs.getTabAt (0).getText ().toString ().matches ("Voucher chưa dùng \\d+")
                        && tabs.getTabAt (1).getText ().toString ().matches ("Voucher đã dùng \\d+");
            }
        }));
        View savedPage = fragment (a, UserSavedDealsFragment.class).getView ();
        layout ((RecyclerView) savedPage.findViewById (R.id.recyclerView));
        // AppHost.texts gathers the texts of the page's view tree; each saved deal's name must be
        // among them.
        List<String> shown = AppHost.texts (savedPage);
        for (com.google.gson.JsonElement dealId : saved.getAsJsonArray ("result")) {
            String name = saved.getAsJsonObject ("entities").getAsJsonObject ("deals").getAsJsonObject (dealId.getAsString ())
                    .get ("name").getAsString ();
            assertTrue (name + " not in " + shown, shown.contains (name));
        }
        View unusedPage = fragment (a, UserUnusedVoucherFragment.class).getView ();
        layout ((RecyclerView) unusedPage.findViewById (R.id.recyclerView));
        // The seeded deal appears among unused vouchers and, on the next page, among used ones
        // too.
        assertTrue (AppHost.texts (unusedPage).contains ("Set lẩu Thái cho 2 người"));
        View usedPage = fragment (a, UserUsedVoucherFragment.class).getView ();
        layout ((RecyclerView) usedPage.findViewById (R.id.recyclerView));
        assertTrue (AppHost.texts (usedPage).contains ("Set lẩu Thái cho 2 người"));
    }

    // ---- helpers ----------------------------------------------------------------------------------

    private static <T extends Activity> T open (Class<T> type, Intent intent) {
        // setup () takes the activity through create, start and resume, so the returned activity
        // is resumed and visible.
        return Robolectric.buildActivity (type, intent).setup ().get ();
    }

    private static Intent intent (Class<?> type) {
        // The application context lets the intent name any activity in the app.
        return new Intent (RuntimeEnvironment.getApplication (), type);
    }

    /** Clicks and lets the looper run (ButterKnife's click listener ignores clicks until it has). */
    private static void click (Activity a, int id) {
        a.findViewById (id).performClick ();
        AppHost.settle (0, null);
    }

    private static String text (Activity a, int id) {
        return ((TextView) a.findViewById (id)).getText ().toString ();
    }

    private static String text (View v, int id) {
        return ((TextView) v.findViewById (id)).getText ().toString ();
    }

    private static String rowTitle (View menu, int row) {
        // The row's first child must be its title TextView; a change in the row's layout makes
        // this cast fail.
        return ((TextView) ((ViewGroup) menu.findViewById (row)).getChildAt (0)).getText ().toString ();
    }

    private static void layout (View v) {
        // An exact 480 by 1600 size gives a RecyclerView room to lay out its first rows.
        v.measure (View.MeasureSpec.makeMeasureSpec (480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec (1600, View.MeasureSpec.EXACTLY));
        v.layout (0, 0, 480, 1600);
    }

    private static boolean shows (Activity a, String text) {
        // A substring match over every text in the window, so a longer label that contains the
        // text also counts.
        for (String t : AppHost.texts (a.getWindow ().getDecorView ())) {
            if (t.contains (text)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor (final Activity a, final String text) {
        // Polls for up to 10 seconds; a failure lists every text on screen.
        boolean ok = AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return shows (a, text);
            }
        });
        assertTrue ("'" + text + "' not shown in " + AppHost.texts (a.getWindow ().getDecorView ()), ok);
    }

    private static Intent waitStarted (final Activity a) {
        // A one-element array lets the anonymous Callable hand the intent back out.
        final Intent[] next = new Intent[1];
        AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                // getNextStartedActivity removes each intent it returns, so the first non-null one
                // is kept and the poll stops.
                next[0] = Shadows.shadowOf (a).getNextStartedActivity ();
                return next[0] != null;
            }
        });
        assertNotNull ("nothing started", next[0]);
        return next[0];
    }

    private static void waitFinished (final Activity a) {
        assertTrue ("not finished", AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                // The activity counts as done once finish () has been called.
                return a.isFinishing ();
            }
        }));
    }

    /** The shown material dialog with this title (loading dialogs come and go around it). */
    private static MaterialDialog dialog (final String title) {
        // If several shown dialogs carry the title, the last one in the list wins.
        final MaterialDialog[] found = new MaterialDialog[1];
        AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                // Only showing MaterialDialogs with a title view are checked; loading dialogs may
                // come and go while this polls.
                for (Dialog d : ShadowDialog.getShownDialogs ()) {
                    if (d instanceof MaterialDialog && d.isShowing () && ((MaterialDialog) d).getTitleView () != null
                            && title.equals (((MaterialDialog) d).getTitleView ().getText ().toString ())) {
                        found[0] = (MaterialDialog) d;
                    }
                }
                return found[0] != null;
            }
        });
        assertNotNull ("no dialog " + title, found[0]);
        return found[0];
    }

    private static void pressPositive (MaterialDialog d) {
        // Settling afterwards lets the button's handler, and whatever it posts, run.
        d.getActionButton (DialogAction.POSITIVE).performClick ();
        AppHost.settle (0, null);
    }

    /** Types into the latest input dialog and presses its positive button. */
    private static void submitInput (Activity a, String value) {
        // The latest dialog must be a MaterialDialog with an input field, or the cast or
        // getInputEditText fails.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog ();
        d.getInputEditText ().setText (value);
        pressPositive (d);
    }

    @SuppressWarnings ("unchecked")
    private static <T extends Fragment> T fragment (FragmentActivity a, Class<T> type) {
        // The first fragment of the type in the manager's list is returned.
        for (Fragment f : a.getSupportFragmentManager ().getFragments ()) {
            if (type.isInstance (f)) {
                return (T) f;
            }
        }
        throw new AssertionError ("no " + type.getSimpleName ());
    }

    /** A request to the replacement server as the logged-in user; a redirect gives its target. */
    private static String http (String method, String path, String form) throws Exception {
        // Absolute URLs, such as payment links, are used as given; other paths are joined to the
        // server's base URL.
        String url = path.startsWith ("http") ? path : AppHost.server ().baseUrl () + path;
        HttpURLConnection c = (HttpURLConnection) new URL (url).openConnection ();
        // Redirects are not followed, so a 3xx reply gives its Location header to the caller.
        c.setInstanceFollowRedirects (false);
        c.setRequestMethod (method);
        // Every request carries the current user's token, so calls act as whoever AppHost logged
        // in.
        c.setRequestProperty ("x-access-token", TelveTorApplication.getUserToken ());
        // A null form sends no body; an empty string still sends an empty form body.
        if (form != null) {
            c.setDoOutput (true);
            c.setRequestProperty ("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream ()) {
                out.write (form.getBytes (StandardCharsets.UTF_8));
            }
        }
        // Any 3xx status (status / 100 == 3) returns the Location header instead of a body.
        if (c.getResponseCode () / 100 == 3) {
            return c.getHeaderField ("Location");
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream ();
        // Replies of 400 and above are read from the error stream, so a failing call returns its
        // message instead of throwing.
        try (InputStream in = c.getResponseCode () < 400 ? c.getInputStream () : c.getErrorStream ()) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read (buf)) > 0; ) {
                body.write (buf, 0, n);
            }
        }
        return new String (body.toByteArray (), StandardCharsets.UTF_8);
    }

    /** The one entity of a reply {result: id, entities: {kind: {id: {...}}}}. */
    private static JsonObject entity (String reply, String kind) {
        JsonObject o = new JsonParser ().parse (reply).getAsJsonObject ();
        // result must be a single id; a list there makes getAsString throw.
        String id = o.get ("result").getAsString ();
        return o.getAsJsonObject ("entities").getAsJsonObject (kind).getAsJsonObject (id);
    }

    private static List<String> followers (String slug) throws Exception {
        List<String> out = new ArrayList<> ();
        for (com.google.gson.JsonElement e : entity (http ("GET", "users/" + slug, null), "users").getAsJsonArray ("followers")) {
            out.add (e.getAsString ());
        }
        return out;
    }

    /** An unpaid order placed on the server (as the purchase screen does), paid by ATM card. */
    private static JsonObject newOrder (String deal, int quantity) throws Exception {
        // The form is URL-encoded, so the @ in the email is sent as %40; method=1 is payment by
        // ATM card.
        String reply = http ("POST", "orders", "method=1&deal=" + deal + "&quantity=" + quantity
                + "&name=Minh+Anh&email=minhanh%40example.com&phone=0912345678");
        return new JsonParser ().parse (reply).getAsJsonObject ();
    }

    /** The order history as the app loads it. */
    private static OrderHistoryResponse history () {
        // The slot holds the reply, the error or the "unauthorized" marker, so the assertion below
        // shows what came instead of a history.
        final Object[] out = new Object[1];
        APIDataMethod.getUserOrderHistory (TelveTorApplication.getUserToken (), new APIDataMethod.IDataGetter () {
            @Override
            public void onStart () {
            }

            @Override
            public void onSuccess (Object data) {
                out[0] = data;
            }

            @Override
            public void onFail (Throwable e) {
                out[0] = e;
            }

            @Override
            public void onUnauthorized () {
                out[0] = "unauthorized";
            }
        });
        // The load is asynchronous; the test waits up to 10 seconds for any of the four callbacks.
        AppHost.settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return out[0] != null;
            }
        });
        assertTrue ("history: " + out[0], out[0] instanceof OrderHistoryResponse);
        return (OrderHistoryResponse) out[0];
    }

    private static Deal dealOf (OrderHistoryResponse history, String orderId) {
        // The order's deal id is looked up among the history's deals; an unknown order id makes
        // findOrder's result null and this throws.
        return Parser.findDeal (history.deals, Parser.findOrder (history.orders, orderId).getDeal ());
    }

    /** The extras the history list passes: the order and its deal as Gson JSON. */
    private static Intent orderIntent (Class<?> type, OrderHistoryResponse history, String orderId) {
        Gson gson = new Gson ();
        // The order and its deal go in as Gson JSON strings under "order" and "deal".
        return intent (type).putExtra ("order", gson.toJson (Parser.findOrder (history.orders, orderId)))
                .putExtra ("deal", gson.toJson (dealOf (history, orderId)));
    }

    private static Intent orderIntent (Class<?> type, String orderId) {
        // Fetches the history again on every call, so orders created just before are included.
        return orderIntent (type, history (), orderId);
    }
}
