/*
 * Holds a string value with a selected flag; both setters return the same instance, so a value and
 * its flag can be set in one chained call.
 */
package com.cq.xiangwan.entity.map;

public class MapBean {

	private String value;
	private boolean select;

	public MapBean(String value, boolean select) {
		this.value = value;
		this.select = select;
	}

	public String getValue() {
		return value;
	}

	public boolean isSelect() {
		return select;
	}

	public MapBean setSelect(boolean select) {
		this.select = select;
		return this;
	}

	public MapBean setValue(String value) {
		this.value = value;
		return this;
	}
}
