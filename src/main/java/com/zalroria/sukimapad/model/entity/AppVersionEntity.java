/*
 * Holds the version data that MainModel.getVersionInfo passes to its success callback. The field
 * names are already snake_case, so they match JSON keys without @SerializedName.
 */
package com.zalroria.sukimapad.model.entity;

public class AppVersionEntity {
    private String app_name;
    private Integer version_code;
    private String version_name;
    private String version_path;

    public String getApp_name() {
        return app_name;
    }

    /**
     * Integer, not int, so it is null when version_code is absent, and unboxing it then throws
     * NullPointerException.
     */
    public Integer getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_path() {
        return version_path;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setVersion_code(Integer version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_path(String version_path) {
        this.version_path = version_path;
    }
}
