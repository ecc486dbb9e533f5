/*
 * Drives the people screens of the supervise-online area in Robolectric through inherited helpers.
 * Each test opens a screen, either from the second menu's people rows or from the supervise-online
 * screen's people button and a dialog row, waits for the rows the test server gives, and compares
 * row texts column by column. It then changes the query by a search name, a mine from the mine
 * picker, a department and start date, or a pull to refresh, and checks the rows that come back.
 * Each test opens its own screens, so no state is shared between tests here.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SuperviseOnlineActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.MonitorTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * People underground, leaders on duty, people history and people statistics, from the
 * people menu; the default mine is the first one of the people tree, 东峰一矿.
 */
public class PersonTest extends MonitorTestBase {

    @Test
    public void underGroundInRealTimeAndItsSearch() {
        PersonActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_PERSON, "井下人员实时数据", PersonActivity.class);
        RecyclerView list = list(screen);
        // Nine rows come back for 东峰一矿, the mine the mine button shows before anything is picked.
        awaitRows(list, 9);
        assertEquals("东峰一矿", text(screen, R.id.btn_mine2));
        // Only the first five texts of a row are checked: mine, name, department, post and place.
        assertEquals(Arrays.asList("东峰一矿", "黄永刚", "矿领导", "矿长", "副井口"), texts(row(list, 0)).subList(0, 5));

        shadowOf(screen).clickMenuItem(R.id.condition);
        ((TextView) screen.findViewById(R.id.et_search)).setText("刘");
        // Searching by the single character 刘 leaves one row, and its texts from the name on are
        // compared.
        screen.findViewById(R.id.tv_search).performClick();
        awaitRows(list, 1);
        assertEquals(Arrays.asList("刘庆丰", "综采一队", "队长", "副井口"), texts(row(list, 0)).subList(1, 5));
    }

    @Test
    public void leadersOnDutyOfThePickedMine() {
        PersonLeaderActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_PERSON, "矿领导实时数据", PersonLeaderActivity.class);
        RecyclerView list = list(screen);
        // Two leaders are underground at the default mine, and the first five texts of the second
        // row are checked.
        awaitRows(list, 2);
        assertEquals(Arrays.asList("东峰一矿", "高振华", "矿领导", "总工程师", "1201运输巷"), texts(row(list, 1)).subList(0, 5));

        // The picker hands back the id quoted; the leader query takes it bare.
        pick(screen, R.id.btn_mine2, "东峰二矿");
        awaitRows(list, 2);
        // After the pick there are two rows again, now under 东峰二矿, and only mine and name are
        // compared.
        assertEquals(Arrays.asList("东峰二矿", "孙世杰"), texts(row(list, 1)).subList(0, 2));
        ((TextView) screen.findViewById(R.id.et_search)).setText("孙");
        // On this screen btn_query2 also runs the name search, which cuts the two rows to one.
        screen.findViewById(R.id.btn_query2).performClick();
        awaitRows(list, 1);
        assertEquals("孙世杰", texts(row(list, 0)).get(1));
        // The search button searches the leaders too: no name, both again.
        ((TextView) screen.findViewById(R.id.et_search)).setText("");
        screen.findViewById(R.id.tv_search).performClick();
        awaitRows(list, 2);

        // No leader of 南川二矿 is underground.
        pick(screen, R.id.btn_mine2, "南川二矿");
        waitUntil("the empty result said", () -> "无更多数据".equals(latestToast()));
        // The empty answer clears the adapter, so the previous mine's two rows do not stay on
        // screen.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void historyByDatesAndDepartment() {
        PersonHistoryDataActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_PERSON, "井下人员历史数据",
                PersonHistoryDataActivity.class);
        RecyclerView list = list(screen);
        Spinner departments = (Spinner) screen.findViewById(R.id.sp_department);
        // Today: everyone of 东峰一矿 who went down.
        awaitRows(list, 10);
        assertEquals(8, departments.getCount());
        assertEquals("所有部门", departments.getItemAtPosition(0));
        // Today's row has eight texts: mine, name, department and post, then the four counts named
        // below. So 1, 0, 0, 1 means one descent, and it lasted under 4 hours.
        assertEquals(Arrays.asList("东峰一矿", "黄永刚", "矿领导", "矿长", "1", "0", "0", "1"), texts(row(list, 0)));

        departments.setSelection(3);
        assertEquals("综采一队", departments.getSelectedItem());
        // A start date two days back, together with today, makes a three-day range.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -2);
        screen.findViewById(R.id.btn_start_date).performClick();
        // Calendar.MONTH counts from 0 and is handed to pickDate unchanged.
        pickDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        screen.findViewById(R.id.btn_query2).performClick();
        // The rows go at once: a scroll before the reply finds none to show.
        list.scrollBy(0, list.getHeight());
        assertEquals(0, list.getChildCount());
        awaitRows(list, 2);
        // Three days: descents, then more than 8 hours, 4 to 8 hours, less than 4 hours.
        assertEquals(Arrays.asList("周明亮", "综采一队", "采煤工", "2", "2", "0", "0"), texts(row(list, 0)).subList(1, 8));
        // In both rows the descents equal the three hour bands added up: 2 = 2 + 0 + 0 and 3 = 1 +
        // 1 + 1.
        assertEquals(Arrays.asList("刘庆丰", "综采一队", "队长", "3", "1", "1", "1"), texts(row(list, 1)).subList(1, 8));
        // The search button searches this history by name.
        ((TextView) screen.findViewById(R.id.et_search)).setText("刘");
        screen.findViewById(R.id.tv_search).performClick();
        awaitRows(list, 1);
        assertEquals("刘庆丰", texts(row(list, 0)).get(1));
        ((TextView) screen.findViewById(R.id.et_search)).setText("");

        // Another mine: its departments, and its history over the same dates.
        pick(screen, R.id.btn_mine2, "南川二矿");
        // Picking the mine reloads the department list, which has six entries for 南川二矿 against
        // eight for 东峰一矿, and the rows follow.
        waitUntil("南川二矿's departments", () -> departments.getCount() == 6);
        awaitRows(list, 8);
        assertEquals("南川二矿", text(screen, R.id.btn_mine2));
    }

    @Test
    public void superviseOnlinePeopleScreenInLeaderAndHistoryModes() {
        loginAsAdmin();
        SuperviseOnlineActivity supervise = launch(SuperviseOnlineActivity.class, new Intent(mApp, SuperviseOnlineActivity.class));
        supervise.findViewById(R.id.btn_person_location).performClick();
        tapDialogRow("领导带班");
        // The people button's dialog opens PersonActivity in both modes, whereas the menu opens
        // separate leader and history screens.
        PersonActivity leaders = follow(PersonActivity.class);
        awaitRows(list(leaders), 2);
        // In leader mode the first row matches the first row of the menu's real-time list.
        assertEquals(Arrays.asList("东峰一矿", "黄永刚", "矿领导", "矿长", "副井口"), texts(row(list(leaders), 0)).subList(0, 5));

        supervise.findViewById(R.id.btn_person_location).performClick();
        tapDialogRow("历史数据");
        PersonActivity history = follow(PersonActivity.class);
        RecyclerView list = list(history);
        awaitRows(list, 10);
        Spinner departments = (Spinner) history.findViewById(R.id.sp_department);
        assertEquals(8, departments.getCount());
        departments.setSelection(3);
        history.findViewById(R.id.btn_query2).performClick();
        awaitRows(list, 2);
        // With no start date picked, the same person shows 1, 1, 0, 0 instead of the three-day 2,
        // 2, 0, 0 of the menu test.
        assertEquals(Arrays.asList("周明亮", "综采一队", "采煤工", "1", "1", "0", "0"), texts(row(list, 0)).subList(1, 8));
    }

    @Test
    public void statisticsAndTheOrganizationPicker() {
        PersonRealTimeStatisticsActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_PERSON, "人员实时统计",
                PersonRealTimeStatisticsActivity.class);
        RecyclerView list = list(screen);
        awaitRows(list, 9);
        // Rows: name, status, underground, above ground, limit, over the limit.
        assertEquals(Arrays.asList("恒远能源集团", "36", "12", "393", "1"), texts(row(list, 0)));
        assertEquals(Arrays.asList("东峰一矿", "正常", "9", "2", "120", "0"), texts(row(list, 2)));
        assertEquals(Arrays.asList("南川一矿", "断线", "8", "2", "90", "0"), texts(row(list, 7)));
        assertEquals(Arrays.asList("南川二矿", "正常", "4", "4", "3", "1"), texts(row(list, 8)));

        // One mine picked: only its row, not added to the others.
        pick(screen, R.id.btn_date2, "南川二矿");
        assertEquals("南川二矿", text(screen, R.id.btn_date2));
        awaitRows(list, 1);
        // The single row carries 南川二矿's own figures, the same as its row in the full list.
        assertEquals(Arrays.asList("南川二矿", "正常", "4", "4", "3", "1"), texts(row(list, 0)));
        // A pull refreshes that mine's row alone.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) screen.findViewById(R.id.srl_content);
        pullDown(pull);
        waitUntil("the refresh", () -> !pull.isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("南川二矿", texts(row(list, 0)).get(0));
    }
}
