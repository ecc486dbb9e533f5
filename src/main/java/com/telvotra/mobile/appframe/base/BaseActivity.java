package com.telvotra.mobile.appframe.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Base of every screen. onCreate injects the screen's fields and attaches it to its presenter
 * before the subclass body goes on; initToolbar/initNoToolbar set the layout and bind the
 * ButterKnife fields. It declares no non-private getContext(): subclasses declare their own.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        AbsBasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView((BaseView) this);
        }
    }

    /**
     * Fills the screen's injected fields. Runs first in onCreate.
     */
    public abstract void initInject();

    /**
     * The screen's presenter, or null when it has none.
     */
    public abstract AbsBasePresenter getPresenter();

    /**
     * 设置布局并绑定控件，标题栏显示标题和返回箭头
     */
    public void initToolbar(int layoutResId, String title) {
        setContentView(layoutResId);
        mUnbinder = ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 设置布局并绑定控件，不显示标题栏
     */
    public void initNoToolbar(int layoutResId) {
        setContentView(layoutResId);
        mUnbinder = ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void setBaseTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * 选择日期，默认今天
     */
    public void showDatePicker(Context context, DatePickerDialog.OnDateSetListener listener) {
        showDatePicker(context, listener, "", "");
    }

    /**
     * 选择日期：initDate 为 yyyy-MM-dd 时预选该日期，否则预选今天。The last argument is not used.
     */
    public void showDatePicker(Context context, DatePickerDialog.OnDateSetListener listener, String initDate, String unused) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(initDate));
        } catch (ParseException e) {
            // 不是日期（如空）时保留今天
        }
        new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 标题栏返回箭头
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        AbsBasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
