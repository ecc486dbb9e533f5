/*
 * Shows a weekly report page in a WebView, chosen by week from a spinner. The base url and toolbar
 * title come from the intent extras set by startBrowse. onCreate must build the spinner before the
 * web view, because both the first load and each later selection read the selected week from it.
 * Every load appends year and week parameters and sends device headers. A custom progress bar
 * tracks loading, runs to full near the end or on error, then fades out.
 */
package com.telvotra.mobile.lrspms.ui.report;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.AppUtil;
import com.telvotra.mobile.appframe.utils.DateUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.widget.WebProgressBar;
import com.loveplusplus.update.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Weekly1WebActivity extends BaseActivity {

    /**
     * Set once the bar's run to 100 has started and cleared when that run ends, so repeated
     * progress reports of 80 or more start only one run.
     */
    private boolean isContinue = false;//是否正处于结束进度动画过程 true表示是

    public static final String EXTRA_WEB_TITLE = "extra_web_title";
    public static final String EXTRA_WEB_URL = "extra_web_url";
    /**
     * Base url from the intent. "year=..." is appended directly, so the url must already end in
     * "?" or "&" for the query to parse.
     */
    private String mUrl = "";
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.top_progress)
    WebProgressBar webProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_WEB_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        initToolbar(R.layout.activity_weekly_1_web, title);
        initView();
        initWebView();
        setListener();
    }

    /**
     * This screen uses no presenter and no injection.
     */
    @Override public AbsBasePresenter getPresenter() {
        return null;
    }

    @Override public void initInject() {

    }

    @BindView(R.id.spinner2)
    Spinner weekSpinner;

    private int currentWeek;//当前周
    private int currentYear;//当前周所在的年

    private void initView() {
        Calendar c = Calendar.getInstance();
        // WEEK_OF_YEAR follows the default locale's week rules, so a late-December date can give 1
        // (a week of the next year) and an early-January date 52 or 53 (a week of the year before);
        // currentYear is the year that week belongs to.
        currentWeek = c.get(Calendar.WEEK_OF_YEAR);
        currentYear = DateUtil.getWeekYear(c);
        List<String> spinnerList = new ArrayList<>();
        // One entry per week from 1 to the current week, padded to two digits: week 7 gives "第07周"
        // and week 12 gives "第12周". WEEK_OF_YEAR is at least 1, so the list is never empty.
        for (int i = 1; i <= currentWeek; ++i) {
            spinnerList.add("第" + ((i < 10) ? ("0" + i) : i) + "周");
        }
        ArrayAdapter<String> spAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                        android.R.id.text1, spinnerList);
        weekSpinner.setAdapter(spAdapter);
        // Preselects the current week, which is the last entry.
        weekSpinner.setSelection(spinnerList.size() - 1);
    }

    private void setListener() {
        weekSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // substring(1, 3) takes the two digits after "第", e.g. "第07周" gives "07".
            @Override
            public void onItemSelected(AdapterView<?>
                                               adapterView, View view, int i, long l) {

                // The year is the current week's year, also for earlier weeks. Example query:
                // "year=<current week's year>&weeklyNum=07".
                webView.loadUrl(mUrl + "year=" + currentYear + "&weeklyNum=" + ((TextUtils.isEmpty
                        (weekSpinner.getSelectedItem().toString()) ? currentWeek :
                        weekSpinner.getSelectedItem().toString().substring(1,
                                3))), addHeaders());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Pass the toolbar title and the base url that year and week parameters are appended to.
     */
    public static void startBrowse(Context context, String title, String url) {
        Intent intent = new Intent(context,
                Weekly1WebActivity.class);
        intent.putExtra(EXTRA_WEB_TITLE, title);
        intent.putExtra(EXTRA_WEB_URL, url);
        context.startActivity(intent);
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(false);
        //启用或禁止WebView页面中javascript代码执行打开新窗口（通过window.open()）
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //这两个设置可以使WebView自适应屏幕大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);//新建窗口
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (!NetWorkUtils.isNetworkAvailable(Weekly1WebActivity.this)) {
                    //网络错误时 不改变进度条状态 始终为加载失败时的状态
                    return;
                }
                if (webProgressBar != null && webProgressBar
                        .getVisibility() == View.INVISIBLE) {
                    //显示网页加载进度条
                    webProgressBar.setVisibility(View.VISIBLE);
                }
                if (progress >= 80 && webProgressBar != null) {//网页加载接近完成时也隐藏掉
                    // Example: progress 85 starts the run, and a following 95 returns here without
                    // starting another.
                    if (isContinue) {
                        return;
                    }
                    // Animates the bar to 100 with duration 1000. Then finishOperation fades the
                    // bar out and isContinue is cleared for the next page.
                    webProgressBar.setCurProgress(100, 1000,
                            new WebProgressBar.OnEndListener() {
                                @Override
                                public void onEnd() {
                                    finishOperation(true);
                                    isContinue = false;
                                }
                            });
                    isContinue = true;
                } else if (webProgressBar != null) {
                    // Below 80 the bar follows the real progress.
                    webProgressBar.setNormalProgress(progress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Stops the load on any certificate error instead of proceeding.
                handler.cancel();
            }

            @Override public void onReceivedError(WebView view, int errorCode, String description,
                                                  String failingUrl) {
                // Any load error reported here runs the bar to full and fades it out.
                errorOperation();
            }
        });
        // First load, after initView has selected the current week. Example url: base + "year=" +
        // currentYear + "&weeklyNum=" + the selected two digits.
        webView.loadUrl(mUrl + "year=" + currentYear + "&weeklyNum=" + (TextUtils.isEmpty
                (weekSpinner.getSelectedItem().toString()) ? currentWeek :
                weekSpinner.getSelectedItem().toString().substring(1,
                        3)), addHeaders());
    }

    //错误时的处理
    private void errorOperation() {
        // Forces the bar visible even if it was hidden, so a failure still shows as a bar
        // completing before it fades.
        if (webProgressBar.getVisibility() == View.INVISIBLE) {
            webProgressBar.setVisibility(View.VISIBLE);
        }
        webProgressBar.setCurProgress(100, 1000, new WebProgressBar.OnEndListener() {
            @Override
            public void onEnd() {
                finishOperation(false);
            }
        });
    }

    //加载完成后
    private void finishOperation(boolean isSuccess) {

        if (webProgressBar != null) {

            webProgressBar.setNormalProgress(100);
        }
        hideProgressWithAnim();
    }

    //播放透明动画并在结束时隐藏进度条
    private void hideProgressWithAnim() {
        // The bar becomes INVISIBLE only when the one-second fade ends. That lets
        // onProgressChanged show it again for the next load.
        AnimationSet set = getDismissAnim(this);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                webProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (webProgressBar != null) {
            webProgressBar.startAnimation(set);
        }
    }

    //渐隐的透明动画
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    public Context getContext() {
        // The reference is created and read at once, so this returns the activity itself.
        WeakReference<Context> contextWeakReference = new WeakReference<Context>(this);
        return contextWeakReference.get();
    }

    private Map<String, String> addHeaders() {
        // Built anew for each load: device type, the device id from AppUtil and the app's version
        // name from AppUtils.
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceType", "Android");
        headers.put("deviceId", AppUtil.getDeviceID(this));
        headers.put("version", AppUtils.getVersionName(this));
        return headers;
    }
}
