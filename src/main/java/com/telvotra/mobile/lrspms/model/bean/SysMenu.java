/*
 * Holder for one menu entry the user may open: an id, a display text and a nested Attributes
 * holding the page address.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * A menu entry the user has rights to.
 */
public class SysMenu {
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

    /**
     * Nested static, so it can be built without a SysMenu; it holds only the page address, null
     * until set.
     */
    public static class Attributes {
        //页面地址
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
