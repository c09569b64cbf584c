/*
 * Plain holder for a skipped app version: versionCode and versionName as strings plus a nullable
 * Long id.
 */
package com.cq.xiangwan.entity.common;

/**
 * An app version the user chose to skip (greenDAO entity with an auto-increment id).
 */
public class IgnoreVersionBean {

    /**
     * A boxed Long can be null, which is what a new record needs before it is stored.
     */
    private Long id;
    /**
     * The version code is kept as a String, so comparing it with a numeric version needs a parse
     * first.
     */
    private String versionCode;
    private String versionName;

    public IgnoreVersionBean(Long id, String versionCode, String versionName) {
        this.id = id;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    /**
     * Leaves id null; use this form to create a new record and the three-argument form to rebuild
     * a stored one.
     */
    public IgnoreVersionBean(String versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public IgnoreVersionBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
