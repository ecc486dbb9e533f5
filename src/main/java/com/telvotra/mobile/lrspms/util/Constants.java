package com.telvotra.mobile.lrspms.util;

/**
 * The server's page roots. Every one is derived from BASE_URL, the configured server address
 * (ending in "/"); setBaseUrl sets them all together. MyApplication calls it at start with the
 * saved "pref_server_address".
 */
public class Constants {

    public static final String APP_TAG = "lrspms";

    /**
     * 服务器地址。The compiled value is only used while no server address has been saved.
     */
    public static String BASE_URL = "http://localhost:8080/";

    /**
     * 综合展示页面
     */
    public static String BASE_URL_SHOW;

    /**
     * 报表服务器根地址，后接 "hnnyReport/ReportServer?reportlet=..."
     */
    public static String BASE_URL_REPORT;

    /**
     * 自动化页面根地址，后接自动化树节点的 url
     */
    public static String BASE_URL_AUTOMATION;

    static {
        setBaseUrl(BASE_URL);
    }

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        BASE_URL_SHOW = baseUrl + "show/index";
        BASE_URL_REPORT = baseUrl;
        BASE_URL_AUTOMATION = baseUrl + "automation/";
    }
}
