package app.list

import com.allevan.lorroren.list.viewmodel.ListViewModel
import kotlinx.coroutines.flow.first

// Suspends until the view model's store has a state and returns it.
suspend fun SaveStateLambda(viewModel: ListViewModel,):Any? = viewModel.store.state.first()
