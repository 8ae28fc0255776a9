package app.maps

import androidx.lifecycle.ViewModel
import app.content3.UrlParamResolver
import com.allevan.thuzi.localstorage.thuziStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class EventPassViewModel(
    val barcodeRepository: UrlParamResolver,
) : ViewModel() {

    /** The registered attendee's QR code value and first name, from the project's Thuzi storage. */
    val barcodeData: Flow<BarcodeViewData> = barcodeRepository.projectStore.thuziStore.let { store ->
        combine(store.qrCode.flow, store.state.flow.map { it.attendee.firstName }, BarcodeDataSuspendLambda())
    }

    /**
     * Both fields are non-null, so any missing value must be mapped to an empty string first.
     */
    data class BarcodeViewData(
        val barcodeValue: String,
        val userFirstName: String,
    )
}
