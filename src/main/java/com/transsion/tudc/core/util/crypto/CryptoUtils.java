/*
 * Hex-string hashing helpers, MD5, SHA-1, PBKDF2 and HMAC-SHA512, and the password form
 * hashPassword builds from them. Every digest goes through hex, which writes each byte as two
 * lowercase digits, so a 16-byte MD5 becomes 32 characters. Lookup failures for MD5 and SHA-1,
 * which every Java platform must provide, become IllegalStateException. pbkdf2 and hmacSha512
 * declare their checked exceptions instead.
 */
package com.transsion.tudc.core.util.crypto;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * 160 bits is 20 bytes, so pbkdf2 returns 40 hex characters.
     */
    private static final int PBKDF2_ITERATIONS = 1000;
    private static final int PBKDF2_KEY_BITS = 160;

    public static String md5Hex(String text) {
        return hex(digest("MD5", text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String sha1Hex(byte[] data) {
        return hex(digest("SHA-1", data));
    }

    /**
     * Expects an even-length hex string; an odd last character is dropped, so "abc" gives the
     * single byte 0xab. Non-hex characters throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt gives 0..255 and the cast keeps the low 8 bits: "ff" is 255, stored as
            // (byte) -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * PBKDF2WithHmacSHA1 of password with salt, as hex.
     */
    public static String pbkdf2(String password, String salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The salt is the salt string's UTF-8 bytes; the password goes in as its chars.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), PBKDF2_ITERATIONS, PBKDF2_KEY_BITS);
        return hex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded());
    }

    /**
     * data comes first and key second, the reverse of the usual key-then-message order.
     */
    public static String hmacSha512(byte[] data, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(key, "HmacSHA512"));
        return hex(mac.doFinal(data));
    }

    /**
     * MD5 of the file's bytes as hex, or "" when it cannot be read.
     */
    public static String fileMd5(String path) {
        // try-with-resources closes the stream on every path, including when read throws.
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of file. The last chunk may be shorter than 8192, so
            // only len bytes are hashed each time.
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            return hex(md5.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * The stored form of a password, as the reset and modify requests send a new one.
     */
    public static String hashPassword(String password) {
        try {
            // MD5 is applied twice, and the resulting 32-character hex string is run through
            // PBKDF2 with a fixed salt string, giving 40 hex characters. With no random input, the
            // same password always gives the same text.
            return pbkdf2(md5Hex(md5Hex(password)), "YOUR_PASSWORD_KEY");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shared by md5Hex and sha1Hex. A new MessageDigest per call means calls never share digest
     * state.
     */
    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // For a byte, %02x prints the unsigned value: (byte) -1 gives "ff" and 10 gives "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
