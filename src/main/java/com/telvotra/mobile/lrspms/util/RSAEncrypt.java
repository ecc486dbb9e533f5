/*
 * Turns the server's Base64 X.509 public-key text into an RSA key with getPublicKey, then encrypts
 * UTF-8 text under it with encrypt; callers get the key first and pass it in.
 */
package com.telvotra.mobile.lrspms.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the login text with the server's public key.
 */
public class RSAEncrypt {

    /**
     * 由 Base64 编码的 X.509 公钥文本得到公钥
     */
    public static RSAPublicKey getPublicKey(String publicKeyStr) throws Exception {
        byte[] keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * 公钥加密（RSA/ECB/PKCS1Padding，明文 UTF-8），结果为不换行的 Base64 文本
     */
    public static String encrypt(String plainText, RSAPublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding takes 11 bytes, so a 2048-bit key encrypts at most 245 UTF-8 bytes;
        // longer text makes doFinal throw.
        byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        // NO_WRAP keeps the text on one line: 256 encrypted bytes give 344 characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
