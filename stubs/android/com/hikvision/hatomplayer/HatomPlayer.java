/*
 * Stand-in for Hikvision's HatomPlayer interface: a player for a camera stream drawn on a surface.
 * The int results are 0 on success.
 */
package com.hikvision.hatomplayer;

import android.graphics.SurfaceTexture;

import java.util.Map;

public interface HatomPlayer {

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setDataSource(String url, Map<String, String> headers);

    void setPlayConfig(PlayConfig playConfig);

    void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback);

    /** Starts playing; blocks while connecting, the outcome goes to the status callback. */
    void start();

    void pause();

    void stop();

    int screenshot(String path, String thumbnailPath);

    int startRecord(String path);

    int stopRecord();

    int enableAudio(boolean enable);
}
