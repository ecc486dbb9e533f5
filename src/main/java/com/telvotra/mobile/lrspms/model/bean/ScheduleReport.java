package com.telvotra.mobile.lrspms.model.bean;

/**
 * A report menu entry. An empty attributes.url marks a folder, otherwise it is the report path.
 */
public class ScheduleReport {
    //菜单编号
    private String id;
    //菜单名称
    private String text;
    private Attributes attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public static class Attributes {
        //页面地址，一级菜单为空
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
