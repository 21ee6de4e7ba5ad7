/*
 * Static helpers that rebuild strings from XORed shorts or hex text, plus small wrappers that
 * return a value or act only when a number read from another class meets a threshold, and
 * otherwise return null, zero or do nothing.
 */
package com.selravan.game.sdk.customapi.promotion;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.view.animation._u6e7u6e5u6e4u6df;
import androidx.legacy.content._u6dfu6e1u6e8u6dfu6e4;

import com.android.mfker.u6e6u6e0u6e4u6e4;

import java.io.ByteArrayOutputStream;

import kotlin.js._u6e4u6dfu6e2u6e7;
import kotlin.jvm._u6dfu6e3u6e4u6e7u6e7;

public class StringDecodeUtil {

    public static int seed = 753;

    /**
     * Each of count entries starting at offset is XORed with key and narrowed to a char, e.g. 0x61
     * ^ 0x01 gives 0x60; an offset plus count past the array end throws.
     */
    public static String decodeChars(short[] chars, int offset, int count, int key) {
        char[] cleaned = new char[count];
        for (int i = 0; i < count; i++) {
            cleaned[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(cleaned);
    }

    public static int computeMask() {
        return 0x180 ^ _u6dfu6e1u6e8u6dfu6e4._ۣ۟ۡۨ۠;
    }

    public static String decodeHex(String encoded) {
        String key = "";
        String alphabet = "";
        // For i from 0 to 14 the alphabet grows to the 15 characters 0 through e, and the key gets
        // a random digit XORed with i appended as decimal text, so its length and content change
        // on every call.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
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
            // The key repeats across the payload because its index wraps at the key length.
            payload[i] ^= key.charAt(i % keyLength);
        }

        return new String(payload);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static Paint.Style strokeStyle() {
        if (_u6dfu6e3u6e4u6e7u6e7._ۧ۠ۧۢ() >= 0) {
            return Paint.Style.STROKE;
        }
        return null;
    }

    public static String intToStringOrNull(int v) {
        if (_u6e4u6dfu6e2u6e7._ۣۣ۟ۡ۠() > 0) {
            return String.valueOf(v);
        }
        return null;
    }

    public static long minOrZero(long a, long b) {
        if (u6e6u6e0u6e4u6e4._ۣ۟ۥۣۨ() > 0) {
            return Math.min(a, b);
        }
        return 0;
    }

    /**
     * The cast happens only inside the branch, so a non-TextView argument throws
     * ClassCastException only when the check passes.
     */
    public static void setSelectedIfAllowed(Object view, boolean selected) {
        if (_u6e7u6e5u6e4u6df._ۣۧۥۣ() >= 0) {
            ((TextView) view).setSelected(selected);
        }
    }
}
