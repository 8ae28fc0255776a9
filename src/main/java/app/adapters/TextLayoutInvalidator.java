/*
 * Clears the text node's W field, then runs the same f0, c0 and b2.q_2.a sequence that follows a
 * text change, and returns true.
 */
package app.adapters;

import androidx.compose.foundation.text.modifiers.b_2;

public final class TextLayoutInvalidator implements wr.a_2 {
    public final b_2 textModifier;

    public TextLayoutInvalidator(b_2 textModifierNode) {
        this.textModifier = textModifierNode;
    }

    @Override
    public final Object a() {
        b_2 textModifierNode = this.textModifier;
        textModifierNode.W = null;
        b2.i.f(textModifierNode).f0();
        b2.i.f(textModifierNode).c0();
        b2.q_2.a(textModifierNode);
        return Boolean.TRUE;
    }
}
