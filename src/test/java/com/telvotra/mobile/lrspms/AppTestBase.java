package com.telvotra.mobile.lrspms;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvotra.mobile.lrspms.server.StubServer;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: the server stand-in on a loopback port, the app's saved
 * preferences written before the app is created (the server address, as a user saved it), the
 * app created from the manifest, and the permissions the app asks for granted as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {

    public static final String ADMIN = "zhangwei";
    public static final String ADMIN_PASSWORD = "zw123456";

    private static StubServer sServer;
    // The screens launched by launch() in the running test.
    private static final List<ActivityController<?>> sLaunched = new ArrayList<>();

    protected Application mApp;

    /** Saved preferences the app finds at start; subclasses may add to them before setUp. */
    protected final Map<String, Object> mSavedPreferences = new LinkedHashMap<>();

    protected static StubServer server() {
        if (sServer == null) {
            sServer = StubServer.start();
        }
        return sServer;
    }

    @Before
    public void setUpApp() throws Exception {
        // A fresh process: the app's shared state starts empty.
        MyApplication.account = null;
        MyApplication.userType = 0;
        MyApplication.userId = null;
        MyApplication.deptId = null;
        MyApplication.defaultMineId = "";
        MyApplication.defaultMineName = "";
        MyApplication.defaultMineIds = "";
        MyApplication.defaultSensorTypes = "";
        MyApplication.transport_status_safe = false;
        MyApplication.transport_status_anto = false;
        mSavedPreferences.put("pref_server_address", server().baseUrl());
        savePreferences();
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Writes the default preferences file as the app itself would have saved it. */
    private void savePreferences() throws Exception {
        Path dir = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.telvotra.mobile.lrspms-dataDir").resolve("shared_prefs");
        Files.createDirectories(dir);
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        for (Map.Entry<String, Object> e : mSavedPreferences.entrySet()) {
            if (e.getValue() instanceof Boolean) {
                xml.append("<boolean name=\"").append(e.getKey()).append("\" value=\"").append(e.getValue()).append("\" />\n");
            } else {
                xml.append("<string name=\"").append(e.getKey()).append("\">").append(e.getValue()).append("</string>\n");
            }
        }
        xml.append("</map>\n");
        Files.write(dir.resolve("com.telvotra.mobile.lrspms_preferences.xml"),
                xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                idle();
                Boolean ok = condition.call();
                if (ok != null && ok) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper's tasks that are due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given time, so that the answers coming meanwhile are handled. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("the server's answers", () -> System.currentTimeMillis() > end);
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(activityClass, intent).setup();
        sLaunched.add(screen);
        return screen.get();
    }

    /** Closes the screens the test launched, so that their late answers reach no later test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : sLaunched) {
            screen.destroy();
        }
        sLaunched.clear();
    }

    /** The next activity the app started, launched as the system would; fails if none. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStartedIntent();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** The intent of the next activity the app started, taken off the list; null if none. */
    public static Intent nextStartedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the app to start a screen of class cls and returns its intent. The system's
     * permission prompts started meanwhile (no component) are passed over; any other screen fails.
     */
    public static Intent awaitScreen(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName(), () -> {
            Intent next = nextStartedIntent();
            if (next != null && next.getComponent() != null) {
                assertEquals(cls.getName(), next.getComponent().getClassName());
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen the app starts next, of class cls, launched as the system would. */
    public static <T extends Activity> T followScreen(Class<T> cls) {
        return launch(cls, awaitScreen(cls));
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The launcher, as the system starts it. */
    public MainActivity startLauncher(Intent intent) {
        Intent launch = intent != null ? intent : new Intent(Intent.ACTION_MAIN);
        launch.setClass(mApp, MainActivity.class);
        return launch(MainActivity.class, launch);
    }

    /** Types the account and password on the login screen and taps the login button. */
    public static void typeAndLogin(LoginActivity login, String account, String password) {
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** From the launcher through the login screen to the main screen, as a user does it. */
    public MainActivity loginAs(String account, String password) {
        startLauncher(null);
        typeAndLogin(follow(LoginActivity.class), account, password);
        return followScreen(MainActivity.class);
    }

    public MainActivity loginAsAdmin() {
        return loginAs(ADMIN, ADMIN_PASSWORD);
    }

    /**
     * Logs in as the admin, takes the steps on the main screen, closes it and runs on while the
     * server answers: the errors that would have crashed the app meanwhile.
     */
    public List<Throwable> crashesAfterClosingMain(Consumer<MainActivity> steps) {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            startLauncher(null);
            typeAndLogin(followScreen(LoginActivity.class), ADMIN, ADMIN_PASSWORD);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    awaitScreen(MainActivity.class)).setup();
            steps.accept(main.get());
            main.pause().stop().destroy();
            runFor(2000);
            return crashes;
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Every text shown under the view, depth first, visible views only. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Row position's view, scrolled to (and laid out) as a user scrolls to it; fails if not shown. */
    public static View row(RecyclerView list, int position) {
        View row = shownRow(list, position);
        assertNotNull("row " + position + " is not shown", row);
        return row;
    }

    /** The same, but null while the list does not show the row (as while its items change). */
    private static View shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of every row of the list, each row's texts joined by " ". */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = shownRow(list, i);
            out.add(row == null ? "(not laid out)" : String.join(" ", texts(row)));
        }
        return out;
    }

    /** The first row showing text, scrolled to (scrolling down to it); fails if none. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        fail("no row shows \"" + text + "\" in " + rows(list));
        return null;
    }

    /** Taps the first row showing text. */
    public static void tapRow(RecyclerView list, String text) {
        row(list, text).performClick();
        idle();
    }

    /**
     * The list scrolled back to its top and a finger pulling it down, as a user pulls to refresh;
     * fails unless the pull starts a refresh.
     */
    public static void pullDown(SwipeRefreshLayout view) {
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
        assertTrue("the pull starts a refresh", view.isRefreshing());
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
}
