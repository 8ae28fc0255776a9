package registration2

import android.content.Context
import files.FileInitializer
import java.io.File

class StorageInitializer(
    private val appContext: Context,
    registrationConfigurationHolder: RegistrationConfig,
) : BaseStorageInitializer(registrationConfigurationHolder), FileInitializer {

    override val tag: String = defaultTag

    override suspend fun initialize(file: File) {
        // The directory resolved from the context is used in place of the given file.
        super.initialize(super<FileInitializer>.getDirectory(appContext))
    }
}
