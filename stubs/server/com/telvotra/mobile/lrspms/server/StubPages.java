package com.telvotra.mobile.lrspms.server;

import java.util.List;
import java.util.Map;

/**
 * The web pages of the server stand-in (StubServer) that the app's WebViews open: a plain HTML page
 * naming what it shows and the parameters it got, or null (404) for a path the data does not know.
 */
final class StubPages {

    private static final String TO_PAGE = "baseController/toPage";
    private static final String REPORT = "hnnyReport/ReportServer";
    private static final String AUTOMATION = "automation/";

    private final StubData mData;

    StubPages(StubData data) {
        mData = data;
    }

    String page(StubServer.Req req) {
        String title;
        if (req.path.equals(TO_PAGE)) {
            title = toPageTitle(req.p("path"));
        } else if (req.path.equals(REPORT)) {
            StubData.Menu report = menuWithUrl(req.p("reportlet"));
            title = report == null || req.p("reportlet").isEmpty() ? null : "报表：" + report.text;
        } else if (req.path.startsWith(AUTOMATION)) {
            title = automationTitle(mData.automation, req.path.substring(AUTOMATION.length()), req, "自动化：");
        } else {
            title = mData.pages.get(req.path);
        }
        return title == null ? null : html(title, req);
    }

    /** A big-data, transport-status, report or alarm page: named in "pages" or by a menu url. */
    private String toPageTitle(String path) {
        String key = TO_PAGE + "?path=" + path;
        if (mData.pages.containsKey(key)) return mData.pages.get(key);
        StubData.Menu menu = menuWithUrl(key);
        if (menu == null && key.endsWith("_move")) {
            menu = menuWithUrl(key.substring(0, key.length() - "_move".length()));
        }
        return menu == null ? null : menu.text;
    }

    private StubData.Menu menuWithUrl(String url) {
        for (StubData.Menu m : mData.menus) {
            if (m.url.equals(url)) return m;
        }
        return null;
    }

    /** The automation page whose node url has this path and no query field that differs. */
    private static String automationTitle(List<StubData.Node> nodes, String path, StubServer.Req req, String trail) {
        for (StubData.Node n : nodes) {
            if (n.url != null && !n.url.isEmpty() && matches(n.url, path, req)) return trail + n.text;
            if (n.children != null) {
                String title = automationTitle(n.children, path, req, trail + n.text + " ");
                if (title != null) return title;
            }
        }
        return null;
    }

    private static boolean matches(String url, String path, StubServer.Req req) {
        String[] parts = url.split("\\?", 2);
        if (!parts[0].equals(path)) return false;
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=", 2);
                if (!req.p(kv[0]).equals(kv.length > 1 ? kv[1] : "")) return false;
            }
        }
        return true;
    }

    private static String html(String title, StubServer.Req req) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head>\n<body>\n<h1>").append(escape(title)).append("</h1>\n")
                .append("<p>页面：").append(escape(req.path)).append("</p>\n<ul>\n");
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            sb.append("<li>").append(escape(e.getKey())).append(" = ").append(escape(e.getValue())).append("</li>\n");
        }
        sb.append("</ul>\n<p>用户：").append(req.user == null ? "未登录" : escape(req.user.name))
                .append("</p>\n</body></html>\n");
        return sb.toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
