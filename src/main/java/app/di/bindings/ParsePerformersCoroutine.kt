/*
 * Inserts the given performer list through the performer DAO of updateDatabase.
 */
package app.di.bindings

suspend fun RoomEventDataProcessor.parsePerformersCoroutine(performerList: ArrayList<Any>) {
    this.updateDatabase.performerDao().insertAll(performerList)
}
