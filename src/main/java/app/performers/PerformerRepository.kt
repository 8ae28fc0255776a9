package app.performers

import app.query.LoadParams

interface PerformerRepository {
    fun saveAll(performers: ArrayList<PerformerEntity>)
    fun loadAll(params: LoadParams): ArrayList<PerformerEntity>
    fun getAll(): ArrayList<PerformerEntity>
    /**
     * Returns null when no performer has the given id.
     */
    fun findById(id: String): PerformerEntity?
}
