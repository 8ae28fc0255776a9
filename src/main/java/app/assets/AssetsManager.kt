/*
 * Contract for listing, looking up, opening, downloading and pruning assets; the suspend methods
 * may do storage or network work, and opening a stream can throw IOException or yield null.
 */
package app.assets

import com.allevan.core.asset.recipe.Asset
import java.io.File
import java.io.IOException
import java.io.InputStream

interface AssetsManager {
  suspend fun availableAssets(): Set<Asset>

  fun getAsset(name: String?): Asset?

  @Throws(IOException::class)
  suspend fun getAssetInputStream(asset: Asset): InputStream?

  suspend fun downloadAsset(asset: Asset): File

  suspend fun loadMissingAssets()

  /**
   * Removes all stored assets except configured ones when possible
   */
  suspend fun cleanUnusedAssets()
}
