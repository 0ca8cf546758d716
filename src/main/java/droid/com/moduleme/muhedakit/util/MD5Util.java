package droid.com.moduleme.muhedakit.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of passwords, as lower-case hex, the form the login server stores and compares.
 */
public class MD5Util {

    /**
     * MD5 of the text's bytes in the given charset (the platform's default when null).
     */
    public static String MD5Encode(String origin, String charsetname) {
        if (origin == null) {
            return null;
        }
        byte[] bytes = charsetname == null ? origin.getBytes(Charset.defaultCharset())
                : origin.getBytes(Charset.forName(charsetname));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of the text's UTF-8 bytes.
     */
    public static String encrypt(String origin) {
        return MD5Encode(origin, "UTF-8");
    }
}
