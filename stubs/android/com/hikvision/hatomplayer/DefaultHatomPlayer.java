/*
 * Stand-in for Hikvision's DefaultHatomPlayer, which decodes a camera's stream on the device. This
 * one connects to nothing: started with an rtsp URL and a surface it reports SUCCESS and counts as
 * playing (no picture is drawn); any other URL, or no surface, gives FAILED; stop gives FINISH.
 * A screenshot is a blank JPEG written at the given path; a recording is a file created at the
 * given path and closed by stopRecord.
 */
package com.hikvision.hatomplayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class DefaultHatomPlayer implements HatomPlayer {

    private SurfaceTexture mSurfaceTexture;
    private String mUrl;
    private Map<String, String> mHeaders;
    private PlayConfig mPlayConfig;
    private PlayCallback.PlayStatusCallback mCallback;
    private boolean mPlaying;
    private boolean mPaused;
    private boolean mAudio;
    private FileOutputStream mRecordStream;

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    @Override
    public void setPlayConfig(PlayConfig playConfig) {
        mPlayConfig = playConfig;
    }

    @Override
    public void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback) {
        mCallback = callback;
    }

    @Override
    public synchronized void start() {
        if (mSurfaceTexture == null) {
            report(PlayCallback.Status.FAILED, "NO_SURFACE");
        } else if (mUrl == null || !mUrl.startsWith("rtsp://")) {
            report(PlayCallback.Status.FAILED, "UNSUPPORTED_URL");
        } else {
            mPlaying = true;
            mPaused = false;
            report(PlayCallback.Status.SUCCESS, null);
        }
    }

    @Override
    public synchronized void pause() {
        mPaused = mPlaying;
    }

    @Override
    public synchronized void stop() {
        stopRecord();
        boolean wasPlaying = mPlaying;
        mPlaying = false;
        mPaused = false;
        if (wasPlaying) {
            report(PlayCallback.Status.FINISH, null);
        }
    }

    @Override
    public synchronized int screenshot(String path, String thumbnailPath) {
        if (!mPlaying) {
            return -1;
        }
        Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    public synchronized int startRecord(String path) {
        if (!mPlaying || mRecordStream != null) {
            return -1;
        }
        try {
            mRecordStream = new FileOutputStream(new File(path));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public synchronized int stopRecord() {
        if (mRecordStream == null) {
            return -1;
        }
        try {
            mRecordStream.close();
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            mRecordStream = null;
        }
    }

    @Override
    public synchronized int enableAudio(boolean enable) {
        mAudio = enable;
        return 0;
    }

    private void report(PlayCallback.Status status, String errorCode) {
        if (mCallback != null) {
            mCallback.onPlayerStatus(status, errorCode);
        }
    }
}
