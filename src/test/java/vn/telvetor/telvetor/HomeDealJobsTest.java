/*
 * Drives the home page, city choice, deal lists, filters, the deal, collection and brand screens,
 * and the purchase flow through the app's own activities under Robolectric, against the
 * replacement server's seed data. Each test launches a screen, presses views with click, which
 * also advances the main looper, and waits with settle until the server's data has been bound.
 * Lists are given a fixed frame by layout before rows are read, because only attached rows can be
 * found. Started screens are checked through the intents Robolectric records, and server-side
 * effects are read back through the app's API calls via call.
 */
package vn.telvetor.telvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.activity.BrandDetailActivity;
import vn.telvetor.telvetor.activity.DealCollectionActivity;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.activity.DealFilterActivity;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LocalbizSelectActivity;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.activity.PaymentActivity;
import vn.telvetor.telvetor.activity.PaymentConfirmation2Activity;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.fragment.HomeDealFragment;
import vn.telvetor.telvetor.fragment.HomeFragmentNew;
import vn.telvetor.telvetor.model.v2.response.DealListResponse;
import vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse;

/** Home and city, and deals, through the app's own screens against the replacement server. */
@RunWith (RobolectricTestRunner.class)
public class HomeDealJobsTest {

    // ---- B. Home and city ----------------------------------------------------------------------

    @Test
    public void homeTabsSwitchPagesAndTheSheetStartsAReview () {
        // The home page opens on the default city, whose name fills the header.
        HomeActivityNew home = launch (HomeActivityNew.class, new Intent ());
        View pager = home.findViewById (R.id.homepage_viewpager);
        assertEquals ("Hà Nội", text (home, R.id.header_content_text));

        // The tabs do not map one-to-one to pages: the second tab selects page 1, and the fifth
        // selects page 3.
        click (home.findViewById (R.id.tab_2_bg));
        assertEquals (1, ((android.support.v4.view.ViewPager) pager).getCurrentItem ());
        click (home.findViewById (R.id.tab_5_bg));
        assertEquals (3, ((android.support.v4.view.ViewPager) pager).getCurrentItem ());

        // The add button opens the bottom sheet, and the sheet's first button starts the business
        // picker for a new review.
        click (home.findViewById (R.id.bottom_add_btn));
        assertEquals (View.VISIBLE, home.findViewById (R.id.sheet).getVisibility ());
        click (home.findViewById (R.id.sheet_btn1));
        assertStarted (home, LocalbizSelectActivity.class);
    }

    @Test
    public void pickingAnotherCityStoresItAndReloadsThePages () {
        HomeActivityNew home = launch (HomeActivityNew.class, new Intent ());
        click (home.findViewById (R.id.home_header_content));
        // The city list is the RecyclerView of the latest MaterialDialog. Its row 1 is Hồ Chí
        // Minh, as the stored city afterwards shows.
        RecyclerView cities = ((MaterialDialog) ShadowDialog.getLatestDialog ()).getRecyclerView ();
        clickRow (cities, 1);

        assertEquals ("Hồ Chí Minh", TelveTorApplication.getCurrentCity ());
        // The header shows a longer label ("TP. …") than the stored city name.
        assertEquals ("TP. Hồ Chí Minh", text (home, R.id.header_content_text));
        HomeDealFragment deals = fragment (home, HomeDealFragment.class);
        // The seed has no deals for this city, so the deal page shows its not-found text with the
        // city name filled in.
        assertEquals ("Hiện chưa có ưu đãi tại Hồ Chí Minh", text (deals.getView (), R.id.notfound_text));
        RecyclerView homeList = (RecyclerView) fragment (home, HomeFragmentNew.class).getView ().findViewById (R.id.home_feed_recyclerview);
        // After the reload the home feed switches to the short adapter.
        settle (() -> homeList.getAdapter () instanceof vn.telvetor.telvetor.adapter.HomeShortAdapter);
    }

    @Test
    public void homePageShowsTheCityCollectionsAndOpensThem () {
        HomeActivityNew home = launch (HomeActivityNew.class, new Intent ());
        RecyclerView list = (RecyclerView) fragment (home, HomeFragmentNew.class).getView ().findViewById (R.id.home_feed_recyclerview);
        // Waits first for the full adapter and then for the collection's title, since both come
        // from the server.
        settle (() -> list.getAdapter () instanceof vn.telvetor.telvetor.adapter.HomeAdapter);
        settle (() -> shows (list, "Lẩu nướng cuối tuần"));

        View collectionRow = rowWithText (list, "Lẩu nướng cuối tuần");
        // The collection's "see more" link starts the collection screen with the collection's
        // slug.
        click (collectionRow.findViewById (R.id.dc_seemore_text));
        Intent next = assertStarted (home, DealCollectionActivity.class);
        assertEquals ("lau-nuong-cuoi-tuan", next.getStringExtra ("slug"));
    }

    @Test
    public void dealBannerOpensTheCollectionItLinksTo () {
        // The focusTab extra of 1 opens the deals page directly.
        HomeActivityNew home = launch (HomeActivityNew.class, new Intent ().putExtra ("focusTab", 1));
        View banner = fragment (home, HomeDealFragment.class).getView ().findViewById (R.id.deal_banner);
        // The banner is only shown and clickable once its data has loaded.
        settle (() -> banner.getVisibility () == View.VISIBLE && banner.hasOnClickListeners ());
        click (banner);
        Intent next = assertStarted (home, DealCollectionActivity.class);
        assertEquals ("lau-nuong-cuoi-tuan", next.getStringExtra ("slug"));
    }

    // ---- C. Deals --------------------------------------------------------------------------------

    @Test
    public void dealTabListsTheCityDealsAndOpensOne () {
        HomeActivityNew home = launch (HomeActivityNew.class, new Intent ().putExtra ("focusTab", 1));
        RecyclerView list = dealList (home);
        // The first page of the city's deals holds ten rows.
        settle (() -> list.getAdapter () != null && list.getAdapter ().getItemCount () == 10);
        // Index 0 holds the first insertion's start position (-1 until one is seen), index 1 its
        // count. Only the first insertion is kept.
        final int[] inserted = {-1, 0};
        list.getAdapter ().registerAdapterDataObserver (new RecyclerView.AdapterDataObserver () {
            @Override
            public void onItemRangeInserted (int start, int count) {
                if (inserted[0] < 0) {
                    inserted[0] = start;
                    inserted[1] = count;
                }
            }
        });
        assertTrue (shows (list, "Thẻ quà tặng Cà Phê Mộc 100k"));
        // Row 0 is the gift card deal named just above.
        clickRow (list, 0);
        Intent next = assertStarted (home, DealDetailActivityNew.class);
        assertEquals ("the-qua-tang-ca-phe-moc", next.getStringExtra ("slug"));
        // shown to its end, the list adds the next page as new rows after the first ten
        settle (() -> list.getAdapter ().getItemCount () == 12);
        // The next page arrives as an insertion of 2 rows at position 10, not as a replaced list:
        // 10 + 2 = 12 rows.
        assertEquals (10, inserted[0]);
        assertEquals (2, inserted[1]);
    }

    @Test
    public void sortByLowestPriceAndSwitchToGrid () {
        HomeActivityNew home = launch (HomeActivityNew.class, new Intent ().putExtra ("focusTab", 1));
        HomeDealFragment fragment = fragment (home, HomeDealFragment.class);
        RecyclerView list = dealList (home);
        settle (() -> list.getAdapter () != null && list.getAdapter ().getItemCount () > 0);

        click (fragment.getView ().findViewById (R.id.deal_header_sort_btn));
        // Row 1 of the sort dialog is stored as sort position 1, the lowest price first.
        clickRow (((MaterialDialog) ShadowDialog.getLatestDialog ()).getRecyclerView (), 1);
        assertEquals (1, TelveTorApplication.getUserConfiguration ().getDealConfiguration ().getDealSortPos ());
        // Cheapest first: the combo takes row 0 and the gift card row 1.
        settle (() -> shows (list, "Combo 2 bánh mì + 2 nước")
                && AppHost.texts (list.getChildAt (0)).contains ("Combo 2 bánh mì + 2 nước")
                && AppHost.texts (list.getChildAt (1)).contains ("Thẻ quà tặng Cà Phê Mộc 100k"));
        // Only the current city's deals are listed.
        assertFalse ("another city's deal", shows (list, "Cơm tấm sườn bì chả"));

        int before = TelveTorApplication.getUserConfiguration ().getDealConfiguration ().getDealDisplayType ();
        click (fragment.getView ().findViewById (R.id.deal_header_display_btn));
        // Each press of the display button flips the stored type.
        assertFalse (before == TelveTorApplication.getUserConfiguration ().getDealConfiguration ().getDealDisplayType ());
        // The layout manager is a GridLayoutManager exactly when the type before the press was the
        // list type. Here the start is grid, so the list layout follows.
        assertTrue (list.getLayoutManager () instanceof android.support.v7.widget.GridLayoutManager
                == (before == UserConfiguration.DEAL_DISPLAY_LIST));
        // in the list layout a deal with two photos fills one thumbnail; the sixth slot stays hidden
        assertEquals (UserConfiguration.DEAL_DISPLAY_GRID, before);
        // the list starts again from the cheapest, though the next page of the old list was on its way
        settle (() -> shows (list, "Combo 2 bánh mì + 2 nước")
                && AppHost.texts (list.getChildAt (0)).contains ("Combo 2 bánh mì + 2 nước"));
        // In the list layout, the sixth thumbnail of this two-photo deal stays GONE.
        assertEquals (View.GONE, rowWithText (list, "Combo 2 bánh mì + 2 nước").findViewById (R.id.deal_image_6).getVisibility ());
        // a deal without photos (seventh by price) gets its whole row, down to its click
        list.scrollToPosition (6);
        click (rowWithText (list, "Tháp bia thủ công 3 lít"));
        // The row's click opens that deal by its slug, which differs from the shown title.
        assertEquals ("the-hop-bia-thu-cong", assertStarted (home, DealDetailActivityNew.class).getStringExtra ("slug"));

        // the GPS bar: location settings, then the nearest deals first (here: by Lẩu Phố Cầu Giấy)
        Shadows.shadowOf (RuntimeEnvironment.getApplication ()).grantPermissions (Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) home.getSystemService (Context.LOCATION_SERVICE);
        Shadows.shadowOf (manager).setProviderEnabled (LocationManager.GPS_PROVIDER, false);
        Shadows.shadowOf (manager).setProviderEnabled (LocationManager.NETWORK_PROVIDER, false);
        View gps = fragment.getView ().findViewById (R.id.gps_setting_btn);
        assertEquals (View.VISIBLE, gps.getVisibility ());
        click (gps);
        // The button asks for the system location settings as an activity for result.
        Intent settings = Shadows.shadowOf (home).getNextStartedActivityForResult ().intent;
        assertEquals (android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction ());
        Shadows.shadowOf (manager).setProviderEnabled (LocationManager.GPS_PROVIDER, true);
        // With GPS on again, the settings result is handed back as RESULT_OK, and the looper runs
        // the fragment's reaction.
        Shadows.shadowOf (home).receiveResult (settings, Activity.RESULT_OK, null);
        idle ();
        // A fix delivered after the settings return switches the stored sort to position 2 and
        // reloads the list.
        Shadows.shadowOf (manager).simulateLocation (AppHost.at (21.0336, 105.7984));
        settle (() -> TelveTorApplication.getUserConfiguration ().getDealConfiguration ().getDealSortPos () == 2
                && list.getAdapter () != null && list.getAdapter ().getItemCount () > 0);
        // Lays the list out before reading child 0, so the reloaded rows are attached.
        layout (list);
        assertTrue (AppHost.texts (list.getChildAt (0)).contains ("Set lẩu nấm cho 4 người"));
        // that one fix does not override the sort picked next
        click (fragment.getView ().findViewById (R.id.deal_header_sort_btn));
        // Row 0 of the sort dialog stores position 0.
        clickRow (((MaterialDialog) ShadowDialog.getLatestDialog ()).getRecyclerView (), 0);
        // Moves looper time on by five seconds before the second fix is sent.
        Shadows.shadowOf (android.os.Looper.getMainLooper ()).idleFor (java.time.Duration.ofSeconds (5));
        android.location.Location later = AppHost.at (21.0285, 105.8542);
        // Stamps the second fix with the current elapsed-realtime clock, after those five seconds,
        // so it is newer than the first fix.
        later.setElapsedRealtimeNanos (android.os.SystemClock.elapsedRealtimeNanos ());
        Shadows.shadowOf (manager).simulateLocation (later);
        idle ();
        // The later fix leaves the sort the user chose in place.
        assertEquals (0, TelveTorApplication.getUserConfiguration ().getDealConfiguration ().getDealSortPos ());
    }

    @Test
    public void filterByTypeIsSavedAndNarrowsTheList () {
        HomeActivityNew home = launch (HomeActivityNew.class, new Intent ().putExtra ("focusTab", 1));
        HomeDealFragment fragment = fragment (home, HomeDealFragment.class);
        RecyclerView list = dealList (home);
        settle (() -> list.getAdapter () != null && list.getAdapter ().getItemCount () > 0);

        click (fragment.getView ().findViewById (R.id.deal_header_filter_btn));
        // The filter button starts DealFilterActivity for result, and the test then runs that very
        // intent as the filter screen.
        Intent asked = Shadows.shadowOf (home).getNextStartedActivityForResult ().intent;
        assertEquals (DealFilterActivity.class.getName (), asked.getComponent ().getClassName ());
        DealFilterActivity filter = launch (DealFilterActivity.class, asked);
        settle (() -> text (filter, R.id.deal_count_1).length () > 0);
        // The count next to the first type is "(3)". The narrowed list further down must match it.
        assertEquals ("(3)", text (filter, R.id.deal_count_1));

        click (filter.findViewById (R.id.tybtn_1));
        click (filter.findViewById (R.id.footer));
        // The footer finishes the screen with RESULT_OK after storing type position 1 as the first
        // chosen type.
        assertTrue (filter.isFinishing ());
        assertEquals (Activity.RESULT_OK, Shadows.shadowOf (filter).getResultCode ());
        assertEquals (1, (int) TelveTorApplication.getUserConfiguration ().getDealConfiguration ().getDealTypePos ().get (0));

        // Handing the result back makes the deal list reload with only the three matching deals.
        Shadows.shadowOf (home).receiveResult (asked, Activity.RESULT_OK, null);
        settle (() -> list.getAdapter () != null && list.getAdapter ().getItemCount () == 3);
    }

    @Test
    public void dealScreenShowsTheDealAndAnEmptySlugCloses () {
        DealDetailActivityNew deal = openDeal ("buffet-sen-tay-ho-trua");
        assertEquals ("Buffet trưa Sen Tây Hồ", text (deal, R.id.header_deal_name));
        // Prices are compared without grouping, so "299.000đ" and "299,000đ" both read as
        // "299000đ".
        assertEquals ("299000đ", price (deal, R.id.header_deal_discount_price));
        assertEquals ("399000đ", price (deal, R.id.header_deal_original_price));
        assertFalse (text (deal, R.id.bottom_deal_buy_btn_text).equals ("ĐÃ HẾT HẠN"));

        DealDetailActivityNew expired = openDeal ("set-trua-het-han");
        // An expired deal's buy button reads "ĐÃ HẾT HẠN".
        assertEquals ("ĐÃ HẾT HẠN", text (expired, R.id.bottom_deal_buy_btn_text));

        // Only create is run. An empty slug makes the screen finish at once, and the settle after
        // it lets any work it posted run out.
        DealDetailActivityNew empty = Robolectric.buildActivity (DealDetailActivityNew.class,
                new Intent ().putExtra ("slug", "")).create ().get ();
        assertTrue (empty.isFinishing ());
        AppHost.settle (1000, null);
    }

    @Test
    public void savingADealNeedsLoginThenTogglesOnTheServer () {
        DealDetailActivityNew deal = openDeal ("bun-cha-combo");
        click (deal.findViewById (R.id.header_save_btn));
        // Saving while logged out starts the login screen instead.
        assertStarted (deal, LoginActivity.class);

        AppHost.login ("quocbao@example.com", "matkhau123");
        deal = openDeal ("bun-cha-combo");
        // Before the save the label reads luu_lai, and after the server confirms it reads da_luu.
        assertEquals (deal.getString (R.string.luu_lai), text (deal, R.id.header_save_text));
        click (deal.findViewById (R.id.header_save_btn));
        final DealDetailActivityNew shown = deal;
        settle (() -> text (shown, R.id.header_save_text).equals (shown.getString (R.string.da_luu)));
        // The deal's id, d06, is added both to the stored user and to the server's saved list.
        assertTrue (TelveTorApplication.getCurrentUser ().user.getSavedDeals ().contains ("d06"));
        assertTrue (savedDealIds ().contains ("d06"));

        // A second press removes the deal on the server again.
        click (deal.findViewById (R.id.header_save_btn));
        settle (() -> text (shown, R.id.header_save_text).equals (shown.getString (R.string.luu_lai)));
        assertFalse (savedDealIds ().contains ("d06"));
    }

    @Test
    public void buyWithACouponCreatesTheOrderAndOpensItsPaymentPage () {
        AppHost.login ("minhanh@example.com", "matkhau123");
        DealDetailActivityNew deal = openDeal ("buffet-sen-tay-ho-trua");
        click (deal.findViewById (R.id.bottom_deal_buy_btn));
        // follow launches whatever screen the buy button asked for, here the payment confirmation.
        PaymentConfirmation2Activity pay = (PaymentConfirmation2Activity) AppHost.follow (deal);
        assertNotNull (pay);
        assertEquals ("Buffet trưa Sen Tây Hồ", text (pay, R.id.deal_name));
        assertEquals ("299000đ", price (pay, R.id.bottom_totalmoney_text));

        int minus = ((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) pay.findViewById (R.id.deal_quantity_minus_btn))
                .getDrawable ()).getColor ().getDefaultColor ();
        int plus = ((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) pay.findViewById (R.id.deal_quantity_add_btn))
                .getDrawable ()).getColor ().getDefaultColor ();
        // The − and + buttons must be told apart by the colour of their GradientDrawable.
        assertFalse ("− and + look the same", minus == plus);
        click (pay.findViewById (R.id.deal_quantity_add_btn));
        // Quantity 2: 2 × 299000 = 598000.
        assertEquals ("598000đ", price (pay, R.id.bottom_totalmoney_text));
        click (pay.findViewById (R.id.coupon_add_layout));
        ((EditText) pay.findViewById (R.id.coupon_edittext)).setText ("TANG50K");
        click (pay.findViewById (R.id.coupon_enter_btn));
        // The coupon takes 50000 off: 598000 − 50000 = 548000. The total only changes once the
        // server has checked the code, hence the settle.
        settle (() -> price (pay, R.id.bottom_totalmoney_text).equals ("548000đ"));

        ((EditText) pay.findViewById (R.id.edt_name)).setText ("A");
        click (pay.findViewById (R.id.bottom_buybtn));
        // A one-letter name is refused with a field error, and the first page (scrollview1) stays
        // shown.
        assertNotNull (((EditText) pay.findViewById (R.id.edt_name)).getError ());
        assertEquals (View.VISIBLE, pay.findViewById (R.id.scrollview1).getVisibility ());

        ((EditText) pay.findViewById (R.id.edt_name)).setText ("Nguyễn Minh Anh");
        ((EditText) pay.findViewById (R.id.edt_phone)).setText ("0912345678");
        click (pay.findViewById (R.id.bottom_buybtn));
        // Valid name and phone move the flow to the second page (scrollview2). The next press
        // places the order.
        assertEquals (View.VISIBLE, pay.findViewById (R.id.scrollview2).getVisibility ());
        click (pay.findViewById (R.id.bottom_buybtn));
        settle (() -> pay.isFinishing ());
        Intent next = assertStarted (pay, PaymentActivity.class);
        String orderId = next.getStringExtra ("orderId");
        // The payment link points at the replacement server, and the new order's id travels in
        // "orderId".
        assertTrue (next.getStringExtra ("link").startsWith (AppHost.server ().baseUrl ()));

        // Reads the order history back through the app's own API call.
        OrderHistoryResponse history = (OrderHistoryResponse) call (getter ->
                APIDataMethod.getUserOrderHistory (TelveTorApplication.getUserToken (), getter));
        vn.telvetor.telvetor.model.v2.Order order = null;
        for (vn.telvetor.telvetor.model.v2.Order o : history.orders) {
            // Keeps the order whose id matches, or the last match if several do. order stays null
            // if none does.
            order = orderId.equals (o.get_id ()) ? o : order;
        }
        assertNotNull (order);
        // The server stored the discounted total and the coupon code.
        assertEquals (548000, order.getTotalWorth ());
        assertEquals ("TANG50K", order.getCouponCode ());
    }

    @Test
    public void collectionShowsItsCouponsAndDealsAndOpensADealAndAnEmptySlugCloses () {
        DealCollectionActivity collection = launch (DealCollectionActivity.class,
                new Intent ().putExtra ("slug", "buffet-dang-thu"));
        RecyclerView list = (RecyclerView) collection.findViewById (R.id.recyclerView);
        // The adapter is set before the collection's rows arrive, so the title and rows are waited
        // for separately.
        settle (() -> list.getAdapter () != null);
        assertEquals ("Buffet đáng thử", text (collection, R.id.header_title));
        settle (() -> shows (list, "GIAM10"));
        // A deal row here also hides its sixth thumbnail.
        assertEquals (View.GONE, rowWithText (list, "Buffet trưa Sen Tây Hồ").findViewById (R.id.deal_image_6).getVisibility ());
        // The row's "view deal" button opens the deal by its slug.
        click (rowWithText (list, "Buffet trưa Sen Tây Hồ").findViewById (R.id.deal_view_deal_btn));
        Intent next = assertStarted (collection, DealDetailActivityNew.class);
        assertEquals ("buffet-sen-tay-ho-trua", next.getStringExtra ("slug"));

        // An empty slug makes the collection screen finish during create.
        assertTrue (Robolectric.buildActivity (DealCollectionActivity.class, new Intent ().putExtra ("slug", "")).create ().get ().isFinishing ());
    }

    @Test
    public void locationTabShowsTheBrandOrTheBusinessAndLikesIt () {
        DealDetailActivityNew branded = openDeal ("set-lau-pho-2-nguoi");
        View brand = branded.findViewById (R.id.brand_container);
        assertEquals (View.VISIBLE, brand.getVisibility ());
        // A deal tied to a brand shows the brand block, and its button starts the brand screen
        // with the brand's slug.
        assertEquals ("Lẩu Phố", text (branded, R.id.brand_name));
        click (branded.findViewById (R.id.brand_btn));
        Intent next = assertStarted (branded, BrandDetailActivity.class);
        assertEquals ("lau-pho", next.getStringExtra ("slug"));

        AppHost.login ("thuha@example.com", "quantri123");
        DealDetailActivityNew plain = openDeal ("buffet-sen-tay-ho-trua");
        // A deal without a brand shows the business block instead.
        assertEquals (View.VISIBLE, plain.findViewById (R.id.biz_content_container).getVisibility ());
        settle (() -> text (plain, R.id.biz_rate_count).length () > 0);
        View heart = plain.findViewById (R.id.biz_heart_btn);
        // The heart's liked state is kept as a Boolean tag under R.id.is_liked.
        boolean liked = (Boolean) heart.getTag (R.id.is_liked);
        click (heart);
        // Waits for the tag to flip, which follows the server's answer.
        settle (() -> !heart.getTag (R.id.is_liked).equals (liked));
        click (plain.findViewById (R.id.biz_btn));
        assertStarted (plain, vn.telvetor.telvetor.activity.LocalbizDetailActivityNew.class);
        DealDetailActivityNew again = openDeal ("buffet-sen-tay-ho-trua");
        // A freshly opened screen shows the flipped state, so the like was stored on the server.
        assertEquals (!liked, again.findViewById (R.id.biz_heart_btn).getTag (R.id.is_liked));
    }

    @Test
    public void brandScreenShowsItsDealsAndOpensOneAndAnEmptySlugCloses () {
        BrandDetailActivity brand = launch (BrandDetailActivity.class, new Intent ().putExtra ("slug", "lau-pho"));
        // The action bar title is filled in once the brand has loaded.
        settle (() -> "Lẩu Phố".equals (String.valueOf (brand.getSupportActionBar ().getTitle ())));
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) brand.findViewById (R.id.tab_tabs);
        // The deals tab label carries the brand's deal count, 3, which the list then matches.
        assertEquals ("Ưu đãi 3", String.valueOf (tabs.getTabAt (1).getText ()));
        View rows = fragment (brand, vn.telvetor.telvetor.fragment.BrandDetail_DealFragment.class).getView ();
        RecyclerView list = firstRecycler (rows);
        settle (() -> list.getAdapter () != null && list.getAdapter ().getItemCount () == 3);
        clickRow (list, 0);
        assertStarted (brand, DealDetailActivityNew.class);

        // after a rotation the restored tabs get the brand's data again
        org.robolectric.android.controller.ActivityController<BrandDetailActivity> turned =
                Robolectric.buildActivity (BrandDetailActivity.class, new Intent ().putExtra ("slug", "lau-pho")).setup ();
        // Lets the first instance load before recreate rebuilds the activity and its fragments.
        idle ();
        turned.recreate ();
        RecyclerView restored = firstRecycler (fragment (turned.get (), vn.telvetor.telvetor.fragment.BrandDetail_DealFragment.class).getView ());
        // The restored deals fragment has to load the brand's three deals again.
        settle (() -> restored.getAdapter () != null && restored.getAdapter ().getItemCount () == 3);

        BrandDetailActivity none = Robolectric.buildActivity (BrandDetailActivity.class, new Intent ().putExtra ("slug", "")).setup ().get ();
        // An empty slug finishes the brand screen. The error toast only appears after the looper
        // has run for a while.
        assertTrue (none.isFinishing ());
        AppHost.settle (1500, null);
        assertEquals (none.getString (R.string.dacoloixayra), ShadowToast.getTextOfLatestToast ());
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static <T extends Activity> T launch (Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. idle then runs the work they
        // posted.
        T activity = Robolectric.buildActivity (type, intent).setup ().get ();
        idle ();
        return activity;
    }

    // Opens a deal screen and waits until the deal's name is shown, so its loaded fields can be
    // read.
    private static DealDetailActivityNew openDeal (String slug) {
        DealDetailActivityNew deal = launch (DealDetailActivityNew.class, new Intent ().putExtra ("slug", slug));
        settle (() -> text (deal, R.id.header_deal_name).length () > 0);
        idle ();
        return deal;
    }

    // The deals page's list inside the home activity.
    private static RecyclerView dealList (HomeActivityNew home) {
        return (RecyclerView) fragment (home, HomeDealFragment.class).getView ().findViewById (R.id.home_deal_recyclerview);
    }

    // Returns the first fragment of the given type the support manager holds, and fails the test
    // when there is none.
    private static <F extends Fragment> F fragment (FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager ().getFragments ()) {
            if (type.isInstance (f)) {
                return type.cast (f);
            }
        }
        throw new AssertionError ("no " + type.getSimpleName ());
    }

    // Depth-first search that checks the root itself first and returns null when no RecyclerView
    // is found.
    private static RecyclerView firstRecycler (View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount (); i++) {
                RecyclerView found = firstRecycler (group.getChildAt (i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text (Activity activity, int id) {
        return text (activity.getWindow ().getDecorView (), id);
    }

    /** A shown price without its digit grouping, which follows the device's locale. */
    private static String price (Activity activity, int id) {
        // Drops dots, commas and whitespace, so "548.000 đ" becomes "548000đ".
        return text (activity, id).replaceAll ("[.,\\s]", "");
    }

    private static String text (View root, int id) {
        return ((TextView) root.findViewById (id)).getText ().toString ();
    }

    /** Clicks, then waits as a user would, so the click's animations end and its follow-ups run. */
    private static void click (View view) {
        // performClick returns false when no listener is set, which fails the test here rather
        // than silently doing nothing.
        assertTrue ("no click listener", view.performClick ());
        // Moves looper time on by half a second so delayed steps such as animations run, then
        // drains what they posted.
        Shadows.shadowOf (android.os.Looper.getMainLooper ()).idleFor (java.time.Duration.ofMillis (500));
        idle ();
    }

    private static void idle () {
        // With zero time and no condition, settle runs the looper at least once and returns true.
        AppHost.settle (0, null);
    }

    private static void settle (Callable<Boolean> done) {
        // Gives the condition ten seconds and fails the test if it never holds.
        assertTrue ("condition not met in time", AppHost.settle (10000, done));
    }

    private static void layout (View view) {
        // Gives the view a fixed 480 × 4000 pixel frame so a RecyclerView binds and attaches
        // enough rows to be found.
        view.measure (View.MeasureSpec.makeMeasureSpec (480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec (4000, View.MeasureSpec.EXACTLY));
        view.layout (0, 0, 480, 4000);
    }

    private static void clickRow (RecyclerView list, int position) {
        layout (list);
        // Returns null when that position is not attached, which the next line reports with the
        // row number.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition (position);
        assertNotNull ("row " + position, holder);
        click (holder.itemView);
    }

    private static boolean shows (RecyclerView list, String shown) {
        layout (list);
        // Matches whole trimmed texts of visible TextViews only, so a partial title does not
        // count.
        return AppHost.texts (list).contains (shown);
    }

    private static View rowWithText (RecyclerView list, String shown) {
        layout (list);
        // Only attached rows are searched. The error lists every text the list currently shows.
        for (int i = 0; i < list.getChildCount (); i++) {
            if (AppHost.texts (list.getChildAt (i)).contains (shown)) {
                return list.getChildAt (i);
            }
        }
        throw new AssertionError ("no row shows " + shown + " in " + AppHost.texts (list));
    }

    private static Intent assertStarted (Activity from, Class<? extends Activity> type) {
        // Takes the next recorded start off Robolectric's queue, so each started screen can be
        // checked once, in order.
        Intent next = Shadows.shadowOf (from).getNextStartedActivity ();
        assertNotNull ("nothing started", next);
        assertEquals (type.getName (), next.getComponent ().getClassName ());
        return next;
    }

    private static List<String> savedDealIds () {
        // Asks the server for the logged-in user's saved deal ids.
        return ((DealListResponse) call (getter -> APIDataMethod.getUserSavedDeals (TelveTorApplication.getUserToken (), getter))).dealIds;
    }

    // Lets a lambda run one APIDataMethod call with the getter that call supplies.
    private interface ApiCall {
        void run (APIDataMethod.IDataGetter getter);
    }

    /** Runs one API call of the app and returns what it delivered. */
    private static Object call (ApiCall apiCall) {
        // Slot 0 holds the delivered data, slot 1 the failure.
        final Object[] result = new Object[2];
        apiCall.run (new APIDataMethod.IDataGetter () {
            @Override
            public void onStart () {
            }

            @Override
            public void onSuccess (Object data) {
                result[0] = data;
            }

            @Override
            public void onFail (Throwable e) {
                result[1] = e;
            }

            @Override
            public void onUnauthorized () {
                // A rejected token is turned into a failure, so the test stops below instead of
                // waiting.
                result[1] = new IllegalStateException ("unauthorized");
            }
        });
        settle (() -> result[0] != null || result[1] != null);
        // Any failure fails the test, with the failure's text as the message. Otherwise the
        // delivered object is returned.
        assertNull (String.valueOf (result[1]), result[1]);
        return result[0];
    }
}
