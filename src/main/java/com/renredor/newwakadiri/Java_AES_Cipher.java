package com.renredor.newwakadiri;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's encoding of the data that the app and the server exchange: AES/CBC/PKCS5Padding
 * as Base64 text, with the key and IV that both sides share.
 */
public class Java_AES_Cipher {
    private static final String KEY = "WakadiriSacco#16";
    private static final String IV = "Wakadiri-IV-0016";

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }

    public static String encrypt(String data) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /** Returns "" for text that is not this cipher's. */
    public static String decrypt(String data) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
