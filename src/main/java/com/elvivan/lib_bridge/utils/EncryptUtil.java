/*
 * Provides two unrelated string transforms. encodeData and decodeData are inverses: the first
 * applies Base64, reverses the text and applies Base64 again, and the second undoes those steps in
 * reverse order. encrypt and decrypt use AES in ECB mode with PKCS5 padding and pass the
 * ciphertext as unwrapped Base64. The one-argument forms use the class key field, and failures
 * come back as null.
 */
package com.elvivan.lib_bridge.utils;

import android.util.Base64;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

    private static final String key = "YOUR_AES_KEY_16B";

    /**
     * 解码
     */
    public static String decodeData(String str) {

        byte[] data = EncodeUtils.base64Decode(str);
        // Reversing the once-decoded text undoes the reversal made in encodeData, so the second
        // decode yields the original bytes.
        StringBuilder sb = new StringBuilder(new String(data));
        // 把字符串逆转
        String reString = sb.reverse().toString();
        byte[] data2 = EncodeUtils.base64Decode(reString);
        return new String(data2);
    }


    /**
     * Example: "ab" becomes "YWI=", is reversed to "=IWY", and is encoded again as "PUlXWQ==".
     */
    public static String encodeData(String str) {
        byte[] data = EncodeUtils.base64Encode(str);
        StringBuilder sb = new StringBuilder(new String(data));
        // 把字符串逆转
        String reString = sb.reverse().toString();
        return EncodeUtils.base64Encode2String(reString.getBytes());
    }


    public static String encrypt(String str) {
        return encrypt(str, key);
    }

    /**
     * 加密
     */
    public static String encrypt(String str, String secretKey) {
        // Null or empty input returns null rather than an encrypted empty string.
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            // AES accepts only 16-, 24- or 32-byte keys; any other length fails in init, is
            // caught, and yields null.
            SecretKey securekey = new SecretKeySpec(secretKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            byte[] encryptedBytes = cipher.doFinal(str.getBytes());
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     */
    public static String decrypt(String str) {
        // There is no empty-input check here; malformed Base64, a wrong key or bad padding throws
        // inside the try and yields null.
        try {
            SecretKey securekey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            byte[] encryptedWithoutB64 = cipher.doFinal(Base64.decode(str, Base64.NO_WRAP));
            return new String(encryptedWithoutB64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
