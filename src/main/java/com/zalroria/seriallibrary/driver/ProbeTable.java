package com.zalroria.seriallibrary.driver;

import java.util.HashMap;
import java.util.Map;

/**
 * Vendor and product ids mapped to the driver that serves them.
 */
public class ProbeTable {

    private final Map<Integer, Class<? extends UsbSerialDriver>> products = new HashMap<>();

    public ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbSerialDriver> driverClass) {
        // Adding the same ids again replaces the earlier driver class.
        products.put(key(vendorId, productId), driverClass);
        return this;
    }

    /** The driver class for the ids, or null. */
    Class<? extends UsbSerialDriver> findDriver(int vendorId, int productId) {
        return products.get(key(vendorId, productId));
    }

    /**
     * Example: vendor 0x1234 and product 0x5678 give key 0x12345678. Masking keeps each id in its
     * own half.
     */
    private static int key(int vendorId, int productId) {
        // Both ids are 16-bit USB values.
        return (vendorId & 0xffff) << 16 | (productId & 0xffff);
    }
}
