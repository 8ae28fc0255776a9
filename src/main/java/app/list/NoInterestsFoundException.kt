/*
 * Thrown by filterItems when the selected interests produce no tags.
 */
package app.list

class NoInterestsFoundException(msg: String): Exception(msg)
