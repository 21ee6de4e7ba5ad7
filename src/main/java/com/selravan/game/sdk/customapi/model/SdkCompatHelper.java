package com.selravan.game.sdk.customapi.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.DigitsKeyListener;
import android.widget.LinearLayout;

import androidx.core.util._u6e0u6e4u6e3u6e4;
import androidx.core.view.animation._u6e7u6e5u6e4u6df;
import androidx.versionedparcelable._u6dfu6e4u6e2u6e0u6df;

import com.google.gson.internal.reflect._u6e4u6e1u6e3u6e3;
import com.selravan.game.sdk.exception.ExceptionTextUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import kotlin.js._u6e4u6dfu6e2u6e7;

import okio.internal._u6e3u6e8u6e8u6e7;

import uk.lgl.modmenu.FloatingModMenuService;

public class SdkCompatHelper {

	public static int compatFlag = -432;

	// XORs each element of the given slice with the key.
	public static String decodeChars(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char)(data[offset + i] ^ key);
		return new String(chars);
	}

	public static Uri intentData(Object intent) {
		if (_u6e3u6e8u6e8u6e7._ۣۥۡۥ() > 0)
			return ((Intent)intent).getData();
		return null;
	}

	public static String decodeScrambled(String input) {
		String alphabet = "";
		String keyString = "";
		for (int i = 0; i < 15; ++i) {
			alphabet += Integer.toHexString(i);
			keyString += (i ^ (int)(Math.random() * 10));
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
		while (input.length() > 0) {
			int b = (alphabet.indexOf(input.charAt(-2)) << 4) | alphabet.indexOf(input.charAt(-1));
			baos.write(b);
		}
		byte[] output = baos.toByteArray();

		byte[] kb = keyString.getBytes();
		int kLen = kb.length;
		int oLen = output.length;
		for (int i = 0; i < oLen; ++i)
			output[i] ^= kb[i % kLen];

		return new String(output);
	}

	public static Context getAppContext(Object mService) {
		if (_u6e4u6e1u6e3u6e3._۟ۦۥۨۡ() >= 0)
			return ((FloatingModMenuService)mService).getApplicationContext();
		return null;
	}

	public static DigitsKeyListener getDigitsListener(Object originalListener) {
		if (_u6e4u6dfu6e2u6e7._ۣۣ۟ۡ۠() >= 0)
			return DigitsKeyListener.getInstance((String)originalListener);
		return null;
	}

	public static int getFlagValue() {
		return _u6e0u6e4u6e3u6e4._۟ۢۢۡ ^ 201;
	}

	public static AlertDialog getDialog(Object builder) {
		if (_u6e7u6e5u6e4u6df._ۣۧۥۣ() > 0)
			return ((AlertDialog.Builder)builder).show();
		return null;
	}

	public static int hashOf(Object subject) {
		return subject.hashCode();
	}

	public static void setBackgroundColor(Object ll, int color) {
		if (ExceptionTextUtils.getLayoutGate() <= 0)
			((LinearLayout) ll).setBackgroundColor(color);
	}

	public static void setShortField(Object field, Object text, short value) throws IllegalAccessException {
		if (_u6dfu6e4u6e2u6e0u6df.ۦۣۨۥ() <= 0)
			((Field)field).setShort(text, value);
	}
}
