/*
 * Shows a live camera stream for one channel in a TextureView, and lets the user pause, capture
 * stills, record video and switch between a portrait layout and a landscape fullscreen layout.
 * onCreate reads the channel code and extras, builds the views and the player, then asks the
 * injected ApiService for a play URL. That URL flows through startPlay and getPreviewUri into
 * startRealPlay, which binds the surface and starts the player on a worker thread. mPlayerStatus
 * is the shared gate: startRealPlay sets it to SUCCESS, and pausing or losing the surface sets it
 * to FINISH. Capture, record, sound and the surface callbacks all test it. Player callbacks and
 * the URL request hand their results to the main thread, and onDestroy cancels the request,
 * disconnects the media scanner and stops the player.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.hikvision.hatomplayer.DefaultHatomPlayer;
import com.hikvision.hatomplayer.HatomPlayer;
import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.PlayConfig;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.AppDirUtil;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.ui.industrialvideo.videobean.ChannelUrlRespose;
import com.telvotra.mobile.lrspms.ui.industrialvideo.videobean.MyUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@SuppressLint("StaticFieldLeak")
public class PreviewActivity extends BaseActivity implements View.OnClickListener, TextureView.SurfaceTextureListener {
    private final static String TAG = "PreviewActivity";


    /**
     * 显示SurfaceTexture的视图
     */
    protected TextureView textureView;

    /**
     * 进度提示
     */
    protected ProgressBar progressBar;

    /**
     * 显示提示信息
     */
    protected TextView playHintText;

    /**
     * 拍照按钮
     */
    protected ImageButton captureButton;

    /**
     * 录像按钮
     */
    protected ImageButton recordButton;

    /**
     * 播放按钮
     */
    protected ImageButton start;

    /**
     * 全屏按钮
     */
    protected ImageButton ibFullscreen;

    /**
     * 控制布局
     */
    protected ConstraintLayout group;

    /**
     * 视频布局
     */
    protected FrameLayout frameLayout;

    /**
     * Created in onCreate before any URL arrives. startRealPlay reconfigures this same instance on
     * each start, and the back key, onDestroy and the FAILED callback stop it.
     */
    private HatomPlayer mPlayer;
    @Inject
    ApiService mApiService;

    private TextView tv_time;
    /**
     * Flipped only when enableAudio returns 0, so it follows the player's accepted audio state
     * rather than the last request.
     */
    private boolean mSoundOpen = false;
    /**
     * True between a successful startRecord and a successful stopRecord; while it is set, the
     * record button stops recording instead of starting it.
     */
    private boolean mRecording = false;
    /**
     * Wall-clock start of the current recording, read once a second by mRecordTickTask.
     */
    private long recordBeginTime;
    /**
     * Path given to startRecord, kept so the media scanner can be told about that same file after
     * stopRecord.
     */
    private String mRecordFilePath;
    /**
     * Null until the first start. startRealPlay sets it to SUCCESS before the player reports
     * anything, and pausing or a destroyed surface sets it to FINISH; the player callback never
     * writes it.
     */
    private PlayCallback.Status mPlayerStatus;
    /**
     * Last URL delivered by startPlay. getPreviewUri copies it into mUri, which is the value
     * setDataSource receives.
     */
    private String previewUri;
    private String mUri;
    /**
     * Tracks the play/pause button icon. The player callback sets it on SUCCESS and clears it on
     * EXCEPTION.
     */
    private boolean playStatus = false;
    private TextView tv_title;
    private ImageButton backButton;
    private  String cameraIndexCode;
    /**
     * Shown as the page title.
     */
    private String channelname;
    public String baseUrl;
    private String parameter;
    private Map<String, Object> parameterMap;
    private String requestMethod;
    private static final List<String> CUSTOM_HEADERS_TO_SIGN_PREFIX = new ArrayList();

    /**
     * Static, so every instance and any other class reading it sees the value from the most
     * recently created preview; a missing extra gives an empty string.
     */
    public static String COOKIES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_preview_my);
        // getBundle must run before initView because the title text comes from channelname.
        // readyWork runs after it, so a cameraIndexCode in the intent's data URI replaces the
        // chanid extra before the URL query is made.
        getBundle();
        initView();
        // The player must exist before queryPreviewUrl, because that request's callback may call
        // startPlay.
        mPlayer = new DefaultHatomPlayer();
        readyWork();
        queryPreviewUrl(cameraIndexCode);
    }

    /**
     * Reads the launch extras. The parameter extra is either one key=value pair or several pairs
     * joined by &. Pairs with an empty key or value are dropped, and a pair with no = shows a
     * toast. For "a=1&b=&c", the map gets a=1, b is dropped, and c triggers the toast.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.requestMethod = bundle.getString("requestMethod");
                // Defaults to an empty string, so a missing extra skips all parsing and
                // parameterMap stays null.
                this.parameter = bundle.getString("parameter", "");
                if (!TextUtils.isEmpty(this.parameter)) {
                    if (!this.parameter.contains("&")) {
                        if (this.parameter.contains("=")) {
                            String key;
                            String value;
                            key = this.parameter.split("=", -1)[0];
                            // The limit -1 keeps trailing empty strings, so "a=" yields ["a", ""]
                            // and "=" yields ["", ""] instead of a shorter array. Only the text
                            // between the first and second "=" is kept: "a=b=c" gives value "b".
                            value = this.parameter.split("=", -1)[1];
                            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                                if (this.parameterMap == null) {
                                    this.parameterMap = new HashMap();
                                }
                                this.parameterMap.put(key, value);
                            }
                        } else {
                            Toast.makeText(this, "附加参数格式不正确！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // String.split drops trailing empty parts, so "a=1&" gives one element.
                        // "&" alone gives none, and in that case no map is created.
                        String[] split = this.parameter.split("&");
                        if (split.length > 0) {
                            if (this.parameterMap == null) {
                                this.parameterMap = new HashMap();
                            }
                            for (String _parameter : split) {
                                if (_parameter.contains("=")) {
                                    String key = _parameter.split("=", -1)[0];
                                    String value = _parameter.split("=", -1)[1];
                                    if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                                        this.parameterMap.put(key, value);
                                    }
                                } else {
                                    Toast.makeText(this, "附加参数格式不正确！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }

                // chanid is the channel code passed to queryPreviewUrl, unless readyWork replaces
                // it.
                cameraIndexCode = bundle.getString("chanid");
                channelname = bundle.getString("channelname");
                baseUrl = bundle.getString("baseUrl");
                COOKIES = bundle.getString("cookies", "");
            }
        }
    }

    /**
     * Binds the layout views. It registers this activity as the click listener for capture,
     * record, play, fullscreen and the video surface itself, and as the surface listener that
     * drives starting and stopping.
     */
    private void initView() {
        //1.显示SurfaceTexture的视图
        this.textureView = findViewById(R.id.texture_view);

        //2.进度提示
        this.progressBar = findViewById(R.id.progress_bar);
        //3.显示提示信息
        this.playHintText = findViewById(R.id.result_hint_text);
        //4.拍照按钮
        this.captureButton = findViewById(R.id.ib_capture);
        this.captureButton.setOnClickListener(this);
        //5.录像按钮
        this.recordButton = findViewById(R.id.record_button);
        this.recordButton.setOnClickListener(this);

        /**
         * 录像时长时间
         */
        this.tv_time = findViewById(R.id.tv_time);
        this.tv_time.setVisibility(View.GONE);

        /**
         * 播放按钮
         */
        this.start = findViewById(R.id.ib_play);
        this.start.setOnClickListener(this);

        /**
         * 控制布局
         */
        this.group = findViewById(R.id.operation);

        this.ibFullscreen = findViewById(R.id.ib_full_screen);
        this.ibFullscreen.setOnClickListener(this);
        this.frameLayout = findViewById(R.id.frame_layout);
        this.textureView.setOnClickListener(this);
        this.textureView.setSurfaceTextureListener(this);
        this.tv_title = findViewById(R.id.tv_title1);
        // setHeight takes pixels, not dp, so the title's physical height varies with screen
        // density.
        this.tv_title.setHeight(46);
        this.tv_title.setText(channelname);
        this.backButton = findViewById(R.id.imageButton);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 设置监听通知
     *
     * @param v 视图
     */
    @Override
    public void onClick(View v) {
        // Every view handled here, including fullscreen and the control toggle, is ignored with a
        // toast until a URL that passes getPreviewUri has arrived.
        if (!getPreviewUri()) {
            return;
        }
        if (v.getId() == R.id.ib_play) {
            // Pausing sets mPlayerStatus to FINISH. onResume or a newly available surface then
            // starts the stream again through onSurfaceTextureAvailable.
            if (this.playStatus) {
                this.start.setImageResource(R.drawable.ic_dkw_play_24dp);
                this.playStatus = false;
                if (this.mPlayerStatus == PlayCallback.Status.SUCCESS) {
                    this.mPlayerStatus = PlayCallback.Status.FINISH;
                    this.progressBar.setVisibility(View.GONE);
                    this.playHintText.setVisibility(View.VISIBLE);
                    this.playHintText.setText("");
                    this.mPlayer.pause();
                }
            } else {
                this.start.setImageResource(R.drawable.ic_pause_24dp);
                this.playStatus = true;
                // Resuming runs a full startRealPlay with the current URL rather than resuming the
                // paused player.
                startRealPlay(this.textureView.getSurfaceTexture());
            }
        } else if (v.getId() == R.id.ib_capture) {
            executeCaptureEvent();
        } else if (v.getId() == R.id.record_button) {
            executeRecordEvent();
        } else if (v.getId() == R.id.texture_view) {
            if (this.group.getVisibility() == View.VISIBLE) {
                // INVISIBLE hides the control bar but keeps its space in the layout.
                this.group.setVisibility(View.INVISIBLE);
            } else {
                this.group.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.ib_full_screen) {
            //实现屏幕翻转，即横竖屏切换
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.tv_title.setVisibility(View.VISIBLE);
                this.backButton.setVisibility(View.VISIBLE);
                this.ibFullscreen.setImageResource(R.drawable.ic_fullscreen_24dp);
                // Back to portrait: the video frame is pinned below the title at 250 dp. In the
                // landscape branch it fills the parent, and the title and back button are hidden.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                int option = View.SYSTEM_UI_FLAG_VISIBLE;
                getWindow().getDecorView().setSystemUiVisibility(option);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (dip2px(250)));
                layoutParams.topToBottom = R.id.tv_title1;
                this.frameLayout.setLayoutParams(layoutParams);
            } else {
                this.tv_title.setVisibility(View.GONE);
                this.backButton.setVisibility(View.GONE);
                this.ibFullscreen.setImageResource(R.drawable.ic_fullscreen_exit_24dp);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar in landscape; the portrait branch
                // restores it with SYSTEM_UI_FLAG_VISIBLE.
                int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
                getWindow().getDecorView().setSystemUiVisibility(option);
                this.frameLayout.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }


    /**
     * dp转px
     *
     * @param dpValue dp
     * @return px
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 250 dp
        // gives 687.5 + 0.5 = 688 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 拍照事件进行分发
     */
    public void executeCaptureEvent() {
        // startRealPlay sets SUCCESS as soon as play is requested, so this check passes from then
        // on until a pause or surface loss.
        if (this.mPlayerStatus != PlayCallback.Status.SUCCESS) {
            Toast.makeText(this, "没有视频在播放", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stills go under telvotra/video/images below the app's SD directory; mkdirs creates any
        // missing parent directories.
        String strDir = AppDirUtil.getSDDir() + File.separator + "telvotra" + File.separator + "video" + File.separator + "images";
        File dir = new File(strDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //新建文件
        File file = new File(dir.getAbsolutePath() + File.separator + MyUtils.getFileName("") + ".jpg");
        // Returns 0 on success. On any other result nothing is shown and the scanner is not
        // called.
        int result = this.mPlayer.screenshot(file.getAbsolutePath(), null);
        if (result == 0) {
            noticeScanner(file.getAbsolutePath(), "image/jpeg");
            Toast.makeText(this, "抓图成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 视频时间
     */
    Runnable mRecordTickTask = new Runnable() {
        @Override
        public void run() {
            long mnCosted = ((System.currentTimeMillis() - PreviewActivity.this.recordBeginTime) / 1000);
            // Elapsed whole seconds are taken modulo 3600 and shown as mm:ss, so the label wraps
            // every hour. For example, 3725 s becomes 125 and is shown as 02:05.
            mnCosted = mnCosted % 3600;
            PreviewActivity.this.tv_time.setText(String.format("%02d:%02d", mnCosted / 60, mnCosted % 60));
            // Reposts itself on the control layout's queue every second until the stop branch
            // removes it.
            PreviewActivity.this.group.postDelayed(this, 1000);
        }
    };

    /**
     * 录制视频事件
     */
    public void executeRecordEvent() {
        // A recording needs a stream to start; one already running can still be stopped.
        if (this.mPlayerStatus != PlayCallback.Status.SUCCESS && !this.mRecording) {
            Toast.makeText(this, "没有视频在播放", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file path is built even when stopping, but only the start branch uses it.
        String strDir = AppDirUtil.getSDDir() + File.separator + "telvotra" + File.separator + "video" + File.separator + "movies";
        File dir = new File(strDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //新建录制的文件
        File file = new File(dir.getAbsolutePath() + File.separator + MyUtils.getFileName("") + ".mp4");
        if (!this.mRecording) {
            // State changes only when the player returns 0. A failed start or stop leaves the
            // button, the timer and mRecording as they were.
            if (this.mPlayer.startRecord(file.getAbsolutePath()) == 0) {
                Toast.makeText(this, "开始录像", Toast.LENGTH_SHORT).show();
                this.mRecording = true;
                this.mRecordFilePath = file.getAbsolutePath();
                this.recordButton.setImageResource(R.drawable.ic_cam_off_24dp);
                this.tv_time.setVisibility(View.VISIBLE);
                this.recordBeginTime = System.currentTimeMillis();
                // The first tick runs right away, so the label shows 00:00 before the first second
                // passes.
                this.group.post(this.mRecordTickTask);
            }
        } else {
            if (this.mPlayer.stopRecord() == 0) {
                this.mRecording = false;
                this.recordButton.setImageResource(R.drawable.ic_cam_24dp);
                this.tv_time.setVisibility(View.GONE);
                this.group.removeCallbacks(mRecordTickTask);
                noticeScanner(this.mRecordFilePath, "video/mp4");
                Toast.makeText(this, "录像完成", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 执行声音事件
     */
    private void executeSoundEvent() {
        if (this.mPlayerStatus != PlayCallback.Status.SUCCESS) {
            Toast.makeText(this, "没有视频在播放", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each call asks the player for the opposite of mSoundOpen.
        if (!this.mSoundOpen) {
            if (this.mPlayer.enableAudio(true) == 0) {
                Toast.makeText(this, "声音开", Toast.LENGTH_SHORT).show();
                this.mSoundOpen = true;
            }
        } else {
            if (this.mPlayer.enableAudio(false) == 0) {
                Toast.makeText(this, "声音关", Toast.LENGTH_SHORT).show();
                this.mSoundOpen = false;
            }
        }
    }


    /**
     * 页面显示的时候调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // If the surface is still available on resume, the listener is called directly. This
        // restarts a stream that onPause or the pause button left at FINISH.
        if (this.textureView.isAvailable()) {
            Log.e(TAG, "onResume: onSurfaceTextureAvailable");
            this.onSurfaceTextureAvailable(this.textureView.getSurfaceTexture(), this.textureView.getWidth(), this.textureView.getHeight());
        }
    }

    /**
     * 页面暂停的时候调用
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.textureView.isAvailable()) {
            Log.e(TAG, "onPause: onSurfaceTextureDestroyed");
            // Stops the stream while the page is hidden by calling the destroy callback directly;
            // the surface itself stays in place.
            this.onSurfaceTextureDestroyed(this.textureView.getSurfaceTexture());
        }
    }

    /**
     * 开始播放监控预览
     *
     * @param surfaceTexture 用于捕获图片的SurfaceTexture
     */
    private void startRealPlay(SurfaceTexture surfaceTexture) {
        // Marked SUCCESS before the player reports anything, which keeps startPlay from starting a
        // second stream while this one is pending.
        this.mPlayerStatus = PlayCallback.Status.SUCCESS;
        this.progressBar.setVisibility(View.VISIBLE);
        this.playHintText.setVisibility(View.GONE);
        // Surface, data source, config and callback are all set before start. start then runs on a
        // new thread so the main thread is not blocked.
        this.mPlayer.setSurfaceTexture(surfaceTexture);
        this.mPlayer.setDataSource(this.mUri, null);
        this.mPlayer.setPlayConfig(new PlayConfig());
        this.mPlayer.setPlayStatusCallback(new PlayCallback.PlayStatusCallback() {
            @Override
            public void onPlayerStatus(PlayCallback.Status status, final String errorCode) {
                // Callbacks may arrive off the main thread, so every view change is posted through
                // ThreadUtils.runOnUiThread. FINISH and any other status are ignored.
                switch (status) {
                    case FAILED:
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreviewActivity.this.showMessage(errorCode);
                                // FAILED stops the player and shows the error code. Unlike
                                // EXCEPTION, it leaves the play icon and playStatus unchanged.
                                PreviewActivity.this.mPlayer.stop();
                                PreviewActivity.this.playHintText.setVisibility(View.VISIBLE);
                                PreviewActivity.this.progressBar.setVisibility(View.GONE);
                                PreviewActivity.this.playHintText.setText(MessageFormat.format("取流发生异常，程序错误，错误码：{0}", errorCode));
                            }
                        });
                        break;
                    case FINISH:
                        break;
                    case SUCCESS:
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreviewActivity.this.playHintText.setVisibility(View.GONE);
                                PreviewActivity.this.textureView.setKeepScreenOn(true);
                                PreviewActivity.this.start.setImageResource(R.drawable.ic_pause_24dp);
                                PreviewActivity.this.playStatus = true;
                                PreviewActivity.this.progressBar.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case EXCEPTION:
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreviewActivity.this.showMessage(errorCode);
                                PreviewActivity.this.playHintText.setVisibility(View.VISIBLE);
                                PreviewActivity.this.playHintText.setText(MessageFormat.format("预览失败，设备接入框架错误,错误码：{0}", errorCode));
                                PreviewActivity.this.start.setImageResource(R.drawable.ic_dkw_play_24dp);
                                PreviewActivity.this.progressBar.setVisibility(View.GONE);
                                PreviewActivity.this.playStatus = false;
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        new Thread(() -> PreviewActivity.this.mPlayer.start()).start();
    }

    /**
     * 设置URI
     *
     * @return 是否能获取到URI
     */
    private boolean getPreviewUri() {
        // Copies previewUri on every call, so a URL that arrived while a stream was running is
        // picked up by the next play press.
        this.mUri = this.previewUri;
        if (TextUtils.isEmpty(this.mUri)) {
            showMessage("URI不能为空");
            return false;
        }

        // This is only a substring test, so any URI containing rtsp anywhere passes.
        if (!this.mUri.contains("rtsp")) {
            showMessage("非法URI");
            return false;
        }
        return true;
    }

    /**
     * SurfaceTexture有效
     *
     * @param surfaceTexture 用于捕获图片的SurfaceTexture
     * @param width          宽
     * @param height         高
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Restarts only a stream that was stopped. On first creation the status is still null, so
        // playback waits for the URL request instead.
        if (this.mPlayerStatus == PlayCallback.Status.FINISH) {
            startRealPlay(this.textureView.getSurfaceTexture());
            Log.d(TAG, "onSurfaceTextureAvailable: startRealPlay");
        }
    }

    /**
     * SurfaceTexture尺寸变化
     *
     * @param surface 用于捕获图片的SurfaceTexture
     * @param width   宽
     * @param height  高
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * SurfaceTexture销毁时候结束流
     *
     * @param surface 用于捕获图片的SurfaceTexture
     * @return 是否销毁了surface
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Stops only a running stream. Returning false tells TextureView not to release the
        // SurfaceTexture itself.
        if (this.mPlayerStatus == PlayCallback.Status.SUCCESS) {
            this.mPlayerStatus = PlayCallback.Status.FINISH;
            this.mPlayer.stop();
            Log.d(TAG, "onSurfaceTextureDestroyed: stopPlay");
        }
        return false;
    }

    /**
     * SurfaceTexture有内容了的时候
     *
     * @param surface 用于捕获图片的SurfaceTexture
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public Context getContext() {
        return new WeakReference<Context>(this).get();
    }

    /**
     * @param message 传入提示消息
     */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 开始播放
     *
     * @param previewUri 传入的uri
     */
    public void startPlay(String previewUri) {
        this.previewUri = previewUri;
        // If a stream is already marked SUCCESS, the new URL is only stored for the next play
        // press.
        if (this.mPlayerStatus != PlayCallback.Status.SUCCESS) {
            if (getPreviewUri()) {
                startRealPlay(this.textureView.getSurfaceTexture());
            }
        }
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return null;
    }

    /**
     * @功能 数据准备入口
     */
    private void readyWork() {
        // A cameraIndexCode query parameter on the intent's data URI overrides the chanid extra.
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            this.cameraIndexCode = data.getQueryParameter("cameraIndexCode");
        }
    }

    @Override
    public void onBackPressed() {
        //实现屏幕翻转，即横竖屏切换
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.tv_title.setVisibility(View.VISIBLE);
            this.backButton.setVisibility(View.VISIBLE);
            this.ibFullscreen.setImageResource(R.drawable.ic_fullscreen_24dp);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int option = View.SYSTEM_UI_FLAG_VISIBLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (dip2px(250)));
            layoutParams.topToBottom = R.id.tv_title1;
            this.frameLayout.setLayoutParams(layoutParams);
        } else {
            mPlayer.stop();
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void initInject() {
        // Builds the activity component from the application's component and injects mApiService,
        // which queryPreviewUrl needs.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) (getApplication())).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    public void showLoading() {

    }

    public void dismissLoading() {

    }

    /**
     * Created on the first noticeScanner call and disconnected in onDestroy.
     */
    private MediaScannerConnection mScanner;

    /**
     * 播放地址的请求，界面销毁时取消
     */
    private Disposable mDisposable;

    /**
     * 扫描通知
     */
    private void noticeScanner(String filePath, String mimeType) {
        // The first call creates and connects the scanner, and that file is scanned in
        // onMediaScannerConnected; later calls scan at once while it is connected, else (still
        // connecting, or the connection failed) through a connection of their own.
        if (mScanner == null) {
            mScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    // Scans the file from the call that created the scanner; filePath and mimeType
                    // are captured from that call.
                    mScanner.scanFile(filePath, mimeType);
                }

                @Override
                public void onScanCompleted(String s, Uri uri) {

                }
            });
            try {
                mScanner.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mScanner.isConnected()) {
            mScanner.scanFile(filePath, mimeType);
        } else {
            MediaScannerConnection.scanFile(this, new String[]{filePath}, new String[]{mimeType}, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner, then cancels a URL request still in flight so its callbacks do not
        // reach a destroyed page, then stops the player.
        if (mScanner != null) {
            mScanner.disconnect();
            mScanner = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    public void queryPreviewUrl(String channelCode) {
        if (TextUtils.isEmpty(channelCode)) {
            showMessage("通道号为空，无法播放");
        } else {
            if (NetWorkUtils.isNetworkAvailable(getContext())) {
                // The request runs on a new thread and its result is observed on the main thread,
                // where startPlay touches views.
                this.mApiService.getPlayUrl(0, "rtsp", channelCode, "transcode=1&videotype=h264").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelUrlRespose>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onDestroy can cancel the request.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(ChannelUrlRespose response) {
                        if (response != null) {
                            // One fixed host in the returned URL is swapped for another fixed host
                            // before playing; all other URLs pass through unchanged.
                            if (response.getData().getUrl().contains("172.16.172.252")) {
                                String url = response.getData().getUrl().replace("172.16.172.252", "203.0.113.10");
                                PreviewActivity.this.startPlay(url);
                            } else {
                                PreviewActivity.this.startPlay(response.getData().getUrl());
                            }
                        }
                        // onNext, onError and onComplete each call dismissLoading, so loading is
                        // dismissed on every outcome.
                        PreviewActivity.this.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PreviewActivity.this.dismissLoading();
                        PreviewActivity.this.showMessage(CommonUtil.getErrorMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        PreviewActivity.this.dismissLoading();
                    }
                });
            } else {
                PreviewActivity.this.showMessage("网络不可用");
            }
        }
    }
}
