package androidx.core.view.animation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.drawable._u6dfu6e4u6e5u6e0u6e8;
import android.support.v4.media._u6dfu6e0u6e3u6e1u6df;
import android.widget.Button;
import android.widget.Switch;

import androidx.core.util._u6e0u6e4u6e3u6e4;
import androidx.core.util._u6e8u6e7u6e2u6df;
import androidx.drawerlayout._u6e0u6e8u6e1u6e5;
import androidx.interpolator.view.animation._u6dfu6e6u6e2u6e1u6e0;
import androidx.loader._u6dfu6e5u6e6u6e8u6e3;

import com.android.mfker.Lamonting;
import com.selravan.game.sdk.customapi.promotion._u6e7u6e1u6e8u6e0;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Set;

import kotlin.js._u6e4u6dfu6e2u6e7;
import kotlin.properties._u6e4u6dfu6e0u6e5;

import okio._u6e7u6e8u6e4u6e6;

import org.muffin.whale.xposed.XposedHelpers;

import uk.lgl.modmenu._u6dfu6e1u6e7u6e0u6e1;

public class _u6e7u6e5u6e4u6df {
    public static int _ۨۡۧ۠ = -94;

    public static StringBuilder _ۣ۟ۤۨۨ(Object builder, Object value) {
        if (_u6e4u6dfu6e2u6e7._ۣۣ۟ۡ۠() > 0) {
            return ((StringBuilder) builder).append(value);
        }
        return null;
    }

    public static String _ۣ۠ۨ۠(String encodedText) {
        int position = 0;
        String hexAlphabet = "";
        String xorKeyChars = "";
        for (int index = 0; index < 15; index++) {
            hexAlphabet = hexAlphabet + Integer.toHexString(index);
            xorKeyChars = xorKeyChars + (((int) (Math.random() * 10.0d)) ^ index);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedText.length() / 2);
        for (int charIndex = 0; charIndex < encodedText.length(); charIndex += 2) {
            baos.write((hexAlphabet.indexOf(encodedText.charAt(charIndex)) << 4) | hexAlphabet.indexOf(encodedText.charAt(charIndex + 1)));
        }
        byte[] byteArray = baos.toByteArray();
        String keyPrefix = "a";
        while (keyPrefix.length() > 0) {
            keyPrefix = "";
            if (!false) {
                keyPrefix = "a";
            }
        }
        int byteCount = keyPrefix.length();
        int keyLength = xorKeyChars.length();
        for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
            byteArray[byteIndex] = (byte) (byteArray[byteIndex] ^ xorKeyChars.charAt(byteIndex % keyLength));
        }
        for (; position < byteArray.length; position = "".length() + 1) {}
        return new String(byteArray);
    }

    public static Constructor _۟ۦۡۦ۠(Object className, Object classLoader, Object parameterTypes) {
        if (_u6dfu6e5u6e6u6e8u6e3._ۤۧۤۢ() > 0) {
            return XposedHelpers.findConstructorExact((String) className, (ClassLoader) classLoader, (Object[]) parameterTypes);
        }
        return null;
    }

    public static int _۠ۥ(Object bundle, Object key, int defaultValue) {
        if (_u6e7u6e1u6e8u6e0._ۣۣ۟ۢۢ() >= 0) {
            return ((Bundle) bundle).getInt((String) key, defaultValue);
        }
        return 0;
    }

    public static void _ۨۨۤۤ(Object digest, Object data, int offset, int length) {
        if (_u6dfu6e0u6e3u6e1u6df._ۣۧۥۢ() <= 0) {
            ((MessageDigest) digest).update((byte[]) data, offset, length);
        }
    }

    public static Class _۟ۡۢ۠۠() {
        if (_u6e0u6e8u6e1u6e5._ۢۡ() >= 0) {
            return Void.TYPE;
        }
        return null;
    }

    public static void _۟ۦۣۡۧ(Object button, int colorValue) {
        if (_u6e7u6e8u6e4u6e6._۟ۦۥۣۢ() >= 0) {
            return;
        }
        ((Button) button).setBackgroundColor(colorValue);
    }

    public static Set _ۣۨۨۡ(Object handler, Object key, Object defaultValue) {
        if (_u6dfu6e1u6e7u6e0u6e1._ۣۧۡ۠() >= 0) {
            return ((Lamonting) handler).getOrderedStringSet((String) key, (Set) defaultValue);
        }
        return null;
    }

    public static int _ۣۧۥۣ() {
        return 0xfffffef1 ^ _u6e0u6e4u6e3u6e4._۟ۢۢۡ;
    }

    public static void _ۣۡۢ۟(Object field, Object instance, int value) throws IllegalAccessException {
        if (_u6dfu6e4u6e5u6e0u6e8._ۢۦۢۦ() < 0) {
            ((Field) field).setInt(instance, value);
        }
    }

    public static int _۟ۡۦۣ۠(Object object) {
        return object.hashCode();
    }

    public static Class _۠ۧۥۤ(Object className) throws ClassNotFoundException {
        if (_u6dfu6e6u6e2u6e1u6e0._۠۠۟ۥ() > 0) {
            return Class.forName((String) className);
        }
        return null;
    }

    public static boolean _۟ۤۥۣ۟(Object handler, Object runnable) {
        if (_u6e8u6e7u6e2u6df._۟ۡۥ۟ۤ() >= 0) {
            return ((Handler) handler).post((Runnable) runnable);
        }
        return false;
    }

    public static Drawable _ۧۦۢۧ(Object switchWidget) {
        if (_u6e4u6dfu6e0u6e5._۟ۦ۟۟ۦ() >= 0) {
            return ((Switch) switchWidget).getThumbDrawable();
        }
        return null;
    }

    // Rebuilds a string by XOR-ing a slice of the shorts with the key.
    public static String _۟ۧۡۡۧ(short[] encodedShorts, int shortOffset, int length, int xorKey) {
        char[] chars = new char[length];
        for (int charIndex = 0; charIndex < length; charIndex++) {
            chars[charIndex] = (char) (encodedShorts[shortOffset + charIndex] ^ xorKey);
        }
        return new String(chars);
    }
}
