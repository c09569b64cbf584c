/*
 * Fragment base that creates its presenter by reflection from the subclass's second type argument
 * and attaches the fragment as its view. Whichever of onCreateView, onActivityCreated and onResume
 * first finds the field null creates and attaches it, and later calls leave it alone. onDestroy
 * detaches the view after the BaseFragment cleanup but keeps the presenter reference.
 */
package com.app.main.framework.baseview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.util.Objects;

/**
 * 简单封装实现MVP的基类Fragment,
 * 对应封装了BasePresenterImpl，能够重复利用，
 * 重写好基类中的钩子方法，可以快速实现
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseFragment {
    private final <T> T createPresenter(Object self, int index) {
        T t = null;
        try {
            // index selects a type argument of the direct generic superclass; every call here
            // passes 1, the presenter type. A subclass must extend MVPBaseFragment directly with
            // concrete types, or the cast to ParameterizedType throws.
            Class<T> eClass = (Class<T>) ((ParameterizedType) Objects.requireNonNull(self.getClass()
                    .getGenericSuperclass())).getActualTypeArguments()[index];
            t = eClass.newInstance();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (java.lang.InstantiationException ex) {
            ex.printStackTrace();
        }
        return t;
    }


    public T presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = createPresenter(this, 1);
            if (presenter != null) {
                presenter.attachView((V) this);
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set up before super.onCreateView so that the presenter exists when BaseFragment runs
        // initView, initData and initListener.
        if (presenter == null) {
            presenter = createPresenter(this, 1);
            if (presenter != null) {
                presenter.attachView((V) this);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果发现present对象没有，重新创建一个并且绑定View
        if (presenter == null) {
            presenter = createPresenter(this, 1);
            if (presenter != null) {
                presenter.attachView((V) this);
            }
        }
    }
}
