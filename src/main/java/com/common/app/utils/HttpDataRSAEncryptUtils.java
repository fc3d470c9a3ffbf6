/*
 * Encrypts request text with an RSA public key for sending. The text is UTF-8 encoded and cut into
 * blocks no larger than the padding allows. Each block is encrypted on its own, and the joined
 * ciphertext is Base64-encoded on one line. The key is decoded from the constant on every call,
 * and the cipher is created per call, so no state is kept between calls.
 */
package com.common.app.utils;

import android.util.Base64;

import com.common.app.constant.HttpDataRSAEncryptConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 请求数据 RSA 加密：公钥 {@link HttpDataRSAEncryptConstant#PUBLIC_KEY}，分段加密后整体 Base64
 */
public final class HttpDataRSAEncryptUtils {
    /**
     * PKCS1 padding takes 11 bytes of each 128-byte block of a 1024-bit key.
     */
    private static final int MAX_ENCRYPT_BLOCK = HttpDataRSAEncryptConstant.KEY_SIZE / 8 - 11;

    private HttpDataRSAEncryptUtils() {
    }

    public static String encodeToBase64String(String plain) {
        try {
            // A new Cipher per call keeps calls from different threads from sharing one cipher
            // instance.
            Cipher cipher = Cipher.getInstance(HttpDataRSAEncryptConstant.TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey());
            byte[] data = plain.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // With KEY_SIZE 1024 the block is 117 bytes, so 300 input bytes go as 117, 117 and 66.
            // That yields three 128-byte cipher blocks, 384 bytes in all. Empty input runs no
            // block, so the output encodes zero bytes.
            for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
                // doFinal encrypts one block and resets the cipher, which lets the same instance
                // take the next block.
                out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            // Checked failures are wrapped unchecked, so callers need not declare them. A null
            // plain throws NullPointerException before this point.
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    private static PublicKey publicKey() throws GeneralSecurityException {
        // Base64.DEFAULT skips the line breaks in the key text.
        byte[] encoded = Base64.decode(HttpDataRSAEncryptConstant.PUBLIC_KEY, Base64.DEFAULT);
        // The decoded bytes must be a DER SubjectPublicKeyInfo structure, which is the form
        // X509EncodedKeySpec takes.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
