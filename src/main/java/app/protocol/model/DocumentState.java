/*
 * Mutable document state that bundles a file, two flags and four sub-records. The constructor
 * creates each sub-record empty, so none of them starts out null.
 */
package app.protocol.model;

import java.io.File;
import java.util.ArrayList;

public final class DocumentState implements Cloneable {
    public boolean flagged;
    public File file;
    public ItemList items;
    public SizeRecord sizes;
    public TimestampRecord timestamp;
    public ChunkRecord chunk;
    public boolean extended;

    public DocumentState() {
        new ArrayList();
        new ArrayList();
        this.items = new ItemList();
        this.sizes = new SizeRecord();
        this.timestamp = new TimestampRecord();
        this.chunk = new ChunkRecord();
        this.extended = false;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same items, sizes, timestamp
        // and chunk objects with the original.
        return super.clone();
    }
}
