package com.telvotra.mobile.lrspms.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.util.Constants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import static com.telvotra.mobile.lrspms.AppTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests see and tap: dialogs, tabs, the home grid, the requests sent, server pages. */
public final class UiSteps {

    private UiSteps() {
    }

    /** The paths of the API requests the app sends, read from its HTTP log ("--> POST url"). */
    public static final class Requests extends Handler {
        private final List<String> mPaths = Collections.synchronizedList(new ArrayList<String>());
        // Held, since the log manager keeps loggers only weakly (and a new one has no handler).
        private final Logger mLogger = Logger.getLogger(OkHttpClient.class.getName());

        public static Requests record() {
            Requests requests = new Requests();
            requests.mLogger.addHandler(requests);
            return requests;
        }

        @Override
        public void publish(LogRecord record) {
            String m = record.getMessage();
            if (m != null && m.startsWith("--> ") && !m.startsWith("--> END")) {
                mPaths.add(m.replaceFirst("^--> \\S+ https?://[^/]+/", "").replaceFirst("\\?.*", ""));
            }
        }

        public List<String> paths() {
            synchronized (mPaths) {
                return new ArrayList<>(mPaths);
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
            mLogger.removeHandler(this);
        }
    }

    /**
     * The user allows what the permission prompt the activity started last asks for; the system
     * grants it and passes the answer back. Returns the permissions asked for.
     */
    public static List<String> allowPermissionPrompt(Activity activity) {
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no permission prompt", prompt);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.intent.getAction());
        String[] names = prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, answer);
        idle();
        return Arrays.asList(names);
    }

    /** True when the app started no screen since the last look (permission prompts aside). */
    public static boolean noScreenStarted() {
        for (Intent i; (i = AppTestBase.nextStartedIntent()) != null; ) {
            if (i.getComponent() != null) {
                return false;
            }
        }
        return true;
    }

    /** The texts of every dialog on screen. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.addAll(AppTestBase.texts(d.getWindow().getDecorView()));
            }
        }
        return out;
    }

    /** True while the screen shows a dialog of its own (its loading dialog, e.g.). */
    public static boolean busy(Activity screen) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getOwnerActivity() == screen) {
                return true;
            }
        }
        return false;
    }

    /** The dialog on screen that shows this text; fails if none. */
    public static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppTestBase.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        fail("no dialog shows \"" + text + "\"; on screen: " + dialogTexts());
        return null;
    }

    /** Taps a button of an alert dialog (framework or support library). */
    public static void press(Dialog dialog, int which) {
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }

    public static void pressOk(Dialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a tab of the main screen's bottom navigation. */
    public static void tapTab(MainActivity main, int itemId) {
        View tab = main.findViewById(R.id.navigation).findViewById(itemId);
        assertNotNull("no tab " + itemId, tab);
        tab.performClick();
        idle();
    }

    /** On the main screen after login: goes to the home grid's tab and waits for its tiles. */
    public static RecyclerView homeGrid(MainActivity main) {
        AppTestBase.waitUntil("the first page", () -> shownFragment(main) != null);
        tapTab(main, R.id.navigation_dashboard);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_main);
        AppTestBase.waitUntil("the tiles", () -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    /** On the main screen after login: goes to the home grid and taps the tile titled tile. */
    public static void tapTile(MainActivity main, String tile) {
        AppTestBase.tapRow(homeGrid(main), tile);
    }

    /** Taps the home grid's tile and launches the screen it opens, of class cls. */
    public static <T extends Activity> T openTile(MainActivity main, String tile, Class<T> cls) {
        tapTile(main, tile);
        return AppTestBase.followScreen(cls);
    }

    /** The title on the screen's action bar. */
    public static String title(Activity screen) {
        return String.valueOf(((android.support.v7.app.AppCompatActivity) screen).getSupportActionBar().getTitle());
    }

    /** The main screen's fragment on show, null when none is. */
    public static Fragment shownFragment(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals("two pages shown at once", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    /** Writes what an earlier run saved at login (the app reads it when it needs it). */
    public static void saveLogin(String account, String password) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_is_login", true).putString("account", account)
                .putString("password", password).commit();
    }

    /** The session ends on the server (as when it times out); the app still holds its cookie. */
    public static void endSessionOnServer() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Constants.BASE_URL + "loginOutPhone").openConnection();
            c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(Constants.BASE_URL));
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The URL the screen's WebView (R.id.web_view) was last asked to load. */
    public static String loadedUrl(Activity screen) {
        return loadedUrl((WebView) screen.findViewById(R.id.web_view));
    }

    public static String loadedUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** What the server shows at url: "title，用户：name" ("未登录" without a session). */
    public static String page(String url) {
        return html(url).replaceFirst("(?s).*<title>(.*?)</title>.*<p>(用户：[^<]*)</p>.*", "$1，$2");
    }

    /** The title of the page the server answers at url. */
    public static String pageTitle(String url) {
        return html(url).replaceFirst("(?s).*<title>(.*?)</title>.*", "$1");
    }

    /**
     * The page the server answers at url to a WebView that sends the cookie the app's
     * CookieManager holds for it; fails on any answer but 200.
     */
    private static String html(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            assertEquals(url, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }
}
