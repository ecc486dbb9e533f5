package com.telvotra.mobile.lrspms;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvotra.mobile.lrspms.server.StubServer;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
                shadowOf(Looper.getMainLooper()).idle();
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

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The next activity the app started, launched as the system would; fails if none. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStartedIntent();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    public Intent nextStartedIntent() {
        return shadowOf(mApp).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    public Intent awaitStartedIntent(String what) {
        final Intent[] found = new Intent[1];
        waitUntil(what, () -> (found[0] = nextStartedIntent()) != null);
        return found[0];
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
        LoginActivity login = follow(LoginActivity.class);
        typeAndLogin(login, account, password);
        Intent main = awaitStartedIntent("the main screen after login");
        if (main.getComponent() == null) {
            // The permission prompt the login screen starts on the way; the main screen follows.
            main = awaitStartedIntent("the main screen after login");
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return launch(MainActivity.class, main);
    }

    public MainActivity loginAsAdmin() {
        return loginAs(ADMIN, ADMIN_PASSWORD);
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
}
