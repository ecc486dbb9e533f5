/*
 * Opens the supervise-online screen after login and, for each of its four buttons, checks the
 * options dialog and the screen each option starts. options clicks a button and returns the dialog
 * it shows. choose builds on it: it taps an option, checks that the dialog closed, then checks the
 * started intent's data_type and the launched screen's title. mScreen must be set before either
 * helper runs.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.views.OperationDialog;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.HydrologyActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.SafeMonitorActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.EnvironmentActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasHistoryAccumulativeActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.openTile;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The supervise-online screen: four buttons, each with its options dialog and screens. */
public class SuperviseOnlineTest extends AppTestBase {

    private SuperviseOnlineActivity mScreen;

    /** Taps the button, checks its options and returns the option's dialog, still shown. */
    private Dialog options(int button, String... items) {
        mScreen.findViewById(button).performClick();
        idle();
        Dialog dialog = null;
        // Earlier choices leave closed dialogs among those shown so far, so the loop keeps the
        // last OperationDialog still showing, the one this click opened.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            dialog = d instanceof OperationDialog && d.isShowing() ? d : dialog;
        }
        assertEquals(Arrays.asList(items), rows((RecyclerView) dialog.findViewById(R.id.rv_operation)));
        return dialog;
    }

    /** Taps the option; the dialog closes and the screen of class cls opens with its title. */
    private void choose(int button, List<String> items, String item, Class<? extends Activity> cls, int dataType, String title) {
        // The list goes in as an array to reuse the varargs of options.
        Dialog dialog = options(button, items.toArray(new String[0]));
        tapRow((RecyclerView) dialog.findViewById(R.id.rv_operation), item);
        assertFalse(dialog.isShowing());
        Intent intent = awaitScreen(cls);
        // -1 means the intent carries no data_type extra, as for GasHistoryAccumulativeActivity.
        assertEquals(dataType, intent.getIntExtra("data_type", -1));
        assertEquals(title, title(launch(cls, intent)));
    }

    @Test
    public void fourButtonsOfferTheirViewsAndOpenTheirScreens() {
        mScreen = openTile(loginAsAdmin(), "在线监管", SuperviseOnlineActivity.class);
        assertEquals("在线监管", title(mScreen));
        List<String> two = Arrays.asList("实时监测", "历史数据");
        List<String> three = Arrays.asList("实时监测", "领导带班", "历史数据");

        // Each call clicks the button again, since every choice closes the dialog; the options are
        // thus checked before each choice.
        choose(R.id.btn_methane, two, "实时监测", EnvironmentActivity.class, 0, "瓦斯实时监测");
        choose(R.id.btn_methane, two, "历史数据", GasHistoryAccumulativeActivity.class, -1, "历史累计数据");
        choose(R.id.btn_person_location, three, "实时监测", PersonActivity.class, 0, "井下人员实时监测");
        // PersonActivity serves all three person options; only data_type (0, 2, 1) and the title
        // tell them apart.
        choose(R.id.btn_person_location, three, "领导带班", PersonActivity.class, 2, "矿领导实时数据");
        choose(R.id.btn_person_location, three, "历史数据", PersonActivity.class, 1, "井下人员历史数据");
        choose(R.id.btn_hydrology_monitor, two, "实时监测", HydrologyActivity.class, 0, "水文实时监测");
        choose(R.id.btn_hydrology_monitor, two, "历史数据", HydrologyActivity.class, 1, "水文历史数据");
        choose(R.id.btn_safe_monitor, two, "实时监测", SafeMonitorActivity.class, 0, "安全监控实时数据");
        choose(R.id.btn_safe_monitor, two, "历史数据", SafeMonitorActivity.class, 1, "传感器变更历史");
    }
}
