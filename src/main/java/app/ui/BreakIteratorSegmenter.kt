/*
 * Finds the text segment that follows or precedes an offset by asking the lateinit BreakIterator
 * for boundaries, so iterator must be assigned before either method runs. Both methods first move
 * the offset onto a boundary and then pair it with the next or previous boundary. They return null
 * for empty text, for an offset past the relevant end, or when no boundary can be found.
 */
package app.ui

import java.text.BreakIterator

/**
 * A segmenter uses [BreakIterator] implementation for text segmentation.
 */
internal class BreakIteratorSegmenter(text: Int) : SegmenterBase(text) {

    /**
     * A [BreakIterator] instance used for segmentation.
     */
    lateinit var iterator: BreakIterator

    companion object {
        @JvmField
        var instance: BreakIteratorSegmenter? = null
    }

    override fun getFollowingRange(offset: Int): IntArray? {
        val length = getText().length
        if (length <= 0) return null

        if (offset >= length) return null

        val startPos = if (offset < 0) 0 else offset
        var effectiveStart = startPos
        // An offset inside a segment moves forward to the next boundary. For example, "ab cd" with
        // boundaries 0, 2, 3 and 5 and offset 1 gives a start of 2 and the range (2, 3).
        while (!iterator.isBoundary(effectiveStart)) {
            effectiveStart = iterator.following(effectiveStart)
            if (effectiveStart == BreakIterator.DONE) return null
        }

        val followingBoundary = iterator.following(effectiveStart)
        return if (followingBoundary == BreakIterator.DONE) {
            null
        } else {
            getRange(effectiveStart, followingBoundary)
        }
    }

    override fun getPrecedingRange(offset: Int): IntArray? {
        val length = getText().length
        if (length <= 0) return null

        if (offset <= 0) return null

        val startPos = if (offset > length) length else offset
        var effectiveEnd = startPos
        // For the same text, offset 4 moves back to 3 and then pairs with 2, giving the range (2,
        // 3).
        while (!iterator.isBoundary(effectiveEnd)) {
            effectiveEnd = iterator.preceding(effectiveEnd)
            if (effectiveEnd == BreakIterator.DONE) return null
        }
        val precedingBoundary = iterator.preceding(effectiveEnd)
        return if (precedingBoundary == BreakIterator.DONE) {
            null
        } else {
            getRange(precedingBoundary, effectiveEnd)
        }
    }
}
