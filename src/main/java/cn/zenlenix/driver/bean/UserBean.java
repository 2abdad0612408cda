/*
 * Holds a user id together with an access token, a refresh token and an expiry value for each, all
 * stored as Strings.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

public class UserBean implements Serializable{

    // access_token 有效期
    private String access_expire;

    /**
     * No accessor compares a token with its expiry, and both are plain strings, so any check of
     * whether a token has lapsed needs parsing outside this class.
     */
    private String access_token;
    // refresh_token 有效期
    private String refresh_expire;

    private String refresh_token;

    private String user_id;

    public String getAccess_expire() {
        return access_expire;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_expire() {
        return refresh_expire;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAccess_expire(String access_expire) {
        this.access_expire = access_expire;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRefresh_expire(String refresh_expire) {
        this.refresh_expire = refresh_expire;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
