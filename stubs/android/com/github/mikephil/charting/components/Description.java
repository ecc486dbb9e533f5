/*
 * Stand-in for MPAndroidChart's Description: the chart's description text, here only switched on
 * or off (the stand-in chart draws none).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
