/*
 * Exception type that carries only a message, with no cause.
 */
package app.schedule

class ScheduleFailure(message: String) : Exception(message)
