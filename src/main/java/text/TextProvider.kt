package text

/** The texts a component context is built with (ComponentBinder kind 0); no caller reads one yet. */
interface TextProvider
