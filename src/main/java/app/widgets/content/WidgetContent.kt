package app.widgets.content

/**
 * A widget's content built from its key and a context (WidgetResolver.createComposable). No caller
 * in the build reads a member of it yet, so it declares none.
 */
interface WidgetContent<T>
