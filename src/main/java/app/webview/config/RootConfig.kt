package app.webview.config

import app.rootview.RootViewConfigurationHolder

/** The root view recipe as the content gives it ("recipe" binding of RootViewAssembly). */
class RootConfig(holder: RootViewConfigurationHolder) : RootViewConfigurationGenerator(holder)
