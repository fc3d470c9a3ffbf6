/*
 * Plain mutable record of twenty fields, each with one getter and one setter that read or write
 * the field directly, with no validation, conversion or derived values. Field and accessor names
 * keep their snake_case form, so anything that maps this class by name sees them exactly as
 * written. No constructor sets anything, so every String starts as null and every number as 0
 * until its setter runs.
 */
package com.zalroria.sukimapad.model.entity;

public class UploadRecycleEntity {

    /**
     * The only long field; its setter takes a long, so ids beyond the int range fit here but would
     * not fit in store_id.
     */
    private long communicate_id;
    private String device_id;
    private String batch_code;
    private String direction;
    /**
     * Held as an int, unlike the String direction above; an unset value reads as 0, which cannot
     * be told apart from an explicit 0.
     */
    private int resume_category;
    private String machine_index;
    /**
     * Numeric store id kept next to the free-text store_name; the class does not keep the two
     * consistent.
     */
    private int store_id;
    private String store_name;
    private String in_charge_user_account;
    private String in_charge_user_name;
    private String product_name;
    private String shelf_number;
    private String layer;
    private String machine_type_name;
    private String cell_code;
    private String management_code;
    /**
     * The three counters are independent ints; nothing here sums them, checks for negative values
     * or resets them together.
     */
    private int coin_100_counter;
    private int coin_500_counter;
    private int rejected_coin_count;
    /**
     * Kept as a String, so no date format is parsed or enforced; it stays null until
     * setCreate_datetime is called.
     */
    private String create_datetime;

    /**
     * Getters return the stored value as is, including null for any String field that was never
     * set.
     */
    public String getBatch_code() {
        return batch_code;
    }

    public String getCell_code() {
        return cell_code;
    }

    public int getCoin_100_counter() {
        return coin_100_counter;
    }

    public int getCoin_500_counter() {
        return coin_500_counter;
    }

    public long getCommunicate_id() {
        return communicate_id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDirection() {
        return direction;
    }

    public String getIn_charge_user_account() {
        return in_charge_user_account;
    }

    public String getIn_charge_user_name() {
        return in_charge_user_name;
    }

    public String getLayer() {
        return layer;
    }

    public String getMachine_index() {
        return machine_index;
    }

    public String getMachine_type_name() {
        return machine_type_name;
    }

    public String getManagement_code() {
        return management_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getRejected_coin_count() {
        return rejected_coin_count;
    }

    public int getResume_category() {
        return resume_category;
    }

    public String getShelf_number() {
        return shelf_number;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    /**
     * Setters accept any value, null included, and overwrite the previous one without checks.
     */
    public void setBatch_code(String batch_code) {
        this.batch_code = batch_code;
    }

    public void setCell_code(String cell_code) {
        this.cell_code = cell_code;
    }

    public void setCoin_100_counter(int coin_100_counter) {
        this.coin_100_counter = coin_100_counter;
    }

    public void setCoin_500_counter(int coin_500_counter) {
        this.coin_500_counter = coin_500_counter;
    }

    public void setCommunicate_id(long communicate_id) {
        this.communicate_id = communicate_id;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setIn_charge_user_account(String in_charge_user_account) {
        this.in_charge_user_account = in_charge_user_account;
    }

    public void setIn_charge_user_name(String in_charge_user_name) {
        this.in_charge_user_name = in_charge_user_name;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setMachine_index(String machine_index) {
        this.machine_index = machine_index;
    }

    public void setMachine_type_name(String machine_type_name) {
        this.machine_type_name = machine_type_name;
    }

    public void setManagement_code(String management_code) {
        this.management_code = management_code;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setRejected_coin_count(int rejected_coin_count) {
        this.rejected_coin_count = rejected_coin_count;
    }

    public void setResume_category(int resume_category) {
        this.resume_category = resume_category;
    }

    public void setShelf_number(String shelf_number) {
        this.shelf_number = shelf_number;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
