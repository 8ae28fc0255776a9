/*
 * Fragment base whose data outlives recreation through a shared LayoutDataProvider, keyed by an
 * int stored in its arguments. Constructing with data registers it under its hashCode and stores
 * that key. A recreated instance resolves data lazily from the key and passes createData to the
 * provider as the factory.
 */
package app.fragment

import android.os.Bundle
import app.delegates.LazyProxy
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import layout.LayoutDataProvider
import android.util.Log as LogLevel
import app.serialization.JsonEncodable

abstract class DataFragment<T : JsonEncodable<T>>
(

    val initialData: T?

): BaseFragment(0) {

    private val dataDelegate = LazyProxy {
        layoutDataProvider().getLayoutData(requireArguments().getInt("FragmentLayoutDataKeyArguments"), ::createData)
    }

    var data: T by dataDelegate

    init {

        try {

            // Throws NoSuchMethodException when no public no-arg constructor exists, which the
            // framework needs to recreate fragments; the error is logged and then rethrown.
            javaClass.getConstructor()

        } catch (e: Exception) {

            AppDependencies.instance().logger.log(
                LogLevel.ERROR,
                "You forgot to define a public empty constructor for this Fragment. \n" +
                        "Remember to mark it as deprecated.",
                null
            )
            throw e
        }

        if (initialData != null) {

            data = initialData

            // For example, data with hashCode 42 is stored under key 42, and 42 goes into the
            // arguments.
            val mappedDataKeyArguments: Int = initialData.hashCode().also {

                layoutDataProvider().addLayoutData(it, initialData)

            }

            if (arguments == null) {

                arguments = Bundle(0)

            }

            arguments?.putInt("FragmentLayoutDataKeyArguments", mappedDataKeyArguments)

        }

    }

    abstract fun createData(fragmentTag: String): T

    companion object {

        fun layoutDataProvider(): LayoutDataProvider =
            Resolution.unwrap(
                AppDependencies.instance().resolve(LayoutDataProvider::class, Unit, ArgsHolder(*arrayOf<Any?>()))
            ) as LayoutDataProvider

    }

}
