package com.telvotra.mobile.lrspms.ui.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.telvotra.mobile.appframe.utils.DateUtil;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;

/**
 * 日报：shows a report page for a day chosen with the date picker. The day "yyyy-MM-dd" is
 * appended straight to the passed URL, so the URL ends where the date value follows (e.g.
 * "...&fillinDate="). Until a day is chosen, today is used.
 * <p>
 * type 1 (what ReportListActivity passes, "当前日期设置为空"): the date button starts empty and
 * shows today only as its hint; any other type starts with today as its text.
 */
public class DailyWebActivity extends WebActivity {

    private Button mBtnDate;

    public static void startBrowse(Context context, String title, String url, int type) {
        start(context, DailyWebActivity.class, title, url, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_web;
    }

    @Override
    protected void initView() {
        mBtnDate = findViewById(R.id.btn_date);
        mBtnDate.setHint(DateUtil.getCurrentSimpleDateStr());
        if (mType != 1) {
            mBtnDate.setText(DateUtil.getCurrentSimpleDateStr());
        }
        mBtnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(DailyWebActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        mBtnDate.setText(DateUtil.getDateStr(year, month, dayOfMonth));
                        //选择日期后，再次加载一次webview
                        loadPage();
                    }
                }, mBtnDate.getText().toString(), "");
            }
        });
        loadPage();
    }

    @Override
    protected String getUrlSuffix() {
        return TextUtils.isEmpty(mBtnDate.getText()) ? DateUtil.getCurrentSimpleDateStr() : mBtnDate.getText().toString();
    }
}
