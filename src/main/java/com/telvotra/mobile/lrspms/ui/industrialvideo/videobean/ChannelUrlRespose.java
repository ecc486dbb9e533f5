/*
 * Holds the parsed getPlayUrl reply: data wraps the stream address in DataBean.url, and both stay
 * null until a setter or a parser fills them.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo.videobean;

/**
 * Reply of getPlayUrl: {"data":{"url":"rtsp://..."}}.
 */
public class ChannelUrlRespose {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        //取流地址
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
