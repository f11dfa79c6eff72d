/*
 * Checks Base64Decoder both ways: an encoded name must contain no slash and must decode back to
 * the same bytes, and text that is not valid Base64 must raise an IOException.
 */
package jsonrpc.api.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import org.junit.Test;

/** A hidden video's name is kept Base64-encoded inside its file name. */
public class Base64DecoderTest {

    @Test
    public void encodedNameHasNoSlashAndDecodesBack() throws IOException {
        // Bytes this high would give '/' in the standard Base64 alphabet. The first assertion
        // therefore shows the encoder writes another character, as a file name needs.
        byte[] name = {(byte) 0xff, (byte) 0xff, (byte) 0xfe, 'a'};
        String encoded = Base64Decoder.encode(name);
        assertEquals(-1, encoded.indexOf('/'));
        assertArrayEquals(name, Base64Decoder.decode(encoded));
    }

    @Test(expected = IOException.class)
    public void textThatIsNotBase64() throws IOException {
        Base64Decoder.decode("abcde");
    }
}
