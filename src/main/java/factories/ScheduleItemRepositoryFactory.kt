package factories

import app.di.injection.Injector
import app.schedule2.DatabaseScheduleItemRepository
import app.schedule2.ScheduleItemRepository
import dependencies.get
import kotlinx.coroutines.Dispatchers
import parameters.ArgsHolder
import suppliers.DatabaseSupplier

/** Builds the schedule items repository over the event database, reading it off the main thread. */
class ScheduleItemRepositoryFactory : (Injector, ArgsHolder) -> ScheduleItemRepository {
    override fun invoke(injector: Injector, args: ArgsHolder): ScheduleItemRepository =
        DatabaseScheduleItemRepository(injector.get<DatabaseSupplier>(), Dispatchers.IO)
}
