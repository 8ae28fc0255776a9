package events

/**
 * What the event automation binding hands back once it has started the task that passes the event configuration's
 * automations to the automation runner; it holds nothing itself.
 */
class CurveHolder
