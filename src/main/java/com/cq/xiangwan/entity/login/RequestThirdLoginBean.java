/*
 * Carries a third-party login or account-binding request (QQ and WX variants) and can be passed
 * between Android components as a Parcelable. The factory methods decide which of accessToken,
 * mobile, nickname and openId are filled. None of them sets loginType or image, which stay 0 and
 * null unless set later. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.cq.xiangwan.entity.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;

public class RequestThirdLoginBean extends BaseEntity implements Parcelable {

    /**
     * Lets Android rebuild instances, or arrays of them, from a Parcel through the protected
     * Parcel constructor.
     */
    public static final Creator<RequestThirdLoginBean> CREATOR = new Creator<RequestThirdLoginBean>() {
        @Override
        public RequestThirdLoginBean createFromParcel(Parcel in) {
            return new RequestThirdLoginBean(in);
        }

        @Override
        public RequestThirdLoginBean[] newArray(int size) {
            return new RequestThirdLoginBean[size];
        }
    };

    private String accessToken;
    private String mobile;
    private String nickname;
    private String openId;
    private int loginType;
    private String image;

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, the int
     * loginType, then image. Adding or moving a field on only one side throws off every later
     * read.
     */
    protected RequestThirdLoginBean(Parcel in) {
        accessToken = in.readString();
        mobile = in.readString();
        nickname = in.readString();
        openId = in.readString();
        loginType = in.readInt();
        image = in.readString();
    }

    private RequestThirdLoginBean(String accessToken, String mobile, String nickname, String openId) {
        this.accessToken = accessToken;
        this.mobile = mobile;
        this.nickname = nickname;
        this.openId = openId;
    }

    /**
     * QQ binding sends no openId, so it stays null.
     */
    public static RequestThirdLoginBean getQQBind(String accessToken, String mobile, String nickname){
        return new RequestThirdLoginBean(accessToken, mobile, nickname, null);
    }

    /**
     * A QQ login sends only the access token.
     */
    public static RequestThirdLoginBean getQQLogin(String accessToken){
        return new RequestThirdLoginBean(accessToken, null, null, null);
    }

    public static RequestThirdLoginBean getWXBind(String accessToken, String mobile, String nickname, String openId){
        return new RequestThirdLoginBean(accessToken, mobile, nickname, openId);
    }

    /**
     * WX login needs both the token and openId, while mobile and nickname stay null.
     */
    public static RequestThirdLoginBean getWXLogin(String accessToken, String openId){
        return new RequestThirdLoginBean(accessToken, null, null, openId);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getImage() {
        return image;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(openId);
        dest.writeInt(loginType);
        dest.writeString(image);
    }
}
