package app.locale

import android.os.LocaleList
import java.util.Locale

object LocaleLists {

    /** The locales of [list], in its order of preference. */
    @JvmStatic
    fun toList(list: LocaleList): List<Locale> = List(list.size()) { list[it] }
}
