/*
 * Replays a TextBlocks.drawAnnotatedText call for a Spannable2 text. Size, spacing, line height,
 * weight, color, line limits, wrap and overflow settings, a tag map and a click consumer are all
 * captured at construction. The first invoke argument is cast to the composer handle, and a fixed
 * flag value is normalized for the call.
 */
package app.lambdas;

import java.util.Map;

import runtime.ComposerHandle;

import app.ui.bind.Spannable2;
import app.ui.bind.TextStyle;

import analytics2.DpUtils;

public final class ComposableBlockS implements functions.Function2 {
    public final Spannable2 text;
    public final ui.UiModifier modifier;
    /**
     * Size, spacing and line height are kept as raw long values and passed on as is; no conversion
     * happens in this class.
     */
    public final long fontSize;
    public final long letterSpacing;
    public final long lineHeight;
    public final styling.TextOption fontWeight;
    public final long color;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    /**
     * Tag map handed to drawAnnotatedText unchanged; only the reference is stored, so changes made
     * to the map before invoke reach the call.
     */
    public final Map tags;
    /**
     * Consumer passed through as the click callback; this class never calls it itself.
     */
    public final functions.Consumer onClick;
    public final TextStyle style;

    public ComposableBlockS(Spannable2 text, ui.UiModifier modifier, long fontSize, long letterSpacing, long lineHeight, styling.TextOption fontWeight,
                            long color, int maxLines, boolean softWrap, int overflow, int minLines, Map tags, functions.Consumer onClick,
                            TextStyle style, int i) {
        this.text = text;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.fontWeight = fontWeight;
        this.color = color;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.tags = tags;
        this.onClick = onClick;
        this.style = style;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o2) {
        // The flag value is a fixed constant; no captured field affects it.
        int i = DpUtils.normalizeFlags(49);
        TextBlocks.drawAnnotatedText(this.text, this.modifier, this.fontSize, this.letterSpacing, this.lineHeight, this.fontWeight,
                this.color, this.maxLines, this.softWrap, this.overflow, this.minLines, this.tags,
                this.onClick, this.style, (ComposerHandle) o, i);
        return common.Unit.INSTANCE;
    }
}
