/*
 * Activity base that builds its presenter by reflection from the subclass's second type argument
 * and keeps the activity attached as that presenter's view. The presenter is attached before
 * super.onCreate, attached again on every onResume, and detached after super.onDestroy.
 */
package com.app.main.framework.baseview;

import android.os.Bundle;

import java.lang.reflect.ParameterizedType;
import java.util.Objects;

// T继承自BasePresenterImpl
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseActivity {

    private final <T> T createPresenter(Object self) {
        T t = null;
        try {
            // Needs a subclass that extends MVPBaseActivity directly with concrete type arguments;
            // index 1 is the presenter class, built with its no-argument constructor. Access or
            // instantiation errors leave the result null.
            Class<T> eClass = (Class<T>) ((ParameterizedType) Objects.requireNonNull(self.getClass()
                    .getGenericSuperclass())).getActualTypeArguments()[1];
            t = eClass.newInstance();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        }
        return t;
    }


    public T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (presenter == null) {
            // 通过反射创建presenter对象
            presenter = createPresenter(this);
        }
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果发现present对象没有，重新创建一个并且绑定View
        if (presenter == null) {
            presenter = createPresenter(this);
        }
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }
}
