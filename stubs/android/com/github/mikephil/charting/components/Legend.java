/*
 * Stand-in for MPAndroidChart's Legend: the chart's legend, here only switched on or off (the
 * stand-in chart draws none).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
