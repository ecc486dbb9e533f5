/*
 * Shows a gas curve chart inside a WebView that loads a local HTML page from the app assets and
 * fills it with data fetched by the injected presenter. onCreate reads mineId and sensorId from
 * the intent extras and sets up the WebView. Once the page finishes loading, the default curve is
 * requested, and the options menu requests other curve types. The presenter calls back into
 * setChartData, which serializes the data to JSON and calls the page's createChart function, and
 * into showDialog and dismissDialog to toggle the injected dialog. A top progress bar tracks page
 * loading and fades out when loading ends or fails.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.http.SslError;
import android.os.Build;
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

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.AppUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.bean.CurveData;
import com.telvotra.mobile.lrspms.widget.WebProgressBar;
import com.loveplusplus.update.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * description ：燃气实时曲线图
 * <p>
 */
public class GasRealTimeCurveWebActivity extends BaseActivity implements GasRealTimeCurveContract.View {

    @BindView(R.id.web_view)
    WebView webView;
    /**
     * The view binding's unbind sets this to null, so callbacks that may run later null-check it
     * before use.
     */
    @BindView(R.id.top_progress)
    WebProgressBar webProgressBar;

    /**
     * Assigned, together with mDialog, by the members injector when initInject runs the
     * component's inject.
     */
    @Inject
    GasRealTimeCurvePresenter mPresenter;

    /**
     * Last curve type picked from the menu. It starts as null, which setChartData treats like ""
     * through TextUtils.isEmpty, so the first chart is drawn without the drop-down flag.
     */
    private String type;

    /**
     * Intent extra keys; callers must put the mine and sensor ids under these names for
     * getBundleData to find them.
     */
    public static String MINE_ID = "mineId";
    public static String SENSOR_ID = "sensorId";

    @Inject
    Dialog mDialog;
    /**
     * Both stay null when the intent has no extras and are passed on to the presenter unchanged.
     */
    private String mineId;
    private String sensorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_web_cueve, getString(R.string.curve_title));
        // Extras are read before the page load starts, so mineId and sensorId are already set when
        // onPageFinished queries with them.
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

    /**
     * Stops the final 100% animation from starting more than once. It is set when the animation
     * starts and cleared in its onEnd, so progress reports of 85, 90 and 100 start it only on 85.
     */
    private boolean isContinue;

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true); //允许js代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);//debug
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // While offline, progress reports are ignored and the bar is left as it is.
                if (!NetWorkUtils.isNetworkAvailable(GasRealTimeCurveWebActivity.this)) return;
                if (webProgressBar != null && View.INVISIBLE == webProgressBar.getVisibility()) {
                    webProgressBar.setVisibility(View.VISIBLE);
                }
                // From 80 onward the bar is animated to 100 and then faded out; below 80 it simply
                // shows the reported value.
                if (newProgress >= 80) {
                    if (webProgressBar != null) {
                        if (isContinue) {
                            return;
                        }
                        webProgressBar.setCurProgress(100, 1000, new WebProgressBar.OnEndListener() {
                            @Override
                            public void onEnd() {
                                finishOperation(true);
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
                // Any SSL error cancels the load instead of proceeding with it.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error still runs the bar to 100 and fades it, through errorOperation
                // instead of the progress path.
                errorOperation();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation is loaded in this same WebView, and returning true keeps the
                // system from handing the URL elsewhere.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page load requests the default curve with an empty type, so the
                // presenter sends no cuverType.
                mPresenter.queryCurveDataNew(mineId, sensorId, "");
                super.onPageFinished(view, url);
            }
        });
        // The chart page comes from the app's assets; setChartData later calls its createChart
        // function.
        webView.loadUrl("file:///android_asset/echarts/curve.html");
    }

    private String testStrData(String assetFileName) {
        // Reads assets/json/<assetFileName> line by line and joins the lines without separators.
        // On IOException it returns whatever was read so far, which may be empty.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("json/" + assetFileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 加载失败处理
     */
    private void errorOperation() {
        // The bar is made visible first so the completion and fade animations are actually seen.
        if (View.INVISIBLE == webProgressBar.getVisibility()) {
            webProgressBar.setVisibility(View.VISIBLE);
        }
        webProgressBar.setCurProgress(100, 1000, new WebProgressBar.OnEndListener() {
            @Override
            public void onEnd() {
                finishOperation(false);
            }
        });
    }

    /**
     * 结束处理
     */
    private void finishOperation(boolean isEnd) {
        if (webProgressBar != null) {
            // The bar is snapped to 100 before fading, whether loading succeeded or failed.
            webProgressBar.setNormalProgress(100);
        }
        hideProgressWithAnim();
    }

    /**
     * 进度消失动画
     */
    private void hideProgressWithAnim() {
        AnimationSet animationSet = getDismissAnim(this);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bar is hidden only after the fade ends; the next progress report sees
                // INVISIBLE and shows it again.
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

    /**
     * progressbar消失时候的动画
     *
     * @param context 上下文
     * @return AnimationSet
     */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Fades from full to zero opacity over 1000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * add Headers
     **/
    private Map<String, String> addHeaders() {
        // Builds deviceType, deviceId and version header values from the device and the installed
        // app version.
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceType", "Android");
        headers.put("deviceId", AppUtil.getDeviceID(GasRealTimeCurveWebActivity.this));
        headers.put("version", AppUtils.getVersionName(GasRealTimeCurveWebActivity.this));
        return headers;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; the activity closes only when there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void dismissDialog() {
        // The isShowing check turns repeated dismiss calls, such as onNext followed by onComplete,
        // into no-ops.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_curve, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids hour, five, day and current map to the type codes "oh", "fm", "day" and "".
        // type is stored before the query, so setChartData, which runs later on the main thread,
        // sees the new value.
        switch (item.getItemId()) {
            case R.id.hour:
                type = "oh";
                mPresenter.queryCurveDataNew(mineId, sensorId, "oh");
                break;
            case R.id.five:
                type = "fm";
                mPresenter.queryCurveDataNew(mineId, sensorId, "fm");
                break;
            case R.id.day:
                type = "day";
                mPresenter.queryCurveDataNew(mineId, sensorId, "day");
                break;
            case R.id.current:
                type = "";
                mPresenter.queryCurveDataNew(mineId, sensorId, "");
                break;
        }
        // All items, handled or not, still go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setChartData(CurveData curveData) {
        if (curveData != null) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
            String result = gson.toJson(curveData);
            String jsParam = "";
            // The JSON is inlined as a JavaScript object literal. For example, after choosing
            // hour, type "oh" gives createChart({...},true,'fd'), while "" or null gives
            // createChart({...},false).
            boolean showDropDownMenu = !TextUtils.isEmpty(type);
            if (showDropDownMenu) {
                jsParam = "javascript:createChart(" + result + "," + showDropDownMenu + ",'fd')";
            } else {
                jsParam = "javascript:createChart(" + result + "," + showDropDownMenu + ")";
            }
            webView.loadUrl(jsParam);
        } else {
            // A null CurveData only shows a toast; the current chart is left untouched.
            Toast.makeText(getContext(), "无数据", Toast.LENGTH_SHORT).show();
        }

    }
}
