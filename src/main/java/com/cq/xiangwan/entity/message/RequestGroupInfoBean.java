/*
 * Holds a reply whose only content is a list of group entries. The class never assigns the list,
 * so it stays null until something fills it.
 */
package com.cq.xiangwan.entity.message;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

/**
 * The IM groups of the logged-in user (reply of meImGroupListUrl), one per event chat.
 */
public class RequestGroupInfoBean extends BaseEntity {

    private List<GroupInfoBean> list;

    public List<GroupInfoBean> getList() {
        return list;
    }
}
