package com.telvotra.mobile.lrspms.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.telvotra.mobile.lrspms.R;

/**
 * The thin page-loading bar above the web screens' WebView. It fills from the left to the given
 * progress (0-100): at once with setNormalProgress, or animated over a time with setCurProgress,
 * which calls back when the bar has got there.
 */
public class WebProgressBar extends View {

    private final Paint mPaint = new Paint();

    private int mProgress;

    private ValueAnimator mAnimator;

    public WebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * 直接显示到该进度
     */
    public void setNormalProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * 在 duration 毫秒内走到该进度，走完后回调 listener。A run still going is cancelled first; its
     * listener is called then too.
     */
    public void setCurProgress(int progress, long duration, final OnEndListener listener) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mProgress, progress);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setNormalProgress((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }

    public interface OnEndListener {
        void onEnd();
    }
}
