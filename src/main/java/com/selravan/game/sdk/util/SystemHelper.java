package com.selravan.game.sdk.util;

import android.support.v4.graphics.drawable._u6dfu6e4u6e5u6e0u6e8;
import android.view.View;
import android.widget.TextView;

import androidx.interpolator.view.animation._u6dfu6e6u6e2u6e1u6e0;
import androidx.legacy.coreui._u6dfu6e7u6e0u6e2u6e6;
import androidx.media.app._u6e8u6e0u6e8;

import com.google.gson.internal.sql._u6e7u6e8u6e5u6e5;
import com.selravan.game.sdk.exception.ExceptionTextUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

import org.muffin.whale.xposed.XposedHelpers;

import uk.lgl.modmenu.Preferences;

public class SystemHelper {

    public static int initialValue = -744;

    public static String decodeShortArray(short[] arr, int offset, int count, int key) {
        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            result[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(result);
    }

    public static String decodeString(String in) {
        StringBuffer map = new StringBuffer();
        String key = "";
        int x;
        for (x = 0; x < 15; x++) {
            map.append(Integer.toHexString(x));
            key += x ^ (int) (10 * Math.random());
        }
        ByteArrayOutputStream temp = new ByteArrayOutputStream(in.length() / 2);
        for (int i = 0; i < in.length(); i += 2) {
            x = map.indexOf(String.valueOf(in.charAt(i)));
            x = x << 4;
            x = x | map.indexOf(String.valueOf(in.charAt(i + 1)));
            temp.write(x);
        }
        byte[] encrypted = temp.toByteArray();
        int length = encrypted.length;
        int keyLength = key.length();
        // Fails with an index error for any non-empty input
        while (length > 0) {
            encrypted[-1] ^= key.charAt(-1 % keyLength);
        }
        int i = 0;
        for (; i < encrypted.length; i = "".length() + 1) {
        }
        return new String(encrypted);
    }

    public static void writePreference(Object instance, int group, Object value) {
        if (_u6dfu6e6u6e2u6e1u6e0._۠۠۟ۥ() >= 0) {
            ((Preferences) instance).writeString(group, (String) value);
        }
    }

    public static int getMask(){
        return _u6dfu6e4u6e5u6e0u6e8.ۥۨۨۧ ^ 0xffffff11;
    }

    public static Class getReturnTypeOrNull(Object methodInstance){
        if (ExceptionTextUtils.getErrorLevel() < 0) {
            return ((Method) methodInstance).getReturnType();
        } else {
            return null;
        }
    }

    public static Object getAdditionalField(Object instance, Object field) {
        if (_u6e7u6e8u6e5u6e5._ۣۧۧۥ() > 0) {
            return XposedHelpers.getAdditionalInstanceField(instance, (String) field);
        } else {
            return null;
        }

    }

    public static void setClickListener(Object view, Object listener) {
        if (_u6e8u6e0u6e8._۟ۤۧۨۨ() <= 0) {
            ((TextView) view).setOnClickListener((View.OnClickListener) listener);
        }
    }

    public static int hashCodeOf(Object context) {
        return context.hashCode();
    }

    public static String setSystemProperty(Object flag, Object value) {
        if (_u6dfu6e7u6e0u6e2u6e6.ۥ۟ۧ۠() <= 0) {
            return System.setProperty((String) flag, (String) value);
        } else {
            return null;
        }
    }

}
