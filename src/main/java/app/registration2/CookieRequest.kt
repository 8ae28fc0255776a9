package app.registration2

/** A page to load and the cookies (Set-Cookie lines) to set for its URL first. */
class CookieRequest(
    val url: String,
    val cookies: List<String>,
)
