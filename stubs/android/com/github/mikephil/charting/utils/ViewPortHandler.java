/*
 * Stand-in for MPAndroidChart's ViewPortHandler: holds the chart's touch (zoom) matrix. The
 * stand-in chart always draws the whole data range, so the matrix is kept but not applied.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class ViewPortHandler {

    private final Matrix mMatrixTouch = new Matrix();

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }
}
