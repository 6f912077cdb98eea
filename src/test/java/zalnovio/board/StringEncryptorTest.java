/*
 * Reverses StringEncryptor.encrypt step by step, URL-decoding, XOR-ing with the key and MIME
 * Base64-decoding, and expects the original text back.
 */
package zalnovio.board;

import org.junit.Test;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StringEncryptorTest {

    /** Round trip by the encryptor's own rule: URL-decode, XOR with the key repeated, Base64-decode (several lines). */
    @Test
    public void encryptIsBase64XorWithTheKeyThenUrlEncoded() {
        StringEncryptor encryptor = new StringEncryptor();
        encryptor.key = "9774d56d682e549c" + "k3Y";
        // The non-ASCII letters exercise multi-byte UTF-8, and the 80 digits make the Base64 text
        // longer than the 76-character MIME line length, so it wraps.
        String plain = "12500|2024-05-01 13:45:10|ÇŞĞ üöı|" + "0123456789".repeat(8);

        String sent = encryptor.encrypt(plain);
        // The allowed characters are URLEncoder's output: letters, digits, ". - * _", "+" for a
        // space, and %XX escapes.
        assertTrue(sent, sent.matches("[A-Za-z0-9%.*_+-]+"));

        byte[] bytes = URLDecoder.decode(sent, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
        byte[] key = encryptor.key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        // The Base64 text and the key are both ASCII, so each XOR byte stays below 0x80 and
        // survives the conversions through String and UTF-8.
        String base64 = new String(bytes, StandardCharsets.UTF_8);
        assertTrue(base64, base64.contains("\n"));
        assertEquals(plain, new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
    }
}
