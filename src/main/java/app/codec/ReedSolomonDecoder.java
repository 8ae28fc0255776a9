/*
 * Runs Reed-Solomon correction over a slice of a byte array, either on all codewords or on one
 * interleaved half, and writes the corrected data codewords back in place.
 */
package app.codec;

import cd.e_2;

public final class ReedSolomonDecoder 
{
    public final cd.c_2 reedSolomon = new cd.c_2(cd.a_2.o);

    // mode 0 corrects all codewords, otherwise only the odd (1) or even (2) positions
    public final void decode(byte[] bytes, int start, int dataCodewords, int ecCodewords, int mode) throws vc.c_2 {
        int total = dataCodewords + ecCodewords;
        // Interleaved modes take every second codeword and half the error-correction count, e.g.
        // 10 codewords in mode 2 use indices 1,3,5,7,9 in 5 slots.
        int divisor = mode == 0 ? 1 : 2;
        int[] codewords = new int[total / divisor];
        int i = 0;
        for (int index = 0; index < total; index++) {
            if (mode == 0 || index % 2 == mode - 1) {
                codewords[index / divisor] = bytes[index + start] & 255;
            }
        }
        try {
            this.reedSolomon.a(codewords, ecCodewords / divisor);
        } catch (e_2 e) {
            throw vc.c_2.a();
        }
        // Only data positions are written back, so the error-correction bytes keep their received
        // values.
        for (; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                bytes[i + start] = (byte) codewords[i / divisor];
            }
        }
    }
}
