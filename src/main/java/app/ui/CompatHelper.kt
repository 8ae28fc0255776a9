/*
 * Supplies a value through the ValueSupplier interface, and its companion holds separate static
 * helpers. These build an initialised deferred job, edit arrays by copying them, slice five-bit
 * index segments, invert 4x4 float matrices and read bounded numeric system properties. None of
 * the helpers modifies its input array, and none keeps state between calls.
 */
package app.ui

import com.google.android.gms.internal.measurement.bc_2
import com.google.android.gms.internal.measurement.cc_2
import coroutines.DeferredJob
import measurement.SupplierRegistry
import measurement.ValueSupplier
import system.SystemProps

class CompatHelper : ValueSupplier {

    override fun get(): Any? {
        @Suppress("UNUSED_VARIABLE")
        val entries = SupplierRegistry.entries
        // The cast throws ClassCastException if the held object is not a cc_2.
        return (bc_2.t.s.s as cc_2).a()
    }

    companion object {
        @JvmField
        val instance = CompatHelper()

        @JvmStatic
        fun createDeferred(): DeferredJob<Any?> {
            val job = DeferredJob<Any?>(true)
            // Callers receive the job only after initParentJob(null) has run on it.
            job.initParentJob(null)
            return job
        }

        /** Returns a copy of [array] with [key] and [value] inserted at [index]. */
        @JvmStatic
        fun insertEntryAtIndex(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            // The first copy keeps [0, index), and the second shifts the rest up by two to leave
            // room for the pair. For example, [k0, v0, k1, v1] with index 2 becomes [k0, v0, key,
            // value, k1, v1]. The index must lie between 0 and size, or copyInto throws.
            val result = arrayOfNulls<Any?>(array.size + 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index + 2, index, array.size)
            result[index] = key
            result[index + 1] = value
            return result
        }

        /** Returns a copy of [array] without the two elements at [index]. */
        @JvmStatic
        fun removeEntryAtIndex(array: Array<Any?>, index: Int): Array<Any?> {
            // The tail after index + 1 slides down by two, so [k0, v0, k1, v1] with index 0
            // becomes [k1, v1]. An array shorter than two gives a negative size and throws.
            val result = arrayOfNulls<Any?>(array.size - 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        /** Returns a copy of [array] without the element at [index]. */
        @JvmStatic
        fun removeElementAtIndex(array: Array<Any?>, index: Int): Array<Any?> {
            // An empty array throws here because the new size would be -1.
            val result = arrayOfNulls<Any?>(array.size - 1)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        /** Returns the five bits of [index] starting at [shift]. */
        @JvmStatic
        fun indexSegment(index: Int, shift: Int): Int {
            // shr and and bind left to right, so the shift happens before the mask. For example,
            // 35 with shift 0 gives 3, and with shift 5 gives 1. Any input, even a negative one,
            // lands in 0..31.
            return index shr shift and 0x1f
        }

        /** Inverts the 4x4 [matrix] into [result]; returns false if it cannot be inverted. */
        @JvmStatic
        fun invertMatrix(matrix: FloatArray, result: FloatArray): Boolean {
            // If either array has fewer than 16 elements, the method returns false and leaves
            // result unchanged.
            if (matrix.size >= 16 && result.size >= 16) {
                val m00 = matrix[0]
                val m01 = matrix[1]
                val m02 = matrix[2]
                val m03 = matrix[3]
                val m10 = matrix[4]
                val m11 = matrix[5]
                val m12 = matrix[6]
                val m13 = matrix[7]
                val m20 = matrix[8]
                val m21 = matrix[9]
                val m22 = matrix[10]
                val m23 = matrix[11]
                val m30 = matrix[12]
                val m31 = matrix[13]
                val m32 = matrix[14]
                val m33 = matrix[15]
                // b00–b05 are 2x2 minors of the first two rows (elements 0–7), and b06–b11 are
                // minors of the last two rows. The determinant is expanded from products of these
                // pairs.
                val b00 = m00 * m11 - m01 * m10
                val b01 = m00 * m12 - m02 * m10
                val b02 = m00 * m13 - m03 * m10
                val b03 = m01 * m12 - m02 * m11
                val b04 = m01 * m13 - m03 * m11
                val b05 = m02 * m13 - m03 * m12
                val b06 = m20 * m31 - m21 * m30
                val b07 = m20 * m32 - m22 * m30
                val b08 = m20 * m33 - m23 * m30
                val b09 = m21 * m32 - m22 * m31
                val b10 = m21 * m33 - m23 * m31
                val b11 = m22 * m33 - m23 * m32
                val det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07)
                // Only an exactly zero determinant is rejected, and in that case result is not
                // written. A nearly singular matrix still inverts, with very large entries.
                if (det != 0.0f) {
                    val invDet = 1.0f / det
                    // Each output is a cofactor built from the shared minors and scaled by 1/det.
                    // For example, the identity matrix gives det 1 and returns the identity.
                    result[0] = (m13 * b09 + (m11 * b11 - m12 * b10)) * invDet
                    result[1] = (m02 * b10 + -m01 * b11 - m03 * b09) * invDet
                    result[2] = (m33 * b03 + (m31 * b05 - m32 * b04)) * invDet
                    result[3] = (m22 * b04 + -m21 * b05 - m23 * b03) * invDet
                    val negM10 = -m10
                    result[4] = (m12 * b08 + negM10 * b11 - m13 * b07) * invDet
                    result[5] = (m03 * b07 + (b11 * m00 - m02 * b08)) * invDet
                    val negM30 = -m30
                    result[6] = (m32 * b02 + negM30 * b05 - m33 * b01) * invDet
                    result[7] = (m23 * b01 + (b05 * m20 - m22 * b02)) * invDet
                    result[8] = (m13 * b06 + (m10 * b10 - m11 * b08)) * invDet
                    result[9] = (b08 * m01 + -m00 * b10 - m03 * b06) * invDet
                    result[10] = (m33 * b00 + (m30 * b04 - m31 * b02)) * invDet
                    result[11] = (b02 * m21 + -m20 * b04 - m23 * b00) * invDet
                    result[12] = (m11 * b07 + negM10 * b09 - m12 * b06) * invDet
                    result[13] = (m02 * b06 + (m00 * b09 - m01 * b07)) * invDet
                    result[14] = (m31 * b01 + negM30 * b03 - m32 * b00) * invDet
                    result[15] = (m22 * b00 + (m20 * b03 - m21 * b01)) * invDet
                }
                return det != 0.0f
            }
            return false
        }

        /** Reads a long system property, falling back to [defaultValue] when it is not set. */
        @JvmStatic
        fun systemProp(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            @Suppress("UNUSED_VARIABLE")
            val state = SystemProps.state
            // A SecurityException is treated like an unset property, so the default is returned.
            // The default itself is never range-checked.
            val value = try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            } ?: return defaultValue
            val parsed = value.toLongOrNull()
                ?: throw IllegalStateException("System property '$name' has unrecognized value '$value'")
            // With a range of 1..10, the value "0" throws here, while "abc" has already thrown
            // above.
            if (minValue > parsed || parsed > maxValue) {
                throw IllegalStateException(
                    "System property '$name' should be in range $minValue..$maxValue, but is '$parsed'"
                )
            }
            return parsed
        }

        /**
         * The lower bound is fixed at 1. Bit 8 of mask raises the upper bound from 2097150 to
         * Int.MAX_VALUE. Since neither bound exceeds Int.MAX_VALUE, toInt() keeps the value
         * intact.
         */
        @JvmStatic
        fun systemPropInt(name: String, defaultValue: Int, mask: Int): Int {
            return systemProp(
                name,
                defaultValue.toLong(),
                1,
                if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L
            ).toInt()
        }
    }
}
