package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.organizationtree.OrganizationTreeActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SuperviseOnlineActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The monitoring tests' way in: logged in as the admin, the second-level menu opened as the home
 * grid opens it (or the supervise-online screen with its dialogs), a row tapped, the screen it
 * starts followed; and the taps a user makes on dialogs, pickers and dates.
 */
public abstract class MonitorTestBase extends AppTestBase {

    /** Logs in, opens SecondMenuActivity with dataType, taps the entry shown as text, follows. */
    protected <T extends Activity> T openFromMenu(int dataType, String text, Class<T> screen) {
        loginAsAdmin();
        Intent intent = new Intent(mApp, SecondMenuActivity.class);
        intent.putExtra(SecondMenuActivity.DATA_TYPE, dataType);
        SecondMenuActivity menu = launch(SecondMenuActivity.class, intent);
        RecyclerView rows = (RecyclerView) menu.findViewById(R.id.rv_menu);
        waitUntil("the menu rows", () -> rows.getAdapter().getItemCount() > 0);
        tapRow(rows, text);
        return follow(screen);
    }

    /** Logs in, opens SuperviseOnlineActivity, taps the button, the dialog row text, follows. */
    protected <T extends Activity> T openFromSupervise(int buttonId, String text, Class<T> screen) {
        loginAsAdmin();
        SuperviseOnlineActivity supervise = launch(SuperviseOnlineActivity.class,
                new Intent(mApp, SuperviseOnlineActivity.class));
        supervise.findViewById(buttonId).performClick();
        tapDialogRow(text);
        return follow(screen);
    }

    /** The screen's list. */
    protected static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rv_content);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps the button that opens the organization picker, taps the row showing name there and
     * hands the picker's result back to the screen.
     */
    protected void pick(Activity screen, int button, String name) {
        screen.findViewById(button).performClick();
        Intent request = nextStartedIntent();
        OrganizationTreeActivity picker = launch(OrganizationTreeActivity.class, request);
        tapRow((RecyclerView) picker.findViewById(R.id.rv_organization), name);
        returnResult(screen, request, picker);
    }

    /** Taps the row of the latest dialog's list (an OperationDialog) that shows text. */
    protected static void tapDialogRow(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the dialog is shown", dialog != null && dialog.isShowing());
        tapRow((RecyclerView) dialog.findViewById(R.id.rv_operation), text);
    }

    /** Scrolls to the last row, as a user does to see more; the adapter then asks for more. */
    public static void scrollToEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Waits for the list to hold count rows. */
    public static void awaitRows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
    }

    /** Chooses the date in the date dialog just shown and confirms it. */
    public static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Hands the result of the picker activity (finished by a tap) back to the screen. */
    public void returnResult(Activity screen, Intent request, Activity picker) {
        assertTrue("the picker finished", picker.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    public static int toastCount() {
        return ShadowToast.shownToastCount();
    }

    /** Draws a second's frames, so that what slides (the condition drawer) comes to rest. */
    public static void settle(View view) {
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /**
     * Opens the screen and leaves it at once, then runs the main looper a second while the
     * replies come; returns what would have crashed the app meanwhile.
     */
    public static List<Throwable> crashesAfterLeavingAtOnce(Class<? extends Activity> screen) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
                    .setup().pause().stop().destroy();
            runFor(1000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        return crashes;
    }
}
