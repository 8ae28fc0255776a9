/*
 * Inserts the given time slot list through the time slot DAO of updateDatabase.
 */
package app.di.bindings

suspend fun RoomEventDataProcessor.parseTimeSlotsCoroutine(timeSlotList: ArrayList<Any>) {
    this.updateDatabase.timeSlotDao().insertAll(timeSlotList)
}
