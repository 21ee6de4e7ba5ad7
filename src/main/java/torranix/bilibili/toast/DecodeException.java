/*
 * A RuntimeException subclass whose two constructors run loops that move between integer state
 * codes supplied by StringDecoder, NumberOps, FlowSupport, RegisterBank and TextDecoder until a
 * case returns. On the way, they parse a number from a decoded string and print it. They also
 * read, and the message constructor writes, static fields such as StringDecoder.baseOffset and
 * RegisterBank.level that are shared with those classes. The path a construction takes therefore
 * depends on what earlier code left in those fields.
 */
package torranix.bilibili.toast;

public class DecodeException
extends RuntimeException {
    // Both constructors walk a state machine keyed by integer state codes until a terminal state returns.
    public DecodeException() {
        // Set in case 1747781 and printed in case 1751557; if 1751557 runs first, println prints
        // "null".
        Double d = null;
        int n = StringDecoder.stateCode("");
        while (true) {
            String string;
            // A code with no case reaches default, which continues without changing n, so the loop
            // keeps retrying that same code.
            switch (n) {
                case 56290: {
                    n = NumberOps.seedBase - TextDecoder.xorKey ^ 0xFFE55487;
                    continue;
                }
                case 1746904: {
                    break;
                }
                case 1747781: {
                    // Double.valueOf throws NumberFormatException when the decoded text is not a
                    // number, and that escapes the constructor.
                    d = Double.valueOf(TextDecoder.decodeHexXor(""));
                    // If seedBase equals 9723, the divisor is zero and this throws
                    // ArithmeticException.
                    if (NumberOps.seedBase % (NumberOps.seedBase - 9723) >= 0) {
                        StringDecoder.guardValue();
                        string = "";
                        n = FlowSupport.nextState(string);
                        continue;
                    }
                    n = StringDecoder.baseOffset - RegisterBank.level + 1751533;
                    continue;
                }
                case 1747930: {
                    if (StringDecoder.guardValue() >= 0) {
                        string = "";
                        n = FlowSupport.nextState(string);
                        continue;
                    }
                    break;
                }
                case 1751557: {
                    System.out.println(d);
                    if (RegisterBank.read() <= 0) {
                        NumberOps.probe();
                        n = NumberOps.entryState("");
                        continue;
                    }
                    n = FlowSupport.offset + TextDecoder.xorKey + 1755387;
                    continue;
                }
                case 1755461: {
                    return;
                }
                default: {
                    continue;
                }
            }
            // Every break lands here: with a non-negative baseOffset the next code comes from
            // stateCode after a tick, otherwise from nextState.
            if (StringDecoder.baseOffset >= 0) {
                FlowSupport.tick();
                n = StringDecoder.stateCode("");
                continue;
            }
            n = FlowSupport.nextState("");
        }
    }

    public DecodeException(String string) {
        // Java requires super first, so the message is stored before the loop runs.
        super(string);
        // Parsed in case 1755435 and printed in case 1751740; prints 0.0 if 1751740 comes first.
        float f = 0.0f;
        int n = NumberOps.entryState("");
        while (true) {
            String string2;
            String resumeKey;
            switch (n) {
                case 1746936: {
                    return;
                }
                case 1747808: {
                    string2 = "";
                    break;
                }
                case 1748675: {
                    if (RegisterBank.level >= 0) {
                        StringDecoder.baseOffset = 64;
                        string2 = "";
                        break;
                    }
                    string2 = "";
                    break;
                }
                case 1751740: {
                    System.out.println(f);
                    if (RegisterBank.level >= 0) {
                        n = FlowSupport.nextState("");
                        continue;
                    }
                    resumeKey = "";
                    n = RegisterBank.resumeState(resumeKey);
                    continue;
                }
                case 1755429: {
                    if (NumberOps.probe() >= 0) {
                        // This is an int product that wraps on overflow, so large offsets can make
                        // it negative.
                        if (StringDecoder.baseOffset * (StringDecoder.baseOffset + 387) >= 0) {
                            // Setting level to 85 makes the level >= 0 tests in cases 1748675 and
                            // 1751740 pass until something writes it again.
                            RegisterBank.level = 85;
                            resumeKey = "";
                            n = RegisterBank.resumeState(resumeKey);
                            continue;
                        }
                        resumeKey = "";
                        n = RegisterBank.resumeState(resumeKey);
                        continue;
                    }
                    string2 = "";
                    break;
                }
                case 1755435: {
                    String string3 = StringDecoder.decode("");
                    // parseFloat throws NumberFormatException for non-numeric text.
                    f = Float.parseFloat(string3);
                    n = StringDecoder.baseOffset >= 0 ? FlowSupport.nextState("") : TextDecoder.xorKey ^ RegisterBank.level ^ 0xFFE5454E;
                    continue;
                }
                default: {
                    continue;
                }
            }
            // The next code is the hash code of the string chosen by the case that broke out.
            n = TextDecoder.hashCodeOf(string2);
        }
    }
}
