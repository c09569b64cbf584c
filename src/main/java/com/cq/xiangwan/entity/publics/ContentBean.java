/*
 * Describes one item of mixed content, such as an image path or a piece of text, as a mutable bean
 * whose setters all return this so calls can be chained. The type is fixed at construction unless
 * setType later changes it. The text defaults to an empty string, and the text count and upload
 * state default to zero.
 */
package com.cq.xiangwan.entity.publics;

import com.app.main.framework.entity.BaseEntity;

/**
 * Function: 图片或文本内容 <br>
 */
public class ContentBean extends BaseEntity {

    private int type;

    private String imagePath;

    /**
     * Starts as an empty string rather than null, so getContent returns a non-null value unless
     * setContent is given null.
     */
    private String content = "";

    private String url;

    private int textCount = 0;

    private int upLoadState = 0;

    private boolean select;

    private int position;

    /**
     * Only type is set here; url and imagePath stay null, select stays false and position stays
     * zero until their setters run.
     */
    public ContentBean(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getPosition() {
        return position;
    }

    public int getTextCount() {
        return textCount;
    }

    public int getType() {
        return type;
    }

    public int getUpLoadState() {
        return upLoadState;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public ContentBean setContent(String content) {
        this.content = content;
        return this;
    }

    public ContentBean setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public ContentBean setPosition(int position) {
        this.position = position;
        return this;
    }

    public ContentBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public ContentBean setTextCount(int textCount) {
        this.textCount = textCount;
        return this;
    }

    public ContentBean setType(int type) {
        this.type = type;
        return this;
    }

    public ContentBean setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
        return this;
    }

    public ContentBean setUrl(String url) {
        this.url = url;
        return this;
    }
}
