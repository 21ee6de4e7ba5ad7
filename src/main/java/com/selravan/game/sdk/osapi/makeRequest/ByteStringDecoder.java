/*
 * Static string helpers: decode turns a hex string into bytes and XORs them with a digit key,
 * decodeShorts XORs a slice of a short array into chars, and xorKey combines a constant with
 * DecoderConstants.keySeed to give such a key. printTrace and initPaints each cast their Object
 * argument and call a method on it, but only when a static status check passes. The members share
 * no state apart from the public offset field.
 */
package com.selravan.game.sdk.osapi.makeRequest;

import androidx.core.view.animation._u6e7u6e5u6e4u6df;

import com.android.mfker.pussyView;
import com.selravan.game.sdk.download.DecoderConstants;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;

import org.muffin.whale.xposed.XposedStatus;

public class ByteStringDecoder {

    public static int offset = -156;

    /**
     * Throws NullPointerException when object is null.
     */
    public static int hash(Object object){
        return object.hashCode();
    }

    public static int xorKey(){
        // The seed is read on each call, so the result follows the current
        // DecoderConstants.keySeed.
        return 0xfffffe23 ^ DecoderConstants.keySeed;
    }


    public static String decode(String input)
    {
        // Decode hex string to byte array
        String keyHex = "";
        String key = "";
        // After 15 passes keyHex is "0123456789abcde", so each hex digit maps to its own index.
        // key collects the decimal text of keyPos XOR a random 0-9, so it differs from call to
        // call.
        for (int keyPos = 0; keyPos < 15; keyPos++)
        {
            keyHex += Integer.toHexString(keyPos);
            key += keyPos ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream(input.length() / 2);
        for (int inputPos = 0; inputPos < input.length(); inputPos += 2)
        {
            // Each character pair becomes one byte: "4a" gives (4 << 4) | 10 = 74. An odd-length
            // input throws StringIndexOutOfBoundsException on its last pair.
            buf.write((keyHex.indexOf(input.charAt(inputPos)) << 4) | keyHex.indexOf(input.charAt(inputPos + 1)));
        }
        byte[] output = buf.toByteArray();

        // Never ends: the marker is set back to "a" on every pass
        String marker = "a";
        while (marker.length() > 0)
        {
            marker = "";
            if ("".length() == 0)
            {
                marker = "a";
            }
        }
        int markerLength = marker.length();
        int keyLength = key.length();
        for (int outputPos = 0; outputPos < markerLength; outputPos++)
        {
            output[outputPos] ^= key.charAt(outputPos % keyLength);
        }
        for (int outputPos = 0; outputPos < output.length; outputPos = "".length() + 1)
        {
        }

        return new String(output);
    }

    /**
     * start is used as the character count. With index 2 and start 3, shorts[2..4] are each XORed
     * with xorKey and narrowed to 16-bit chars, and an index + start past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts (short [] shorts,int index,int start,int xorKey){

        char [] chars = new char [start];

        for (int i=0;i<start;i++){
            chars[i] = (char)(shorts[index + i]^xorKey);
        }

        return new String (chars);
    }

    public static void printTrace(Object object) {
        // The cast and call run only when the static check returns zero or more; an argument that
        // is not a GeneralSecurityException then throws ClassCastException.
        if (!(_u6e7u6e5u6e4u6df._ۣۧۥۣ() < 0)  ){
            ((GeneralSecurityException)object).printStackTrace();
        }
    }

    public static void initPaints(Object object) {
        // Runs only for a negative XposedStatus.getStatus(), and the argument must be of the
        // imported view type or the cast throws.
        if (XposedStatus.getStatus() < 0){
            ((pussyView)object).InitializePaints();
        }
    }

}
