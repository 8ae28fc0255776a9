/*
 * Collects unrelated helpers in one stateless singleton: a composable screen that remembers an
 * owner holder and a derived selection and provides it to its content, a runner for collected
 * suspend blocks, 4x4 float matrix routines, descriptor helpers, JSON-to-collection conversion,
 * and file reading and deletion. The matrix routines share one layout, with translation in indices
 * 12 to 14 and the perspective row in 3, 7 and 15, and each of them acts only on arrays of at
 * least 16 floats. The methods hold no shared state, so they can be called in any order.
 */
package app.ui

import com.google.android.gms.internal.measurement.lc_2
import com.google.android.gms.internal.measurement.mc_2

import analytics2.Tracking
import analytics2.VersionSource
import app.builtins.DescriptorPredicates
import app.composable.ComposableLambdas
import app.composable.Modifier
import app.compose.Composer
import app.compose.CompositionProvider
import app.descriptors.ClassDescriptorView
import app.descriptors.ClassKind
import app.descriptors.ModuleDescriptor
import app.descriptors.ValueParameterDescriptor
import app.descriptors.impl.ValueParameterDescriptorImpl
import app.function.Supplier
import app.geometry.Bounds
import app.kinds.DescriptorKinds
import app.mapping.Mapping
import app.resolve.DescriptorUtils
import app.saveable.ComposeUtils
import app.saveable.Locals
import app.saveable.Owner
import app.saveable.OwnerHolder
import app.schedule.InterestsUpdatedSupplier
import app.scopes.LazyClassDescriptor
import app.store.CollectBlock
import app.store.Dispatcher
import app.types.KotlinType
import app.ui.lambdas.ContentLambda
import app.ui.lambdas.Logger
import app.ui.lambdas.MapFactoryLambda
import app.ui.lambdas.MapOrBindingFunction2
import app.ui.lambdas.PairedSupplier
import app.ui.lambdas.Selection
import app.ui.lambdas.StateFunction2
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements VersionSource only through getVersion at the end; every other member is a standalone
 * helper.
 */
object CoreUtils : VersionSource {

    /**
     * Runs inside a restart group, so the body executes only when shouldExecute allows it and is
     * otherwise skipped to the group end; the scope registered at the end lets the composer call
     * the function again later with the same modifier and changed flags.
     */
    fun showScreen(modifier: Modifier, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-709502251)
        // Passes the lowest bit of changed, and a flag that is false only when the two low bits
        // equal 2; for example changed = 2 gives (0, false), and changed = 3 gives (1, true).
        if (restartComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val local = Locals.key
            val owner = restartComposer.consume(local) as Owner
            restartComposer.startReplaceableGroup(1967008021)
            val noInputs = arrayOf<Any?>()
            var remembered = restartComposer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot with nothing stored yet, so the supplier is created on
            // the first execution and reused after that.
            if (remembered === empty) {
                remembered = InterestsUpdatedSupplier(2)
                restartComposer.updateRememberedValue(remembered)
            }
            val factory = remembered as Supplier
            val holder = ComposeUtils.remember(noInputs, OwnerHolder.factory, factory, restartComposer, 384) as OwnerHolder
            // The parent owner is reassigned on every execution, not only when the holder is first
            // created, so it follows the current value of the local.
            holder.parentOwner = restartComposer.consume(local) as Owner
            restartComposer.endReplaceableGroup(false)
            val inputs = arrayOf<Any?>(owner)
            val mapOrBinding = MapOrBindingFunction2(0)
            val mapFactory = MapFactoryLambda(owner, holder)
            val mapping = Mapping(mapFactory, mapOrBinding)
            // Uses the non-short-circuit or, so both changed checks always run; a new
            // PairedSupplier is stored when either the owner or the holder differs, or when the
            // slot is empty.
            val invalid = restartComposer.changed(owner) or restartComposer.changed(holder)
            var rememberedSelection = restartComposer.rememberedValue()
            if (invalid || rememberedSelection === empty) {
                rememberedSelection = PairedSupplier(0, owner, holder)
                restartComposer.updateRememberedValue(rememberedSelection)
            }
            // The selection is remembered with the owner as its only input, and it is built
            // through the mapping from the owner and the holder.
            val selection = ComposeUtils.remember(inputs, mapping, rememberedSelection as Supplier, restartComposer, 0) as Selection
            // Provides the selection under the same local key that the owner was read from, so the
            // content lambda, which receives the modifier and the selection, sees the selection
            // for that key.
            CompositionProvider.provide(local.provides(selection), ComposableLambdas.composableLambda(-412824043, ContentLambda(modifier, selection), restartComposer), restartComposer, 56)
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope = restartComposer.endRestartGroup()
        // The scope is null when there is nothing to restart, and in that case no update block is
        // installed.
        if (scope != null) {
            scope.updateBlock = StateFunction2(modifier, changed)
        }
    }

    // Runs every collected block; the first failure is rethrown with the later ones suppressed.
    suspend fun invokeAllSuspend(list: List<Any?>, dispatcher: Dispatcher) {
        val blocks = ArrayList<suspend () -> Unit>()
        // The list of blocks is filled only by what CollectBlock adds while the dispatcher
        // executes it; if nothing is added, the loop does nothing and the function returns
        // normally.
        dispatcher.execute(CollectBlock(list, blocks, null))
        var error: Throwable? = null
        for (block in blocks) {
            try {
                // Blocks run one after another, and a failure does not stop the ones after it. For
                // example, if the second and third of three blocks throw A and B, A is thrown with
                // B attached.
                block()
            } catch (e: Throwable) {
                val first = error
                if (first == null) {
                    error = e
                } else {
                    first.addSuppressed(e)
                }
            }
        }
        val thrown = error
        if (thrown != null) throw thrown
    }

    /** New 4x4 identity matrix. */
    fun identityMatrix(): FloatArray {
        // Each call builds a new array, so callers may change the result without affecting other
        // callers.
        return floatArrayOf(
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f
        )
    }

    /**
     * Pairs each type with the old parameter at the same position; zip stops at the shorter list,
     * so 3 types and 2 parameters give 2 new descriptors. An element of the wrong type fails its
     * cast with ClassCastException.
     */
    fun copyValueParameters(types: ArrayList<Any?>, oldValueParameters: List<Any?>, owner: ModuleDescriptor): ArrayList<Any?> {
        types.size.let { _ ->
            oldValueParameters.size.let { _ ->
                val pairs = types.zip(oldValueParameters)
                val result = ArrayList<Any?>(pairs.size)
                for (pair in pairs) {
                    val type = pair.first as KotlinType
                    val parameter = pair.second as ValueParameterDescriptor
                    val index = parameter.index
                    val annotations = parameter.annotations
                    val name = parameter.name
                    val declaresDefault = parameter.declaresDefaultValue()
                    val isCrossinline = parameter.isCrossinline()
                    val isNoinline = parameter.isNoinline()
                    // A vararg element type is set only when the old parameter had one, and it is
                    // the paired type after passing through the owner module's type substitutor.
                    val varargType = if (parameter.varargElementType != null) DescriptorUtils.module(owner).typeSubstitutor().substitute(type) else null
                    val source = parameter.source
                    // The new descriptor is owned by owner and keeps the old index, annotations,
                    // name, default, crossinline and noinline flags and source, with the paired
                    // type as its type.
                    result.add(ValueParameterDescriptorImpl(owner, null, index, annotations, name, type, declaresDefault, isCrossinline, isNoinline, varargType, source))
                }
                return result
            }
        }
    }

    /**
     * Returns true for a null or missing file. Directories are deleted depth first, and the first
     * child that fails to delete stops the walk and returns false, leaving the remaining entries
     * in place.
     */
    fun deleteRecursively(file: File?): Boolean {
        if (file != null && file.exists()) {
            if (file.isFile) {
                return file.delete()
            } else {
                val files = file.listFiles()
                if (files == null) {
                    // When listFiles yields null, true is returned and the directory itself is
                    // left on disk.
                    return true
                } else {
                    for (child in files) {
                        if (!deleteRecursively(child)) {
                            return false
                        }
                    }
                    return file.delete()
                }
            }
        } else {
            return true
        }
    }

    fun findContainerSource(descriptor: ClassDescriptorView): LazyClassDescriptor? {
        var superClass: ClassDescriptorView? = descriptor
        val utilsMarker = DescriptorUtils.marker
        // Looks only at the direct supertypes of the class's default type, in iteration order.
        val iterator = descriptor.getDefaultType().getTypeConstructor().getSupertypes().iterator()
        do {
            if (!iterator.hasNext()) {
                superClass = null
                break
            } else {
                val supertype = iterator.next()
                // Supertypes that DescriptorPredicates reports as special are skipped, and the
                // first classifier of kind CLASS or ENUM_CLASS is taken as the superclass.
                if (DescriptorPredicates.isSpecial(supertype)) {
                    continue
                }
                val classifier = supertype.getTypeConstructor().getDeclarationDescriptor()
                val kindsMarker = DescriptorKinds.marker
                if (DescriptorKinds.isKind(classifier, ClassKind.CLASS) || DescriptorKinds.isKind(classifier, ClassKind.ENUM_CLASS)) {
                    superClass = classifier as ClassDescriptorView
                    break
                }
            }
        } while (true)
        // Without a qualifying supertype, for example when all supertypes are interfaces, the
        // search ends with null.
        val found = superClass ?: return null
        var result: LazyClassDescriptor? = null
        val scope = found.staticScope
        if (scope is LazyClassDescriptor) {
            result = scope
        }
        // If the superclass's static scope is not a LazyClassDescriptor, the search repeats from
        // that superclass, climbing the chain until a match is found or no superclass is left.
        if (result == null) result = findContainerSource(found)
        return result
    }

    /**
     * Returns an iterator over the array's elements rather than a list.
     */
    fun asList(array: Array<Any?>): Iterator<Any?> {
        return array.iterator()
    }

    // The point packs x and y as float bits; the result is perspective-divided, with w forced to 0 when not finite.
    fun projectPoint(matrix: FloatArray, point: Long): Long {
        if (matrix.size >= 16) {
            val m0 = matrix[0]
            val m1 = matrix[1]
            val m3 = matrix[3]
            val m4 = matrix[4]
            val m5 = matrix[5]
            val m7 = matrix[7]
            val m12 = matrix[12]
            val m13 = matrix[13]
            val m15 = matrix[15]
            // x is stored in the high 32 bits and y in the low 32 bits. With the identity matrix,
            // w = 1/(0+0+1) = 1, so the point (2, 3) comes back unchanged.
            val x = Float.fromBits((point shr 32).toInt())
            val y = Float.fromBits((point and 0xFFFFFFFFL).toInt())
            var w = 1.0f / (m7 * y + m3 * x + m15)
            // Clearing the sign bit and comparing with the bits of +infinity catches ±infinity and
            // NaN alike. For example, m3 = m7 = m15 = 0 makes 1/0 infinite, so w becomes 0 and a
            // finite point maps to (0, 0).
            if ((w.toRawBits() and Int.MAX_VALUE) >= Float.POSITIVE_INFINITY.toRawBits()) {
                w = 0.0f
            }
            val outY = w * (m5 * y + m1 * x + m13)
            return ((w * (m4 * y + m0 * x + m12)).toRawBits().toLong() shl 32) or ((outY).toRawBits().toLong() and 0xFFFFFFFFL)
        } else {
            // Arrays shorter than 16 floats leave the point unchanged.
            return point
        }
    }

    /** Maps the four corners of [bounds] through [matrix] and stores their bounding box back into [bounds]. */
    fun transformRectBounds(matrix: FloatArray, bounds: Bounds) {
        if (matrix.size >= 16) {
            val m0 = matrix[0]
            val m1 = matrix[1]
            val m3 = matrix[3]
            val m4 = matrix[4]
            val m5 = matrix[5]
            val m7 = matrix[7]
            val m12 = matrix[12]
            val m13 = matrix[13]
            val m15 = matrix[15]
            val x0 = bounds.left
            val y0 = bounds.top
            val x1 = bounds.right
            val y1 = bounds.bottom
            // Products shared by two corners are computed once. The corners are a = (left, top), b
            // = (left, bottom), c = (right, top) and d = (right, bottom), each divided by its own
            // w.
            val m3x0 = m3 * x0
            val m7y0 = m7 * y0
            var w00 = 1.0f / (m3x0 + m7y0 + m15)
            // As in projectPoint, a non-finite reciprocal, whether infinite or NaN, is replaced by
            // 0, which collapses that corner to the origin.
            if ((w00.toRawBits() and Int.MAX_VALUE) >= Float.POSITIVE_INFINITY.toRawBits()) {
                w00 = 0.0f
            }
            val m0x0 = m0 * x0
            val m4y0 = m4 * y0
            val ax = w00 * (m0x0 + m4y0 + m12)
            val m1x0 = x0 * m1
            val m5y0 = y0 * m5
            val ay = w00 * (m1x0 + m5y0 + m13)
            val m7y1 = m7 * y1
            var w01 = 1.0f / (m3x0 + m7y1 + m15)
            if ((w01.toRawBits() and Int.MAX_VALUE) >= Float.POSITIVE_INFINITY.toRawBits()) {
                w01 = 0.0f
            }
            val m4y1 = m4 * y1
            val bx = w01 * (m0x0 + m4y1 + m12)
            val m5y1 = m5 * y1
            val by = w01 * (m1x0 + m5y1 + m13)
            val m3x1 = m3 * x1
            var w10 = 1.0f / (m7y0 + m3x1 + m15)
            if ((w10.toRawBits() and Int.MAX_VALUE) >= Float.POSITIVE_INFINITY.toRawBits()) {
                w10 = 0.0f
            }
            val m0x1 = m0 * x1
            val cx = w10 * (m0x1 + m4y0 + m12)
            val m1x1 = x1 * m1
            val cy = w10 * (m1x1 + m5y0 + m13)
            var w11 = 1.0f / (m3x1 + m7y1 + m15)
            if ((w11.toRawBits() and Int.MAX_VALUE) >= Float.POSITIVE_INFINITY.toRawBits()) {
                w11 = 0.0f
            }
            val dx = w11 * (m0x1 + m4y1 + m12)
            val dy = w11 * (m1x1 + m5y1 + m13)
            // Taking the min and max over all four corners handles mirroring. A scale of -1 on x
            // maps left 1 and right 3 to -1 and -3, and the result becomes left -3, right -1.
            // Arrays shorter than 16 floats leave the bounds untouched.
            bounds.left = Math.min(ax, Math.min(bx, Math.min(cx, dx)))
            bounds.top = Math.min(ay, Math.min(by, Math.min(cy, dy)))
            bounds.right = Math.max(ax, Math.max(bx, Math.max(cx, dx)))
            bounds.bottom = Math.max(ay, Math.max(by, Math.max(cy, dy)))
        }
    }

    /** Converts JSON values into plain maps, lists and primitives. */
    @Throws(JSONException::class)
    fun unwrapJson(value: Any?): Any? {
        // Both Kotlin null and JSONObject.NULL become null.
        if (value != null && value !== JSONObject.NULL) {
            // Every Number, including Float and other subclasses, is returned as is, along with
            // Boolean and String.
            if (value is Boolean ||
                value is String ||
                value is Int ||
                value is Long ||
                value is Double) {
                return value
            }
            if (value is Float) {
                return value
            }
            if (value is Number) {
                return value
            } else if (value is JSONObject) {
                val obj = value
                // A HashMap does not keep the object's key order.
                val map: MutableMap<String, Any?> = HashMap()
                val iterator = obj.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // Nested objects and arrays are converted recursively, so one unsupported
                    // value anywhere in the tree aborts the whole conversion with a JSONException.
                    map[key] = unwrapJson(obj.get(key))
                }
                return map
            } else if (value is JSONArray) {
                val array = value
                val list = ArrayList<Any?>(array.length())
                for (index in 0 until array.length()) {
                    list.add(unwrapJson(array[index]))
                }
                return list
            } else {
                Logger.warn("MixpanelAPI.JsonUtils", "Could not parse JSON value of type: " + value.javaClass.simpleName)
                // The warning is logged before the throw, so each unsupported value is reported
                // once, at the depth where it was found.
                throw JSONException("Unsupported JSON type encountered: " + value.javaClass.simpleName)
            }
        } else {
            return null
        }
    }

    /**
     * The checks run in order: existence, regular file, readability, then size. The size check
     * uses a strict >, so a file of exactly maxSize bytes is accepted.
     */
    @Throws(IOException::class)
    fun readFileBytes(path: String, maxSize: Long): ByteArray? {
        val file = File(path)
        if (!file.exists()) {
            throw IOException("File '" + file.name + "' doesn't exists")
        } else if (!file.isFile) {
            throw IOException("Reading path $path failed, because it's not a file.")
        } else if (!file.canRead()) {
            throw IOException("Reading the item $path failed, because can't read the file.")
        } else if (file.length() > maxSize) {
            throw IOException(String.format("Reading file failed, because size located at '%s' with %d bytes is bigger than the maximum allowed size of %d bytes.", path, file.length(), maxSize))
        } else {
            // The use blocks close the output, buffered and file streams in reverse order, even
            // when reading throws.
            FileInputStream(path).use { input ->
                BufferedInputStream(input).use { buffered ->
                    ByteArrayOutputStream().use { output ->
                        val buffer = ByteArray(1024)
                        // Reads in 1024-byte chunks until read returns -1, so the result holds
                        // what was actually read, which can differ from the length checked earlier
                        // if the file changes in between.
                        while (true) {
                            val read = buffered.read(buffer)
                            if (read == -1)
                                break
                            output.write(buffer, 0, read)
                        }
                        return output.toByteArray()
                    }
                }
            }
        }
    }

    /** Reads the whole text file, joining lines with "\n"; null when the file can't be read. */
    @Throws(IOException::class)
    fun readFileText(file: File?): String? {
        // A null, missing, non-regular or unreadable file gives null without opening anything.
        if (file != null && file.exists() && file.isFile && file.canRead()) {
            val builder = StringBuilder()
            BufferedReader(FileReader(file)).use { reader ->
                val firstLine = reader.readLine()
                if (firstLine != null) {
                    builder.append(firstLine)
                }
                while (true) {
                    val line = reader.readLine() ?: break
                    builder.append("\n")
                    builder.append(line)
                }
                return builder.toString()
            }
        } else {
            return null
        }
    }

    /** Resets [matrix] to the 4x4 identity. */
    fun setIdentity(matrix: FloatArray) {
        // Arrays shorter than 16 floats are left as they are, without any error.
        if (matrix.size >= 16) {
            matrix[0] = 1.0f
            matrix[1] = 0.0f
            matrix[2] = 0.0f
            matrix[3] = 0.0f
            matrix[4] = 0.0f
            matrix[5] = 1.0f
            matrix[6] = 0.0f
            matrix[7] = 0.0f
            matrix[8] = 0.0f
            matrix[9] = 0.0f
            matrix[10] = 1.0f
            matrix[11] = 0.0f
            matrix[12] = 0.0f
            matrix[13] = 0.0f
            matrix[14] = 0.0f
            matrix[15] = 1.0f
        }
    }

    /** Applies a translation by ([x], [y], 0) to [matrix]. */
    fun translateMatrix(matrix: FloatArray, x: Float, y: Float) {
        if (matrix.size >= 16) {
            val z = 0f
            // Computes the matrix times (x, y, 0, 1) and stores it as the new translation column,
            // so the shift is applied in the matrix's own space. With the identity, x = 5 and y =
            // 7 set m12 = 5 and m13 = 7. Because z is 0, the terms in column 2 drop out.
            val nx = matrix[0] * x + matrix[4] * y + matrix[8] * z + matrix[12]
            val ny = matrix[1] * x + matrix[5] * y + matrix[9] * z + matrix[13]
            val nz = matrix[2] * x + matrix[6] * y + matrix[10] * z + matrix[14]
            val nw = matrix[3] * x + matrix[7] * y + matrix[11] * z + matrix[15]
            matrix[12] = nx
            matrix[13] = ny
            matrix[14] = nz
            matrix[15] = nw
        }
    }

    /**
     * Satisfies VersionSource. The value read from Tracking.items is not used, and the returned
     * value is converted with toInt and boxed as Any?.
     */
    override fun getVersion(): Any? {
        val items = Tracking.items
        return (lc_2.t.s.s as mc_2).a().toInt()
    }
}
