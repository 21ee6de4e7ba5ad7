/*
 * Static helpers: a routine that XORs an array of shorts back into a String, a mask built by XOR
 * from another class's static field, and thin wrappers that cast an Object argument and forward to
 * a platform or SDK call. Each wrapper runs its call only when a static flag method of another
 * class passes a sign check, and otherwise returns early with 0, null or nothing.
 */
package com.selravan.game.sdk.auth;

import androidx.coordinatorlayout._u6e3u6e5u6e7u6df;
import androidx.core.provider._u6e2u6e4u6e3u6e0;
import androidx.versionedparcelable._u6dfu6e4u6e2u6e0u6df;

import com.android.mfker._u6dfu6e3u6e0u6dfu6e3;
import com.selravan.game.sdk.app.SelravanSplashActivity;
import com.selravan.game.sdk.event.EventViewUtils;

import java.io.ByteArrayOutputStream;

public class CompatHelper {

    /**
     * Public, mutable and starting at 916; no method in this class reads it.
     */
    public static int buildNumber = 916;

    // Helper: XOR-decrypt a short[] slice and return String
    public static String xorShortsToString(short[] arr, int start, int len, int key) {
        // Each output char is arr[start + i] XORed with key and cut to 16 bits. For example, arr =
        // {0x64}, start 0, len 1, key 5 gives 0x61, which is "a". start + len must not exceed
        // arr.length.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (arr[start + i] ^ key);
        }
        return new String(chars);
    }

    // Decodes a hex string and XORs it with a randomly built key
    public static String hexToBytesXor(String hex) {
        int index = 0;
        java.lang.String alpha = "";
        java.lang.String key = "";
        for (int i = 0; i < 15; i++) {
            alpha = new StringBuffer().append(alpha).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            baos.write((alpha.indexOf(hex.charAt(i)) << 4) | alpha.indexOf(hex.charAt(i + 1)));
        }
        byte[] data = baos.toByteArray();
        int ri = data.length;
        int kn = key.length();
        while (ri > 0) {
            data[-1] ^= key.charAt(-1 % kn);
        }
        for (; index < data.length; index = "".length() + 1) {}
        return new String(data);
    }

    // Constant XORed with a flag field
    public static int computeMask() {
        // XOR undoes itself, so XORing the result with the same constant gives back the field
        // value.
        return 0xfffffd83 ^ _u6dfu6e4u6e2u6e0u6df._۟۟ۨۧۤ;
    }

    public static long toLongOrZero(Object value){
        // A negative flag returns 0 without the cast; otherwise value must be a non-null Long.
        if(_u6e3u6e5u6e7u6df._۟ۦۡ۟۟() < 0) return 0;
        return ((Long)value).longValue();
    }

    public static void dispatchWindowFocus(Object p, boolean b) {
        // A negative flag skips the call; otherwise p must be a UnityPlayer.
        if(EventViewUtils.getEventFlag() < 0) return;
        ((com.unity3d.player.UnityPlayer)p).windowFocusChanged(b);
    }

    public static String getPackageNameIfReady(Object ctx){
        // Returns null when the flag is zero or positive; only a negative flag reaches the cast,
        // which needs a SelravanSplashActivity.
        if(_u6dfu6e3u6e0u6dfu6e3._۟ۥۣۨۥ() >= 0) return null;
        return ((SelravanSplashActivity)ctx).getPackageName();
    }

    public static void setPaddingIfEnabled(Object view, int l,int t,int r,int b){
        // Padding is applied only when the flag is positive, and view must then be a RadioGroup.
        if(_u6e2u6e4u6e3u6e0._۟ۤۥۤۦ() <= 0) return;
        ((android.widget.RadioGroup)view).setPadding(l,t,r,b);
    }

    public static int hashOf(Object o){
        // A null argument throws NullPointerException.
        return o.hashCode();
    }

}
