/*
 * Holds one int passed at construction, readable through getCoinCount, with a selection flag that
 * starts false and is changed only through setSelect.
 */
package com.zalroria.sukimapad.model.entity;

/**
 * 硬币类型实体
 */
public class CoinTypeEntity {
    private int coinCount; // 硬币类型
    private boolean isSelect;

    public CoinTypeEntity(int coinCount){
        this.coinCount = coinCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
