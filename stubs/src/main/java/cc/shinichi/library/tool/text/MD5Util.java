// Stand-in for BigImageViewPager's MD5Util (cc.shinichi.library.tool.text.MD5Util)
package cc.shinichi.library.tool.text;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /** MD5 of the UTF-8 bytes as 32 lowercase hex digits. */
    public static String md5Encode(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return s;
        }
    }
}
