/*
 * Immutable pairing of a character set with an integer size, both fixed at construction.
 */
package app.protocol.model;

import java.nio.charset.Charset;

public final class CharsetConfig {
    public final Charset charset;
    public final int size;

    public CharsetConfig(Charset charset, int size) {
        this.charset = charset;
        this.size = size;
    }
}
