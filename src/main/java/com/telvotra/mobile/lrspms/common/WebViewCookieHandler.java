package com.telvotra.mobile.lrspms.common;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the API's cookies in the WebView's CookieManager, so the web screens send the session the
 * API login started, and clearing the CookieManager (login, logout) clears the API's session too.
 */
public class WebViewCookieHandler implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        String urlString = url.toString();
        for (Cookie cookie : cookies) {
            cookieManager.setCookie(urlString, cookie.toString());
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        String cookieHeader = CookieManager.getInstance().getCookie(url.toString());
        if (TextUtils.isEmpty(cookieHeader)) {
            return Collections.emptyList();
        }
        // "name1=value1; name2=value2"
        List<Cookie> cookies = new ArrayList<>();
        for (String pair : cookieHeader.split(";")) {
            Cookie cookie = Cookie.parse(url, pair.trim());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
