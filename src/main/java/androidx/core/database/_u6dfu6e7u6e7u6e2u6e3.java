package androidx.core.database;

import android.os.Build;

import androidx.core.internal._u6e1u6dfu6e8u6e2;
import androidx.legacy.content._u6dfu6e1u6e8u6dfu6e4;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.muffin.UiBridge;

public class _u6dfu6e7u6e7u6e2u6e3 {

    public static int _ۢۧ۟۠ = 300;

    // XORs each short of the given range with the key
    public static String _۟ۢۡۨۤ(short[] shortArray, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (shortArray[offset + i] ^ key);
        }
        return new String(result);
    }

    public static Object _ۢۨۡۤ(Object list, int index) {
        return UiBridge.guardValue() > 0 ? ((List) list).get(index) : null;
    }

    public static String _ۤۦۨۡ(String input) {
        // Decode hex string with rotating XOR
        String hexChars = "";
        String keyBuilder = "";
        int key;
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            key = (int)(Math.random() * 10) ^ i;
            keyBuilder = keyBuilder + key;
        }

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

        // Spins forever once there are two or more bytes
        int index = 0;
        for (; index < bytes.length; index = "".length() + 1) {}

        return new String(bytes);
    }

    public static int ۥۢۥۧ(Object object) {
        return object.hashCode();
    }

    public static String ۥۧۥ۟() {
        return _u6e1u6dfu6e8u6e2.ۥۣۣ() <= 0 ? Build.MODEL : null;
    }

    public static int ۦۣۢۡ() {
        return _u6dfu6e1u6e8u6dfu6e4._ۣ۟ۡۨ۠ ^ 0xfffffc0c;
    }
}
