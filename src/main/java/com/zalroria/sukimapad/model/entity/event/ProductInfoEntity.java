/*
 * Holds one product's name, quantity and price, all set by the constructor. The accessors use
 * products_ names that differ from the fields: products_name and products_quantity map to
 * product_name and product_quantity, while products_unit_price reads and writes product_price.
 */
package com.zalroria.sukimapad.model.entity.event;

public class ProductInfoEntity {
    private String product_name;
    private int product_quantity;
    private int product_price;

    public ProductInfoEntity(String product_name, int product_quantity, int product_price) {
        this.product_name = product_name;
        this.product_quantity = product_quantity;
        this.product_price = product_price;
    }

    public String getProducts_name() {
        return product_name;
    }

    public int getProducts_quantity() {
        return product_quantity;
    }

    public int getProducts_unit_price() {
        return product_price;
    }

    public void setProducts_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProducts_quantity(int product_quantity) {
        this.product_quantity = product_quantity;
    }

    public void setProducts_unit_price(int product_price) {
        this.product_price = product_price;
    }
}
