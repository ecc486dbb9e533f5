/*
 * Chart marker that shows the touched entry's Y value as grouped decimal text in the tvContent
 * view of the given layout.
 */
package com.telvotra.mobile.lrspms.common.views;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.telvotra.mobile.lrspms.R;

import java.text.DecimalFormat;

/**
 * 曲线的标记视图：显示触摸点的数值。
 */
public class MyMarkerView extends MarkerView {

    private final TextView mTvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain a view with id tvContent, or this lookup finds
        // nothing.
        mTvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e) {
        // Groups thousands and keeps at most three decimals with no trailing zeros: 1234567.891
        // gives "1,234,567.891", 1.23456 gives "1.235", and 0.5 gives "0.5".
        mTvContent.setText(new DecimalFormat("###,###,###,##0.###").format(e.getY()));
    }
}
