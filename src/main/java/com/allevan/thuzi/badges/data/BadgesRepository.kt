package com.allevan.thuzi.badges.data

import android.graphics.drawable.Drawable
import app.badges.BadgesService
import app.badges.LocalBadgeStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The badges: the stored list first, then the list fetched from [service], saved to [store] and
 * re-emitted as its images land in [imageDirectory].
 */
class BadgesRepository(
    private val service: BadgesService,
    private val store: LocalBadgeStore,
    private val dispatcher: CoroutineDispatcher,
    val imageDirectory: String,
) {
    fun downloadImage(locale: String): Flow<List<Badge>> = flow {
        emit(store.getStoredBadges())
        val badges = service.getBadges(locale)
        store.saveBadges(badges)
        emit(badges)
        // Old images are removed and missing ones downloaded; each download re-emits the list.
        emitAll(service.downloadImagesIfNeeded(badges, true))
    }.flowOn(dispatcher)

    fun loadImage(badge: Badge): Drawable? = store.loadImage(badge)
}
