package com.telvotra.mobile.appframe.base;

import android.content.Context;

/**
 * Every screen's view contract. Presenters reach the screen's Context through it.
 */
public interface BaseView {

    Context getContext();
}
