package com.telvotra.mobile.lrspms.ui.industrialvideo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.main.UiSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The industrial video tree, a camera's preview through the player, the fixed-camera screen. */
public class VideoTest extends AppTestBase {

    private static final List<String> MINES = Arrays.asList("工业视频", "东峰一矿", "东峰二矿", "西岭煤矿",
            "南川一矿", "地面监控");

    /**
     * On a device the TextureView has its SurfaceTexture from its first frame, long before the
     * stream's URL comes back; the host draws no frames, so the test gives it one as the screen is
     * made.
     */
    private static <T extends Activity> ActivityController<T> launchWithSurface(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        ((TextureView) controller.get().findViewById(R.id.texture_view)).setSurfaceTexture(new SurfaceTexture(false));
        return controller.start().resume().visible();
    }

    /** The player reported the stream playing: no progress, no hint, the pause button. */
    private static boolean playing(PreviewActivity preview) {
        return preview.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && preview.findViewById(R.id.result_hint_text).getVisibility() == View.GONE
                && icon(preview.findViewById(R.id.ib_play)) == R.drawable.ic_pause_24dp;
    }

    private static int icon(View button) {
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    private static File[] files(String dir) {
        File[] files = new File(Environment.getExternalStorageDirectory(), "telvotra/video/" + dir).listFiles();
        assertNotNull(dir, files);
        return files;
    }

    @Test
    public void treeOpensACameraWhosePreviewPlaysPausesCapturesRecordsAndGoesFullScreen() throws Exception {
        UiSteps.tapTile(loginAsAdmin(), "工业视频");
        VideoMenuActivity menu = follow(VideoMenuActivity.class);
        RecyclerView tree = (RecyclerView) menu.findViewById(R.id.rv_automation);
        waitUntil("the mines", () -> rows(tree).equals(MINES));
        // A mine's cameras are fetched at its first tap; later taps fold and unfold them.
        List<String> cameras = Arrays.asList("工业视频", "东峰一矿", "副井口", "主井底", "1201工作面", "中央变电所",
                "东峰二矿", "西岭煤矿", "南川一矿", "地面监控");
        row(tree, "东峰一矿").performClick();
        // The cameras join the tree on the main thread: a redraw before that still shows the mines.
        for (int i = 0; i < 100 && tree.getAdapter().getItemCount() == MINES.size(); i++) {
            Thread.sleep(10);
            menu.notifyDataSetChanged();
        }
        assertEquals(MINES.size(), tree.getAdapter().getItemCount());
        waitUntil("the mine's cameras", () -> rows(tree).equals(cameras));
        tapRow(tree, "东峰一矿");
        assertEquals(MINES, rows(tree));
        tapRow(tree, "东峰一矿");
        assertEquals(cameras, rows(tree));

        tapRow(tree, "副井口");
        Intent intent = nextStartedIntent();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        // A preview left before its stream's address comes back starts nothing with the late reply.
        PreviewActivity left = Robolectric.buildActivity(PreviewActivity.class, intent).create().destroy().get();
        Thread.sleep(1000);
        idle();
        assertEquals(View.GONE, left.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, left.findViewById(R.id.result_hint_text).getVisibility());
        ActivityController<PreviewActivity> controller = launchWithSurface(PreviewActivity.class, intent);
        PreviewActivity preview = controller.get();
        assertEquals("副井口", ((TextView) preview.findViewById(R.id.tv_title1)).getText().toString());
        View play = preview.findViewById(R.id.ib_play);
        waitUntil("the stream playing", () -> playing(preview));
        play.performClick();
        assertEquals(R.drawable.ic_dkw_play_24dp, icon(play));
        play.performClick();
        waitUntil("the stream playing again", () -> playing(preview));
        // Leaving the screen stops the stream, coming back starts it again (a capture needs it).
        controller.pause().resume();
        waitUntil("the stream playing after coming back", () -> playing(preview));

        preview.findViewById(R.id.ib_capture).performClick();
        assertEquals("抓图成功", latestToast());
        File[] images = files("images");
        assertEquals(1, images.length);
        assertTrue(images[0].getName().endsWith(".jpg") && images[0].length() > 0);

        View record = preview.findViewById(R.id.record_button);
        record.performClick();
        assertEquals("开始录像", latestToast());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_time).getVisibility());
        record.performClick();
        assertEquals("录像完成", latestToast());
        assertEquals(View.GONE, preview.findViewById(R.id.tv_time).getVisibility());
        File[] movies = files("movies");
        assertEquals(1, movies.length);
        assertTrue(movies[0].getName().endsWith(".mp4"));

        preview.findViewById(R.id.ib_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, preview.getRequestedOrientation());
        assertEquals(View.GONE, preview.findViewById(R.id.tv_title1).getVisibility());
        assertEquals(R.drawable.ic_fullscreen_exit_24dp, icon(preview.findViewById(R.id.ib_full_screen)));
        // The system turns the screen: the same screen stays, in full screen, still playing.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(preview, controller.get());
        assertEquals(View.GONE, preview.findViewById(R.id.tv_title1).getVisibility());
        assertTrue(playing(preview));
    }

    /** The fixed-camera live screen: declared, so it opens; it fetches its camera's stream and plays it. */
    @Test
    public void fixedCameraLiveScreenOpensAndPlaysItsCamera() {
        loginAsAdmin();
        Intent intent = new Intent(mApp, NewLiveActivity.class);
        assertNotNull(mApp.getPackageManager().resolveActivity(intent, 0));
        final boolean[] answered = new boolean[1];
        Handler log = new Handler() {
            @Override
            public void publish(LogRecord record) {
                answered[0] |= record.getMessage().matches("<-- 200 .*/IndustryVideoShowController/getPlayUrl .*");
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(log);
        try {
            NewLiveActivity live = launchWithSurface(NewLiveActivity.class, intent).get();
            waitUntil("the stream's address", () -> answered[0]);
            idle();
            assertEquals(View.GONE, live.findViewById(R.id.result_hint_text).getVisibility());
            live.findViewById(R.id.imageButton).performClick();
            assertTrue(live.isFinishing());
            // With the session lost the address request fails, and the screen says so.
            CookieManager.getInstance().removeAllCookie();
            launchWithSurface(NewLiveActivity.class, intent);
            waitUntil("the failure shown", () -> "服务器错误（500）".equals(latestToast()));
        } finally {
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(log);
        }
    }
}
