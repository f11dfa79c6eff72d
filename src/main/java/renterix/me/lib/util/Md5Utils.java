/*
 * Produces MD5-based strings: a shortened digit string for text and a full uppercase hex digest
 * for file contents.
 */
package renterix.me.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *
 * 得到MD5摘要后的字符
 */
public final class Md5Utils {

    /**
     * Returns null for null or empty input. The text is encoded with the platform default charset
     * before hashing.
     */
    public static String md5(String decript) {
        if (decript == null || decript.length() == 0) {
            return null;
        }
        String dest = null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(decript.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < messageDigest.length; i++) {
                int ii = messageDigest[i];
                if (ii < 0) {
                    ii += 256;
                }
                if (ii < 16) {
                    hexString.append("0");
                }
                // Each byte is appended as an unsigned decimal value padded to at least two
                // digits: byte -1 becomes "255" and byte 5 becomes "05".
                hexString.append(ii);
            }
            // The 16 bytes give 32 to 48 digits, so taking characters 8 to 23 never runs past the
            // end and always yields 16 characters.
            dest = hexString.toString().substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return dest;
    }

    public final static String md5(File file) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Directories and missing paths give null, as does any exception while reading.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
            	digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        byte[] md = digest.digest();
        StringBuilder sb = new StringBuilder(md.length * 2);
        for (int i = 0; i < md.length; i++) {
            byte byte0 = md[i];
            // Writes the upper nibble and then the lower nibble of each byte, giving 32 uppercase
            // hex characters.
            sb.append(hexDigits[(byte0 & 0xf0) >>> 4]);
            sb.append(hexDigits[byte0 & 0xf]);
        }
        return sb.toString();
    }
}
