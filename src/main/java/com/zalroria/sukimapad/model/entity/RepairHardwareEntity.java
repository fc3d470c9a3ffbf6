/*
 * Describes one selectable hardware entry: a key, a title, a remaining coin count and a list
 * position, with a selection flag that starts false. Only coinCountLeft and title carry
 * @SerializedName keys.
 */
package com.zalroria.sukimapad.model.entity;

import com.google.gson.annotations.SerializedName;

public class RepairHardwareEntity {
    @SerializedName("coin_count_left")
    private int coinCountLeft;
    private String key; // 钱包机
    @SerializedName("title")
    private String title; // 硬币类型
    private boolean isSelect;
    private int position;

    /**
     * Argument order is key, title, coinCountLeft, position. position is stored as given, with no
     * range check.
     */
    public RepairHardwareEntity(String key, String title, int coinCountLeft, int position){
        this.key = key;
        this.title = title;
        this.coinCountLeft = coinCountLeft;
        this.position = position;
    }

    public int getCoinCountLeft() {
        return coinCountLeft;
    }

    public String getKey() {
        return key;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCoinCountLeft(int coinCountLeft) {
        this.coinCountLeft = coinCountLeft;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
