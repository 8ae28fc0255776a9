package testcontent

import app.maps2.MapsRecipe
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * Loads, through the started app's maps recipe, the locations Main stage (music, order 1), Food court (food, order 2,
 * subtitle Burgers) and Bar (food and music, order 3).
 */
fun loadMapsLocations() {
    val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-maps").apply { mkdirs() }
    File(folder, "maps.json").writeText(
        """{"locations":{
          "food":{"name":"Food court","subtitle":"Burgers","tags":["food"],"order":2},
          "stage":{"name":"Main stage","tags":["music"],"order":1},
          "bar":{"name":"Bar","tags":["food","music"],"order":3}}}"""
    )
    runBlocking { AppDependencies.instance().inject<MapsRecipe>("recipe").loadFromFile(folder) }
}
