/*
 * Keeps three 32-bit words that each input byte stirs through CRC-32 and multiply-add steps;
 * nextByte reads only the third word, so its output changes only after mix.
 */
package app.random;

public final class CrcRandom {
    // CRC-32 lookup table (reflected polynomial 0xEDB88320)
    public static final int[] crcTable = new int[256];

    static {
        for (int i = 0; i < 256; ++i) {
            int crc = i;
            for (int j = 0; j < 8; ++j) {
                if ((crc & 1) == 1) {
                    crc = (crc >>> 1) ^ 0xEDB88320;
                } else {
                    crc = (crc >>> 1);
                }
            }
            crcTable[i] = crc;
        }
    }

    public final int[] state = new int[3];

    // Derives the next byte from the third state word without changing it
    public byte nextByte() {
        // Forcing bit 1 keeps temp nonzero; bits 8 to 15 of temp*(temp^1) become the byte.
        int temp = state[2] | 2;
        return (byte) ((temp * (temp ^ 1)) >>> 8);
    }

    public void mix(byte input) {
        state[0] = (state[0] >>> 8) ^ crcTable[(input ^ state[0]) & 0xff];
        state[1] += state[0] & 0xff;
        // The top byte of this word feeds the third word's CRC step, so this must run first.
        state[1] = state[1] * 134775813 + 1;
        state[2] = (state[2] >>> 8) ^ crcTable[(state[2] ^ (byte) (state[1] >> 24)) & 0xff];
    }
}
