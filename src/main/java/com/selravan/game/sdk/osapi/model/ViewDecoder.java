/*
 * Holds the same static helpers as ByteStringDecoder, with its own constant and
 * DialogBridge.keySeed behind xorKey. It adds initMuffinator, which casts three Object arguments
 * to a Context and two TextViews and passes them to Muffinator.Init when a static check allows it.
 */
package com.selravan.game.sdk.osapi.model;

import android.content.Context;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.io._u6dfu6e3u6e5u6dfu6e3;

import org.muffin.Muffinator;
import org.muffin.whale.DialogBridge;

public class ViewDecoder {

    public static int offset = -302;

    /**
     * hashing util
     * @param object object to be hashed
     */
    public static int hash(Object object){
        // Throws NullPointerException for a null object; the int cast has no effect.
        return (int)object.hashCode();
    }

    public static int xorKey(){
        // The seed is read on each call, so the result follows the current DialogBridge.keySeed.
        return 0xfffffc94 ^ DialogBridge.keySeed;
    }

    /**
     * start is the character count. With index 0 and start 4, shorts[0..3] are each XORed with
     * xorKey, and the low 16 bits are kept as a char.
     */
    public static String decodeShorts (short [] shorts,int index,int start,int xorKey){

        char [] chars = new char [start];

        for (int i=0;i<start;i++){
            chars[i] = (char)(shorts[index + i]^xorKey);
        }

        return new String(chars);
    }

    public static void initMuffinator(Object context, Object title, Object message) {
        // Init runs only when the check returns zero or less, and arguments of other types throw
        // ClassCastException.
        if (!(_u6dfu6e3u6e5u6dfu6e3._۟ۡۧۨۡ() > 0)) {
            Muffinator.Init((Context) context,(TextView)title,(TextView)message);
        }
    }

    public static String decode(String input)
    {
        // Decode hex string to byte array
        String keyHex = "";
        String key = "";
        // keyHex ends as "0123456789abcde", and key gets random digit text on each call.
        for (int keyPos = 0; keyPos < 15; keyPos++)
        {
            keyHex += Integer.toHexString(keyPos);
            key += keyPos ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream(input.length() / 2);
        for (int inputPos = 0; inputPos < input.length(); inputPos += 2)
        {
            // Pairs map to bytes by digit index: "2c" gives (2 << 4) | 12 = 44. An odd-length
            // input throws on its last pair.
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
}
