package app.widgets

/** The links module's supplier for widgets, bound by LinksAssembly; the code calls none of its members. */
class WidgetLinkSupplier
