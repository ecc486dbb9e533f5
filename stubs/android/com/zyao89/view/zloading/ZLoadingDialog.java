/*
 * Stand-in for the ZLoading library's ZLoadingDialog: a builder whose create() gives a Dialog with
 * a spinning progress bar and the hint text under it, both in the loading colour. The animation
 * kind is kept; every kind shows the platform's spinner.
 */
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {

    private final Context mContext;
    private Z_TYPE mType;
    private int mLoadingColor = 0xFF000000;
    private String mHintText;

    public ZLoadingDialog(Context context) {
        mContext = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        mType = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        mLoadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        mHintText = text;
        return this;
    }

    public Dialog create() {
        int padding = (int) (24 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(mContext);
        progressBar.setIndeterminate(true);
        progressBar.getIndeterminateDrawable().mutate().setColorFilter(mLoadingColor, PorterDuff.Mode.SRC_IN);
        content.addView(progressBar);

        TextView hintView = new TextView(mContext);
        hintView.setText(mHintText);
        hintView.setTextColor(mLoadingColor);
        hintView.setPadding(0, padding / 2, 0, 0);
        content.addView(hintView);

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        return dialog;
    }
}
