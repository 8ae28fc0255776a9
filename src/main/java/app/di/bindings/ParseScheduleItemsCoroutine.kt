/*
 * Inserts the given schedule item list through the schedule item DAO of updateDatabase.
 */
package app.di.bindings

suspend fun RoomEventDataProcessor.parseScheduleItemsCoroutine(scheduleItemList: ArrayList<Any>) {
    this.updateDatabase.scheduleItemDao().insertAll(scheduleItemList)
}
