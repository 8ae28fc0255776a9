package units

import android.content.res.Resources

/** [dp] density-independent pixels in pixels of the system's density, truncated (as app.content2's Number.dpToPx). */
fun dpToPx(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
