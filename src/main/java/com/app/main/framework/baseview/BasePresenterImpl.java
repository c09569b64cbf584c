/*
 * Presenter base that holds its view, set by attachView and cleared to null by detachView.
 */
package com.app.main.framework.baseview;

/**
 * base presenter
 */
public abstract class BasePresenterImpl<V extends BaseView> implements Presenter<V> {

    protected V view;

    public void attachView(V baseView) {
        view = baseView;
    }

    public void detachView() {
        view = null;
    }

}
