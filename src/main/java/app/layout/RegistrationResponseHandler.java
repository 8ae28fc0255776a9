/*
 * Runs one of two one-argument callbacks, chosen by the kind given at construction. Kind 0 places
 * a stored Placeable at the origin. Any other kind treats the target as a RegistrationFragment and
 * reacts to a RegistrationResponse according to its type string. The authentication, completion
 * and restart responses share the fragment's isAuthenticated, isCompletionHandled and isPending
 * fields, so the order in which they arrive decides what each one does. Response data and feature
 * params are decoded with a Json instance resolved from the AppDependencies container at each use.
 */
package app.layout;

import registration.AttendeeViewModel;
import app.registration2.RegistrationFragment;
import app.serialization.JsonEncodable;
import com.allevan.core.metrics.ScreenNameAnalytics;
import com.allevan.lorroren.navigation.feature.info.FeatureInfo;
import com.allevan.thuzi.account.registration.model.CompletionData;
import com.allevan.thuzi.account.registration.model.RegistrationData;
import com.allevan.thuzi.account.registration.model.RegistrationLayoutData;
import com.allevan.thuzi.account.registration.model.RegistrationResponse;

import java.util.Arrays;

import androidx.compose.ui.layout.Placeable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import container.Container;
import dependencies.AppDependencies;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import parameters.ArgsHolder;
import resolution.Resolution;

import kotlinx.serialization.json.JsonElement;

import recipe.TrackingSession;

public final class RegistrationResponseHandler implements Function1<Object, Object> {

    /**
     * Selects the branch in invoke: 0 for placement, any other value for response handling.
     */
    public final int switching_field;
    /**
     * Holds either a Placeable or a RegistrationFragment, matching switching_field; a mismatch
     * makes the cast in invoke throw ClassCastException.
     */
    public final Object target;

    public RegistrationResponseHandler(final Object target, final int kind) {
        super();
        this.switching_field = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (switching_field) {
            case 0: {
                // Places the item at x 0 and y 0 with z index 0 in the PlacementScope passed as
                // the argument.
                final Placeable placeable = (Placeable) target;
                ((Placeable.PlacementScope) arg0).place(placeable, 0, 0, 0f);
                return Unit.INSTANCE;
            }

            default: {
                final RegistrationFragment fragment = (RegistrationFragment) target;
                // The view model is read from this Lazy only in the authentication path and when
                // the completion decode fails.
                final Lazy viewModelLazy = fragment.viewModel;
                final RegistrationResponse registrationResponse = (RegistrationResponse) arg0;
                final JsonElement data = registrationResponse.data;
                final String type = registrationResponse.type;
                // Restart types break out of this labeled block and go to the coroutine launch
                // below it. Completion types break only out of the switch, so they fall into the
                // completion handling inside the block.
                restarted: {
                    switch (type) {
                        case "deviceLinkingRestarted":
                            break restarted;
                        case "deviceLinkingComplete":
                            break;
                        case "activationRestarted":
                            break restarted;
                        case "activationComplete":
                            break;
                        case "attendeeAuthenticated": {
                            // A job left by a failed completion decode is cancelled and cleared
                            // first, so the delayed load it started does not keep running once
                            // authentication arrives.
                            final Job pendingJob = fragment.isPending;
                            if (pendingJob != null) {
                                pendingJob.cancel((java.util.concurrent.CancellationException) null);
                            }
                            fragment.isPending = null;
                            // The flag may already be set by an earlier authentication response or
                            // by a completion response that needed no authentication. In that case
                            // the fragment just closes, and nothing is decoded or updated.
                            if (fragment.isAuthenticated) {
                                fragment.close();
                                return Unit.INSTANCE;
                            }
                            fragment.isAuthenticated = true;
                            final JsonEncodable.Companion encodable = JsonEncodable.Companion;
                            final Container module = AppDependencies.instance();
                                                        final Json json = (Json) Resolution.unwrap(module.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                            final Object decoded;
                            try {
                                // A decoding failure is logged at level 6 and rethrown out of
                                // invoke, after the flag above has already been set.
                                decoded = json.decodeFromJsonElement((DeserializationStrategy) RegistrationData.Companion.serializer(), data);
                            } catch (final SerializationException cause) {
                                AppDependencies.instance().getLogger().log(6, "JsonElement decoding of " + encodable.getClass() + " went wrong: " + cause.getMessage(), null);
                                throw cause;
                            }
                            final RegistrationData registrationData = (RegistrationData) decoded;

                            final Container trackingModule = AppDependencies.instance();
                            final RegistrationLayoutData registrationLayoutData = (RegistrationLayoutData) fragment.getLayoutData();
                            final FeatureInfo featureInfo = registrationLayoutData.featureInfo;
                            ScreenNameAnalytics analytics;

                            // The screen name comes from the layout data's feature params. A
                            // missing featureInfo, missing params or any failure while parsing
                            // them leaves analytics null, so the screen view is still tracked,
                            // with a null name.
                            if (featureInfo != null) {
                                final JsonElement params = featureInfo.getParams();
                                if (params != null) {
                                    try {
                                        final Container paramsModule = AppDependencies.instance();
                                        final Json paramsJson = (Json) Resolution.unwrap(paramsModule.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                                        final Object decodedParams;
                                        try {
                                            decodedParams = paramsJson.decodeFromJsonElement((DeserializationStrategy) RegistrationLayoutData.Params.Companion.serializer(), params);
                                        } catch (final SerializationException cause) {
                                            AppDependencies.instance().getLogger().log(6, "JsonElement decoding of " + encodable.getClass() + " went wrong: " + cause.getMessage(), null);
                                            throw cause;
                                        }
                                        analytics = ((RegistrationLayoutData.Params) decodedParams).analytics;
                                    } catch (final Throwable t) {
                                        AppDependencies.instance().getLogger().log(2, "Error parsing FeatureParamsAnalytics " + registrationLayoutData.id, t);
                                        analytics = null;
                                    }
                                } else {
                                    analytics = null;
                                }
                            } else {
                                analytics = null;
                            }

                            final String screenName = analytics != null ? analytics.getScreenName() : null;
                            TrackingSession.track(trackingModule, new RegistrationFragment.ScreenView(screenName));
                            final AttendeeViewModel attendeeViewModel = (AttendeeViewModel) viewModelLazy.getValue();
                            // The decoded registration data goes to the view model's registration
                            // manager only after the screen view has been tracked.
                            attendeeViewModel.registrationManager.update(registrationData);
                            fragment.close();
                            return Unit.INSTANCE;
                        }
                        default:
                            // Any other type is ignored, and the fragment stays open.
                            return Unit.INSTANCE;
                    }

                    // Completion events: handled only once
                    if (fragment.isCompletionHandled) {
                        // A repeated completion response only closes the fragment.
                        fragment.close();
                        return Unit.INSTANCE;
                    }
                    fragment.isCompletionHandled = true;
                    // The completion payload is inspected only when no authentication has happened
                    // and no delayed load is pending; otherwise the fragment closes straight away.
                    if (!fragment.isAuthenticated && fragment.isPending == null) {
                        try {
                            final JsonEncodable.Companion encodable = JsonEncodable.Companion;
                            final Container module = AppDependencies.instance();
                            final Json json = (Json) Resolution.unwrap(module.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                            final Object decoded;
                            try {
                                decoded = json.decodeFromJsonElement((DeserializationStrategy) CompletionData.Companion.serializer(), data);
                            } catch (final SerializationException cause) {
                                AppDependencies.instance().getLogger().log(6, "JsonElement decoding of " + encodable.getClass() + " went wrong: " + cause.getMessage(), null);
                                throw cause;
                            }
                            // Example: authenticationRequired false marks the fragment
                            // authenticated, so a later attendeeAuthenticated response only closes
                            // it. A value of true leaves the flag unset, and nothing else is
                            // started.
                            if (!((CompletionData) decoded).authenticationRequired) {
                                fragment.isAuthenticated = true;
                            }
                        } catch (final SerializationException ex) {
                            // The inner catch rethrows, so a payload that cannot be decoded lands
                            // here and starts DelayedLoadCoroutine in the view model's scope. The
                            // job is kept in isPending so that an authentication response can
                            // cancel it.
                            fragment.isPending = BuildersKt.launch(ViewModelKt.getViewModelScope((AttendeeViewModel) viewModelLazy.getValue()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegistrationFragment.DelayedLoadCoroutine(fragment));
                        }
                    }
                    // Reached after every completion path that does not throw, whether decoding
                    // succeeded, failed or was skipped.
                    fragment.close();
                    return Unit.INSTANCE;
                }

                // Restart events: wait for the registration again
                final androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
                final Dispatchers dispatchers = Dispatchers.INSTANCE;
                // Runs AwaitRegistrationCoroutine on the IO dispatcher in the scope of the view's
                // lifecycle. The fragment is not closed here, and the authentication and
                // completion flags keep their values.
                BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RegistrationFragment.AwaitRegistrationCoroutine(fragment));
                return Unit.INSTANCE;
            }
        }
    }
}
