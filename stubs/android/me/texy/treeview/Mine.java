/*
 * Stand-in for the app's own form of the me.texy TreeView library's Mine: the "attributes" object
 * of a tree node as the server sends it (mine id, page url, video channel id, playable flag).
 */
package me.texy.treeview;

import java.io.Serializable;

public class Mine implements Serializable {

    private String mineId;
    private String url;
    private String chanID;
    private boolean radioFlag;

    public String getMineId() {
        return mineId;
    }

    public String getUrl() {
        return url;
    }

    public String getChanID() {
        return chanID;
    }

    public boolean isRadioFlag() {
        return radioFlag;
    }
}
