package app.sample.factories

import app.di.injection.Injector
import app.feature.FeatureInitializer
import com.allevan.lorroren.sample.SampleFeature

/** Builds the sample feature's initializer; a new one each time. */
internal class SampleLambda : (Injector) -> FeatureInitializer {
    override fun invoke(injector: Injector): FeatureInitializer = SampleFeature()
}
