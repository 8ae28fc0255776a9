package richtext

import androidx.core.text.HtmlCompat

/** A content description (HTML markup allowed) as styled text. */
fun toRichText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd()
