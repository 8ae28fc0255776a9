package logout.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.clicks.NavigationButtonsBinder
import app.clicks.ViewBinder
import app.content2.ArgsViewModelFactory
import app.fragment.DataFragment
import app.serialization.JsonEncodable
import app.ui.lambdas.inflate
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.databinding.ComposeViewBinding
import com.allevan.thuzi.logout.LogoutLayoutData
import injection.AppDependencies
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import parameters.ArgsHolder
import presentation.LogoutEvent
import presentation.LogoutViewModel
import resolution.unwrap
import theme.ThemeColors

/**
 * Hosts the logout screen in a Compose view; the tap signs out and a screen-shown event is posted
 * on every view creation.
 */
public class LogoutFragment : DataFragment<LogoutLayoutData> {

  public constructor(data: LogoutLayoutData) : super(data)

  @Deprecated("Use the constructor taking LogoutLayoutData")
  public constructor() : super(null)

  override val binding: ComposeViewBinding by inflate(
    ComposeViewBinding::inflate,
  )

  /**
   * The factory is resolved only on first access to viewModel, not at construction.
   */
  private val viewModel: LogoutViewModel by viewModels {
    unwrap(
      AppDependencies.container().resolve(ArgsViewModelFactory::class, Unit, ArgsHolder()),
    ) as ViewModelProvider.Factory
  }

  override fun createData(encodedData: String): LogoutLayoutData {
    val json = unwrap(AppDependencies.container().resolve(Json::class, Unit, ArgsHolder())) as Json
    return try {
      json.decodeFromString(LogoutLayoutData.serializer(), encodedData)
    } catch (e: SerializationException) {
      AppDependencies.container().logger.logError(
        "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
      )
      // Rethrown after logging, so undecodable data fails here instead of yielding a fallback
      // LogoutLayoutData.
      throw e
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.composeView.setContent {
      // Launched jobs are cancelled if this content leaves composition, so a sign-out in progress
      // can stop partway.
      val scope = rememberCoroutineScope()
      LogoutContent(
        data = data.content,
        onClick = {
          scope.launch {
            // The three steps run in order within one coroutine.
            viewModel.events.post(LogoutEvent.LogoutTapped)
            viewModel.session.clear()
            viewModel.account.signOut()
          }
        },
      )
    }

    // Runs on every view creation, including a return from the back stack, so ScreenShown can be
    // posted more than once per fragment.
    viewModel.events.post(LogoutEvent.ScreenShown(data))
  }

  override fun getTopBarHelper(): ViewBinder {
    return NavigationButtonsBinder(
      fragment = this,
      backButton = binding.backButton,
      closeButton = binding.closeButton,
      colors = TopBarColorScope(ThemeColors.logoutColors),
    )
  }

  override fun getColors(): BackgroundColorScope = ThemeColors.logoutColors
}
