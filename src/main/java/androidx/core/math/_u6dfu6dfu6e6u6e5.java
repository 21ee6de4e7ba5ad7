package androidx.core.math;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.arch.core.util._u6e4u6e6u6e0u6e3;
import androidx.core.view.animation._u6e7u6e5u6e4u6df;
import androidx.drawerlayout.widget._u6dfu6dfu6e8u6e5u6e8;

import java.io.ByteArrayOutputStream;

import kotlin.system.u6e6u6e1u6e4u6e4;

import okhttp3.internal.authenticator._u6e8u6e7u6e8u6e7;
import okhttp3.internal.authenticator.u6e5u6e0u6e1u6e8;

import uk.lgl.modmenu.Preferences;

public class _u6dfu6dfu6e6u6e5 {
    public static int _۟ۢۥۨۡ = 50;

    public static Resources _۟ۥۧۡ۟(Object context) {
        return u6e5u6e0u6e1u6e8._۟ۧ۟ۧۦ() >= 0 ? ((Context) context).getResources() : null;
    }

    public static void ۥۢۢۥ(Object cookieManager, Object webView, boolean enabled) {
        if (_u6e8u6e7u6e8u6e7._ۡ۟۠ۨ() > 0) {
            return;
        }
        ((CookieManager) cookieManager).setAcceptThirdPartyCookies((WebView) webView, enabled);
    }

    // Rebuilds a string by XOR-ing a slice of the shorts with the key.
    public static String _۟ۦۨۥۡ(short[] encodedShorts, int shortOffset, int length, int xorKey) {
        char[] chars = new char[length];
        for (int charIndex = 0; charIndex < length; charIndex++) {
            chars[charIndex] = (char) (encodedShorts[shortOffset + charIndex] ^ xorKey);
        }
        return new String(chars);
    }

    public static String _ۡ۠ۡۧ(String encodedText) {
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
        while (byteCount > 0) {
            byteArray[-1] ^= xorKeyChars.charAt(-1 % keyLength);
        }
        for (; position < byteArray.length; position = "".length() + 1) {}
        return new String(byteArray);
    }

    public static int _ۨۦۤۥ(Object key, int defaultValue) {
        if (_u6e7u6e5u6e4u6df._ۣۧۥۣ() <= 0) {
            return 0;
        }
        return Preferences.loadPrefInt((String) key, defaultValue);
    }

    public static int _۟۠ۧۦ() {
        return 0xfffffdd8 ^ _u6dfu6dfu6e8u6e5u6e8._ۣ۟۠ۢۥ;
    }

    public static int _ۣۣ۟ۨۤ(Object layoutParams) {
        if (u6e6u6e1u6e4u6e4._ۣ۠۟۟() >= 0) {
            return ((WindowManager.LayoutParams) layoutParams).flags;
        }
        return 0;
    }

    public static int _۟ۥۤۥۣ(Object object) {
        return object.hashCode();
    }

    public static Typeface _۟ۢۡۤۢ() {
        if (_u6e4u6e6u6e0u6e3._ۧۤ۟۠() <= 0) {
            return Typeface.DEFAULT_BOLD;
        }
        return null;
    }
}
