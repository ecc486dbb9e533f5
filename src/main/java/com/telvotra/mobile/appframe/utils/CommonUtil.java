/*
 * Maps a request failure to a short message by its exception type. Each named network, HTTP and
 * parsing case gets a fixed text, and any other exception passes its own message through.
 */
package com.telvotra.mobile.appframe.utils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the text shown to the user.
 */
public class CommonUtil {

    /**
     * The checks run in order and the first match wins. Connection-refused and unknown-host
     * failures share one message.
     */
    public static String getErrorMsg(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "无法连接服务器，请检查网络和服务器地址";
        } else if (e instanceof HttpException) {
            // Shows the HTTP status code inside the text, so a 404 reply gives "服务器错误（404）".
            return "服务器错误（" + ((HttpException) e).code() + "）";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        // For any other type this is the exception's own message, which can be null.
        return e.getMessage();
    }
}
