/*
 * Appends encoded char values to a caller's StringBuilder from three kinds of input. Raw bytes go
 * in 6-byte groups, each written as five base-900 digits. Runs of decimal digits become base 900
 * in chunks of up to 44 digits. Text is mapped through four sub-alphabet modes and packed two
 * values per char. The static block fills decodeA and decodeB, which encodeText uses for
 * characters outside the letter modes.
 */
package bytes.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Base1024Codec {
    public static final byte[] alphabetA = {
    };

    public static final byte[] alphabetB = {
    };

    public static final byte[] decodeA = new byte[128];

    public static final byte[] decodeB = new byte[128];

    public static final Charset latin1 = StandardCharsets.ISO_8859_1;

    static {
        // Each table starts as all -1, so unlisted codes read as absent; alphabet bytes of zero or
        // below are skipped and never mapped.
        Arrays.fill(decodeA, (byte) -1);
        for (int i = 0; i < alphabetA.length; i++) {
            byte b = alphabetA[i];
            if (b > 0) decodeA[b] = (byte) i;
        }
        Arrays.fill(decodeB, (byte) -1);
        for (int i = 0; i < alphabetB.length; i++) {
            byte b = alphabetB[i];
            if (b > 0) decodeB[b] = (byte) i;
        }
    }

    /**
     * Only bytes 0 to count-1 are read, and offset matters only for the marker: count 1 at offset
     * 0 takes the first marker, count 12 the second and count 14 the third.
     */
    public static void encodeBytes(byte[] bytes, int count, int offset, StringBuilder sb) {
        if (count == 1 && offset == 0) {
            sb.append('\u0391');
        } else if (count % 6 == 0) {
            sb.append('\u039c');
        } else {
            sb.append('\u0385');
        }
        int i = 0;
        if (count >= 6) {
            char[] buffer = new char[5];
            // Six bytes fit a 48-bit long below 900^5, so each group gives exactly five digits,
            // written most significant first; 14 bytes give two groups (10 chars) and then 2 raw
            // bytes.
            while (count - i >= 6) {
                long value = 0;
                for (int k = 0; k < 6; k++) {
                    value = (value << 8) + (bytes[i + k] & 0xff);
                }
                for (int k = 0; k < 5; k++) {
                    buffer[k] = (char) (value % 900);
                    value /= 900;
                }
                for (int k = 4; k >= 0; k--) {
                    sb.append(buffer[k]);
                }
                i += 6;
            }
        }
        while (i < count) {
            sb.append((char) (bytes[i] & 0xff));
            i++;
        }
    }

    /**
     * The input must hold decimal digits for length chars from offset, or BigInteger throws
     * NumberFormatException; 100 digits go out as chunks of 44, 44 and 12.
     */
    public static void encodeNumeric(int offset, int length, String input, StringBuilder sb) {
        StringBuilder buffer = new StringBuilder(length / 3 + 1);
        BigInteger bigInt = BigInteger.valueOf(900);
        BigInteger zero = BigInteger.valueOf(0);
        int i = 0;
        while (i < length) {
            buffer.setLength(0);
            int segmentLength = Math.min(44, length - i);
            // The leading 1 keeps leading zeros: the chunk "05" becomes 105, one base-900 digit
            // 105, so it stays distinct from the chunk "5", which becomes 15.
            String number = "1" + input.substring(offset + i, offset + i + segmentLength);
            BigInteger value = new BigInteger(number);
            do {
                buffer.append((char) value.mod(bigInt).intValue());
                value = value.divide(bigInt);
            } while (!value.equals(zero));

            int position = buffer.length();
            for (int i2 = position - 1; i2 >= 0; i2--) {
                sb.append(buffer.charAt(i2));
            }
            i += segmentLength;
        }
    }

    // mode 0: upper case, 1: lower case, 2: table A, 3: table B
    public static int encodeText(String input, int offset, int length, StringBuilder sb, int mode) {
        // Returns the final mode so a later call can resume in it; any character that reaches a
        // decode-table lookup must be below 128.
        StringBuilder buffer = new StringBuilder(length);
        int i = 0;

        // A mode switch uses continue, which skips i++, so the same character is read again in the
        // new mode.
        while (true) {
            char c = input.charAt(offset + i);
            byte[] tab7 = decodeA;
            byte[] tab8 = decodeB;
            byte b;
            switch (mode) {
                case 0:
                    if (isUpperOrSpace(c)) {
                        if ((b = (byte) c) == 32) buffer.append('\u001a');
                        else buffer.append((char) (b - 65));
                    } else if (isLowerOrSpace(c)) {
                        buffer.append('\u001b');
                        mode = 1;
                        continue;
                    } else if (tab7[c] != -1) {
                        buffer.append('\u001c');
                        mode = 2;
                        continue;
                    } else {
                        buffer.append('\u001d');
                        buffer.append((char) tab8[c]);
                    }
                    break;
                case 1:
                    if (isLowerOrSpace(c)) {
                        if ((b = (byte) c) == 32) buffer.append('\u001a');
                        else buffer.append((char) (b - 97));
                    } else if (isUpperOrSpace(c)) {
                        // In mode 1 an upper-case letter is sent after a 27 marker without leaving
                        // the mode, whereas mode 0 switches to mode 1 for good when it meets a
                        // lower-case letter.
                        buffer.append('\u001b');
                        buffer.append((char) ((byte) c - 65));
                    } else if (tab7[c] != -1) {
                        buffer.append('\u001c');
                        mode = 2;
                        continue;
                    } else {
                        buffer.append('\u001d');
                        buffer.append((char) tab8[c]);
                    }
                    break;
                case 2:
                    if ((b = tab7[c]) != -1) {
                        buffer.append((char) b);
                    } else if (isUpperOrSpace(c)) {
                        buffer.append('\u001c');
                        mode = 0;
                        continue;
                    } else if (isLowerOrSpace(c)) {
                        buffer.append('\u001b');
                        mode = 1;
                        continue;
                    } else if (offset + i + 1 >= length || tab8[input.charAt(offset + i + 1)] == -1) {
                        buffer.append('\u001d');
                        buffer.append((char) tab8[c]);
                    } else {
                        buffer.append('\u0019');
                        mode = 3;
                        continue;
                    }
                    break;
                default:
                    if ((b = tab8[c]) == -1) {
                        buffer.append('\u001d');
                        mode = 0;
                        continue;
                    } else {
                        buffer.append((char) b);
                    }
                    break;
            }

            i++;
            // Values are packed in pairs as first*30 + second: "AB" in mode 0 gives 0 and 1, so
            // one char 1; an odd count pads with 29, so a lone "C" gives 2*30+29 = 89.
            if (i >= length) {
                int sublen = buffer.length();
                char prevWord = 0;
                for (int j = 0; j < sublen; j++) {
                    if (j % 2 == 0) {
                        prevWord = buffer.charAt(j);
                    } else {
                        char curWord = (char) ((prevWord * 30) + buffer.charAt(j));
                        sb.append(curWord);
                    }
                }
                if (sublen % 2 != 0) {
                    sb.append((char) ((prevWord * 30) + 29));
                }
                return mode;
            }
        }
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }

    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }
}
