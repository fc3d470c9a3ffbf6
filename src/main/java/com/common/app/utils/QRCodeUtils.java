package com.common.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 作用：二维码工具类
 * </p>
 * <p>
 * 判定QRCode规则:
 * 1. 以 http:// 或 https:// 开头；
 * 2. "?" 之后是以 QRC- 开头的非空白字符串。
 * <p>
 * 判定SensorId的规则:
 * 1. 不以 http://?、https://? 或 QRC- 开头的即是SensorId。
 */
public final class QRCodeUtils {

    /**
     * QRC 码的前缀
     */
    private static final String QRC_PREFIX = "http://?";
    private static final String QRC_POSSIBLE_PREFIX = "https://?";
    private static final String QRC_DASH = "QRC-";

    /**
     * 判定QRCode规则:
     * 1. http(s):// 开头；
     * 2. "?" 之后以 QRC- 开头，直到字符串末尾。
     */
    private static final String QR_CODE_REGEX = String.format("^http(s)?://\\S*\\?%s\\S+$", QRC_DASH);
    private static final String QRC_REGEX = String.format("%s\\S+", QRC_DASH);

    /**
     * 判断是否是二维码
     *
     * @param qrCode 二维码
     *
     * @return true 表示是二维码，反之不是
     */
    public static boolean isQRCode(String qrCode) {
        // Throws NullPointerException on null. Any whitespace anywhere makes the match fail.
        return qrCode.matches(QR_CODE_REGEX);
    }

    /**
     * 提取二维码中的QRC码
     *
     * @param qrCode 需要提取的目标二维码
     *
     * @return 如果提取成功，则返回对应的QRC码, 反之返回原QrCode
     */
    public static String extractQRCode(String qrCode) {
        Pattern pattern = Pattern.compile(QRC_REGEX);
        Matcher matcher = pattern.matcher(qrCode);
        if (matcher.find()) { // 找到匹配的内容
            return matcher.group();
        }
        return qrCode;
    }

    /**
     * 判断是否是SensorId(根据上面的规则取反)
     *
     * @param qrCode 二维码
     *
     * @return true 表示是SensorId，反之不是
     */
    public static boolean isSensorId(String qrCode) {
        return !(qrCode.startsWith(QRC_PREFIX)
                || qrCode.startsWith(QRC_POSSIBLE_PREFIX)
                || qrCode.startsWith(QRC_DASH));
    }


    private QRCodeUtils() {
    }
}
