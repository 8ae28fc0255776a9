package com.allevan.lorroren.color

/** The top-level colour scope of one screen, named by its key in the theme's colours. */
class ScreenColorScope(private val name: String) : BackgroundColorScope(null) {
    override fun scopeName(): String = name
}
