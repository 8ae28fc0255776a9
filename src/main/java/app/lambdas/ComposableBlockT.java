/*
 * Replays a TextBlocks.drawText call for a plain String with captured size, spacing, line height,
 * weight, color, line limits, wrap, overflow and style settings. Three captured int flags fill the
 * trailing arguments: the first two are normalized at invoke time and the third is passed
 * unchanged.
 */
package app.lambdas;

import runtime.ComposerHandle;

import app.ui.bind.TextStyle;

import analytics2.DpUtils;

public final class ComposableBlockT implements functions.Function2 {
    public final java.lang.String text;
    public final ui.UiModifier modifier;
    public final long fontSize;
    public final long letterSpacing;
    public final long lineHeight;
    public final styling.TextOption fontWeight;
    public final long color;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final TextStyle style;
    /**
     * Gets bit 0 set before normalizing; for example, flagsA 6 becomes 7 before normalizeFlags
     * sees it.
     */
    public final int flagsA;
    /**
     * Normalized as is, without setting any bit.
     */
    public final int flagsB;
    /**
     * Passed to drawText unchanged, with no normalization.
     */
    public final int flagsC;

    public ComposableBlockT(java.lang.String text, ui.UiModifier modifier, long fontSize, long letterSpacing, long lineHeight, styling.TextOption fontWeight,
                            long color, int maxLines, boolean softWrap, int overflow, int minLines, TextStyle style, int flagsA, int flagsB, int flagsC) {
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
        this.style = style;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o2) {
        // Normalization runs on every invoke rather than in the constructor, so the stored fields
        // keep their raw values.
        int i = DpUtils.normalizeFlags(this.flagsA | 1);
        int i2 = DpUtils.normalizeFlags(this.flagsB);
        TextBlocks.drawText(this.text, this.modifier, this.fontSize, this.letterSpacing, this.lineHeight, this.fontWeight,
                this.color, this.maxLines, this.softWrap, this.overflow, this.minLines, this.style,
                (ComposerHandle) o, i, i2, this.flagsC);
        return common.Unit.INSTANCE;
    }
}
