package app.model

import app.batch.BatchFlush
import kotlinx.coroutines.flow.Flow

interface SyncRepository {
    suspend fun fetch(): Flow<Boolean>
    fun getPage(id: Long, cell: WidgetCollectionCell): av.b_2
    /**
     * setItems accepts a list of any element type; nothing here constrains it.
     */
    fun setItems(items: List<*>)
    fun setLastUpdated(lastUpdated: Long)
    fun hasData(): Boolean
    fun bind(flush: BatchFlush)
}
