/*
 * Describes one store: id, name, user ids, lists of allowed 100 and 500 coin options, and a local
 * selection flag with no JSON key. The constructor sets only the name, so a store built in code
 * has id 0 and null lists until setters fill them. MainModel.machineList sends getStoreId of the
 * store held by AccountManager.
 */
package com.zalroria.sukimapad.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreEntity {

    public StoreEntity(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Lists are stored and returned as the same objects, without copying, so a caller changing a
     * returned list changes this store's list.
     */
    @SerializedName("coin_100_options")
    private List<Integer> coin100Options;
    @SerializedName("coin_500_options")
    private List<Integer> coin500Options;
    private boolean isSelect;

    @SerializedName("store_id")
    private int storeId;
    @SerializedName("store_name")
    private String storeName;
    @SerializedName("user_ids")
    private List<String> userIds;

    public List<Integer> getCoin100Options() {
        return coin100Options;
    }

    public List<Integer> getCoin500Options() {
        return coin500Options;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCoin100Options(List<Integer> coin100Options) {
        this.coin100Options = coin100Options;
    }

    public void setCoin500Options(List<Integer> coin500Options) {
        this.coin500Options = coin500Options;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
