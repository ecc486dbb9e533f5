package com.telvotra.mobile.lrspms.ui.report;

import android.content.Context;
import android.widget.Spinner;

import com.telvotra.mobile.appframe.utils.DateUtil;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 周报：shows a report page for a week of the current week's year chosen in a spinner, as
 * Weekly1WebActivity does. "year=Y&weeklyNum=NN" is appended straight to the passed URL, so the URL
 * ends with "?" or "&".
 */
public class WeeklyWebActivity extends WebActivity {

    private Spinner spinner;
    private int currentYear;//当前周所在的年

    public static void startBrowse(Context context, String title, String url) {
        start(context, WeeklyWebActivity.class, title, url, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_web;
    }

    @Override
    protected void initView() {
        spinner = findViewById(R.id.spinner);
        Calendar c = Calendar.getInstance();
        int currentWeek = c.get(Calendar.WEEK_OF_YEAR);//当前周
        currentYear = DateUtil.getWeekYear(c);
        List<String> spinnerList = new ArrayList<>();
        for (int i = 1; i <= currentWeek; ++i) {
            spinnerList.add("第" + ((i < 10) ? ("0" + i) : i) + "周");
        }
        initSpinner(spinner, spinnerList, spinnerList.size() - 1);
    }

    @Override
    protected String getUrlSuffix() {
        // "第07周" gives "07".
        return "year=" + currentYear
                + "&weeklyNum=" + spinner.getSelectedItem().toString().substring(1, 3);
    }
}
