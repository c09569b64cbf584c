/*
 * Paging request for the media of one live entry, carrying the entry id, page number, page size
 * and a media type filter. The static factories always fill the page size from
 * Constants.DEFAULT_VALUE, so callers supply only the id, the page and optionally the type.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

public class RequestSiteBean extends BaseEntity{

    private String actLogId;        //live id

    private int pageNum;

    private int pageSize;

    private int type;           //媒资类型    0：本场live下全部媒资   1：本场live视频媒资类型    2：本场live音频媒资类型    3：本场live文字媒资类型     4：本场live图片媒资类型

    /**
     * The three-argument form leaves type at 0, which the field's own table lists as all media of
     * the entry.
     */
    public RequestSiteBean(String actLogId, int pageNum, int pageSize) {
        this.actLogId = actLogId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * Here the third argument is the media type, not a page size. For example, getInstance(id, 2,
     * 1) asks for page 2 of type 1 with the default size.
     */
    public static RequestSiteBean getInstance(String actLogId, int pageNum, int type){
        return new RequestSiteBean(actLogId, pageNum, Constants.DEFAULT_VALUE, type);
    }

    public static RequestSiteBean getInstance(String actLogId, int pageNum){
        return new RequestSiteBean(actLogId, pageNum, Constants.DEFAULT_VALUE);
    }

    public String getActLogId() {
        return actLogId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getType() {
        return type;
    }

    public void setActLogId(String actLogId) {
        this.actLogId = actLogId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RequestSiteBean(String actLogId, int pageNum, int pageSize, int type) {
        this.actLogId = actLogId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
    }
}
