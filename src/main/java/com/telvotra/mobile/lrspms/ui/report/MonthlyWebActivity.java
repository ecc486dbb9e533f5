/*
 * Shows a web report whose address is the passed URL plus a month-end date string picked from a
 * spinner, and reloads the page each time the selection changes. onCreate reads the title and base
 * URL from the launching intent, preselects the current month, configures the WebView, then
 * installs the spinner listener that calls loadUrl with the extra headers from addHeaders. A top
 * progress bar follows page loading through the chrome client. On completion or a load error it
 * runs to full and fades out through finishOperation and hideProgressWithAnim. The isContinue
 * flag, shared between progress callbacks, keeps the completion run from being restarted while it
 * is already going.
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

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MonthlyWebActivity extends BaseActivity {


    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.top_progress)
    WebProgressBar webProgressBar;

    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Set when onProgressChanged starts the run to 100 and cleared in that run's end callback, so
     * callbacks at or above 80 that arrive meanwhile return without starting it again.
     */
    private boolean isContinue = false;

    public static final String EXTRA_WEB_TITLE = "extra_web_title";
    public static final String EXTRA_WEB_URL = "extra_web_url";
    /**
     * Base address taken from the intent; the spinner listener appends a date string to it on
     * every load. One ReportListActivity route passes a URL ending in "&month=" so the date fills
     * that parameter.
     */
    private String mUrl = "";

    /**
     * Puts the toolbar title and base URL into the intent as extras; onCreate reads them back, the
     * URL into mUrl.
     */
    public static void startBrowse(Context context, String title, String url) {
        Intent intent = new Intent(context, MonthlyWebActivity.class);
        intent.putExtra(EXTRA_WEB_TITLE, title);
        intent.putExtra(EXTRA_WEB_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void initInject() {

    }

    @Override
    public AbsBasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_WEB_TITLE);
        mUrl = intent.getStringExtra(EXTRA_WEB_URL);
        initToolbar(R.layout.activity_monthly_web, title);
        //默认选中当前月份
        int index = Calendar.getInstance().get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so in March the value is 2 and the third spinner item
        // is selected.
        spinner.setSelection(index);
        initWebView();
        // The selection above is made before this listener exists, and onCreate itself never calls
        // loadUrl, so every page load goes through the listener.
        setListener();
    }

    private void setListener() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The URL is mUrl plus a date string. When the selected item's text is empty it uses
            // DateUtil.getCurrentMonthLastDayStr(); otherwise the first two characters are parsed
            // as a month, so an item starting with "03" calls getMonthLastDayStr(3). Text shorter
            // than two characters or not starting with digits makes substring or Integer.valueOf
            // throw. The headers from addHeaders are sent with every load.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //监听到选择日期后，再次加载一次webview
                webView.loadUrl(mUrl + (TextUtils.isEmpty(spinner.getSelectedItem().toString()) ?
                        DateUtil.getCurrentMonthLastDayStr() :
                        DateUtil.getMonthLastDayStr(Integer.valueOf(spinner.getSelectedItem().toString().substring(0, 2)))), addHeaders());
            }

            // Clearing the selection reloads nothing; the page stays as last loaded.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Runs once, before the listener can trigger a load, so the settings and both clients apply to
     * the first page. JavaScript may open windows, DOM storage is off, pinch zoom works without
     * on-screen buttons, and the wide viewport with overview mode scales pages to the screen
     * width.
     */
    private void initWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置支持缩放
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setDisplayZoomControls(false);
        //设置此属性，可任意比例缩放。大视图模式
        setting.setUseWideViewPort(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        setting.setLoadWithOverviewMode(true);
        setting.supportMultipleWindows();
        setting.setSupportMultipleWindows(true);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Without a network the callback returns before touching the bar, so the bar
                // neither appears nor advances.
                if (!(NetWorkUtils.isNetworkAvailable(MonthlyWebActivity.this))) {
                    return;
                }
                // The bar is hidden only when the fade-out ends, so making it visible here shows
                // it again for the next load.
                if (webProgressBar != null
                        && View.INVISIBLE == webProgressBar.getVisibility()) {
                    webProgressBar.setVisibility(View.VISIBLE);
                }
                // From 80 upward the bar is no longer set step by step: setCurProgress runs it to
                // 100 with a duration argument of 1000 and then calls finishOperation(true). For
                // example, callbacks at 85 and then 100 start this run only once, because
                // isContinue is already true on the second.
                if (newProgress >= 80 && webProgressBar != null) {
                    if (isContinue) {
                        return;
                    }
                    webProgressBar.setCurProgress(100, 1000, new WebProgressBar.OnEndListener() {
                        @Override
                        public void onEnd() {
                            // 加载完毕
                            // 执行自己操作
                            finishOperation(true);
                            isContinue = false;
                        }
                    });
                    // Set after the run starts so that later callbacks in the same load return
                    // early; onEnd clears it again.
                    isContinue = true;
                } else {
                    if (webProgressBar != null) {
                        // Below 80 the bar follows the WebView's value directly, e.g. 40 shows 40.
                        webProgressBar.setNormalProgress(newProgress);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Cancelling the handler aborts the load on every certificate error, without asking
            // the user.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }

            // Any error reported through this callback drives the bar to full and fades it through
            // errorOperation, the same ending as a successful load but passing false.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorOperation();
            }
        });
    }

    /**
     * 加载错误时执行操作（加载超时等等错误情况）
     */
    private void errorOperation() {
        // 专门写一个方法，在加载出错的情况下执行
        if (View.INVISIBLE == webProgressBar.getVisibility()) {
            webProgressBar.setVisibility(View.VISIBLE);
        }
        // This path neither checks nor sets isContinue.
        webProgressBar.setCurProgress(100, 1000, new WebProgressBar.OnEndListener() {
            @Override
            public void onEnd() {
                // 执行结束后的操作
                finishOperation(false);
            }
        });
    }

    /**
     * Pins the bar at 100 so it shows full while hideProgressWithAnim fades it out.
     */
    private void finishOperation(boolean isSuccess) {
        if (webProgressBar != null) {
            webProgressBar.setNormalProgress(100);
        }
        hideProgressWithAnim();
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressWithAnim() {
        // The bar becomes INVISIBLE only when the fade ends, which lets onProgressChanged and
        // errorOperation see it as hidden and show it again.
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

    /**
     * A set holding one alpha fade from opaque to transparent over 1000 ms; a new set is built on
     * each call, so each hide gets its own listener.
     */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setDuration(1000);
        set.addAnimation(aa);
        return set;
    }

    /**
     * 加入自定义头部信息
     */
    private Map<String, String> addHeaders() {
        // Builds a new map for each load, holding three headers: a fixed device type, the device
        // id from AppUtil and the app version name from AppUtils.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("deviceType", "Android");
        extraHeaders.put("deviceId", AppUtil.getDeviceID(this));
        extraHeaders.put("version", AppUtils.getVersionName(this));
        return extraHeaders;
    }
}
