/*
 * Builds a BarcodeViewData from a barcode value and first name, turning each null into an empty
 * string, as a combine transform.
 */
package app.maps

class BarcodeDataSuspendLambda : suspend (String?, String?) -> EventPassViewModel.BarcodeViewData {
    override suspend fun invoke(
        barcodeValue: String?,
        userFirstName: String?
    ) = EventPassViewModel.BarcodeViewData(
            barcodeValue = barcodeValue.orEmpty(),
            userFirstName = userFirstName.orEmpty()
    )
}
