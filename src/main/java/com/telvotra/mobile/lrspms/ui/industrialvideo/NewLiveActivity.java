/*
 * Shows a live camera stream. On creation it binds the layout's views, then asks ApiService for a
 * stream address for one fixed channel code, rewrites one host in that address, and plays it on
 * the TextureView through a HatomPlayer. The address request runs on a new thread and its result
 * comes back on the main thread, where startPlay builds the player and starts it on another
 * thread. mDisposable and mPlayer keep the request and the player, so onDestroy can cancel the one
 * and stop the other.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hikvision.hatomplayer.DefaultHatomPlayer;
import com.hikvision.hatomplayer.HatomPlayer;
import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.PlayConfig;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.ui.industrialvideo.videobean.ChannelUrlRespose;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * queryPreviewUrl dereferences mApiService, so initInject must have run before onCreate reaches
 * that call.
 */
public class NewLiveActivity extends BaseActivity {
    protected TextureView textureView;//播放的view
    protected ProgressBar progressBar;
    protected TextView playHintText;
    protected ImageButton captureButton;//截屏按钮
    protected ImageButton recordButton;//录屏按钮
    protected ImageButton start;//开始播放按钮
    protected ConstraintLayout group;
    protected ImageButton ibFullscreen;//全屏播放按钮
    protected FrameLayout frameLayout;
    private TextView tv_time;
    private TextView tv_title;
    private ImageButton backButton;
    /**
     * Set before start() is called on the worker thread, so onDestroy can stop a player whose
     * start is still running.
     */
    private HatomPlayer mPlayer;//正在播放的播放器，离开时停止
    /**
     * Assigned in onSubscribe when subscribe is called; it stays null if the channel code is empty
     * or the network is down, which is why onDestroy checks it.
     */
    private Disposable mDisposable;//播放地址的请求，离开时取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden whenever this window takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_preview_my);
        // Must come before queryPreviewUrl, because startPlay reads textureView.
        initView();
        // Playback starts at once for a single fixed channel code; showing another channel means
        // changing this argument.
        queryPreviewUrl("41108102001310000066");

    }

    @Inject
    ApiService mApiService;
    @Override
    public void initInject() {
        // Builds a component from the application's component plus an ActivityModule bound to this
        // activity; inject(this) fills the @Inject field mApiService.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }
    private void initView() {
        textureView=  findViewById(R.id.texture_view);
        progressBar = findViewById(R.id.progress_bar);
        playHintText = findViewById(R.id.result_hint_text);
        captureButton = findViewById(R.id.ib_capture);
        recordButton = findViewById(R.id.record_button);
        tv_time = findViewById(R.id.tv_time);
        tv_time.setVisibility(View.GONE);
       start =  findViewById(R.id.ib_play);
       group = findViewById(R.id.operation);
       ibFullscreen = findViewById(R.id.ib_full_screen);
       frameLayout = findViewById(R.id.frame_layout);
        tv_title = findViewById(R.id.tv_title1);
        // TextView.setHeight takes pixels, so 46 is raw pixels and its size on screen varies with
        // density.
        tv_title.setHeight(46);
        backButton = findViewById(R.id.imageButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Each call makes a new player. getSurfaceTexture() returns null until the TextureView's
     * surface is available, so this relies on the surface existing when the address arrives.
     */
    private void startPlay(String url){
        final HatomPlayer hatomPlayer = new DefaultHatomPlayer();
        mPlayer = hatomPlayer;
        hatomPlayer.setSurfaceTexture(textureView.getSurfaceTexture());
        PlayConfig playConfig = new PlayConfig();
        hatomPlayer.setPlayConfig(playConfig);
        // Only the URL is given; the second argument is null.
        hatomPlayer.setDataSource(url,null);
        hatomPlayer.setPlayStatusCallback(new PlayCallback.PlayStatusCallback() {
            @Override
            public void onPlayerStatus(PlayCallback.Status status, String errorMessage) {
                // Only SUCCESS, FAILED and EXCEPTION reach showMessage; any other status, and
                // errorMessage, are ignored.
                switch (status) {
                    case SUCCESS:
                        showMessage("success");
                        break;

                    case FAILED:
                        showMessage("failed");
                        break;

                    case EXCEPTION:
                        showMessage("exception");
                        break;

                    default:
                        break;
                }
            }
        });

        // start() runs on a fresh thread, so the main thread that called startPlay does not wait
        // for it.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                hatomPlayer.start();
            }
        });
        thread.start();
    }

    /**
     * Returns early, through showMessage, on an empty code or no network; otherwise it sends
     * exactly one request.
     */
    public void queryPreviewUrl(String cameraCode) {
        if(TextUtils.isEmpty(cameraCode)){
            showMessage("通道号为空，无法播放");
            return;
        }
        if (NetWorkUtils.isNetworkAvailable(this)){
            // The last argument is already percent-encoded and is passed unchanged.
            mApiService.getPlayUrl(0,"rtsp",cameraCode,"transcode%3D1%26videotype%3Dh264").subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelUrlRespose>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDisposable = d;
                }

                @Override
                public void onNext(ChannelUrlRespose channelUrlRespose) {
                    // Only a non-null response leads to playback. onError toasts the failure and
                    // onComplete does nothing.
                    if(channelUrlRespose != null){
                        // 内网地址替换为外网地址
                        if (channelUrlRespose.getData().getUrl().contains("172.16.172.252")){
                            // String.replace swaps every occurrence of the host, not just the
                            // first.
                            String url= channelUrlRespose.getData().getUrl().replace("172.16.172.252", "203.0.113.10");
                            startPlay(url);
                        }else {
                            startPlay(channelUrlRespose.getData().getUrl());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Request failures are shown as a Toast, not through showMessage.
                    Toast.makeText(NewLiveActivity.this, CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            showMessage("网络不可用");
        }

    }
    @Override
    public AbsBasePresenter getPresenter() {
        // Returns no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // Disposing a request that has already finished does nothing, so this is safe to run
            // at any point.
            mDisposable.dispose();
        }
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    public void showMessage(String message) {

    }
}
