package com.telvotra.mobile.lrspms.ui.main;

import android.app.Fragment;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvotra.mobile.appframe.utils.AppUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.util.Constants;
import com.telvotra.mobile.lrspms.widget.WebProgressBar;
import com.loveplusplus.update.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图首页：the main screen's map tab, the server's map page in a WebView with a WebProgressBar,
 * the same settings and headers as the web screens. ChemicalIndustryFragment extends it with
 * another layout and page.
 */
public class MapWebFragment extends Fragment {

    protected WebView webView;
    protected WebProgressBar webProgressBar;

    private boolean isContinue = false;//是否正处于结束进度动画过程 true表示是

    public static MapWebFragment newInstance() {
        return new MapWebFragment();
    }

    protected int getLayoutId() {
        return R.layout.fragment_map_web;
    }

    /**
     * Built when the page is loaded: BASE_URL follows the configured server address.
     */
    protected String getUrl() {
        return Constants.BASE_URL + "map/index";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        webView = (WebView) rootView.findViewById(R.id.web_view);
        webProgressBar = (WebProgressBar) rootView.findViewById(R.id.top_progress);
        initWebView();
        webView.loadUrl(getUrl(), addHeaders());
        return rootView;
    }

    /**
     * 后退：goes back in the WebView's history.
     *
     * @return true when it went back, false when there is no page to go back to
     */
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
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
                            finishOperation(true);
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
                errorOperation();
            }
        });
    }

    /**
     * 加载错误时执行操作（加载超时等等错误情况）
     */
    private void errorOperation() {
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

    //加载完成后
    private void finishOperation(boolean isSuccess) {
        if (webProgressBar != null) {
            webProgressBar.setNormalProgress(100);
        }
        hideProgressWithAnim();
    }

    //播放透明动画并在结束时隐藏进度条
    private void hideProgressWithAnim() {
        AnimationSet set = getDismissAnim(webProgressBar.getContext());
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

    //渐隐的透明动画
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
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceType", "Android");
        headers.put("deviceId", AppUtil.getDeviceID(getActivity()));
        headers.put("version", AppUtils.getVersionName(getActivity()));
        return headers;
    }
}
