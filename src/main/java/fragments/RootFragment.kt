package fragments

/** Marks the fragment that hosts the root layout; RootViewCleaner republishes it on a restore. */
interface RootFragment
