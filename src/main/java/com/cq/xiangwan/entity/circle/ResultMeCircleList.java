/*
 * Holds a list of circle activity items with no paging fields, because it extends the base entity
 * rather than the paginated result type.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

public class ResultMeCircleList extends BaseEntity {
    private List<CircleActivityBean> list;

    public List<CircleActivityBean> getList() {
        return list;
    }

    public void setList(List<CircleActivityBean> list) {
        this.list = list;
    }
}
