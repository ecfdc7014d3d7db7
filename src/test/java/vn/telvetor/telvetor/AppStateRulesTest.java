/*
 * Checks the app's stored state and its API status handling under Robolectric, using the
 * replacement server reached through AppHost. The login tests go through AppHost.login, which runs
 * the app's real login call and then TelveTorApplication.setUser, and then read back the
 * ActiveAndroid tables. The preference tests build a FeedbackActivity first, because the city,
 * statistic and configuration are expected to be read and written only while a screen is current.
 * They then read the raw values from the "data" preferences file. The API tests record each
 * IDataGetter callback in order through Calls and wait on the main looper until an outcome
 * arrives.
 */
package vn.telvetor.telvetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.activeandroid.query.Select;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.activity.FeedbackActivity;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.exception.APINotfoundException;
import vn.telvetor.telvetor.exception.NetworkException;
import vn.telvetor.telvetor.model.v2.Facebook;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.UserStatistic;
import vn.telvetor.telvetor.model.v2.response.DealResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules under the jobs: the stored app state in TelveTorApplication, UserConfiguration, and the API layer's status handling. */
@RunWith(RobolectricTestRunner.class)
public class AppStateRulesTest {

    /**
     * Runs before each test so that no screen is current at the start.
     */
    @Before
    public void noStaleScreen() {
        // The city test expects setCurrentCity to fail while no activity has been built, which
        // only holds if no earlier screen is still set here.
        TelveTorApplication.currentActivity = null;
    }

    // ---- login tables and the user-changed flag ------------------------------------------------------

    @Test
    public void loginTablesKeepOneLoginThroughRefreshAndClearOnLogout() {
        // The login waits up to ten seconds for the server's answer and throws if it fails, so the
        // stored user is in place when the next line runs.
        LoginResponse login = AppHost.login("minhanh@example.com", "matkhau123");
        assertEquals(login.getUserId(), TelveTorApplication.getCurrentUserId());
        assertEquals(login.token, TelveTorApplication.getUserToken());
        assertEquals("minhanh@example.com", TelveTorApplication.getCurrentUser().getUser().getEmail());

        // the login and splash refreshes save the loaded login again after each list update
        for (int i = 0; i < 3; i++) {
            // Saving the same loaded login three times with false must not add rows: the login and
            // user tables still hold exactly one row each afterwards.
            TelveTorApplication.setUser(TelveTorApplication.getCurrentUser(), false);
        }
        assertEquals(1, new Select().from(LoginResponse.class).execute().size());
        assertEquals(1, new Select().from(User.class).execute().size());
        assertEquals(login.getUserId(), TelveTorApplication.getCurrentUserId());

        // Passing null logs out. The current user becomes null, the id and token read back as
        // empty strings rather than null, and the User table is emptied.
        TelveTorApplication.setUser(null);
        assertNull(TelveTorApplication.getCurrentUser());
        assertEquals("", TelveTorApplication.getCurrentUserId());
        assertEquals("", TelveTorApplication.getUserToken());
        assertEquals(0, new Select().from(User.class).execute().size());
    }

    @Test
    public void loginWithoutTokenCountsAsLoggedOutAndFacebookRowIsCleared() {
        // The session is cleared right away so that the edited login below is stored from a
        // logged-out state.
        LoginResponse login = AppHost.login("quocbao@example.com", "matkhau123");
        TelveTorApplication.setUser(null);
        login.getUser().setFacebook(new Facebook("998877"));
        // An empty token makes setUser report that it stored the login (true), yet getCurrentUser
        // still returns null, so the app treats this state as logged out.
        login.token = "";
        assertTrue(TelveTorApplication.setUser(login));
        assertNull(TelveTorApplication.getCurrentUser());
        // The user's Facebook object is saved as its own row, and only the logout that follows
        // removes it.
        assertEquals(1, new Select().from(Facebook.class).execute().size());
        TelveTorApplication.setUser(null);
        assertEquals(0, new Select().from(Facebook.class).execute().size());
    }

    @Test
    public void userChangedFlagIsRaisedByLoginAndReadOnce() {
        // On a fresh install the first read reports a change, and that read clears the flag, so
        // the second read is false.
        assertTrue("a fresh install reports a change", TelveTorApplication.isUserStateChanged());
        assertFalse(TelveTorApplication.isUserStateChanged());

        LoginResponse login = AppHost.login("minhanh@example.com", "matkhau123");
        assertTrue(TelveTorApplication.isUserStateChanged());
        assertFalse(TelveTorApplication.isUserStateChanged());

        // A save with false counts as a refresh and leaves the flag down.
        TelveTorApplication.setUser(TelveTorApplication.getCurrentUser(), false);
        assertFalse("a refresh save is no change", TelveTorApplication.isUserStateChanged());

        // With its user removed the login is rejected (false), but the flag is still raised.
        login.setUser(null);
        assertFalse("a login without its user is not stored", TelveTorApplication.setUser(login));
        assertTrue(TelveTorApplication.isUserStateChanged());
    }

    // ---- preferences read through the current screen -------------------------------------------------

    @Test
    public void currentCityDefaultsToHanoiAndNeedsAScreen() {
        // Without a screen the change is refused, and the default Hà Nội stays in place.
        assertFalse(TelveTorApplication.setCurrentCity("Hồ Chí Minh"));
        assertEquals("Hà Nội", TelveTorApplication.getCurrentCity());

        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("Hà Nội", TelveTorApplication.getCurrentCity());
        assertTrue(TelveTorApplication.setCurrentCity("Hồ Chí Minh"));
        assertEquals("Hồ Chí Minh", TelveTorApplication.getCurrentCity());
        // The chosen city lands in the "data" preferences under the "current-city" key.
        assertEquals("Hồ Chí Minh", prefs(screen).getString("current-city", ""));
    }

    @Test
    public void userStatisticBelongsToTheLoggedInUser() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Before any login the statistic carries an empty user id.
        assertEquals("", TelveTorApplication.getUserStatistic().getUserId());

        LoginResponse login = AppHost.login("minhanh@example.com", "matkhau123");
        UserStatistic none = TelveTorApplication.getUserStatistic();
        assertTrue("nothing stored yet gives an empty statistic", none.getSavedDeals().isEmpty());

        // The fourth list argument is the one getSavedDeals returns, as the assertion after the
        // save shows.
        UserStatistic mine = new UserStatistic(login.getUserId(), new ArrayList<String>(), new ArrayList<String>(),
                new ArrayList<String>(), Arrays.asList("deal-1", "deal-2"), new ArrayList<String>());
        TelveTorApplication.setUserStatistic(mine);
        assertEquals(Arrays.asList("deal-1", "deal-2"), TelveTorApplication.getUserStatistic().getSavedDeals());

        // A statistic stamped with another user's id is not handed back: the read gives an empty
        // list, and the stored "usta" value parses with an empty user id.
        mine.setUserId("someone-else");
        TelveTorApplication.setUserStatistic(mine);
        assertTrue(TelveTorApplication.getUserStatistic().getSavedDeals().isEmpty());
        assertEquals("", UserStatistic.parse(prefs(screen).getString("usta", "")).getUserId());
    }

    @Test
    public void userConfigurationDefaultsAndRoundTrips() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        UserConfiguration config = TelveTorApplication.getUserConfiguration();
        // Defaults: no category (-1), grid display, newest first, no districts. Reading them also
        // writes them to "uc".
        assertEquals(-1, config.getSearchConfiguration().getCategoryPos());
        assertEquals(UserConfiguration.DEAL_DISPLAY_GRID, config.getDealConfiguration().getDealDisplayType());
        assertEquals(UserConfiguration.DEAL_SORT_NEWEST, config.getDealConfiguration().getDealSortPos());
        assertTrue(config.getDealConfiguration().getDealDistrictPos().isEmpty());
        assertFalse("the default is written back", prefs(screen).getString("uc", "").isEmpty());

        config.getDealConfiguration().setDealDisplayType(UserConfiguration.DEAL_DISPLAY_LIST);
        config.getDealConfiguration().setDealDistrictPos(new ArrayList<>(Arrays.asList(1, 4)));
        config.getDealConfiguration().setDealPricePos(UserConfiguration.DEAL_PRICE_100_250);
        config.getSearchConfiguration().setCategoryPos(3);
        config.getSearchConfiguration().setUtilPos(new ArrayList<>(Arrays.asList(2)));
        // setUserConfiguration reports success. Every changed field, list fields included, then
        // reads back equal from a fresh get.
        assertTrue(TelveTorApplication.setUserConfiguration(config));

        UserConfiguration back = TelveTorApplication.getUserConfiguration();
        assertEquals(UserConfiguration.DEAL_DISPLAY_LIST, back.getDealConfiguration().getDealDisplayType());
        assertEquals(Arrays.asList(1, 4), back.getDealConfiguration().getDealDistrictPos());
        assertEquals(UserConfiguration.DEAL_PRICE_100_250, back.getDealConfiguration().getDealPricePos());
        assertEquals(3, back.getSearchConfiguration().getCategoryPos());
        assertEquals(Arrays.asList(2), back.getSearchConfiguration().getUtilPos());

        // Unparsable JSON under "uc" makes the getter fall back to the defaults, shown here by the
        // category returning to -1.
        prefs(screen).edit().putString("uc", "{not json").commit();
        assertEquals(-1, TelveTorApplication.getUserConfiguration().getSearchConfiguration().getCategoryPos());
    }

    // ---- API status handling ------------------------------------------------------------------------------

    @Test
    public void okUnauthorizedAndOtherCodesReachTheirCallbacks() throws Exception {
        // A deal the server knows gives onStart, then onSuccess with a DealResponse.
        Calls ok = new Calls();
        APIDataMethod.getDeal("set-lau-pho-2-nguoi", ok);
        ok.await();
        assertEquals(Arrays.asList("start", "success"), ok.seen);
        assertTrue(ok.data instanceof DealResponse);

        Calls missing = new Calls();
        // For a slug the server does not know, onFail is called with APINotfoundException.
        APIDataMethod.getDeal("khong-co-uu-dai-nay", missing);
        missing.await();
        assertEquals(Arrays.asList("start", "fail"), missing.seen);
        assertTrue(missing.error instanceof APINotfoundException);

        Calls stranger = new Calls();
        // A token the server rejects goes to onUnauthorized rather than onFail.
        APIDataMethod.GetPrivateProfile("not-a-token", stranger);
        stranger.await();
        assertEquals(Arrays.asList("start", "unauthorized"), stranger.seen);

        // Port 0 lets the system pick a free port. Every path answers with status 500 and a small
        // JSON body.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] body = "{\"message\":\"boom\"}".getBytes("UTF-8");
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        broken.start();
        String server = System.getProperty("telvetor.server");
        // Points the app at the failing server through the same system property AppHost.server
        // sets. The finally block puts the old value back and stops this server, so later tests
        // reach the replacement server again.
        System.setProperty("telvetor.server", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
        try {
            Calls failing = new Calls();
            APIDataMethod.getDeal("set-lau-pho-2-nguoi", failing);
            failing.await();
            assertEquals(Arrays.asList("start", "fail"), failing.seen);
            // A 500 answer is also reported as APINotfoundException, after onStart.
            assertTrue(failing.error instanceof APINotfoundException);
        } finally {
            System.setProperty("telvetor.server", server);
            broken.stop(0);
        }
    }

    @Test
    public void noNetworkFailsAtOnceWithoutARequest() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: both callbacks are already recorded before any looper run, so the
        // failure is reported synchronously with NetworkException.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        Calls offline = new Calls();
        APIDataMethod.getDeal("set-lau-pho-2-nguoi", offline);
        assertEquals(Arrays.asList("start", "fail"), offline.seen);
        assertTrue(offline.error instanceof NetworkException);
        // Half a second of looper time adds no third callback, so no late answer follows the early
        // failure.
        AppHost.settle(500, null);
        assertEquals(2, offline.seen.size());
    }

    /**
     * Opens the private "data" file, the one whose keys the app's stored city, statistic and
     * configuration are read from in these tests.
     */
    private static SharedPreferences prefs(Context screen) {
        return screen.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /** Records the callbacks an API method makes, in order. */
    private static class Calls implements APIDataMethod.IDataGetter {
        /**
         * Callback names in arrival order: "start" first, then one outcome.
         */
        final List<String> seen = new ArrayList<>();
        /**
         * Set only by onSuccess, and stays null otherwise.
         */
        Object data;
        /**
         * Set only by onFail. onUnauthorized leaves it null.
         */
        Throwable error;

        @Override
        public void onStart() {
            seen.add("start");
        }

        @Override
        public void onSuccess(Object object) {
            data = object;
            seen.add("success");
        }

        @Override
        public void onFail(Throwable t) {
            error = t;
            seen.add("fail");
        }

        @Override
        public void onUnauthorized() {
            seen.add("unauthorized");
        }

        /**
         * Waits up to ten seconds until a second callback has arrived, that is "start" plus one
         * outcome, and fails the test if it never does.
         */
        void await() {
            assertTrue(AppHost.settle(10000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return seen.size() > 1;
                }
            }));
        }
    }
}
