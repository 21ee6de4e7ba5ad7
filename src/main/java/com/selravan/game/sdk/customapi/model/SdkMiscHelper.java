package com.selravan.game.sdk.customapi.model;

import android.support.v4.graphics.drawable._u6dfu6e0u6dfu6e7u6e8;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core._u6dfu6e6u6e1u6e4;
import androidx.core.util._u6e7u6e3u6e2u6df;

import com.android.mfker.Lamonting;
import com.selravan.game.sdk.download.DecoderConstants;
import com.selravan.game.sdk.exception.ExceptionDialogUtils;
import com.selravan.game.sdk.osapi.UiHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import kotlin.experimental._u6e1u6e7u6e1u6e5;
import kotlin.math._u6e4u6dfu6e2u6e7;
import kotlin.time.u6e6u6e2u6e5u6e4;

public class SdkMiscHelper {

	// XORs each element of the given slice with the key.
	public static String decodeChars(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char)(data[offset + i] ^ key);
		return new String(chars);
	}

	public static String decodeHexPairs(String input) {
		String alphabet = "";
		String keyString = "";
		for (int i = 0; i < 15; ++i) {
			alphabet += Integer.toHexString(i);
			keyString += (i ^ (int)(Math.random() * 10));
		}
		while (alphabet.length() > 0) ;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
		for (int i = 0; i < input.length(); i += 2) {
			int b = (alphabet.indexOf(input.charAt(i)) << 4) | alphabet.indexOf(input.charAt(i + 1));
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

	public static boolean containsName(Object packageNames, Object queryName) {
		if (_u6dfu6e0u6dfu6e7u6e8._۟ۡۥۣۥ() >= 0)
			return ((Lamonting)packageNames).contains((String)queryName);
		return false;
	}

	public static void setViewAlpha(Object rl, float alpha) {
		if (UiHelper.getAlphaGate() < 0) 
			((RelativeLayout)rl).setAlpha(alpha);

	}

	public static int readBytes(Object responseStream, Object buffer) throws IOException {
		if (_u6dfu6e6u6e1u6e4._ۣ۟ۤۧۥ() >= 0)
			return ((InputStream)responseStream).read((byte[])buffer);
		return 0;
	}

	public static int hashOf(Object subject) {
		return subject.hashCode();
	}

	public static void setClickListener(Object imageView, Object onClickListener) {
		if (ExceptionDialogUtils.getClickGate() > 0)
			((ImageView) imageView).setOnClickListener((View.OnClickListener) onClickListener);

	}

	public static Class getIntType() {
		if (_u6e7u6e3u6e2u6df._۟ۦۡۦۣ() <= 0)
			return int.class;
		return null;
	}

	public static boolean hasNext(Object iter) {
		if (_u6e4u6dfu6e2u6e7._ۣ۟ۧ۟ۦ() <= 0)
			return ((Iterator)iter).hasNext();
		return false;
	}

	public static void setKeyListener(Object editText, Object keyListener) {
		if (u6e6u6e2u6e5u6e4._ۢۤۥۡ() < 0)
			((EditText)editText).setKeyListener((KeyListener)keyListener);

	}

	public static int getSeedMask() {
		return DecoderConstants.seedValue ^ 662;
	}

	public static void startThread(Object t) {
		if (_u6e1u6e7u6e1u6e5._ۣۣۨۥ() <= 0)
			((Thread)t).start();
	}

	public static int miscFlag;


	static {
		miscFlag = -187;

	}
}
