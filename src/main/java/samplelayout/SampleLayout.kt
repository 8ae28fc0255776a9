package samplelayout

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.content2.loadImageWithDefaults
import app.fragment.DataFragment
import app.localization.text.localized
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ScreenColorScope
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.sample.SampleLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import localization.Localization

/** The sample feature's layout (LorroRen.Sample): its image above its text. */
class SampleLayout : DataFragment<SampleLayoutData>, RedirectionHashProvider {

    constructor(data: SampleLayoutData) : super(data)

    @Deprecated("Use the constructor taking SampleLayoutData")
    constructor() : super(null)

    lateinit var image: ImageView
    lateinit var text: TextView

    override fun getColors(): BackgroundColorScope = ScreenColorScope("sample")

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    override fun createData(encodedData: String): SampleLayoutData =
        AppDependencies.instance().inject<Json>().decodeFromString(SampleLayoutData.serializer(), encodedData)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        image = ImageView(context)
        text = TextView(context).apply { gravity = Gravity.CENTER }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(image)
            addView(text)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        text.text = AppDependencies.instance().inject<Localization>().localized(data.text)
        image.loadImageWithDefaults(data.imageName, viewLifecycleOwner.lifecycleScope)
    }
}
