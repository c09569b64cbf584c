package com.app.main.framework.baseview;

/**
 * BaseView
 */
public interface BaseView extends LoadingView {
}
