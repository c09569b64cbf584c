package com.app.main.framework.baseview;

/**
 * 去继承Presenter，实现业务逻辑
 */
public interface Presenter<V extends BaseView> {
}
