/*
 * Tests the thuzi store within the injected ProjectStorage. A ThuziState written through state
 * reads back equal. A raw non-JSON value under the registered key makes registered.get throw
 * SerializationException.
 */
package com.allevan.thuzi.localstorage

import app.content3.ProjectStorage
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThuziStoreTest {

    private val project: ProjectStorage get() = AppDependencies.instance().inject()

    @Test
    fun stateIsKeptInTheProjectStorage() {
        // With nothing stored, state reads as a default ThuziState.
        assertEquals(ThuziState(), project.thuziStore.state.get())
        val state = ThuziState(answers = mapOf("q1" to "yes"), attendee = Attendee(postalCode = "75001"), registered = true)
        project.thuziStore.state.set(state)
        assertEquals(state, project.thuziStore.state.get())
    }

    @Test
    fun aRegisteredFlagThatIsNotJsonIsAnError() {
        // keyOf gives the raw storage key. Writing "yes" there bypasses the store's JSON encoding.
        project.localStorageContainer.put(project.thuziStore.keyOf("registered"), "yes")
        assertThrows(SerializationException::class.java) { project.thuziStore.registered.get() }
    }
}
