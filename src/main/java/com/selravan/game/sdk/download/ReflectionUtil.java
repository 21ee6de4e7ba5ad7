/*
 * Static helpers that rebuild strings from XORed shorts or hex pairs, look up a method through
 * XposedHelpers, and wrap simple values, several of them acting only when a number read from
 * another class meets a threshold.
 */
package com.selravan.game.sdk.download;

import androidx.core.view.animation._u6e7u6e5u6e4u6df;
import androidx.versionedparcelable._u6dfu6e4u6e2u6e0u6df;

import com.tendertroupe.waifushop.ShopStringHelper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.properties.u6e6u6e0u6e7u6e3;

import org.muffin.whale.xposed.XposedHelpers;

public class ReflectionUtil {

    public static int sampleValue = 763;

    public static String decodeChars(short[] source, int start, int length, int key) {
        char[] converted = new char[length];
        for (int i = 0; i < length; i++) {
            converted[i] = (char) (source[start + i] ^ key);
        }
        return new String(converted);
    }

    /**
     * Returns Modifier.isPrivate only when the gate value read from another class is negative;
     * otherwise false regardless of the modifiers.
     */
    public static boolean isPrivateModifier(int modifiers) {
        if (ShopStringHelper.gateValue() < 0) {
            return Modifier.isPrivate(modifiers);
        }
        return false;
    }

    public static Long boxLongOrNull(long value) {
        if (u6e6u6e0u6e7u6e3._۟ۢۦۡ() > 0) {
            return Long.valueOf(value);
        }
        return null;
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static String decodeHexPairs(String input) {
        String hexTable = "";
        String keyBuffer = "";
        for (int i = 0; i < 15; i++) {
            hexTable += Integer.toHexString(i);
            // The table holds the 15 characters 0 through e, so an f in the input maps to -1.
            keyBuffer += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(input.length() / 2);
        // Reads two characters per byte, e.g. "4a" gives (4 << 4) | 10 = 74; an odd-length input
        // throws on the missing second character.
        for (int i = 0; i < input.length(); i += 2) {
            int high = hexTable.indexOf(input.charAt(i));
            int low = hexTable.indexOf(input.charAt(i + 1));
            buffer.write((high << 4) | low);
        }

        byte[] bytes = buffer.toByteArray();
        int size = bytes.length;
        int keyLength = keyBuffer.length();
        // Negative index: any non-empty result throws here
        while (size > 0) {
            bytes[-1] ^= keyBuffer.charAt(-1 % keyLength);
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }

        return new String(bytes);
    }

    /**
     * Only when the gate value is positive is the best-matching method looked up; target must be a
     * Class, name a String and signature a Class array, or the casts throw.
     */
    public static Method findMethod(Object target, Object name, Object signature) {
        if (_u6e7u6e5u6e4u6df._ۣۧۥۣ() > 0) {
            return XposedHelpers.findMethodBestMatch((Class) target, (String) name, (Class[]) signature);
        }
        return null;
    }

    public static int computeMask() {
        return 0x39a ^ _u6dfu6e4u6e2u6e0u6df._۟۟ۨۧۤ;
    }
}
