/*
 * Login request body holding a user code and a password; Gson writes them as user_code and
 * password. The constructor sets both, and the setters can replace either before serialization.
 */
package com.zalroria.sukimapad.model.entity.requestparams;

import com.google.gson.annotations.SerializedName;

public class LoginParams {
    @SerializedName("user_code")
    private String user_cd;
    @SerializedName("password")
    private String password;

    public LoginParams(String user_cd, String password) {
        this.user_cd = user_cd;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getUser_cd() {
        return user_cd;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUser_cd(String user_cd) {
        this.user_cd = user_cd;
    }
}
