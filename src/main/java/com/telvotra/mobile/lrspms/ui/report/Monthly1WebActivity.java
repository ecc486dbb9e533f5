package com.telvotra.mobile.lrspms.ui.report;

import android.content.Context;
import android.widget.Spinner;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 月度报表：shows a report page for a month of the current year chosen in a spinner, the current
 * month at first. "month=yyyy-MM" is appended straight to the passed URL, so the URL ends with "?"
 * or "&".
 */
public class Monthly1WebActivity extends WebActivity {

    private Spinner spinner;

    public static void startBrowse(Context context, String title, String url) {
        start(context, Monthly1WebActivity.class, title, url, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_1_web;
    }

    @Override
    protected void initView() {
        spinner = findViewById(R.id.spinner);
        // The months "01月" ... "12月", as MonthlyWebActivity's spinner.
        List<String> spinnerList = Arrays.asList(getResources().getStringArray(R.array.report_month));
        //默认选中当前月份
        initSpinner(spinner, spinnerList, Calendar.getInstance().get(Calendar.MONTH));
    }

    @Override
    protected String getUrlSuffix() {
        // "03月" gives "month=<current year>-03".
        return "month=" + Calendar.getInstance().get(Calendar.YEAR)
                + "-" + spinner.getSelectedItem().toString().substring(0, 2);
    }
}
