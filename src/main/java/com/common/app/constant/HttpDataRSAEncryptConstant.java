/*
 * Constants for RSA encryption of HTTP data: two public key strings, the cipher transformation,
 * and a stated key length of 1024 bits.
 */
package com.common.app.constant;

/**
 * HTTP数据RSA加密相关常量类
 *
 */
@SuppressWarnings({"unused"})
public final class HttpDataRSAEncryptConstant {
    /**
     * RSA 密钥长度（位）
     */
    public static final int KEY_SIZE = 1024;

    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+aRoXwc0qLhsVujbIvWyyEkXc\n" +
            "uogKXnRoiUYc84+IZzZiw2/Ygc4ev1pEjaNhEMHV+NKTd+oe0n8jmcefo4N8/NKv\n" +
            "BvOKya/uJIorSM8ocPCIxcjXL0wbUbJmGtqsEYifu5ALp5NAsd6Bp6gJCICLNna2\n" +
            "cHbHHCKxvACSrnhTsQIDAQAB\n";

    public static final String APP_M_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9SQ2jkTF5HMO5WVFANDuCbA3YV/ZlshZPLTVUC3G0Ov1nHpKWz+yfeLmIFUIQfDDt1zXmnzlMOnr5MVEfDakTCAg9TwmrdUKKPY6BIoUta1hyhY8eZKKU4AhlQJMoleBc98CYHZxxV03z9e7FpWBwX8Pec4wZLLK7YTaWldON0QIDAQAB";

    // Written in the algorithm/mode/padding form that javax.crypto.Cipher.getInstance takes, with
    // PKCS#1 v1.5 padding.
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";


    private HttpDataRSAEncryptConstant() {}
}
