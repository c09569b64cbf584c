/*
 * Holds the same filter set as the map list request, but with types as a string array and with no
 * single type field. Only the implicit no-argument constructor exists, so every field starts at 0,
 * 0.0 or null. Fields are filled through setters that return this for chaining.
 */
package com.cq.xiangwan.entity.map;

public class ScreenRequest {

	private double latLowerLeft;
	private double lngLowerLeft;
	private double latUpperRight;
	private double lngUpperRight;
	/**
	 * The array reference is stored and returned as given, so later changes a caller makes to the
	 * array are seen through this object.
	 */
	private String[] types;
	private double locationLAT;
	private double locationLng;
	private int gender;
	private String keyword;
	private int fee;

	public int getFee() {
		return fee;
	}

	public int getGender() {
		return gender;
	}

	public String getKeyword() {
		return keyword;
	}

	public double getLatLowerLeft() {
		return latLowerLeft;
	}

	public double getLatUpperRight() {
		return latUpperRight;
	}

	public double getLngLowerLeft() {
		return lngLowerLeft;
	}

	public double getLngUpperRight() {
		return lngUpperRight;
	}

	public double getLocationLAT() {
		return locationLAT;
	}

	public double getLocationLng() {
		return locationLng;
	}

	public String[] getTypes() {
		return types;
	}

	public ScreenRequest setFee(int fee) {
		this.fee = fee;
		return this;
	}

	public ScreenRequest setGender(int gender) {
		this.gender = gender;
		return this;
	}

	public ScreenRequest setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public ScreenRequest setLatLowerLeft(double latLowerLeft) {
		this.latLowerLeft = latLowerLeft;
		return this;
	}

	public ScreenRequest setLatUpperRight(double latUpperRight) {
		this.latUpperRight = latUpperRight;
		return this;
	}

	public ScreenRequest setLngLowerLeft(double lngLowerLeft) {
		this.lngLowerLeft = lngLowerLeft;
		return this;
	}

	public ScreenRequest setLngUpperRight(double lngUpperRight) {
		this.lngUpperRight = lngUpperRight;
		return this;
	}

	public ScreenRequest setLocationLAT(double locationLAT) {
		this.locationLAT = locationLAT;
		return this;
	}

	public ScreenRequest setLocationLng(double locationLng) {
		this.locationLng = locationLng;
		return this;
	}

	/**
	 * Passing null makes getTypes return null; no empty-array default is put in its place.
	 */
	public ScreenRequest setTypes(String[] types) {
		this.types = types;
		return this;
	}
}
