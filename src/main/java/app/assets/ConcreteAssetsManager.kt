/*
 * Resolves configured assets against the app's bundled content folder and the storage's download
 * directory, fetches missing ones through the signing API, and prunes stored files. Lookups that
 * need the assets configuration throw NoConfigurationException when it is absent. Bundled names
 * are listed once and kept in a companion-level cache, while downloaded names are re-read from the
 * directory on each call. loadMissingAssets sorts pending assets with AssetPriorityComparator and
 * downloads them in a launched coroutine, so it returns before they finish.
 */
package app.assets

import android.webkit.URLUtil
import app.auth.signing.SigningApi
import app.coroutines.ScopeHolder
import app.logging.AnalyticsTracker
import app.logging.debug
import app.logging.error
import app.network.saveToFile
import com.allevan.core.asset.recipe.Asset
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.ConfigProvider
import java.io.File
import java.io.IOException
import java.io.InputStream

internal class ConcreteAssetsManager(
  private val coreAPI: SigningApi,
  private val storage: AssetsStorage,
  private val configProvider: ConfigProvider,
  private val logger: AnalyticsTracker,
  private val scope: ScopeHolder,
) : AssetsManager {

  companion object {
    /**
     * Shared across all instances, and never cleared by this class once it is set.
     */
    private var cachedAssetNames: Set<String>? = null
  }

  override suspend fun availableAssets(): Set<Asset> = withContext(scope.dispatcher) {
    val accessible = getDownloadedAssets() + getLocalAssetNames()

    val configuration = configProvider.assetsConfiguration.value
      ?: throw AssetsException.NoConfigurationException(null)

    configuration.assets.toList().filter { asset ->
      asset.name in accessible
    }.toSet()
  }

  override fun getAsset(name: String?): Asset? {
    // A null name returns null before the configuration is checked, so it never throws.
    if (name == null) return null

    val configuration = configProvider.assetsConfiguration.value
      ?: throw AssetsException.NoConfigurationException(null)

    return configuration.assets.toList().firstOrNull { it.name == name }
  }

  @Throws(IOException::class)
  override suspend fun getAssetInputStream(asset: Asset): InputStream? {
    val name = asset.name

    return when (name) {
      in getLocalAssetNames() -> storage.getAssetManager().open("content/$name")
      in getDownloadedAssets() -> {
        val directory = storage.getAssetsDirectory()
        val file = File(directory, name)
        file.inputStream()
      }
      else -> null
    }
  }

  override suspend fun downloadAsset(asset: Asset): File = withContext(scope.dispatcher) {
    val url = asset.url

    if (!URLUtil.isValidUrl(url)) {
      val message = "URL $url is invalid"
      val file = File(asset.name)
      throw tr.k_2(
        file,
        message,
      )
    }

    val directory = storage.getAssetsDirectory()
    val file = download(url, directory)
    logger.debug("Success download asset: $asset")
    file
  }

  override suspend fun loadMissingAssets() {
    val local = getLocalAssetNames()
    val downloaded = getDownloadedAssets()
    val accessible = local + downloaded

    val configuration = configProvider.assetsConfiguration.value
      ?: throw AssetsException.NoConfigurationException(null)

    // An onDemand of null counts as not on demand, so such assets are fetched.
    val missing = configuration.assets.toList().filter { asset ->
      asset.name !in accessible && asset.onDemand != true
    }

    val listOfAssets =
      missing.sortedWith(
        AssetPriorityComparator<Asset>(lr.c_2()),
      ).toSet()

    val directory = storage.getAssetsDirectory()
    // The directory is resolved before launching, and the method returns without waiting for the
    // downloads.
    scope.launch {
      for (asset in listOfAssets) {
        try {
          download(asset.url, directory)
        } catch (throwable: Throwable) {
          // A failed asset never stops the loop, and the next asset is still tried.
          if (throwable is IOException || throwable is uw.n_2) {
            // I/O and network failures are skipped without logging.
          } else {
            logger.error("Couldn't download one or more assets", throwable)
          }
        }
      }
    }
  }

  /**
   * Helpers
   */
  internal suspend fun download(url: String, targetFile: File): File {
    val responseBody = coreAPI.downloadFile(url)
    return responseBody.saveToFile(url, targetFile)
  }

  override suspend fun cleanUnusedAssets() {
    val downloaded = getDownloadedAssets()
    val configuration = configProvider.assetsConfiguration.value
      ?: throw AssetsException.NoConfigurationException(null)
    val allowedNames = configuration.assets.map { it.name }
    val toKeep = downloaded - allowedNames.toSet()
    // Example: downloaded {a, b}, configured {a} and bundled {b} give toKeep {b} and an empty
    // toRemove, which is then passed as the exception set.
    val toRemove = toKeep - getLocalAssetNames()

    storage.removeAssetsExcept(toRemove)
  }

  // Names of the assets bundled in the app, cached after the first lookup.
  @Throws(IOException::class)
  private fun getLocalAssetNames(): Set<String> =
    cachedAssetNames ?: (storage.getAssetManager().list("content")?.toSet() ?: emptySet()).also {
      cachedAssetNames = it
    }

  private suspend fun getDownloadedAssets(): Set<String> {
    val directory = storage.getAssetsDirectory()
    // File.list returns null when the path is not a readable directory, and that case yields an
    // empty set.
    return directory.list()?.toSet() ?: emptySet<String>()
  }
}
