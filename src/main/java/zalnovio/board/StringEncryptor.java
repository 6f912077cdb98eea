/*
 * Obscures a string. Its UTF-8 bytes are Base64-encoded, each Base64 byte is XORed with the key
 * bytes repeated cyclically, and the result is turned back into a string and URL-encoded. If UTF-8
 * is reported as unsupported, it prints the stack trace and returns an empty string.
 */
package zalnovio.board;

import com.badlogic.gdx.utils.Base64Coder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringEncryptor {
    public String key = "";

    public String encrypt(String data) {
        try {
            String encodedBase64 = Base64Coder.encodeLines(data.getBytes("UTF-8")).trim();

            byte[] keyBytes = key.getBytes();
            byte[] plainBytes = encodedBase64.getBytes("UTF-8");
            byte[] encryptedBytes = new byte[plainBytes.length];

            for (int i = 0; i < plainBytes.length; i++) {
                encryptedBytes[i] = (byte) (plainBytes[i] ^ keyBytes[i % keyBytes.length]);
            }

            String encryptedString = new String(encryptedBytes, "UTF-8");
            return URLEncoder.encode(encryptedString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
