/*
 * Describes a paged request for one user's activities, with an optional location. Both factory
 * methods fix the page size to Constants.DEFAULT_VALUE, and the single-argument one also starts at
 * page 0. No constructor sets the location fields, so they stay 0.0 until their setters run.
 */
package com.cq.xiangwan.entity.me;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

public class RequestMyActivitysBean extends BaseEntity {

	private String userId;
	private int pageNum;
	private int pageSize;
	private double locationLAT;
	private double locationLng;

	public RequestMyActivitysBean(String userId, int pageNum, int pageSize) {
		this.userId = userId;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	/**
	 * Example: getInstance(id, 2) equals new RequestMyActivitysBean(id, 2,
	 * Constants.DEFAULT_VALUE).
	 */
	public static RequestMyActivitysBean getInstance(String userId, int pageNum) {
		return new RequestMyActivitysBean(userId, pageNum, Constants.DEFAULT_VALUE);
	}

	/**
	 * Equivalent to getInstance(userId, 0), so page numbering here starts at 0.
	 */
	public static RequestMyActivitysBean getInstance(String userId) {
		return new RequestMyActivitysBean(userId, 0, Constants.DEFAULT_VALUE);
	}

	public double getLocationLAT() {
		return locationLAT;
	}

	public double getLocationLng() {
		return locationLng;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getUserId() {
		return userId;
	}

	public void setLocationLAT(double locationLAT) {
		this.locationLAT = locationLAT;
	}

	public void setLocationLng(double locationLng) {
		this.locationLng = locationLng;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
