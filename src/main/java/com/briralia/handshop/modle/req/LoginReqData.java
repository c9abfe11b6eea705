package com.briralia.handshop.modle.req;

import com.briralia.handshop.modle.JsonObject;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * WeChat login request; phone and code are filled in when a new WeChat user binds a phone.
 */
public class LoginReqData implements JsonObject, Serializable {
    private String nickName;
    private String openId;
    private String unionId;
    private String headimgurl;
    private String phone;
    private String code;
    private String password;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** No account is bound to this WeChat user yet: a phone was bound for it, so the new-user login is called. */
    @JsonIgnore
    public boolean isNewAccount() {
        return phone != null && !phone.isEmpty();
    }
}
