/*
 * Hosts the Compose logout screen in a fragment. Its layout data is decoded from JSON, and its
 * view model is built by the app's dependency container. Once the view exists, the content is set
 * and a screen-shown event is posted. The top bar and background use the same logout color scope.
 */
package logout.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.clicks.NavigationButtonsBinder
import app.clicks.ViewBinder
import app.fragment.DataFragment
import app.serialization.JsonEncodable
import app.content2.viewBinding as inflate
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.databinding.ComposeViewBinding
import com.allevan.thuzi.logout.LogoutLayoutData
import dependencies.AppDependencies
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import presentation.LogoutEvent
import presentation.LogoutViewModel
import resolution.Resolution.unwrap
import theme.ThemeColors

public class LogoutFragment : DataFragment<LogoutLayoutData> {

  public constructor(data: LogoutLayoutData) : super(data)

  /**
   * Android re-creates fragments through a public no-argument constructor; this one passes null
   * data to the base.
   */
  @Deprecated("Use the constructor taking LogoutLayoutData")
  public constructor() : super(null)

  val binding: ComposeViewBinding by inflate(
    ComposeViewBinding::inflate,
  )

  override val binding2 get() = binding

  val viewModel: LogoutViewModel by viewModels {
    // Each requested class is resolved from the container with empty arguments. The cast to T is
    // unchecked, so a wrong type fails only where the view model is used.
    object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T =
        unwrap(AppDependencies.instance().resolve(ViewModel::class, modelClass, ArgsHolder())) as T
    }
  }

  /**
   * The Json instance is resolved on every call. A decode failure is logged and rethrown, so the
   * caller still receives it.
   */
  override fun createData(encodedData: String): LogoutLayoutData {
    val json = unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
    return try {
      json.decodeFromString(LogoutLayoutData.serializer(), encodedData)
    } catch (e: SerializationException) {
      AppDependencies.instance().logger.error(
        "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
      )
      throw e
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.composeView.setContent {
      val scope = rememberCoroutineScope()
      LogoutContent(
        data = viewModel.uiData,
        onClick = {
          scope.launch {
            viewModel.events.post(LogoutEvent.LogoutTapped)
            viewModel.session.clear()
            viewModel.account.signOut()
          }
        },
      )
    }

    // This runs each time the view is created, so a recreated view posts ScreenShown again.
    viewModel.events.post(LogoutEvent.ScreenShown(data))
  }

  override fun getTopBarHelper(): ViewBinder {
    return NavigationButtonsBinder(
      layout = this,
      backButton = binding.backButton,
      closeButton = binding.closeButton,
      topBarColor = TopBarColorScope(ThemeColors.logoutColors),
    )
  }

  override fun getColors(): BackgroundColorScope = ThemeColors.logoutColors
}
