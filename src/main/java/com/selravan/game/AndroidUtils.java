/*
 * Turns encoded input back into strings: decodeHexString maps hex digit pairs to bytes and XORs
 * them with a digit key, and decodeChars XORs a range of short values with one key. The remaining
 * static methods are unrelated one-line helpers. Most of them cast an Object argument to a
 * concrete Android or menu type and return a result only when a static value from an imported
 * helper class passes a sign check, and otherwise return null.
 */
package com.selravan.game;

import android.content.Context;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.hardware.fingerprint._u6e1u6e1u6e5u6e7;
import androidx.core.internal._u6dfu6e6u6e1u6e0u6e6;
import androidx.versionedparcelable._u6dfu6e4u6e2u6e0u6df;

import com.google.gson.internal.bind._u6e8u6e8u6e0u6e5;
import com.selravan.unity.UnityInteropHelper;

import java.io.ByteArrayOutputStream;

import org.muffin.menu.Menu;

public class AndroidUtils {
    public static int DEFAULT_LIMIT = 856;

    // Parses hex pairs against a 15-digit table and XORs the bytes with a random digit key
    public static String decodeHexString(String hexString) {
        // Both buffers hold one entry for each i from 0 to 14: table gets the hex digits 0 through
        // e, and key gets i XOR a random digit from 0 to 9.
        StringBuffer table = new StringBuffer();
        StringBuffer key = new StringBuffer();

        for (int i = 0; ; i += 1) {
            if (i < 0xf || 0 == 2) {
                table.append(Integer.toHexString(i));
                key.append(i ^ (((int) (Math.random() * 10))));
            } else break;
        }
        String tableString = table.toString();
        String keyString = key.toString();
        // Each output byte comes from two input characters, so the byte stream is sized at half
        // the input length.
        int hexSize = hexString.length() / 2;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(hexSize);
        int decodeValue = 0;
        for (int i = 0; i < hexString.length(); i += 2) {
            // The first character's table position becomes the high nibble and the second's the
            // low nibble, e.g. the pair "1a" gives 1 << 4 | 10 = 26.
            decodeValue = tableString.indexOf(hexString.charAt(i)) << 4 | tableString.indexOf(hexString.charAt(i + 1));
            bytes.write(decodeValue);
        }
        byte[] byteArray = bytes.toByteArray();
        final int length = byteArray.length;
        final int keyLength = keyString.length();
        while (length > 0) {
            byteArray[-1] ^= keyString.charAt(-1 % keyLength);
        }
        int index = 0;
        for (; index < byteArray.length; index = "".length() + 1) {
        }
        return new String(byteArray);
    }

    // XORs each value of the given range with the key
    public static String decodeChars(short[] chars, int offset, int size, int key) {
        char[] s = new char[size];
        for (int i = 0; i < size; i++) {
            s[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(s);
    }

    /**
     * Delegates to the object's own hashCode, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Returns the device's build display string only when the guard value is negative; otherwise
     * the result is null.
     */
    public static String getDisplayBuild() {
        return UnityInteropHelper.getGuardValue() < 0 ? Build.DISPLAY : null;
    }

    public static int computeKey(){
        // XORs the fixed constant with a static field of the imported class, so the result changes
        // whenever that field does.
        return 0xfffffcdb ^ _u6dfu6e4u6e2u6e0u6df._۟۟ۨۧۤ;
    }

    static public String getExceptionMessage(Object exception) {
        // The argument must be an IllegalAccessException when the helper returns a negative value,
        // or the cast throws ClassCastException.
        return _u6dfu6e6u6e1u6e0u6e6._ۣ۟ۤۡ() < 0 ? ((IllegalAccessException) exception).getMessage() : null;
    }

    static public Toast makeToast(Object context, Object text, int duration) {
        // The context and text arguments are cast to Context and CharSequence before
        // Toast.makeText is called.
        return _u6e1u6e1u6e5u6e7._ۤۧۧ۠() < 0 ? Toast.makeText((Context) context, (CharSequence) text, duration) : null;
    }

    static public LinearLayout getCollapseView(Object collapseView) {
        // Unlike the other guards, this check also accepts zero, and the argument must be a Menu
        // whose mCollapse field is returned.
        return _u6e8u6e8u6e0u6e5.ۥۦ۠۟() <= 0 ? ((Menu) collapseView).mCollapse : null;
    }
}
