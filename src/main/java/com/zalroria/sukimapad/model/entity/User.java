/*
 * Login user data read from JSON: each @SerializedName maps a snake_case key to a camelCase field,
 * and every accessor reads or writes its field directly.
 */
package com.zalroria.sukimapad.model.entity;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * The three int fields read as 0 when their keys are missing, since they have no initial
     * values.
     */
    @SerializedName("is_admin")
    private int isAdmin;
    /**
     * The JSON key is str_token, not token; renaming either side breaks the mapping.
     */
    @SerializedName("str_token")
    private String token;
    @SerializedName("user_code")
    private String userCode;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_status")
    private int userStatus;
    @SerializedName("user_type")
    private int userType;


    public int getIsAdmin() {
        return isAdmin;
    }

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getUserType() {
        return userType;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
