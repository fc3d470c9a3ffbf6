/*
 * Three int identifiers, cell index, goods id and machine id, with plain getters and setters; no
 * constructor sets them, so each stays 0 until its setter is called.
 */
package com.zalroria.sukimapad.model.entity.event;

public class RefreshStockEventMessage {
    private int cellIndex;
    private int goodsId;
    private int machineId;

    public int getCellIndex() {
        return cellIndex;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getMachineId() {
        return machineId;
    }

    public void setCellIndex(int cellIndex) {
        this.cellIndex = cellIndex;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }
}
