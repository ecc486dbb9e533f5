package com.telvotra.mobile.lrspms.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report, automation, video and web jobs' steps: list rows read and tapped (scrolled to, as a
 * user scrolls), a pull on a SwipeRefreshLayout, the page a WebView was asked to load and what
 * the server answers there with the app's cookie.
 */
public final class JobSteps {

    private JobSteps() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On the main screen after login: waits for its first page, goes to the home grid's tab, waits
     * for the grid (the menu rights queried) and taps the tile titled title.
     */
    public static void tapTile(MainActivity main, String title) {
        AppTestBase.waitUntil("the main screen's first page",
                () -> main.getFragmentManager().findFragmentById(R.id.fragment_content) != null);
        main.findViewById(R.id.navigation_dashboard).performClick();
        AppTestBase.waitUntil("the home grid", () -> main.findViewById(R.id.rv_main) != null
                && ((RecyclerView) main.findViewById(R.id.rv_main)).getAdapter().getItemCount() > 0);
        tapRow((RecyclerView) main.findViewById(R.id.rv_main), title);
    }

    /** The texts of every row of the list, each row's texts joined by " ". */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            out.add(row == null ? "(not laid out)" : String.join(" ", AppTestBase.texts(row)));
        }
        return out;
    }

    /** Taps the first row whose texts joined by " " are text. */
    public static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && text.equals(String.join(" ", AppTestBase.texts(row)))) {
                row.performClick();
                idle();
                return;
            }
        }
        fail("no row \"" + text + "\" in " + rows(list));
    }

    /** The row at position, scrolled to; null when the list does not lay it out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The list scrolled back to its top and a finger pulling it down, as a user pulls to refresh. */
    public static void pullDown(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) view.getChildAt(i)).scrollToPosition(0);
            }
        }
        endAnimations(view);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float[] ys = {0, 40, 200, 600};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        endAnimations(view);
    }

    /**
     * A SwipeRefreshLayout's spinner moves by animations that run as the screen draws frames; the
     * host draws none and keeps the drawing clock still, so their time is let pass and their last
     * frames drawn (at the end of the pull's, the refresh listener is called).
     */
    private static void endAnimations(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            Animation animation = view.getChildAt(i).getAnimation();
            if (animation != null) {
                animation.setStartTime(view.getDrawingTime() - animation.getDuration() - 1);
            }
        }
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(canvas);
        root.draw(canvas);
        idle();
    }

    /** The URL the screen's WebView (R.id.web_view) was last asked to load. */
    public static String loadedUrl(Activity screen) {
        return loadedUrl((WebView) screen.findViewById(R.id.web_view));
    }

    public static String loadedUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * What the server shows at url to a WebView that sends the cookie the app's CookieManager
     * holds for it: "title，用户：name" ("未登录" without a session); fails on any answer but 200.
     */
    public static String page(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            assertEquals(url, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                return html.replaceFirst("(?s).*<title>(.*?)</title>.*<p>(用户：[^<]*)</p>.*", "$1，$2");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }
}
