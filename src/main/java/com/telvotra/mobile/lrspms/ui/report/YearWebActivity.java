package com.telvotra.mobile.lrspms.ui.report;

import android.content.Context;
import android.widget.Spinner;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年报：shows a report page for a year chosen in a spinner (the current year and the four before
 * it), the current year at first. The year "yyyy" is appended straight to the passed URL, so the
 * URL ends where the value follows (e.g. "...&year=").
 */
public class YearWebActivity extends WebActivity {

    private static final int YEAR_COUNT = 5;

    private Spinner spinner;

    public static void startBrowse(Context context, String title, String url) {
        start(context, YearWebActivity.class, title, url, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_web;
    }

    @Override
    protected void initView() {
        spinner = findViewById(R.id.spinner);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> spinnerList = new ArrayList<>();
        for (int i = currentYear - YEAR_COUNT + 1; i <= currentYear; ++i) {
            spinnerList.add(i + "年");
        }
        initSpinner(spinner, spinnerList, spinnerList.size() - 1);
    }

    @Override
    protected String getUrlSuffix() {
        // "2024年" gives "2024".
        return spinner.getSelectedItem().toString().substring(0, 4);
    }
}
