/*
 * Holds string constants used as keys for common page texts, such as parsing, network and service
 * errors and missing camera, location or bluetooth permissions.
 */
package com.common.app.internationalization;

public final class CommonPageTextConstant {

    public static final String parsing_error_str = "parsing_error_str";
    public static final String network_error = "a0101300141";
    public static final String service_error = "a0101300341";

    public static final String NO_CAMERA_PERMISSION = "NO_CAMERA_PERMISSION";
    public static final String NO_LOCATION_PERMISSION = "NO_LOCATION_PERMISSION";
    public static final String NO_BLUETOOTH_PERMISSION = "a0101200051";

    private CommonPageTextConstant() {
    }

}
