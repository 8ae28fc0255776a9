/*
 * Exposes the no-argument PlainState constructor as a factory; each call makes a new instance.
 */
package registration

import plugins.PlainState

val emptyStateProvider: () -> PlainState = ::PlainState
