/*
 * Contract for views that can show and hide a loading indicator.
 */
package com.app.main.framework.baseview;

public interface LoadingView {
    void hideLoading();

    void showLoading();
}
