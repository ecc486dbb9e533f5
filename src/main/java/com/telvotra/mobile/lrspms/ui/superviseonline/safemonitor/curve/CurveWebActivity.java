package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.bean.CurveData;
import com.telvotra.mobile.lrspms.widget.WebProgressBar;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 安全监控测点的实时曲线（网页）：页面 echarts/curve.html 画图，数据由 CurvePresenter.queryCurveDataNew 查询，
 * 菜单选择时间范围。
 */
public class CurveWebActivity extends BaseActivity implements CurveContract.View {

    /**
     * These are the intent extra keys that getBundleData reads, the same as CurveActivity's.
     */
    public static String MINE_ID = "mineId";
    public static String SENSOR_ID = "sensorId";

    @Inject
    CurvePresenter mPresenter;
    @Inject
    Dialog mDialog;

    /**
     * No _ViewBinding exists for this class, so the two views are looked up in onCreate.
     */
    WebView webView;
    WebProgressBar webProgressBar;

    private String mineId;
    private String sensorId;
    /**
     * The range chosen in the menu ("oh", "fm", "day"); "" is the current data.
     */
    private String type;

    private boolean isContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_web_cueve, getString(R.string.curve_title));
        webView = findViewById(R.id.web_view);
        webProgressBar = findViewById(R.id.top_progress);
        // The ids must be read before initWebView, because onPageFinished queries with them.
        getBundleData();
        initWebView();
    }

    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mineId = extras.getString(MINE_ID);
                sensorId = extras.getString(SENSOR_ID);
            }
        }
    }

    @Override
    public void initInject() {
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build()
                .inject(this);
    }

    @Override
    public Context getContext() {
        return new WeakReference<Context>(this).get();
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true); //允许js代码
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (!NetWorkUtils.isNetworkAvailable(CurveWebActivity.this)) return;
                if (webProgressBar != null && View.INVISIBLE == webProgressBar.getVisibility()) {
                    webProgressBar.setVisibility(View.VISIBLE);
                }
                // From 80% on, the bar runs to 100 once and then fades out.
                if (newProgress >= 80) {
                    if (webProgressBar != null) {
                        if (isContinue) {
                            return;
                        }
                        webProgressBar.setCurProgress(100, 1000, new WebProgressBar.OnEndListener() {
                            @Override
                            public void onEnd() {
                                finishOperation();
                                isContinue = false;
                            }
                        });
                        isContinue = true;
                    }
                } else {
                    if (webProgressBar != null) {
                        webProgressBar.setNormalProgress(newProgress);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorOperation();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Data is requested once the page is loaded, because setChartData calls the
                // page's createChart.
                mPresenter.queryCurveDataNew(mineId, sensorId, "");
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl("file:///android_asset/echarts/curve.html");
    }

    /**
     * 加载失败处理
     */
    private void errorOperation() {
        if (View.INVISIBLE == webProgressBar.getVisibility()) {
            webProgressBar.setVisibility(View.VISIBLE);
        }
        webProgressBar.setCurProgress(100, 1000, new WebProgressBar.OnEndListener() {
            @Override
            public void onEnd() {
                finishOperation();
            }
        });
    }

    /**
     * 结束处理：进度条走满后淡出
     */
    private void finishOperation() {
        if (webProgressBar != null) {
            webProgressBar.setNormalProgress(100);
        }
        AnimationSet animationSet = new AnimationSet(this, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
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
            webProgressBar.startAnimation(animationSet);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_curve, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.hour:
                type = "oh";
                mPresenter.queryCurveDataNew(mineId, sensorId, type);
                break;
            case R.id.five:
                type = "fm";
                mPresenter.queryCurveDataNew(mineId, sensorId, type);
                break;
            case R.id.day:
                type = "day";
                mPresenter.queryCurveDataNew(mineId, sensorId, type);
                break;
            case R.id.current:
                type = "";
                mPresenter.queryCurveDataNew(mineId, sensorId, type);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void notifyDataSetChanged() {

    }

    /**
     * Hands the data to the page as JSON: createChart(data, false) for the current data,
     * createChart(data, true, 'fd') once a range is chosen.
     */
    @Override
    public void setChartData(CurveData curveData) {
        if (curveData != null) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
            String result = gson.toJson(curveData);
            boolean showDropDownMenu = !TextUtils.isEmpty(type);
            String jsParam;
            if (showDropDownMenu) {
                jsParam = "javascript:createChart(" + result + "," + showDropDownMenu + ",'fd')";
            } else {
                jsParam = "javascript:createChart(" + result + "," + showDropDownMenu + ")";
            }
            webView.loadUrl(jsParam);
        } else {
            Toast.makeText(getContext(), "无数据", Toast.LENGTH_SHORT).show();
        }
    }
}
