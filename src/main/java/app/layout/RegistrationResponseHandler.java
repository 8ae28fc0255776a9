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

import kotlinx.serialization.json.JsonElement;

import recipe.TrackingSession;

/**
 * Kind 0 places the target placeable at the origin. Any other kind treats the target as a
 * RegistrationFragment and handles a registration response by its type.
 */
public final class RegistrationResponseHandler implements wr.l_2 {

    public final int switching_field;
    public final Object target;

    public RegistrationResponseHandler(final Object target, final int kind) {
        super();
        this.switching_field = kind;
        this.target = target;
    }

    @Override
    public final Object i(Object arg0) {
        switch (switching_field) {
            case 0: {
                final androidx.compose.ui.layout.t_2 placeable = (androidx.compose.ui.layout.t_2) target;
                androidx.compose.ui.layout.t_2.a_2.h((androidx.compose.ui.layout.t_2.a_2) arg0, placeable, 0, 0);
                return ir.e0_2.a;
            }

            default: {
                final RegistrationFragment fragment = (RegistrationFragment) target;
                final androidx.lifecycle.u0_2 viewModelLazy = fragment.viewModel;
                final RegistrationResponse registrationResponse = (RegistrationResponse) arg0;
                final JsonElement data = registrationResponse.data;
                final String type = registrationResponse.type;
                // Restart types break out of this block to the restart handling. Complete types
                // break only the switch and fall into completion handling. Other types return from
                // inside the switch.
                restarted: {
                    // Switching on a null type throws NullPointerException.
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
                            final xu.p1_2 pendingJob = fragment.isPending;
                            // Clearing the pending job means a later completion event no longer
                            // sees a load waiting.
                            if (pendingJob != null) {
                                pendingJob.a(null);
                            }
                            fragment.isPending = null;
                            // A repeat authenticated event only closes the fragment. Tracking and
                            // the registration update run once.
                            if (fragment.isAuthenticated) {
                                fragment.close();
                                return ir.e0_2.a;
                            }
                            // The flag is set before decoding, so if decoding throws, a repeat
                            // event closes without updating.
                            fragment.isAuthenticated = true;
                            final JsonEncodable.Companion encodable = JsonEncodable.Companion;
                            final gq.a_2 module = fq.a_2.h();
                            final xr.g0_2 reflection = xr.f0_2.a;
                            final nv.b_2 json = (nv.b_2) e5.a_2.h(((gq.b_2) module).a(reflection.b(nv.b_2.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))));
                            final Object decoded;
                            try {
                                decoded = json.d((iv.a_2) RegistrationData.Companion.serializer(), data);
                            } catch (final iv.j_2 cause) {
                                i8.y0_2.d(((gq.b_2) fq.a_2.h()).a, be.b_2.a("JsonElement decoding of ", encodable.getClass(), " went wrong: ", cause.getMessage()), null, new Object[0], 6);
                                throw cause;
                            }
                            final RegistrationData registrationData = (RegistrationData) decoded;

                            final gq.a_2 trackingModule = fq.a_2.h();
                            final RegistrationLayoutData registrationLayoutData = (RegistrationLayoutData) fragment.getLayoutData();
                            final FeatureInfo featureInfo = registrationLayoutData.featureInfo;
                            ScreenNameAnalytics analytics;

                            // Screen analytics are optional. A missing featureInfo, missing params
                            // or any parse failure gives a null screen name, and the screen view
                            // is still tracked.
                            if (featureInfo != null) {
                                final JsonElement params = featureInfo.params;
                                if (params != null) {
                                    try {
                                        final gq.a_2 paramsModule = fq.a_2.h();
                                        final nv.b_2 paramsJson = (nv.b_2) e5.a_2.h(((gq.b_2) paramsModule).a(reflection.b(nv.b_2.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))));
                                        final Object decodedParams;
                                        try {
                                            decodedParams = paramsJson.d((iv.a_2) RegistrationLayoutData.Params.Companion.serializer(), params);
                                        } catch (final iv.j_2 cause) {
                                            i8.y0_2.d(((gq.b_2) fq.a_2.h()).a, "JsonElement decoding of " + encodable.getClass() + " went wrong: " + cause.getMessage(), null, new Object[0], 6);
                                            throw cause;
                                        }
                                        analytics = ((RegistrationLayoutData.Params) decodedParams).analytics;
                                    } catch (final Throwable t) {
                                        i8.y0_2.d(((gq.b_2) fq.a_2.h()).a, "Error parsing FeatureParamsAnalytics " + registrationLayoutData.id, t, new Object[0], 2);
                                        analytics = null;
                                    }
                                } else {
                                    analytics = null;
                                }
                            } else {
                                analytics = null;
                            }

                            final String screenName = analytics != null ? analytics.screenName : null;
                            TrackingSession.track(trackingModule, new RegistrationFragment.ScreenView(screenName));
                            final AttendeeViewModel attendeeViewModel = (AttendeeViewModel) viewModelLazy.getValue();
                            // The decoded registration data reaches the manager before the
                            // fragment closes.
                            attendeeViewModel.registrationManager.update(registrationData);
                            fragment.close();
                            return ir.e0_2.a;
                        }
                        default:
                            // Unknown types are ignored and do not close the fragment.
                            return ir.e0_2.a;
                    }

                    // Completion events: handled only once
                    if (fragment.isCompletionHandled) {
                        fragment.close();
                        return ir.e0_2.a;
                    }
                    // The flag is set before decoding, so a failed decode is not retried by a
                    // later completion event.
                    fragment.isCompletionHandled = true;
                    // Completion data is decoded only when the user is neither authenticated nor
                    // waiting on a pending load.
                    if (!fragment.isAuthenticated && fragment.isPending == null) {
                        try {
                            final JsonEncodable.Companion encodable = JsonEncodable.Companion;
                            final gq.a_2 module = fq.a_2.h();
                            final nv.b_2 json = (nv.b_2) e5.a_2.h(((gq.b_2) module).a(xr.f0_2.a.b(nv.b_2.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))));
                            final Object decoded;
                            try {
                                decoded = json.d((iv.a_2) CompletionData.Companion.serializer(), data);
                            } catch (final iv.j_2 cause) {
                                i8.y0_2.d(((gq.b_2) fq.a_2.h()).a, "JsonElement decoding of " + encodable.getClass() + " went wrong: " + cause.getMessage(), null, new Object[0], 6);
                                throw cause;
                            }
                            // When no authentication is required, a later attendeeAuthenticated
                            // event just closes the fragment.
                            if (!((CompletionData) decoded).authenticationRequired) {
                                fragment.isAuthenticated = true;
                            }
                        } catch (final iv.j_2 ex) {
                            fragment.isPending = i8.t1_2.d(androidx.lifecycle.t0_2.a((AttendeeViewModel) viewModelLazy.getValue()), null, null, new RegistrationFragment.DelayedLoadCoroutine(fragment, null), 3);
                        }
                    }
                    // Every completion path ends by closing the fragment, including after a decode
                    // failure.
                    fragment.close();
                    return ir.e0_2.a;
                }

                // Restart events: wait for the registration again
                final androidx.lifecycle.n_2 lifecycleScope = androidx.lifecycle.s_2.j(fragment.L());
                final ev.c_2 dispatchers = xu.s0_2.a;
                i8.t1_2.d(lifecycleScope, ev.b_2.u, null, new RegistrationFragment.AwaitRegistrationCoroutine(fragment, null), 2);
                return ir.e0_2.a;
            }
        }
    }
}
