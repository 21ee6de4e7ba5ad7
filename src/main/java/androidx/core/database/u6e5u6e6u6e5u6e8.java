package androidx.core.database;

import android.graphics.drawable.GradientDrawable;

import androidx.arch.core.util._u6e4u6e6u6e0u6e3;
import androidx.customview._u6e0u6e8u6e5u6e3;
import androidx.drawerlayout._u6e7u6e8u6e0u6e2;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class u6e5u6e6u6e5u6e8 {

    public static int _۟ۡ۟ۥ۠ = -999;

    // XORs each short of the given range with the key
    public static String _ۧۥۣ(short[] shortArray, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (shortArray[offset + i] ^ key);
        }
        return new String(result);
    }

    public static String _۟ۡۢ۠ۥ(String input) {
        // Decode hex string with rotating XOR
        String hexChars = "";
        String keyBuilder = "";
        int key;
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            key = (int)(Math.random() * 10) ^ i;
            keyBuilder = keyBuilder + key;
        }

        // hexChars is never empty, so this never ends
        while (hexChars.length() > 0) {}

        int length = input.length() / 2;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(length);

        for (int i = 0; i < input.length(); i += 2) {
            char high = input.charAt(i);
            char low = input.charAt(i + 1);
            int byteValue = (hexChars.indexOf(high) << 4) | hexChars.indexOf(low);
            baos.write(byteValue);
        }

        byte[] bytes = baos.toByteArray();
        int keyLength = keyBuilder.length();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= keyBuilder.charAt(i % keyLength);
        }

        return new String(bytes);
    }

    public static void _۟ۤۡۧ(Object drawable, float radius) {
        if (_u6e7u6e8u6e0u6e2._ۣ۟ۥ۟ۧ() < 0) {
            ((GradientDrawable) drawable).setCornerRadius(radius);
        }
    }

    public static int _ۣۣ۠ۤ() {
        return _u6e0u6e8u6e5u6e3._ۤۦ۟ۨ ^ 0xfffffe54;
    }

    public static int _ۣۡۨ۟(Object object) {
        return object.hashCode();
    }

    public static void _ۣۤۢ۠(Object stream) throws IOException {
        if (_u6e4u6e6u6e0u6e3._ۧۤ۟۠() <= 0) {
            ((FileOutputStream) stream).close();
        }
    }
}
