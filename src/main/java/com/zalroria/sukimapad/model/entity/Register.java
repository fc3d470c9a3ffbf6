/*
 * Pairs a user account, set by the constructor, with a customer id, under the Gson keys
 * user_account and customer_id. customerId stays 0 until set by setCustomerId or read from JSON.
 */
package com.zalroria.sukimapad.model.entity;

import com.google.gson.annotations.SerializedName;

public class Register {

    public Register(String userAccount) {
        this.userAccount = userAccount;
    }

    @SerializedName("customer_id")
    private int customerId;
    @SerializedName("user_account")
    private String userAccount;

    public int getCustomerId() {
        return customerId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
