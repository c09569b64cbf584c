/*
 * Carries one page of event results for the map: the pagination fields it inherits plus the list
 * of events.
 */
package com.cq.xiangwan.entity.map;

import com.cq.xiangwan.entity.common.PaginationResultVo;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public class MapActivityListBean extends PaginationResultVo {
	private List<XWEventBean> list;

	public List<XWEventBean> getList() {
		return list;
	}

	public void setList(List<XWEventBean> list) {
		this.list = list;
	}
}
