package com.telvotra.mobile.lrspms.ui.main;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;
import com.telvotra.mobile.lrspms.util.Constants;

/**
 * 地图首页：the main screen's map tab, the server's map page in a WebView with a WebProgressBar,
 * with WebActivity's settings and headers. ChemicalIndustryFragment extends it with
 * another layout and page.
 */
public class MapWebFragment extends Fragment {

    protected WebView webView;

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
        webView = rootView.findViewById(R.id.web_view);
        WebActivity.initWebView(webView, rootView.findViewById(R.id.top_progress));
        webView.loadUrl(getUrl(), WebActivity.addHeaders(getActivity()));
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
}
