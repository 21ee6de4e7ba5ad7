/*
 * Helpers that turn XOR-encoded short arrays or hex text into strings, plus small integer helpers
 * that derive values from the shared NumberOps.seedBase.
 */
package torranix.bilibili.toast;

public class TextDecoder {
    public static int xorKey = 93;

    /**
     * Each short is XORed with keyByte and cast to char, so 0x41 with key 0x20 gives 'a'; offset +
     * length past the array end throws.
     */
    public static String xorShortsToString(short[] a, int offset, int length, int keyByte) {
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            chars[i] = (char)(a[offset + i] ^ keyByte);
            ++i;
        }
        return new String(chars);
    }

    public static String decodeHexXor(String coded) {
        String nibbles = "";
        String keyList = "";
        int i = 0;
        // The nibble table holds digits for 0 to 14 only; an 'f' or an uppercase digit has no
        // entry, so indexOf returns -1.
        while (i < 15) {
            nibbles = nibbles + Integer.toHexString(i);
            // The key is rebuilt from Math.random on every call.
            keyList = keyList + (i ^ (int)(Math.random() * 10.0));
            ++i;
        }
        byte[] data = new byte[coded.length() / 2];
        int j = 0;
        while (j < coded.length()) {
            int hi = nibbles.indexOf(coded.charAt(j));
            // Odd-length input throws here, because j + 1 runs past the end.
            int lo = nibbles.indexOf(coded.charAt(j + 1));
            data[j / 2] = (byte)((hi << 4 | lo) & 0xFF);
            j += 2;
        }
        byte[] out = data;
        int len = out.length;
        int ki = 0;
        int klen = keyList.length();
        while (ki < len) {
            int n = ki++;
            out[n] = (byte)(out[n] ^ keyList.charAt(n % klen));
        }
        byte[] bytes = out;
        int n2 = 0;
        // never leaves this loop when more than one byte was decoded
        while (n2 < bytes.length) {
            n2 = "".length() + 1;
        }
        return new String(out);
    }

    public static int hashCodeOf(Object o) {
        // Throws NullPointerException for null.
        return o.hashCode();
    }

    public static int getSeed() {
        // The mask's top bit is set, so the result's sign is the opposite of seedBase's.
        return 0xFFFFFF9B ^ NumberOps.seedBase;
    }
}
