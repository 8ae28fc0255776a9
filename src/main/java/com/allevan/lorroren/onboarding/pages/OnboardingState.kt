package com.allevan.lorroren.onboarding.pages

import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The onboarding entries of a project's storage ("project/onboarding/..."). */
class OnboardingState(parent: ProjectStorage) : StorageGroup("onboarding", parent) {

    /** The ids of the onboarding pages completed in this project; empty until one is stored. */
    val pages: LocalStorageProperty<Set<String>> by LocalStoragePropertyDelegate<Set<String>>(
        { key, container -> { container.get(key)?.let { json().decodeFromString(idsSerializer, it) } } },
        { key, container -> { value -> container.put(key, json().encodeToString(idsSerializer, value)) } },
        emptySet(),
        { _, _, value -> value },
    )

    private companion object {
        val idsSerializer = SetSerializer(String.serializer())

        fun json(): Json = AppDependencies.instance().inject("localStorage")
    }
}
