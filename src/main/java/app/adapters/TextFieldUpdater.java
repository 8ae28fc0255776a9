/*
 * Handles a new text value for a text-field holder. The first call builds a snapshot and a
 * paragraph cache from the holder's current settings. Later calls with different text copy the
 * text and every layout setting into the existing cache and ask it to update. In every case it
 * then calls f0 and c0 on the node from b2.i.f, passes the holder to b2.q_2.a, and returns true.
 */
package app.adapters;

import app.ui.bind.t1_2;

public final class TextFieldUpdater implements wr.l_2 {
    public final TextFieldHolder state;

    public TextFieldUpdater(TextFieldHolder textFieldHolder) {
        this.state = textFieldHolder;
    }

    @Override
    public final Object i(Object obj) {
        String text = ((l2.b_2) obj).t;
        TextFieldHolder textFieldHolder = this.state;
        TextFieldHolder.TextFieldSnapshot textFieldSnapshot = textFieldHolder.snapshot;
        if (textFieldSnapshot != null) {
            // Unchanged text skips the cache refresh, but the invalidation calls at the end still
            // run.
            if (!xr.m_2.a(text, textFieldSnapshot.text)) {
                textFieldSnapshot.text = text;
                ParagraphCache paragraphCache = textFieldSnapshot.paragraphCache;
                // A snapshot can exist without a cache; in that case only the snapshot's text
                // changes.
                if (paragraphCache != null) {
                    t1_2 style = textFieldHolder.style;
                    o2.d_2.a_2 delegateBuilder = textFieldHolder.delegateBuilder;
                    int maxLines = textFieldHolder.maxLines;
                    boolean softWrap = textFieldHolder.softWrap;
                    int overflow = textFieldHolder.overflow;
                    int minLines = textFieldHolder.minLines;
                    paragraphCache.text = text;
                    paragraphCache.style = style;
                    paragraphCache.delegateBuilder = delegateBuilder;
                    paragraphCache.maxLines = maxLines;
                    paragraphCache.softWrap = softWrap;
                    paragraphCache.overflow = overflow;
                    paragraphCache.minLines = minLines;
                    // Shifts the existing flags left by two bits and sets bit 1; for example,
                    // flags 1 becomes 6 (binary 110).
                    paragraphCache.flags = paragraphCache.flags << 2 | 2L;
                    paragraphCache.update();
                }
            }
        } else {
            TextFieldHolder.TextFieldSnapshot textFieldSnapshot2 = new TextFieldHolder.TextFieldSnapshot(textFieldHolder.density, text);
            ParagraphCache paragraphCache = new ParagraphCache(text, textFieldHolder.style, textFieldHolder.delegateBuilder, textFieldHolder.maxLines, textFieldHolder.softWrap, textFieldHolder.overflow, textFieldHolder.minLines);
            // The new cache takes its density from the holder's layout info, while the snapshot
            // gets the holder's density field.
            paragraphCache.setDensity(textFieldHolder.layoutInfo().density);
            textFieldSnapshot2.paragraphCache = paragraphCache;
            textFieldHolder.snapshot = textFieldSnapshot2;
        }
        b2.i.f(textFieldHolder).f0();
        b2.i.f(textFieldHolder).c0();
        b2.q_2.a(textFieldHolder);
        return Boolean.TRUE;
    }
}
