/*
 * Stand-in for MPAndroidChart's BarEntry: a point of a bar data set; the app puts them in line
 * data sets, where they are plain points.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
