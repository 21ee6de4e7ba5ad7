package androidx.core.text.util;

import androidx.core.util._u6e7u6e3u6e2u6df;
import androidx.core.view.accessibility._u6dfu6e3u6e4u6e8u6e3;
import androidx.customview.widget.u6e5u6e8u6e4u6e1;
import androidx.lifecycle.livedata._u6e7u6e4u6e8u6e3;

import com.selravan.game.sdk.util._u6e4u6e3u6e2u6e0;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

import kotlin.sequences._u6e2u6dfu6e8u6e7;

import okhttp3.internal.platform.android._u6e8u6e2u6e6u6e6;

import okio.internal._u6e3u6e8u6e8u6e7;

import org.muffin.Muffinator;
import org.muffin.whale.xposed.XposedHelpers;

import uk.lgl.modmenu.Preferences;

public class _u6dfu6e2u6e1u6e0u6e1 {
    public static int _۟۠ۢۨ۠ = 799;

    public static void ۦۨۢۨ(Object player) {
        if (_u6e2u6dfu6e8u6e7._۟ۧ۠ۧۢ() >= 0) {
            ((UnityPlayer) player).pause();
        }
    }

    // Rebuilds a string by XOR-ing a slice of the shorts with the key.
    public static String _ۣ۟ۧۡۨ(short[] encodedShorts, int shortOffset, int length, int xorKey) {
        char[] chars = new char[length];
        for (int charIndex = 0; charIndex < length; charIndex++) {
            chars[charIndex] = (char) (encodedShorts[shortOffset + charIndex] ^ xorKey);
        }
        return new String(chars);
    }

    public static int _ۣۤ۟ۧ() {
        return 97 ^ _u6dfu6e3u6e4u6e8u6e3._۟ۦۢۥۥ;
    }

    public static void _ۣ۟۠۠ۢ(Object preferences) {
        if (_u6e3u6e8u6e8u6e7._ۣۥۡۥ() > 0) {
            ((Preferences) preferences).clear();
        }
    }

    public static String _ۣۧۨ۠(String encodedText) {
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
        int byteCount = byteArray.length;
        int keyLength = xorKeyChars.length();
        for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
            byteArray[byteIndex] = (byte) (byteArray[byteIndex] ^ xorKeyChars.charAt(byteIndex % keyLength));
        }
        for (; position < byteArray.length; position = "".length() + 1) {}
        return new String(byteArray);
    }

    public static boolean _ۡۥۨ۟(Object haystack, Object needle) {
        if (_u6e4u6e3u6e2u6e0._۟ۦ۠ۢۧ() >= 0) {
            return ((String) haystack).contains((CharSequence) needle);
        }
        return false;
    }

    public static Class _ۣ۟ۦۢۧ(Object member) {
        if (_u6e8u6e2u6e6u6e6._۟ۢۧۨۦ() >= 0) {
            return ((Member) member).getDeclaringClass();
        }
        return null;
    }

    public static Object _۟ۡ۠ۧۡ(Object method, Object arguments) {
        if (_u6e7u6e3u6e2u6df._۟ۦۡۦۣ() < 0) {
            return Muffinator.processInvoke((Method) method, (Object[]) arguments);
        }
        return null;
    }

    public static double _۠ۦ۠ۥ(Object field, Object instance) throws IllegalAccessException {
        if (u6e5u6e8u6e4u6e1._ۤ۟۠ۧ() > 0) {
            return 0.0d;
        }
        return ((Field) field).getDouble(instance);
    }

    public static int _۟ۤۦۣۣ(Object object) {
        return object.hashCode();
    }

    public static Method _ۨ۟ۤۨ(Object clazz, Object methodName, Object parameterTypes) {
        if (_u6e7u6e4u6e8u6e3._۟ۧۡۥۤ() >= 0) {
            return XposedHelpers.findMethodExact((Class) clazz, (String) methodName, (Object[]) parameterTypes);
        }
        return null;
    }
}
