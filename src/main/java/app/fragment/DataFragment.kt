package app.fragment

import android.os.Bundle
import app.delegates.LazyProxy
import app.di.AppDependencies
import app.di.ArgsHolder
import app.di.DependencyResults
import layout.LayoutDataProvider
import app.logging.LogLevel
import com.allevan.core.data.KiboSerializable

abstract class DataFragment<T : KiboSerializable<T>>
(

    val initialData: T?

): BaseFragment(0) {

    /**
     * Reads the data stored under the argument key and hands createData to the provider.
     * requireArguments throws if no arguments were set.
     */
    private val dataDelegate = LazyProxy {
        layoutDataProvider().get(requireArguments().getInt("FragmentLayoutDataKeyArguments"), ::createData)
    }

    var data: T by dataDelegate

    init {

        try {

            // Recreation builds fragments through a public no-arg constructor. Checking here makes
            // a missing one fail at creation instead of after restore.
            javaClass.getConstructor()

        } catch (e: Exception) {

            AppDependencies.get().logger.log(
                LogLevel.ERROR,
                "You forgot to define a public empty constructor for this Fragment. \n" +
                        "Remember to mark it as deprecated.",
                null,
                null
            )
            throw e
        }

        if (initialData != null) {

            data = initialData

            // The key is the data's hashCode, so equal data share one provider entry.
            val mappedDataKeyArguments: Int = initialData.hashCode().also {

                layoutDataProvider().put(it, initialData)

            }

            // Arguments are created here in init, before the fragment can be attached.
            if (arguments == null) {

                arguments = Bundle(0)

            }

            arguments?.putInt("FragmentLayoutDataKeyArguments", mappedDataKeyArguments)

        }

    }

    abstract fun createData(fragmentTag: String): T

    companion object {

        fun layoutDataProvider(): LayoutDataProvider =
            DependencyResults.unwrap(
                AppDependencies.get().resolve(LayoutDataProvider::class, Unit, ArgsHolder(*arrayOf<Any?>()))
            ) as LayoutDataProvider

    }

}
