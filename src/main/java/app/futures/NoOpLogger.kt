/*
 * Implements n0_2 and k0_2 with no-op b and c, plus a static score (m + n - d) / (m + n), where d
 * counts the single-character insertions and deletions turning one string into the other, so equal
 * strings give 1.0.
 */
package app.futures

import com.google.android.gms.internal.measurement.ic_2
import analytics2.k0_2
import analytics2.y1_2
import y3.n0_2

object NoOpLogger : n0_2, k0_2 {

    @JvmStatic
    fun similarity(a: String?, b: String?): Double {
        // Null inputs throw from !!, and two empty strings give 0.0 / 0, which is NaN.
        val m = a!!.length
        val n = b!!.length
        val maxLength = m + n
        var aArray = a.toCharArray()
        var bArray = b.toCharArray()
        var aLength = a.length
        var bLength = b.length

        // Strip prefix and suffix
        var offsetA = 0
        var offsetB = 0
        while (aLength > 0 && bLength > 0 && aArray[offsetA] == bArray[offsetB]) {
            aLength--
            bLength--
            offsetA++
            offsetB++
        }
        while (aLength > 0 && bLength > 0 && aArray[offsetA + aLength - 1] == bArray[offsetB + bLength - 1]) {
            aLength--
            bLength--
        }
        // After trimming, if one side is empty then d is the other side's leftover length: "abc"
        // vs "abcde" leaves 0 and 2, giving (8 - 2) / 8 = 0.75.
        if (aLength == 0) return (maxLength - bLength).toDouble() / maxLength
        if (bLength == 0) return (maxLength - aLength).toDouble() / maxLength
        // Keeps A the shorter side, so the one-character shortcut below only has to test A.
        if (aLength > bLength) {
            // Swap A with B.
            val temp1 = aArray
            aArray = bArray
            bArray = temp1
            val temp2 = aLength
            aLength = bLength
            bLength = temp2
            val temp3 = offsetA
            offsetA = offsetB
            offsetB = temp3
        }
        // With one character of A left, d is bLength - 1 if B contains it and bLength + 1 if not:
        // "abc" vs "abd" trims to "c" vs "d", giving (6 - 2) / 6.
        if (aLength == 1) {
            val tj = aArray[offsetA]
            var found = 0
            for (k in 0 until bLength) {
                if (bArray[offsetB + k] == tj) {
                    found = 1
                    break
                }
            }
            return (maxLength - (bLength + 1 - found * 2)).toDouble() / maxLength
        }
        val mn = aLength + 1
        val nn = bLength + 1
        // dd holds the previous row; skip carries the diagonal on a match or left + 1 otherwise,
        // and addOrDelB is above + 1. For example, "ab" vs "ba" ends with d = 2, so the score is
        // 0.5.
        val dd = IntArray(nn)
        for (k in 0..bLength) dd[k] = k
        // Row-by-row edit distance counting insertions and deletions only
        for (i in 1 until mn) {
            val tj = aArray[offsetA + i - 1]
            var current = i
            var skip = i
            var jj = offsetB
            var j = 1
            while (j <= bLength) {
                if (bArray[jj++] == tj) skip-- else skip = current + 1
                val addOrDelB = dd[j] + 1
                current = if (skip > addOrDelB) addOrDelB else skip
                dd[j] = current
                j++
                skip = addOrDelB
            }
        }
        return (maxLength - dd[bLength]).toDouble() / maxLength
    }

    override fun b() {
        // no-op
    }

    override fun a(): Any? {
        val config = y1_2.a
        return ic_2.t.get().s()
    }

    override fun c() {
        // no-op
    }
}
