/*
 * Builds the tag list for the find view from the public category tree fetched by
 * PublicsCategoryModel, and keeps a copy in CacheManager. On success, the names of all third-level
 * categories are flattened into one de-duplicated list, cached and shown. On failure, the cached
 * list is shown, or else the default_activity_type string array, which is then cached as well.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.model.fragment.PublicsCategoryModel;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;
import com.cq.xiangwan.entity.publics.SubCategoriesBean;
import com.cq.xiangwan.entity.publics.ThirdCategoryBean;
import com.cq.xiangwan.mvp.fragment.contract.FindContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindPresenter extends BasePresenterImpl<FindContract.View>
        implements FindContract.Presenter {
    private PublicsCategoryModel model;

    public FindPresenter() {
        model = new PublicsCategoryModel();
    }

    public void loadCategories() {
        model.getPublicsCategories(new HttpCallback<PublicsCategoryBean>() {
            @Override
            public void onSuccess(PublicsCategoryBean result) {
                // A missing view, result or top-level list skips the whole callback, so neither
                // the cache nor the tags change.
                if (view != null && result != null && result.getList() != null) {
                    List<String> actTypes = new ArrayList<>();
                    List<SubCategoriesBean> list = result.getList();
                    if (!RegexUtils.isListEmpty(list)) {
                        // Names are collected in first-seen order, and the contains check keeps
                        // each name once. For example, categories A with [x, y] and B with [y, z]
                        // give [x, y, z].
                        for (SubCategoriesBean categoriesBean : list) {
                            List<ThirdCategoryBean> thirdList = categoriesBean.getSubCategories();
                            if (!RegexUtils.isListEmpty(thirdList)) {
                                for (int i = 0; i < thirdList.size(); i++) {
                                    if (!actTypes.contains(thirdList.get(i).getName())) {
                                        actTypes.add(thirdList.get(i).getName());
                                    }
                                }
                            }
                        }
                    }
                    // When no category has children, an empty list is still saved and shown,
                    // replacing any earlier cache. The cache and the view each get their own
                    // ArrayList copy.
                    CacheManager.getInstance().saveActTypeList(new ArrayList<>(actTypes));
                    view.showTags(new ArrayList<>(actTypes));
                }
            }

            @Override
            public void onError(int code, String message) {
                // With no view attached, the cache is left untouched, including the default
                // seeding.
                if (view == null) {
                    return;
                }
                List<String> list = CacheManager.getInstance().getActTypeList();
                if (!RegexUtils.isListEmpty(list)) {
                    view.showTags(list);
                } else {
                    // Arrays.asList gives a fixed-size list backed by the array, and the same
                    // instance goes to both the cache and the view.
                    List<String> defList = Arrays.asList(AppUtils.getStringArray(R.array.default_activity_type));
                    CacheManager.getInstance().saveActTypeList(defList);
                    view.showTags(defList);
                }
            }
        });
    }
}
