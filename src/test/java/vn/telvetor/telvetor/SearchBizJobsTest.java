/*
 * Robolectric tests drive the app's search, near-me, results-with-map, filter, business-detail and
 * like screens through their real views. Each test checks the intents a screen starts, the stored
 * search history, the map markers or the adapter's model. Background work is awaited through
 * AppHost.settle, which gets a time budget and, optionally, a condition; its boolean result is
 * asserted when the test depends on the outcome. The private helpers at the end find exact text in
 * visible views, tap the nearest clickable ancestor, and reach the map and fragments through the
 * fragment manager.
 */
package vn.telvetor.telvetor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import vn.telvetor.telvetor.activity.AllBizActivity;
import vn.telvetor.telvetor.adapter.LocalbizAdapter;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.activity.SearchActivity;
import vn.telvetor.telvetor.activity.SearchFilterActivity;
import vn.telvetor.telvetor.fragment.BizDetail_DealFragment;
import vn.telvetor.telvetor.fragment.BizDetail_DetailFragment;
import vn.telvetor.telvetor.fragment.BizDetail_PhotoFragment;
import vn.telvetor.telvetor.fragment.PhotoviewerFragment;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.SearchText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Search, places near me, business results with the map, filter, business screen, likes, photos. */
@RunWith(RobolectricTestRunner.class)
public class SearchBizJobsTest {

    @Test
    public void keywordSearchSuggestsPlacesAndEnterOpensResults() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any text is typed.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.search_top_edt);
        // Typing alone starts the suggestion lookup, and the results arrive asynchronously, so the
        // next step polls for them instead of asserting at once.
        field.setText("Cà Phê Mộc");
        // waitShown waits up to 10 seconds, and on failure its message lists every text on screen.
        waitShown(search, "Cà Phê Mộc Hàng Bạc");
        assertTrue(shown(search, "Cà Phê Mộc Ba Đình"));
        // the current city (Hà Nội) bounds the suggestions
        assertFalse(shown(search, "Cà Phê Mộc Quận 1"));

        // The suggestion's text view usually has no click listener of its own, so tap climbs to
        // the row that does.
        tap(find(root(search), "Cà Phê Mộc Hàng Bạc"));
        // getNextStartedActivity removes the intent from the shadow's queue, so each later call
        // sees only what the following step started.
        Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(LocalbizDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        // The detail screen is keyed by slug, not by display name.
        assertEquals("ca-phe-moc-hang-bac", detail.getStringExtra("slug"));

        // "Xem thêm" under the place suggestions opens the results
        tap(find(root(search), search.getString(R.string.lbl_see_more)));
        // This is popped separately from the detail intent above; otherwise the queue would still
        // hold that one.
        Intent more = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(AllBizActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Cà Phê Mộc", more.getStringExtra("searchQuery"));

        // Only an ACTION_UP of Enter is dispatched, and the assertions show that this single event
        // is enough to submit the query.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent results = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(AllBizActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Cà Phê Mộc", results.getStringExtra("searchQuery"));
        // History lives in the "data" preferences under "shistory"; with one search the value is
        // the query followed by the "<searchString>" marker.
        assertEquals("Cà Phê Mộc<searchString>", prefs().getString("shistory", null));

        // the clear button empties the field and brings the first pane back
        tap(search.findViewById(R.id.search_top_clear_btn));
        // After clearing, the history pane (search_result_container) is visible and the suggestion
        // pane is gone.
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result_container).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_suggest_container).getVisibility());
    }

    @Test
    public void searchOverlayInHomeSuggestsAndSubmits() {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched on before home is built, so any provider check made during startup sees
        // it enabled.
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The controller is kept so the same activity can be recreated later to simulate a
        // rotation.
        org.robolectric.android.controller.ActivityController<HomeActivityNew> controller =
                Robolectric.buildActivity(HomeActivityNew.class).setup();
        HomeActivityNew home = controller.get();
        // The result of this settle is ignored; it only gives startup work a one-second budget.
        AppHost.settle(1000, null);
        android.support.v7.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        // performIdentifierAction acts like a tap on the toolbar's search item and returns true
        // only if the item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        assertTrue(AppHost.settle(5000, () -> home.getSupportFragmentManager().findFragmentByTag("searchFragment") != null));
        // the overlay fills its first pane when its slide-in ends
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Visibility is read from the parent frame of the "searchFragment" view, since that frame
        // is what shows or hides the overlay.
        View frame = ((View) home.getSupportFragmentManager().findFragmentByTag("searchFragment").getView().getParent());
        assertEquals(View.VISIBLE, frame.getVisibility());

        // near-by asks for location; once allowed, it lists the nearest places first
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(home).getLastRequestedPermission();
        // Robolectric shows no permission dialog, so the grant is set on the shadow application
        // and the result is delivered by hand.
        Shadows.shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // One PERMISSION_GRANTED entry is passed back with the request code and permissions that
        // home itself asked for.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        AppHost.settle(300, null);
        // The simulated fix at 21.0177, 105.8552 is the same one the near-me test uses, so the
        // same place is expected first.
        Shadows.shadowOf(manager).simulateLocation(AppHost.at(21.0177, 105.8552));
        ViewGroup near = frame.findViewById(R.id.search_nearby_container);
        // The nearby pane is expected to hold exactly five rows, with the closest place on the
        // first row.
        assertTrue(AppHost.settle(10000, () -> near.getChildCount() == 5));
        assertEquals("Phở Thìn Lò Đúc", ((TextView) near.getChildAt(0).findViewById(R.id.biz_name)).getText().toString());

        // The search view's first child is taken as its text field; this depends on the child
        // order of search_view.
        EditText query = (EditText) ((ViewGroup) home.findViewById(R.id.search_view)).getChildAt(0);
        // A luminance below 0.5 for the text and below 0.8 for the hint means both are dark enough
        // to read on a white field.
        assertTrue("readable text on the white field", Color.luminance(query.getCurrentTextColor()) < 0.5f
                && Color.luminance(query.getCurrentHintTextColor()) < 0.8f);
        query.setText("Lẩu Phố");
        waitShown(home, "Lẩu Phố Bà Triệu");
        assertTrue(shown(home, "Lẩu Phố Cầu Giấy"));

        // onEditorAction with IME_ACTION_SEARCH submits in the same way the keyboard's search key
        // would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AllBizActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Lẩu Phố", results.getStringExtra("searchQuery"));
        // SearchText holds the history as a list; after one submitted query the list is exactly
        // ["Lẩu Phố"].
        assertEquals(Arrays.asList("Lẩu Phố"), SearchText.getSearchText(app()).getTextStringList());

        // after the screen turns, the search opens again and still suggests
        controller.recreate();
        // recreate() builds a new activity, so views are looked up on this new instance;
        // references taken from home are stale.
        HomeActivityNew turned = controller.get();
        AppHost.settle(1000, null);
        assertTrue(((android.support.v7.widget.Toolbar) turned.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((EditText) ((ViewGroup) turned.findViewById(R.id.search_view)).getChildAt(0)).setText("Lẩu Phố");
        waitShown(turned, "Lẩu Phố Cầu Giấy");
    }

    @Test
    public void recentSearchRunsAgain() {
        // This first activity only provides a Context for writing history, and it is finished
        // before the screen under test is built.
        Activity any = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchText history = SearchText.getSearchText(any);
        history.updateSearchText("bún chả", any);
        // "phở" is stored last, so the history list is expected to show it before "bún chả",
        // newest first.
        history.updateSearchText("phở", any);
        any.finish();

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View list = search.findViewById(R.id.search_result_container);
        List<String> texts = AppHost.texts(list);
        // The indexOf >= 0 check makes sure "phở" is present, because a missing "bún chả" would
        // give -1 and pass the order check by mistake.
        assertTrue(texts.toString(), texts.indexOf("phở") >= 0 && texts.indexOf("phở") < texts.indexOf("bún chả"));
        tap(find(list, "bún chả"));
        Intent results = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(AllBizActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("bún chả", results.getStringExtra("searchQuery"));
    }

    @Test
    public void placesNearMeAfterTurningLocationOn() {
        // The permission is granted but both providers are off, so the screen shows the
        // location-off prompt instead of places.
        Shadows.shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        String gpsOff = search.getString(R.string.ch_c_n_ng_nh_v_ang_t_t_n_nh_n_v_o_y_b_t);
        waitShown(search, gpsOff);
        tap(find(root(search), gpsOff));
        // The prompt starts the location-source settings screen for a result; the intent is kept
        // so the same one can be answered.
        Intent settings = Shadows.shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());

        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is turned on before the result arrives, so the screen finds the provider enabled
        // when it comes back from settings.
        Shadows.shadowOf(search).receiveResult(settings, Activity.RESULT_OK, null);
        AppHost.settle(300, null);
        Shadows.shadowOf(manager).simulateLocation(AppHost.at(21.0177, 105.8552));

        final ViewGroup near = search.findViewById(R.id.search_nearby_container);
        assertTrue(AppHost.settle(10000, () -> near.getChildCount() == 5));
        TextView first = near.getChildAt(0).findViewById(R.id.biz_name);
        assertEquals("Phở Thìn Lò Đúc", first.getText().toString());
        tap(first);
        Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(LocalbizDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("pho-thin-lo-duc", detail.getStringExtra("slug"));
    }

    @Test
    public void categoryResultsOnMapThenFilterByDistrict() {
        // Extra "c" selects the category and "sort" the ordering; only the two Cafe places are
        // expected, each with one marker.
        Intent open = new Intent(app(), AllBizActivity.class).putExtra("c", "Cafe").putExtra("sort", "rating");
        AllBizActivity results = Robolectric.buildActivity(AllBizActivity.class, open).setup().get();
        waitShown(results, "Cà Phê Mộc Ba Đình");
        assertTrue(shown(results, "Cà Phê Mộc Hàng Bạc"));
        assertFalse(shown(results, "Phở Thìn Lò Đúc"));
        List<Marker> markers = map(results).markers;
        assertEquals(2, markers.size());
        // hasMarker matches within 1e-6 degrees on both axes, so these coordinates must match the
        // served data almost exactly.
        assertTrue(hasMarker(markers, 21.0341, 105.852) && hasMarker(markers, 21.0352, 105.834));

        // mapbtn shows the map container with its card pager, and a second tap later returns to
        // the list.
        tap(results.findViewById(R.id.mapbtn));
        ViewGroup pager = results.findViewById(R.id.map_viewpager);
        assertEquals(View.VISIBLE, results.findViewById(R.id.map_container).getVisibility());
        tap(pager.getChildAt(0));
        Intent detail = Shadows.shadowOf(results).getNextStartedActivity();
        assertEquals(LocalbizDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        // The first card can be either Cafe place, so either slug is accepted.
        assertTrue(Arrays.asList("ca-phe-moc-hang-bac", "ca-phe-moc-ba-dinh").contains(detail.getStringExtra("slug")));
        tap(results.findViewById(R.id.mapbtn));

        // The filter keeps the category and adds a district
        tap(results.findViewById(R.id.bottom_filterbtn));
        // Robolectric does not run the started activity, so the filter screen is built from the
        // captured intent to test that it keeps the category.
        Intent filterIntent = Shadows.shadowOf(results).getNextStartedActivityForResult().intent;
        assertEquals(SearchFilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class, filterIntent).setup().get();
        assertEquals("Cafe", ((TextView) filter.findViewById(R.id.header_title_1)).getText().toString());
        // find searches only visible views inside district_container, so the district must already
        // be laid out there.
        tap(find(filter.findViewById(R.id.district_container), "Hoàn Kiếm"));
        assertEquals("Hoàn Kiếm", ((TextView) filter.findViewById(R.id.header_title_2)).getText().toString());
        tap(filter.findViewById(R.id.uti_2));
        // The header shows the chosen utility's label, so uti_2 is the one named "Điều hoà".
        assertEquals("Điều hoà", ((TextView) filter.findViewById(R.id.header_title_4)).getText().toString());
        tap(filter.findViewById(R.id.filterbtn));
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(filter).getResultCode());

        // Null data is returned, so the chosen district and utility reach the results screen by a
        // route other than the result intent.
        Shadows.shadowOf(results).receiveResult(filterIntent, Activity.RESULT_OK, null);
        // Once filtered, the Ba Đình place drops out and Hàng Bạc stays, which leaves one marker.
        assertTrue(AppHost.settle(10000, () -> !shown(results, "Cà Phê Mộc Ba Đình") && shown(results, "Cà Phê Mộc Hàng Bạc")));
        assertEquals(1, map(results).markers.size());

        // a keyword that nothing matches gets the not-found panel
        Intent nothing = new Intent(app(), AllBizActivity.class).putExtra("searchQuery", "không có quán này");
        AllBizActivity empty = Robolectric.buildActivity(AllBizActivity.class, nothing).setup().get();
        // These are the not-found panel's title and hint strings, and with no results the map
        // holds no markers.
        waitShown(empty, empty.getString(R.string.kttkqph));
        assertTrue(shown(empty, empty.getString(R.string.bcttkvtkk)));
        assertEquals(0, map(empty).markers.size());
    }

    @Test
    public void allPlacesPageByPageThenNearestAfterPermission() {
        // every place of the city, a page of 10 at a time; the second page is listed once and the map
        // cards then swipe
        AllBizActivity all = Robolectric.buildActivity(AllBizActivity.class, new Intent(app(), AllBizActivity.class)).setup().get();
        // At least 10 markers means the first page of 10 places has loaded.
        assertTrue(AppHost.settle(10000, () -> map(all).markers.size() >= 10));
        tap(all.findViewById(R.id.mapbtn));
        ViewPager cards = all.findViewById(R.id.map_viewpager);
        // Moving to card 9, the last card of the first page, makes the screen load the next page;
        // the total of 12 means that page adds 2 places.
        cards.setCurrentItem(9);
        assertTrue(AppHost.settle(10000, () -> map(all).markers.size() == 12));
        List<LocalBiz> listed = ((LocalbizAdapter) ((UltimateRecyclerView) all.findViewById(R.id.recyclerView)).getAdapter()).getModel();
        Set<String> ids = new HashSet<>();
        for (LocalBiz b : listed) {
            ids.add(b.get_id());
        }
        assertEquals(12, listed.size());
        // The number of distinct ids equals the list size, which shows the second page was added
        // only once.
        assertEquals(12, ids.size());
        cards.setCurrentItem(11);
        AppHost.settle(200, null);
        // Card 11, the last of the 12, can be reached and stays selected.
        assertEquals(11, cards.getCurrentItem());

        // "Gần nhất" without the location permission: once it is granted, the places come nearest first
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(all.findViewById(R.id.bottom_sortbtn));
        android.support.v7.widget.RecyclerView sorts = ((com.afollestad.materialdialogs.MaterialDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).getRecyclerView();
        // The dialog's list is never laid out by Robolectric, so it is measured and laid out at
        // 480x800 by hand to create its rows for find.
        sorts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        sorts.layout(0, 0, 480, 800);
        tap(find(sorts, "Gần nhất"));
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(all).getLastRequestedPermission();
        Shadows.shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Two PERMISSION_GRANTED entries are passed, one for each location permission granted just
        // above.
        all.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppHost.settle(300, null);
        // From 21.047, 105.889 the nearest place is expected to be Xôi Gấc Long Biên, which must
        // become the adapter's first item.
        Shadows.shadowOf(manager).simulateLocation(AppHost.at(21.047, 105.889));
        assertTrue(AppHost.settle(10000, () -> {
            List<LocalBiz> now = ((LocalbizAdapter) ((UltimateRecyclerView) all.findViewById(R.id.recyclerView)).getAdapter()).getModel();
            return !now.isEmpty() && "Xôi Gấc Long Biên".equals(now.get(0).getName());
        }));
        // the map moves to the new first place, though card 11 was the one picked before
        assertEquals(map(all).markers.get(0).getPosition().latitude, map(all).getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void businessScreenWithDealsTabAndPhotosFullScreen() {
        Intent none = new Intent(app(), LocalbizDetailActivityNew.class).putExtra("slug", "");
        // An empty slug makes the detail screen finish right away, during setup.
        assertTrue(Robolectric.buildActivity(LocalbizDetailActivityNew.class, none).setup().get().isFinishing());

        Intent open = new Intent(app(), LocalbizDetailActivityNew.class).putExtra("slug", "sen-tay-ho-buffet");
        LocalbizDetailActivityNew biz = Robolectric.buildActivity(LocalbizDetailActivityNew.class, open).setup().get();
        // "Ảnh 2" only appears once the business data has loaded, so the later checks do not need
        // their own wait for it.
        waitShown(biz, "Ảnh 2");
        assertEquals("Sen Tây Hồ Buffet", ((TextView) biz.findViewById(R.id.header_biz_name)).getText().toString());
        assertTrue(AppHost.texts(root(biz)).toString(), shown(biz, "Ưu đãi 2"));
        // deals tab (BizDetail_DealFragment)
        View deals = ((BizDetail_DealFragment) fragment(biz, BizDetail_DealFragment.class)).getView();
        assertTrue(AppHost.texts(deals).toString(), AppHost.settle(3000, () -> AppHost.texts(deals).contains("Buffet trưa Sen Tây Hồ")));
        // The deals list is expected to hold exactly two deals for this business.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) deals.findViewById(R.id.home_feed_recyclerview)).getAdapter().getItemCount());
        // the Info tab names each utility as the app's filter does
        View info = fragment(biz, BizDetail_DetailFragment.class).getView();
        assertTrue(AppHost.texts(info).toString(), AppHost.texts(info).contains("Điều hoà"));

        // A photo of the photos tab opens full-screen with the business and the caption
        View photos = fragment(biz, BizDetail_PhotoFragment.class).getView();
        // The first child of leftLayout is the first photo in the left column of the grid.
        tap(((ViewGroup) photos.findViewById(R.id.leftLayout)).getChildAt(0));
        AppHost.settle(500, null);
        // The full-screen viewer is added under the tag "photo" and removed again when it is
        // dismissed.
        PhotoviewerFragment viewer = (PhotoviewerFragment) biz.getSupportFragmentManager().findFragmentByTag("photo");
        assertNotNull(viewer);
        List<String> texts = AppHost.texts(viewer.getView());
        assertTrue(texts.toString(), texts.contains("Sen Tây Hồ Buffet") && texts.contains("Không gian"));
        View pager = viewer.getView().findViewById(R.id.view_pager);
        long t = android.os.SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        // A press at y 200 and a release at y 700, 100 ms later, is a 500-pixel downward swipe,
        // which should close the viewer.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 700, 0));
        // the slide-out runs on the looper's clock
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // After the slide-out, the "photo" fragment is expected to be gone from the manager.
        assertTrue(AppHost.settle(3000, () -> biz.getSupportFragmentManager().findFragmentByTag("photo") == null));
    }

    @Test
    public void likeAndUnlikeABusiness() {
        Intent open = new Intent(app(), LocalbizDetailActivityNew.class).putExtra("slug", "lau-pho-cau-giay");
        LocalbizDetailActivityNew guest = Robolectric.buildActivity(LocalbizDetailActivityNew.class, open).setup().get();
        waitShown(guest, "Lẩu Phố Cầu Giấy");
        tap(guest.findViewById(R.id.biz_follow_btn));
        // A guest's tap on follow opens LoginActivity for a result instead of liking.
        Intent login = Shadows.shadowOf(guest).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // logged in from this screen, the same button likes, then unlikes
        AppHost.login("quocbao@example.com", "matkhau123");
        // The result carries no data, so the screen must find the signed-in user by itself.
        Shadows.shadowOf(guest).receiveResult(login, Activity.RESULT_OK, null);
        TextView label = guest.findViewById(R.id.biz_follow_btn_text);
        assertEquals(guest.getString(R.string.thich), label.getText().toString());
        tap(guest.findViewById(R.id.biz_follow_btn));
        assertTrue(AppHost.settle(10000, () -> label.getText().toString().equals(guest.getString(R.string.da_thich))));
        // "b05" is the business id this test expects in the user's liked list once the like
        // succeeds.
        assertTrue(TelveTorApplication.getCurrentUser().getUser().getLikedBizs().contains("b05"));

        // the server keeps the like: a fresh screen shows it
        LocalbizDetailActivityNew again = Robolectric.buildActivity(LocalbizDetailActivityNew.class, open).setup().get();
        TextView againLabel = again.findViewById(R.id.biz_follow_btn_text);
        assertTrue(AppHost.settle(10000, () -> againLabel.getText().toString().equals(again.getString(R.string.da_thich))));
        // Unliking goes through the first screen's button, whose label must return to the like
        // text.
        tap(guest.findViewById(R.id.biz_follow_btn));
        assertTrue(AppHost.settle(10000, () -> label.getText().toString().equals(guest.getString(R.string.thich))));
        assertFalse(TelveTorApplication.getCurrentUser().getUser().getLikedBizs().contains("b05"));
    }

    private static com.google.android.gms.maps.GoogleMap map(AllBizActivity activity) {
        // The map is read straight from the fragment's map field, so no getMapAsync callback is
        // needed.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    /**
     * A linear scan with a 1e-6-degree tolerance on latitude and longitude; an empty list gives
     * false.
     */
    private static boolean hasMarker(List<Marker> markers, double lat, double lng) {
        for (Marker marker : markers) {
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-6 && Math.abs(marker.getPosition().longitude - lng) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    private static Fragment fragment(AppCompatActivity activity, Class<?> type) {
        // Only the activity's own fragment list is searched, not the fragments nested inside them.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static android.content.SharedPreferences prefs() {
        // This is the same "data" file in which the search history key "shistory" is checked.
        return app().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shown(Activity activity, String text) {
        // This is an exact match against each whole text that AppHost.texts collects from the
        // window.
        return AppHost.texts(root(activity)).contains(text);
    }

    private static void waitShown(final Activity activity, final String text) {
        assertTrue("not shown: " + text + " in " + AppHost.texts(root(activity)),
                AppHost.settle(10000, () -> shown(activity, text)));
    }

    /** The shown TextView with exactly this text. */
    private static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text inside gone or invisible
        // containers is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Surrounding whitespace in the view's text is trimmed before the comparison; the search
        // text itself is not trimmed.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search is depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view or its nearest clickable parent, as a finger on it would. */
    private static void tap(View view) {
        assertNotNull(view);
        // The climb stops at the window's root, whose parent is not a View, and clicks that root
        // even if it has no listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick returns false when no listener handles the click, which fails the test.
        assertTrue(view.performClick());
        // A short settle after each tap lets any posted work or started requests begin before the
        // next assertion.
        AppHost.settle(200, null);
    }
}
