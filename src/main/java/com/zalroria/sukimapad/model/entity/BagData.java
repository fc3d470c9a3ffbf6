/*
 * Plain holder for one bag's figures: column index, bag count, coin count and a creation time
 * string, stored as given with no parsing or format check. The constructor order is column, bag,
 * coin, time, which differs from the field order, so positional callers must follow the
 * constructor.
 */
package com.zalroria.sukimapad.model.entity;

public class BagData {
    private int bagCount;
    private int coinCount;
    private int columnIndex;
    private String createTime;

    public BagData(int columnIndex, int bagCount, int coinCount, String createTime) {
        this.columnIndex = columnIndex;
        this.bagCount = bagCount;
        this.coinCount = coinCount;
        this.createTime = createTime;
    }

    public int getBagCount() {
        return bagCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setBagCount(int bagCount) {
        this.bagCount = bagCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
