/*
 * Registers a test attendee. A registration.json whose apiUrl points at the local stub port is
 * loaded through the registration recipe first. Then a sample attendeeAuthenticated message is
 * decoded and its data is handed to the registration manager.
 */
package testcontent

import com.allevan.thuzi.account.registration.model.RegistrationData
import com.allevan.thuzi.account.registration.model.RegistrationResponse
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import manager.DefaultRegistrationManager
import recipe.RegistrationConfigurationHolder
import registration.ThuziRegistrationManager

/**
 * Registers an attendee (qrCode PAX-ATTENDEE-42, id a-42, first name Ada, token tok-1) the way the registration page's
 * message does, against the stubs/thuzi server listening on [port]; the session expires at [expiresOn].
 */
fun registerAttendee(port: Int, expiresOn: String = "2030-01-01T00:00:00Z") {
    // ignoreUnknownKeys lets decoding skip fields the model classes lack.
    val json = Json { ignoreUnknownKeys = true }
    val directory = kotlin.io.path.createTempDirectory("content").toFile()
    java.io.File(directory, "registration.json").writeText(
        """{"apiUrl":"http://127.0.0.1:$port/","activationUrl":"https://reg.test/activate",
           "userStateUpdateUrl":"https://reg.test/state","brandId":"b","eventId":"e","project":"pax",
           "analytics":{"screenName":"thuzi_registration"},"accountDeletionApiUrl":"https://reg.test/delete"}""",
    )
    // The configuration is loaded before register runs below.
    runBlocking { AppDependencies.instance().inject<RegistrationConfigurationHolder>("recipe").loadFromFile(directory) }
    val message = json.decodeFromString(
        RegistrationResponse.serializer(),
        """{"type":"attendeeAuthenticated","data":{"qrCode":"PAX-ATTENDEE-42","attendeeId":"a-42","authToken":"tok-1",
           "authTokenExpiresOn":"$expiresOn","attendee":{"firstName":"Ada"}}}""",
    )
    // The response holds data as a raw JSON element, so it is decoded a second time into
    // RegistrationData.
    val data = json.decodeFromJsonElement(RegistrationData.serializer(), message.data)
    // The cast reaches register, which is declared on DefaultRegistrationManager.
    runBlocking { (AppDependencies.instance().inject<ThuziRegistrationManager>() as DefaultRegistrationManager).register(data) }
}
