/*
 * Hands out one of two values on demand, picked by the kind given at construction: kind 0 builds a
 * fresh e_2 around StringSerializer.INSTANCE, and any other kind returns the existing t_2.b.
 */
package app.content;

import com.allevan.event.performers.content.ContentPerformer;

import descriptors.StringSerializer;
import descriptors.e_2;

import nv.t_2;

import wr.Function0;

public final class ContentPerformerFactory implements Function0 {
    public final int kind;

    public ContentPerformerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ContentPerformer.Companion companion = ContentPerformer.Companion;
                return new e_2(StringSerializer.INSTANCE);
            // Negative kinds and every value above 0 land here.
            default:
                return t_2.b;
        }
    }
}
