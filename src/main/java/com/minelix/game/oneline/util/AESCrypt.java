/*
 * Converts text to and from hex strings of AES ciphertext. encrypt turns the message into UTF-8
 * bytes, encrypts them with the key that keySpec derives and hex-encodes the result. decrypt
 * reverses those steps in the opposite order, and both methods turn any failure into the string
 * "ERROR".
 */
package com.minelix.game.oneline.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {

    public static byte[] hexToBytes(String hexString) {
        char[] hex = hexString.toCharArray();
        //转成char型，即变成'7','A'等字符，再变成对应的十进制数据
        int length = hex.length / 2;
        byte[] rawData = new byte[length];
        // An odd trailing character is dropped, since length is half the character count rounded
        // down.
        for (int i = 0; i < length; i++) {
            int high = Character.digit(hex[i * 2], 16);
            int low = Character.digit(hex[i * 2 + 1], 16);
            //左移四位+低位就是16进制数据
            int value = (high << 4) | low;
            // Folds 128–255 onto the signed byte range, e.g. "ff" gives 255, which is stored as
            // -1.
            if (value > 127)
                value -= 256;
            //其范围只在byte范围内才对，才能转成byte
            rawData[i] = (byte) value;
        }
        return rawData;
    }

    /**
     * 字节数组转16进制字符串
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    public static final String bytesToHexString(byte[] bytes) {
        //一个byte为8位，可用两个十六进制位标识
        StringBuilder buffer = new StringBuilder(bytes.length * 2);
        int i;
        for (i = 0; i < bytes.length; i++) {
            //与0xFF相与，把byte无符号地转换成int
            //只有一位十六进制数时需要补0
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                buffer.append("0").append(Integer.toHexString(0xFF & bytes[i]));
            } else {
                buffer.append(Integer.toHexString(0xFF & bytes[i]));
            }
        }
        return buffer.toString();
    }
    /**
     * The first 16 bytes of SHA-1(SHA-1(key string)): the key that a SHA1PRNG seeded with the key
     * string gave KeyGenerator, so earlier text still decrypts. encrypt and decrypt both use it.
     */
    private static SecretKeySpec keySpec(String key) throws NoSuchAlgorithmException {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        //返回基本编码格式的密钥
        byte[] keyBytes = Arrays.copyOf(sha1.digest(sha1.digest(key.getBytes())), 16);
        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * Any exception yields the string "ERROR".
     */
    public static String encrypt(String message, String key) {
        try {
            SecretKeySpec keySpec = keySpec(key);
            // The bare "AES" name takes the provider's default mode and padding. decrypt asks for
            // the same name, so both sides agree.
            Cipher cipher = Cipher.getInstance("AES");
            byte[] byteContent = message.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] result = cipher.doFinal(byteContent);
            return bytesToHexString(result);
        } catch (Exception ex) {
        }
        return "ERROR";
    }

    public static String decrypt(String message, String key) {
        try {
            byte[] bytesInTXT = hexToBytes(message);
            SecretKeySpec keySpec = keySpec(key);
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, keySpec);// 初始化
            // A wrong key or damaged text usually fails the padding check here and lands in the
            // catch, giving "ERROR".
            byte[] result = cipher.doFinal(bytesInTXT);
            return new String(result, "utf-8");
        } catch (Exception e) {
        }
        return "ERROR";
    }
}
