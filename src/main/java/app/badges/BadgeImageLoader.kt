/*
 * Declares how a badge's image is obtained as a Drawable and how an image is downloaded by path.
 */
package app.badges

import android.graphics.drawable.Drawable
import com.allevan.thuzi.badges.data.Badge

interface BadgeImageLoader {
    fun loadImage(uri: Badge): Drawable?
    suspend fun downloadImage(path: String): Any?
}
