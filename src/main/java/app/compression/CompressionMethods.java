/*
 * Converts between stored compression method codes and small ordinal values. The conversion fails
 * for codes it does not know, and an unchecked rethrow lets the checked ArchiveException leave
 * without a throws clause.
 */
package app.compression;

import androidx.datastore.preferences.protobuf.t_2;
import app.archive.ArchiveException;

public final class CompressionMethods {
    /**
     * Scans each candidate from t_2.c(3), maps it 1 to 0, 2 to 8 and 3 to 99, and returns the
     * first candidate whose mapped code equals i, so i = 8 returns 2.
     */
    public static int parseCompressionMethod(int i) {
        try {
            for (int i2 : t_2.c(3)) {
                if ((i2 == 1 ? 0 : i2 == 2 ? 8 : i2 == 3 ? 99 : null) == i) {
                    return i2;
                }
            }
            throw new ArchiveException("Unknown compression method", ArchiveException.Reason.UNKNOWN_COMPRESSION_METHOD);
        } catch (Throwable thrown) {
            // Rethrows whatever was caught, including the ArchiveException, as is rather than
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Accepts only 1, 2, 3 or 4, returning the same value; any other input does not return
     * normally.
     */
    public static int normalizeCompressionMethod(int i) {
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            if (i == 3) {
                return 3;
            }
            if (i != 4) {
                throw null;
            }
            return 4;
        }
        return 2;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
