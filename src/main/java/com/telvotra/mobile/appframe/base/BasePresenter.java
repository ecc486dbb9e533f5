package com.telvotra.mobile.appframe.base;

/**
 * Marker for every screen's presenter contract. Attaching and detaching a view is done by
 * AbsBasePresenter, so nothing is declared here.
 */
public interface BasePresenter {
}
