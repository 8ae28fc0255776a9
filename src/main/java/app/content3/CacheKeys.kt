package app.content3

import com.allevan.core.content.manager.Content

// Key made of the content's schema, version and project.
fun keyFor(content: Content) =
    "s${content.schema}v${content.version}_${content.project}"
