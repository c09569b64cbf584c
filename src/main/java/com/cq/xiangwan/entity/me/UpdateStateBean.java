/*
 * Carries a numeric state, a state text, or an event. Each of the four constructors fills only its
 * own arguments and leaves the other fields at 0 or null. Check which constructor built the object
 * before relying on a field.
 */
package com.cq.xiangwan.entity.me;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

public class UpdateStateBean extends BaseEntity {

	private int state;
	private String stateString;
	private XWEventBean bean;

	public UpdateStateBean(XWEventBean bean) {
		this.bean = bean;
	}

	public int getState() {
		return state;
	}

	public String getStateString() {
		return stateString;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStateString(String stateString) {
		this.stateString = stateString;
	}

	public UpdateStateBean(int state) {
		this.state = state;
	}

	public UpdateStateBean(String stateString) {
		this.stateString = stateString;
	}

	public UpdateStateBean(int state, String stateString) {
		this.state = state;
		this.stateString = stateString;
	}
}
