package sessionholder

// Resolved by MainActivityBase only to build its singleton early; no member is known.
interface SessionManagerHolder
