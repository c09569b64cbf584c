/*
 * Bundles the parameters of a map list query: two corner coordinates, the current location, a
 * types string, a single type, gender, fee and keyword. The constructor sets location, types, fee
 * and gender. Every other field keeps its Java default (0.0 or null) until its setter is called.
 * Each setter returns this, so the rest can be filled in one chained expression.
 */
package com.cq.xiangwan.entity.map;

public class MapListRequest {

	/**
	 * The four corner values stay 0.0 unless their setters are called, so a request built only
	 * through the constructor carries all-zero corners.
	 */
	private double latLowerLeft;
	private double lngLowerLeft;
	private double latUpperRight;
	private double lngUpperRight;
	private String types;
	private double locationLAT;
	private double locationLng;
	private int gender;
	private String keyword;
	private int fee;
	private String type;

	/**
	 * Argument order is latitude, longitude, types, fee, gender; swapping the two int arguments
	 * still compiles, so callers must keep that order.
	 */
	public MapListRequest(double locationLAT, double locationLng, String types, int fee, int gender) {
		this.locationLng = locationLng;
		this.locationLAT = locationLAT;
		this.fee = fee;
		this.gender = gender;
		this.types = types;
	}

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

	public String getType() {
		return type;
	}

	public String getTypes() {
		return types;
	}

	public MapListRequest setFee(int fee) {
		this.fee = fee;
		return this;
	}

	public MapListRequest setGender(int gender) {
		this.gender = gender;
		return this;
	}

	public MapListRequest setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public MapListRequest setLatLowerLeft(double latLowerLeft) {
		this.latLowerLeft = latLowerLeft;
		return this;
	}

	public MapListRequest setLatUpperRight(double latUpperRight) {
		this.latUpperRight = latUpperRight;
		return this;
	}

	public MapListRequest setLngLowerLeft(double lngLowerLeft) {
		this.lngLowerLeft = lngLowerLeft;
		return this;
	}

	public MapListRequest setLngUpperRight(double lngUpperRight) {
		this.lngUpperRight = lngUpperRight;
		return this;
	}

	public MapListRequest setLocationLAT(double locationLAT) {
		this.locationLAT = locationLAT;
		return this;
	}

	public MapListRequest setLocationLng(double locationLng) {
		this.locationLng = locationLng;
		return this;
	}

	public MapListRequest setType(String type) {
		this.type = type;
		return this;
	}

	public MapListRequest setTypes(String types) {
		this.types = types;
		return this;
	}
}
