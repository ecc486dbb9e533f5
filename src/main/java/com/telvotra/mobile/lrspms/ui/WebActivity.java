package com.telvotra.mobile.lrspms.ui;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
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

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.AppUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.widget.WebProgressBar;
import com.loveplusplus.update.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Web page screen: comprehensive show, evaluation.
 * <p>
 * Shows the page at the passed URL in a WebView with a WebProgressBar, the same settings and
 * headers as MonthlyWebActivity. The other web screens (big data, transport status, automation and
 * the report kinds) extend this class and change only their layout and, for the report kinds, what
 * is appended to the URL. There is no presenter.
 */
public class WebActivity extends BaseActivity {

    public static final String EXTRA_WEB_TITLE = "extra_web_title";
    public static final String EXTRA_WEB_URL = "extra_web_url";
    /**
     * The int the callers pass to startBrowse (2 everywhere, 1 for the daily reports). It is only
     * kept here; DailyWebActivity reads it (1: the date field starts empty).
     */
    public static final String EXTRA_WEB_TYPE = "extra_web_type";

    protected WebView webView;
    protected WebProgressBar webProgressBar;

    protected String mUrl = "";
    protected int mType;

    public static void startBrowse(Context context, String title, String url, int type) {
        start(context, WebActivity.class, title, url, type);
    }

    protected static void start(Context context, Class<?> cls, String title, String url, int type) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_WEB_TITLE, title);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_WEB_TYPE, type);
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
        mType = intent.getIntExtra(EXTRA_WEB_TYPE, 0);
        initToolbar(getLayoutId(), title);
        webView = findViewById(R.id.web_view);
        webProgressBar = findViewById(R.id.top_progress);
        initWebView(webView, webProgressBar);
        initView();
    }

    /**
     * The layout holding R.id.web_view and R.id.top_progress (and the picker of a report kind).
     */
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Loads the page once. The report kinds set up their picker here and load on each choice.
     */
    protected void initView() {
        loadPage();
    }

    /**
     * What is appended to the passed URL: nothing here, the chosen date value in the report kinds.
     */
    protected String getUrlSuffix() {
        return "";
    }

    protected void loadPage() {
        webView.loadUrl(mUrl + getUrlSuffix(), addHeaders(this));
    }

    /**
     * Fills the spinner, selects the given item and reloads the page on each selection. The first
     * load comes from the selection callback of the first layout, as in MonthlyWebActivity.
     */
    protected void initSpinner(Spinner spinner, List<String> items, int selection) {
        ArrayAdapter<String> spAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                        android.R.id.text1, items);
        spinner.setAdapter(spAdapter);
        spinner.setSelection(selection);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //监听到选择日期后，再次加载一次webview
                loadPage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The web screens' WebView settings and progress bar, as MonthlyWebActivity has them; the main
     * screen's page tabs use them too.
     */
    public static void initWebView(WebView webView, final WebProgressBar webProgressBar) {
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

            private boolean isContinue = false;//是否正处于结束进度动画过程 true表示是

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (!NetWorkUtils.isNetworkAvailable(view.getContext())) {
                    //网络错误时 不改变进度条状态 始终为加载失败时的状态
                    return;
                }
                if (webProgressBar != null
                        && View.INVISIBLE == webProgressBar.getVisibility()) {
                    webProgressBar.setVisibility(View.VISIBLE);
                }
                // From 80 on, the bar runs to 100 over 1000 ms once and then fades out.
                if (newProgress >= 80 && webProgressBar != null) {
                    if (isContinue) {
                        return;
                    }
                    webProgressBar.setCurProgress(100, 1000, new WebProgressBar.OnEndListener() {
                        @Override
                        public void onEnd() {
                            finishOperation(webProgressBar);
                            isContinue = false;
                        }
                    });
                    isContinue = true;
                } else if (webProgressBar != null) {
                    webProgressBar.setNormalProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorOperation(webProgressBar);
            }
        });
    }

    /**
     * 加载错误时执行操作（加载超时等等错误情况）
     */
    private static void errorOperation(final WebProgressBar webProgressBar) {
        if (View.INVISIBLE == webProgressBar.getVisibility()) {
            webProgressBar.setVisibility(View.VISIBLE);
        }
        webProgressBar.setCurProgress(100, 1000, new WebProgressBar.OnEndListener() {
            @Override
            public void onEnd() {
                finishOperation(webProgressBar);
            }
        });
    }

    //加载完成后，播放透明动画并在结束时隐藏进度条
    private static void finishOperation(final WebProgressBar webProgressBar) {
        webProgressBar.setNormalProgress(100);
        AnimationSet set = new AnimationSet(webProgressBar.getContext(), null);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setDuration(1000);
        set.addAnimation(aa);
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
        webProgressBar.startAnimation(set);
    }

    /**
     * 加入自定义头部信息
     */
    public static Map<String, String> addHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceType", "Android");
        headers.put("deviceId", AppUtil.getDeviceID(context));
        headers.put("version", AppUtils.getVersionName(context));
        return headers;
    }
}
