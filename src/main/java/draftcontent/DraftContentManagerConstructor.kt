/*
 * Function object that wraps a DraftContentManager in a DraftContentCondition; the companion keeps
 * one shared instance.
 */
package draftcontent

import com.allevan.core.draftcontent.DraftContentCondition

internal class DraftContentManagerConstructor : (DraftContentManager) -> DraftContentCondition {
    companion object {
        val constructorReference = DraftContentManagerConstructor()
    }

    override fun invoke(p1: DraftContentManager): DraftContentCondition = DraftContentCondition(p1)
}
