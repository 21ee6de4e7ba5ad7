/*
 * Static helpers that rebuild strings from XORed shorts or hex text, plus a mask value and a
 * preference removal that runs only when SdkMiscHelper.gateValue() is zero or below.
 */
package com.selravan.game.sdk.download;

import androidx.core.view.animation._u6e7u6e5u6e4u6df;

import com.selravan.game.sdk.customapi.model.SdkMiscHelper;

import java.io.ByteArrayOutputStream;

import uk.lgl.modmenu.Preferences;

public class DecoderConstants {

    public static int magic = -846;

    /**
     * Same XOR rule as the other decoders: each entry from offset is XORed with key and cast to a
     * char.
     */
    public static String decodeChars(short[] chars, int offset, int count, int key) {
        char[] cleaned = new char[count];
        for (int i = 0; i < count; i++) {
            cleaned[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(cleaned);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int computeMask() {
        return 0xffffffe2 ^ _u6e7u6e5u6e4u6df._ۨۡۧ۠;
    }

    public static String decodeHex(String encoded) {
        String key = "";
        String alphabet = "";
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            // Appends a random digit XORed with i as decimal text, so the key differs on every
            // call.
            key += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream raw = new ByteArrayOutputStream(encoded.length() / 2);
        // Negative indices: any non-empty input throws here
        while (encoded.length() > 0) {
            int hi = alphabet.indexOf(encoded.charAt(-2));
            int lo = alphabet.indexOf(encoded.charAt(-1));
            raw.write((hi << 4) | lo);
        }

        byte[] payload = raw.toByteArray();
        int size = payload.length;
        int keyLength = key.length();
        for (int i = 0; i < size; i++) {
            payload[i] ^= key.charAt(i % keyLength);
        }

        return new String(payload);
    }

    public static void removePreference(Object editor, Object key) {
        // Both casts happen only inside the branch: editor must be a Preferences and key a String
        // there, or a ClassCastException is thrown.
        if (SdkMiscHelper.gateValue() <= 0) {
            ((Preferences) editor).remove((String) key);
        }
    }
}
