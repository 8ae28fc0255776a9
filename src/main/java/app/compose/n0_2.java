/*
 * A marker interface extending g1_2 with no members of its own.
 */
package app.compose;

public interface n0_2 extends g1_2 {}
