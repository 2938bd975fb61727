/*
 * Computes a MessageDigest hash; the text and byte-array overloads wrap their input and delegate
 * to the stream version.
 */
package app.download.ad;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DigestUtil {
    public static byte[] digest(CharSequence charSequence, String algorithm) throws Exception {
        // getBytes() uses the platform default charset, so the same text can give different
        // digests under different defaults.
        return digest(charSequence.toString().getBytes(), algorithm);
    }


    public static byte[] digest(byte[] bytes, String algorithm) throws Exception {
        return digest(new ByteArrayInputStream(bytes), algorithm);
    }

    /**
     * Reads in 4096-byte chunks and leaves the stream open; an unknown algorithm throws from
     * getInstance.
     */
    public static byte[] digest(InputStream inputStream, String algorithm) throws Exception {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        byte[] bytes = new byte[4096];
        int read = -1;

        while ((read = inputStream.read(bytes)) > 0) {
            messageDigest.update(bytes, 0, read);
        }
        return messageDigest.digest();

    }


}
