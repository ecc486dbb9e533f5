/*
 * Starts the launcher with no stored login and checks the login flow. A good login opens
 * MainActivity and stores the login in default shared preferences. Empty fields, an "@" in the
 * account, a wrong password and an unknown user each give a message and open nothing. Other tests
 * check that a closed login screen ignores its late answer and that permission prompts gate both
 * the start and the login. The server-address dialog refuses blank input and saves a trimmed
 * address ending in a slash.
 */
package com.telvotra.mobile.lrspms.ui.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;
import com.telvotra.mobile.lrspms.ui.main.UiSteps.Requests;
import com.telvotra.mobile.lrspms.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.allowPermissionPrompt;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.dialogTexts;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.dialogWith;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.noScreenStarted;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start shows the login screen; login and its checked mistakes; the server address. */
public class LoginTest extends AppTestBase {

    /** Types and taps login, then lets the button take taps again (it ignores quick repeats). */
    private static void tapLogin(LoginActivity login, String account, String password) {
        typeAndLogin(login, account, password);
        // Runs the tap's queued work before the next step, so consecutive calls each get a
        // separate, accepted tap.
        idle();
    }

    @Test
    public void launcherNotLoggedInShowsLoginThenLoginOpensMain() {
        // Starts capturing the request paths the app sends; the recorder is closed at the end.
        Requests requests = Requests.record();
        startLauncher(null);
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(texts(login.getWindow().getDecorView()).containsAll(Arrays.asList("登录", "服务器设置")));
        typeAndLogin(login, ADMIN, ADMIN_PASSWORD);
        MainActivity main = followScreen(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(1, MyApplication.userType);
        assertTrue(main.getIntent().getBooleanExtra("is_login", false));
        // The password went RSA-encrypted with the server's one-time key, never in the clear.
        List<String> sent = requests.paths();
        // The key request must come before the encrypted login. Passing sent.toString() as the
        // message prints the paths if the check fails.
        assertTrue(sent.toString(), sent.contains("getPublicKey")
                && sent.indexOf("getPublicKey") < sent.indexOf("phoneLoginEncrypt"));
        // The plain, unencrypted login path must never be called.
        assertFalse(sent.contains("phoneLogin"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        assertTrue(prefs.getBoolean("pref_is_login", false));
        assertEquals(ADMIN, prefs.getString("account", null));
        requests.close();
    }

    @Test
    public void eachCheckedMistakeIsShownAndNothingOpens() {
        startLauncher(null);
        LoginActivity login = follow(LoginActivity.class);
        // An empty account with a valid password must stop at the account check.
        tapLogin(login, "", ADMIN_PASSWORD);
        assertEquals("账号不能为空", latestToast());
        tapLogin(login, ADMIN, "");
        assertEquals("密码不能为空", latestToast());

        // An "@" typed in the account is taken out again and the user told so.
        EditText account = (EditText) login.findViewById(R.id.et_account);
        // Setting the text fires the field's watcher; idle lets the dialog and the correction
        // appear before the checks.
        account.setText(ADMIN + "@");
        idle();
        dialogWith("账号不需要输入@后缀");
        assertEquals(ADMIN, account.getText().toString());

        tapLogin(login, ADMIN, "wrong-password");
        // The server's answer comes back off the main thread, so the test polls latestToast
        // instead of checking it once.
        waitUntil("the server's answer", () -> "密码错误".equals(latestToast()));
        tapLogin(login, "nobody", ADMIN_PASSWORD);
        waitUntil("the server's answer", () -> "用户不存在".equals(latestToast()));
        assertFalse(login.isFinishing());
        // None of the four rejected logins may have started a screen.
        assertTrue(noScreenStarted());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(mApp).getBoolean("pref_is_login", false));
    }

    /** A pasted account with a mail suffix keeps what stands before the "@", told once, and logs in. */
    @Test
    public void aPastedAccountWithASuffixIsCutAtTheAtSignAndLogsIn() {
        startLauncher(null);
        LoginActivity login = follow(LoginActivity.class);
        EditText account = (EditText) login.findViewById(R.id.et_account);
        // Text after the "@" is dropped along with the "@" itself.
        account.setText(ADMIN + "@example.org");
        idle();
        assertEquals(ADMIN, account.getText().toString());
        // Exactly one dialog: a single paste must not raise the warning twice.
        assertEquals(1, Collections.frequency(dialogTexts(), "账号不需要输入@后缀"));
        ((TextView) login.findViewById(R.id.et_password)).setText(ADMIN_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        followScreen(MainActivity.class);
    }

    /** The login screen is closed while the login runs: its answer opens no main screen then. */
    @Test
    public void closingTheLoginScreenWhileTheLoginRunsOpensNothingLater() {
        startLauncher(null);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                awaitScreen(LoginActivity.class)).setup();
        typeAndLogin(login.get(), ADMIN, ADMIN_PASSWORD);
        // The screen is destroyed right after the login request goes out, before its answer can
        // arrive.
        login.pause().stop().destroy();
        // Gives the pending answer time to arrive, so a late start of MainActivity would be
        // caught.
        runFor(2000);
        assertTrue(noScreenStarted());
    }

    /**
     * The first start asks for storage and phone state, then the login screen for its own; allowed,
     * each goes on. Storage withdrawn later in the system settings: the login asks again and, once
     * allowed, logs in.
     */
    @Test
    public void eachPermissionPromptAllowedLetsTheStartAndTheLoginGoOn() {
        // Both permissions are denied before launch, so the launcher must ask for both, in this
        // order.
        shadowOf(mApp).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity launcher = startLauncher(null);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                allowPermissionPrompt(launcher));
        LoginActivity login = followScreen(LoginActivity.class);
        allowPermissionPrompt(login);

        // Storage is withdrawn again after the start, as through the system settings.
        shadowOf(mApp).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapLogin(login, ADMIN, ADMIN_PASSWORD);
        // With storage denied, the login waits for the prompt instead of opening the main screen.
        assertTrue(noScreenStarted());
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), allowPermissionPrompt(login));
        awaitScreen(MainActivity.class);
    }

    @Test
    public void serverAddressIsRefusedEmptyAndSavedWithSlash() {
        startLauncher(null);
        LoginActivity login = follow(LoginActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        // Kept to prove that a rejected entry leaves the stored address unchanged.
        String before = prefs.getString("pref_server_address", null);

        login.findViewById(R.id.btn_server_address).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals(before, input.getText().toString());
        // Input made only of spaces counts as empty, so the address is trimmed before it is
        // checked.
        input.setText("  ");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("地址不能为空", latestToast());
        assertEquals(before, prefs.getString("pref_server_address", null));

        login.findViewById(R.id.btn_server_address).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) shadowOf(dialog).getView()).setText(" http://mine-server.example:8080/lrspms ");
        // Leading and trailing spaces are trimmed and a slash is appended.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Saved before the confirmation, whose OK ends the process (not pressed here).
        assertEquals("http://mine-server.example:8080/lrspms/", prefs.getString("pref_server_address", null));
        // The static base URL is updated as well as the preference.
        assertEquals("http://mine-server.example:8080/lrspms/", Constants.BASE_URL);
        dialogWith("服务器地址已保存，应用将退出，请重新打开");
    }
}
