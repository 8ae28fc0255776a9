/*
 * Pairs a search entry's match strings with sealed, serializable view data, where TitleSubtitle
 * needs a title and route link and allows a null subtitle and image.
 */
package com.allevan.lorroren.search.logic

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable
import java.util.Locale

@Serializable
data class SearchEntry(
  val matches: List<String>,
  val viewData: ViewData,
) : JsonEncodable<SearchEntry> {

  override fun getSerializer(): KSerializer<SearchEntry> = Companion.serializer()

  @Serializable
  sealed class ViewData {
    abstract val routeLink: String?
    abstract fun getNormalizedTitle(): String

    @Serializable
    internal data class TitleSubtitle(
      val title: String,
      val subtitle: String?,
      val image: String?,
      override val routeLink: String,
    ) : ViewData() {

      override fun getNormalizedTitle(): String {
        // Locale.ROOT keeps the lowercasing the same on every device locale, so a Turkish locale
        // cannot turn "TITLE" into a dotless-i form.
        return title.lowercase(Locale.ROOT)
      }
    }
  }
}
