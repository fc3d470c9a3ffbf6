/*
 * Describes one capsule machine entry, as listed in MachineListEntity. It mixes server fields
 * mapped with @SerializedName and unannotated local flags for coin face, per-face completion and
 * selection. clone makes a shallow copy, but every field is a primitive, String or Boolean, all
 * immutable, so the copy and the original can be changed apart without affecting each other.
 */
package com.zalroria.sukimapad.model.entity;

import com.google.gson.annotations.SerializedName;

public class CoinCounterPlanBean implements Cloneable {
    @SerializedName("area")
    private String area;
    private int coinFace; // 100円还是500円
    private boolean isComplete100;
    private boolean isComplete500;
    private boolean isSelect;
    /**
     * Boxed Boolean read from include_coin_500, so it is null when the JSON lacks that key;
     * getHas500Coin turns that into false.
     */
    @SerializedName("include_coin_500")
    private Boolean has500Coin;

    @SerializedName("layer")
    private String layer;
    @SerializedName("management_code")
    private String managementCode;
    /**
     * The key direction maps to orientation, and machine_index below maps to serialNumber; the
     * keys, not the field names, must match the JSON.
     */
    @SerializedName("direction")
    private String orientation;
    @SerializedName("machine_index")
    private int serialNumber;
    @SerializedName("shelf_number")
    private String shelf;
    @SerializedName("store_id")
    private int storeId;

    @SerializedName("store_name")
    private String storeName;

    @SerializedName("capsule_machine_id")
    private int capsule_machine_id;

    @Override
    public CoinCounterPlanBean clone() {
        try {
            return (CoinCounterPlanBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable; wrapping it unchecked spares
            // callers a try block.
            throw new RuntimeException("Clone not supported", e);
        }
    }

    /**
     * Writes false back when the field is null, so after the first call the field is never null
     * again. Example: key missing, field null, the call returns false and stores false.
     */
    public boolean getHas500Coin() {
        if (has500Coin == null) {
            has500Coin = false;
        }
        return has500Coin;
    }

    /**
     * Takes a primitive, so the field cannot be set back to null here.
     */
    public void setHas500Coin(boolean has500Coin) {
        this.has500Coin = has500Coin;
    }

    public String getArea() {
        return area;
    }

    public int getCapsule_machine_id() {
        return capsule_machine_id;
    }

    public int getCoinFace() {
        return coinFace;
    }

    public String getLayer() {
        return layer;
    }

    public String getManagementCode() {
        return managementCode;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public String getShelf() {
        return shelf;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isComplete100() {
        return isComplete100;
    }

    public boolean isComplete500() {
        return isComplete500;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCapsule_machine_id(int capsule_machine_id) {
        this.capsule_machine_id = capsule_machine_id;
    }

    public void setCoinFace(int coinFace) {
        this.coinFace = coinFace;
    }

    public void setComplete100(boolean complete) {
        isComplete100 = complete;
    }

    public void setComplete500(boolean complete) {
        isComplete500 = complete;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setManagementCode(String managementCode) {
        this.managementCode = managementCode;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShelf(String shelf) {
        this.shelf = shelf;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
