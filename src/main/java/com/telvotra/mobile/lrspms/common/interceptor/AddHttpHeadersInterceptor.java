package com.telvotra.mobile.lrspms.common.interceptor;

import android.content.Context;

import com.loveplusplus.update.AppUtils;
import com.telvotra.mobile.appframe.utils.AppUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to every API request the headers the web screens add to their page loads: the platform,
 * the device id and the app's version name.
 */
public class AddHttpHeadersInterceptor implements Interceptor {

    private final Context mContext;

    public AddHttpHeadersInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("deviceType", "Android")
                .header("deviceId", AppUtil.getDeviceID(mContext))
                .header("version", AppUtils.getVersionName(mContext))
                .build();
        return chain.proceed(request);
    }
}
