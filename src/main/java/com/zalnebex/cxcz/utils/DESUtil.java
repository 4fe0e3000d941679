/*
 * Symmetric 3DES (DESede) helpers. encrypt3DES turns raw bytes into Base64 ciphertext text, and
 * decrypt3DES turns that text back into a UTF-8 string. Both derive the same 24-byte key from the
 * caller's string through build3DesKey, so a value decrypts only with the same key string. Any
 * failure is printed and yields an empty string, never an exception.
 */
package com.zalnebex.cxcz.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESUtil {
    private static final String PASSWORD_CRYPT_KEY = "YOUR_3DES_KEY";

    private static final String Algorithm = "DESede"; // 定义 加密算法,可用
    // DES,DESede,Blowfish

    // key为加密密钥，转为24字节
    // src为被加密的数据缓冲区（源）
    public static String encrypt3DES(byte[] src, String key) {
        String desString = "";
        try {

            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(key), Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm);
            // The SecureRandom is only a randomness source for cipher initialisation. The
            // ciphertext depends on the key and data alone, which is what lets decrypt3DES reverse
            // it.
            c1.init(Cipher.ENCRYPT_MODE, deskey, SecureRandom.getInstance("SHA1PRNG"));
            byte[] bOut = c1.doFinal(src);
            desString = new String(Base64.encode(bOut, Base64.DEFAULT), "UTF-8");
        } catch (java.security.NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (javax.crypto.NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return desString;
    }

    /**
     * Null src or key throws inside the try and is caught, so the caller gets "" just as it would
     * for a wrong key or bad padding.
     */
    public static String decrypt3DES(String src, String key) {
        try {

            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(key), Algorithm);

            // --解密的初始化
            Cipher c1 = Cipher.getInstance(Algorithm);

            c1.init(Cipher.DECRYPT_MODE, deskey, SecureRandom.getInstance("SHA1PRNG"));

            byte[] decoded = c1.doFinal(Base64.decode(src.getBytes("UTF-8"), Base64.DEFAULT));
            return new String(decoded, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 生成密钥
     * @param afterDivisionPass 密钥
     */
    private static byte[] build3DesKey(String afterDivisionPass) throws UnsupportedEncodingException {
        // Fits the key to the 24 bytes DESede needs. The UTF-8 bytes of "abc" fill the first 3
        // bytes and the remaining 21 stay zero, while a 30-byte key keeps only its first 24 bytes.
        byte[] keyBytes = new byte[24];
        byte[] temp = afterDivisionPass.getBytes("UTF-8");

        if (keyBytes.length > temp.length) {
            System.arraycopy(temp, 0, keyBytes, 0, temp.length);
        } else {
            System.arraycopy(temp, 0, keyBytes, 0, keyBytes.length);
        }
        return keyBytes;
    }

}
