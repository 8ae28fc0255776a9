/*
 * Turns an image name or URL into a drawable through a disk cache. loadImage maps the name to an
 * https source, derives a cache file from it, downloads into that file only when it is absent,
 * then decodes it. aspectRatio reads only files that are already cached and never downloads. Both
 * methods share sourceUrl and cachedFile, so they agree on which file belongs to a name.
 */
package com.allevan.lorroren.imageservice

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import images.ImageService
import images.ImageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import text.AssetsConfigurationHolder
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Loads content images: a name of the content's assets configuration is fetched from its asset
 * URL, an https URL directly; only https is fetched. Each image is downloaded once into the
 * cache directory ("images/") and decoded from there.
 */
class AssetImageService(
    private val context: Context,
    private val assets: AssetsConfigurationHolder,
) : ImageService {

    private val directory: File get() = File(context.cacheDir, "images")

    override fun loadImage(url: String?, shouldAnimate: Boolean, shouldTransform: Boolean, variant: String?): Flow<ImageState> = flow {
        emit(ImageState.Loading(null))
        // Each failure, whether a null url, a non-https source, an HTTP error or an undecodable
        // file, becomes ImageState.Error instead of ending the flow with an exception; Loading is
        // emitted first.
        val state = runCatching {
            val source = sourceUrl(url ?: throw FileNotFoundException("No image"))
            val file = cachedFile(source)
            if (!file.exists()) download(source, file)
            val bitmap = BitmapFactory.decodeFile(file.path) ?: throw FileNotFoundException("Not an image: $url")
            BitmapDrawable(context.resources, bitmap)
        }.fold({ ImageState.Success(it) }, { ImageState.Error(it) })
        emit(state)
    }.flowOn(Dispatchers.IO)

    override fun aspectRatio(url: String): Float? {
        val source = runCatching { sourceUrl(url) }.getOrNull() ?: return null
        val file = cachedFile(source).takeIf { it.exists() } ?: return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        // Decoding only the bounds allocates no bitmap. A 1200 by 800 file gives 1.5, while an
        // unreadable file leaves non-positive sizes and yields null.
        return if (options.outWidth > 0 && options.outHeight > 0) options.outWidth.toFloat() / options.outHeight else null
    }

    /** The https URL of an image: the asset's URL for an asset name, else the name itself. */
    private fun sourceUrl(name: String): String {
        val asset = assets.configuration.value?.assets?.firstOrNull { it.name == name }
        val source = asset?.url ?: name
        if (!source.startsWith("https://")) throw FileNotFoundException("No https image for $name")
        return source
    }

    private fun cachedFile(source: String): File {
        val digest = MessageDigest.getInstance("SHA-1").digest(source.toByteArray())
        // The file name is the lowercase hex of the source URL's SHA-1, 40 characters long, so
        // equal URLs share one cached file.
        return File(directory, digest.joinToString("") { "%02x".format(it) })
    }

    private fun download(source: String, file: File) {
        val connection = URL(source).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) throw FileNotFoundException("$source: HTTP ${connection.responseCode}")
            directory.mkdirs()
            // Writing to a .part file first keeps an interrupted copy from sitting under the
            // cached name, where the exists check in loadImage would accept it.
            val partial = File(directory, file.name + ".part")
            connection.inputStream.use { input -> partial.outputStream().use { input.copyTo(it) } }
            partial.renameTo(file)
        } finally {
            connection.disconnect()
        }
    }
}
