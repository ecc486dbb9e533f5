/*
 * Stand-in for the ZLoading library's Z_TYPE: the kinds of loading animation (the one the app uses).
 */
package com.zyao89.view.zloading;

public enum Z_TYPE {
    DOUBLE_CIRCLE
}
