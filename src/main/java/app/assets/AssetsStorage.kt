/*
 * Storage contract exposing the bundled AssetManager and the download directory, and removing
 * stored assets by name.
 */
package app.assets

import android.content.res.AssetManager
import java.io.File

interface AssetsStorage {
  suspend fun removeAssetsExcept(exceptions: Set<String>)
  fun getAssetManager(): AssetManager
  suspend fun getAssetsDirectory(): File
}
