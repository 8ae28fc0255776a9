package app.maps

import androidx.lifecycle.ViewModel
import app.content3.UrlParamResolver

class EventPassViewModel(
    val barcodeRepository: UrlParamResolver,
) : ViewModel() {

    /**
     * Both fields are non-null, so any missing value must be mapped to an empty string first.
     */
    data class BarcodeViewData(
        val barcodeValue: String,
        val userFirstName: String,
    )
}
