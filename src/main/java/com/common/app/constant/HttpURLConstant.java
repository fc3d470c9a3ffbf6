/*
 * Fixed URL strings, including the management server base URL and about:blank, the standard
 * address of an empty page.
 */
package com.common.app.constant;

/**
 * HTTP_URL相关常量类
 *
 */
public final class HttpURLConstant {
    public static final String BASE_URL = "http://app-management-server.vendor-test.example:90/";
    public static final String METHOD_OF_APPLICATION_URL = "https://service-site.example/manual";

    public static final String ABOUT_BLANK = "about:blank";
    // 使用規約
    public static final String USE_RULES_URL = "https://vendor-site.example/rules";
    // プライバシーポリシー
    public static final String PRIVACY_POLICY = "https://vendor-site.example/privacy";


    private HttpURLConstant() {}
}
