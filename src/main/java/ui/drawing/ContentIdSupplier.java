/*
 * Supplies a value chosen by kind. Kind 0 maps an OffsetHolder's stored offset through its
 * coordinates, or gives null when the packed offset is all-NaN or f_2.c reports true. Any other
 * kind returns the latest content's _content as decimal text, or "unavailable" when there is none.
 * Both kinds read their source afresh on each call.
 */
package ui.drawing;

import com.allevan.core.content.manager.Content;

import i1.f_2;

import app.content.serializers.ContentRepository;

import app.compose.y3_2;

import app.content3.AppContentContainer;

public final class ContentIdSupplier implements wr.a_2 {
    public final int kind;

    public final Object owner;

    public ContentIdSupplier(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object a() {
        Object result;
        int i = this.kind;
        Object owner = this.owner;
        switch (i) {
            case 0:
                OffsetHolder holder = (OffsetHolder) owner;
                y3_2 offsetState = holder.offsetState;
                // j is used only for the NaN check; each later use reads the offset from the state
                // again.
                long j = ((f_2) offsetState.getValue()).a;
                // 0x7FC000007FC00000: both packed coordinates are NaN
                if (j == 9205357640488583168L || f_2.c(((f_2) offsetState.getValue()).a)) {
                    result = null;
                } else {
                    result = holder.coordinates.n0(((f_2) offsetState.getValue()).a);
                }
                return result;
            default:
                // The repository is fetched through kq.a_2.a with the container's repositoryKey
                // and no extra arguments on every call.
                Content content = ((ContentRepository) kq.a_2.a(((AppContentContainer) owner).repositoryKey, new Object[0])).getLatestContent();
                if (content != null) {
                    // The int is rendered in decimal, so a _content of 42 yields "42".
                    return Integer.valueOf(content._content).toString();
                }
                return "unavailable";
        }
    }
}
