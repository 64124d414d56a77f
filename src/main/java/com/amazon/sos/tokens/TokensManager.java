/*
 * Runs the OAuth authorization-code login for React Native through AppAuth. generateTokens keeps
 * the JavaScript promise in mRegistrationPromise, clears stored credentials, resets the shared
 * auth state and opens the authorization activity, and onActivityResult settles that promise
 * later. On success it exchanges the code for tokens with the stored client secret, updates the
 * auth state, restarts the logout reminder and resolves with the serialized token response. When
 * no secret is stored, it asks the backend, anonymously and with the device's Firebase token, to
 * push the client configuration, and it rejects the current attempt.
 */
package com.amazon.sos.tokens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.pongpagingdeviceinterface.TriggerIDPConfigPushRequest;
import com.amazon.sos.MainApplication;
import com.amazon.sos.backend.CoralHelper;
import com.amazon.sos.credentials.CredentialsManager;
import com.amazon.sos.log.Logger;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.Date;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ClientSecretPost;
import net.openid.appauth.ResponseTypeValues;

public class TokensManager extends ReactContextBaseJavaModule {
    /**
     * Request code that ties the activity result back to generateTokens; onActivityResult ignores
     * results that carry any other code.
     */
    private static final int REGISTRATION_REQUEST = 8675309;
    /**
     * Static, so one monitor guards mRegistrationPromise across module instances; in the code
     * shown, only setting and clearing the promise take it.
     */
    private static Object lock = new Object();
    /**
     * Gson used by coralHelper: it reads Date fields from JSON numbers as epoch milliseconds and
     * turns JSON null into a null Date.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
            (JsonDeserializer<Date>) (jsonElement, type, jsonDeserializationContext) ->
                    jsonElement.isJsonNull() ? null : new Date(jsonElement.getAsLong())).create();
    private final CoralHelper coralHelper = new CoralHelper(gson);
    private AuthorizationService authService;
    private AuthStateSyncHelper mAuthStateSyncHelper;
    /**
     * Holds at most one pending registration: a second generateTokens call overwrites it, and it
     * is cleared after each settle.
     */
    private Promise mRegistrationPromise;

    private static final String E_REGISTRATION_CANCELLED = "E_REGISTRATION_CANCELLED";
    private static final String E_AUTH_CODE_RETRIEVAL_FAILED = "E_AUTH_CODE_RETRIEVAL_FAILED";
    private static final String E_TOKEN_GENERATION_FAILED = "E_TOKEN_GENERATION_FAILED";
    private static final String E_GENERAL_REGISTRATION_FAILED = "E_GENERAL_REGISTRATION_FAILED";
    private static final String E_FAILED_TO_CALL_REGISTRATION = "E_FAILED_TO_CALL_REGISTRATION";

    public TokensManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Field initializers run after super() and before this line, so mActivityEventListener is
        // already set when it is registered here.
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
            final AuthStateSyncHelper stateManager = AuthStateSyncHelper.getInstance(activity);
            try {
                // A null promise means no registration is pending, so results with this code that
                // arrive then are ignored.
                if (requestCode == TokensManager.REGISTRATION_REQUEST && mRegistrationPromise != null) {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        // user cancelled out of the auth activity
                        mRegistrationPromise.reject(E_REGISTRATION_CANCELLED, "Registration request was cancelled");
                        synchronized (lock) {
                            mRegistrationPromise = null;
                        }
                    } else if (resultCode == Activity.RESULT_OK) {
                        AuthorizationResponse authResp = AuthorizationResponse.fromIntent(intent);
                        AuthorizationException authEx = AuthorizationException.fromIntent(intent);

                        if (authResp != null) {
                            final String clientSecret = stateManager.getSecret();

                            // Without a stored client secret the token request cannot
                            // authenticate, so a config push is requested for a later attempt and
                            // the throw makes the catch below reject this one with
                            // E_GENERAL_REGISTRATION_FAILED.
                            if (clientSecret == null) {
                                triggerIDPConfigPush();
                                throw new Exception("Failed to retrieve client configurations");
                            }
                            // ClientSecretPost sends the secret in the form body of the token
                            // request; the auth state records the authorization before the
                            // exchange starts.
                            final ClientAuthentication clientAuth = new ClientSecretPost(clientSecret);
                            // update state machine with auth response
                            stateManager.updateAfterAuthorization(authResp, authEx);

                            // when we receive an auth code, exchange it to get tokens
                            authService.performTokenRequest(
                                    authResp.createTokenExchangeRequest(),
                                    clientAuth,
                                    (tokenResp, tokenEx) -> {
                                        // update state machine with token response
                                        stateManager.updateAfterTokenResponse(tokenResp, tokenEx);
                                        // The callback runs after the network exchange; a token
                                        // response restarts the logout reminder with reset set to
                                        // true, so the 90-day expiry counts from this login.
                                        if (tokenResp != null) {
                                            LogoutAlarmHelper.scheduleLogoutReminder(getReactApplicationContext(), true);
                                            mRegistrationPromise.resolve(tokenResp.jsonSerializeString());
                                        } else {
                                            mRegistrationPromise.reject(E_TOKEN_GENERATION_FAILED, String.format("Failed to generate tokens from oauth provider: %s", tokenEx.getMessage()));
                                        }
                                        synchronized (lock) {
                                            mRegistrationPromise = null;
                                        }
                                    }
                            );
                        } else {
                            // RESULT_OK with no authorization response in the intent is reported
                            // using the message of the AuthorizationException read from the same
                            // intent.
                            mRegistrationPromise.reject(E_AUTH_CODE_RETRIEVAL_FAILED, String.format("Failed to retrieve auth code from oauth provider: %s", authEx.getMessage()));
                            synchronized (lock) {
                                mRegistrationPromise = null;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Every exception, including the missing-secret case above, ends the attempt as a
                // general registration failure.
                mRegistrationPromise.reject(E_GENERAL_REGISTRATION_FAILED, String.format("Unexpected error when attempting to register: %s", ex.getMessage()));
                synchronized (lock) {
                    mRegistrationPromise = null;
                }
            }
        }
    };

    /**
     * Fire-and-forget: the Firebase token lookup and the backend call both finish asynchronously
     * and only log or store their outcome, never touching the registration promise.
     */
    private void triggerIDPConfigPush() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> {
                    TriggerIDPConfigPushRequest triggerIDPConfigPushRequest = new TriggerIDPConfigPushRequest();

                    triggerIDPConfigPushRequest.setPlatform("SOS_FCM");
                    triggerIDPConfigPushRequest.setPushNotificationToken(instanceIdResult.getToken());

                    // The request is sent anonymously; a returned temporary endpoint is stored
                    // through mAuthStateSyncHelper, which generateTokens sets before it starts the
                    // activity.
                    coralHelper.callCoralOperationAnonymously(
                            triggerIDPConfigPushRequest,
                            (request, dapiClient) -> dapiClient.triggerIDPConfigPush(request),
                            (request, response, ex) -> {
                                if (ex == null) {
                                    if (response.getTemporarySNSEndpoint() != null) {
                                        mAuthStateSyncHelper.updateAfterTempSNSGeneration(response.getTemporarySNSEndpoint());
                                        Logger.i("ClientBase", "triggerIDPConfigPush", "Successfully triggered IDP Config push request");
                                    } else {
                                        Logger.e("ClientBase", "triggerIDPConfigPush", "Temporary SNS not provided");
                                    }
                                } else {
                                    Logger.e("ClientBase", "triggerIDPConfigPush", "Failed to trigger IDP Config push request", ex);
                                }
                            }
                    );
                })
                .addOnFailureListener(e -> Logger.e("ClientBase", "triggerIDPConfigPush", "FCM is not available yet!"));
    }

    @ReactMethod
    public void generateTokens(Promise promise) {
        // The promise is stored before any step that can throw, so the catch below can reject it.
        synchronized (lock) {
            mRegistrationPromise = promise;
        }

        mAuthStateSyncHelper = AuthStateSyncHelper.getInstance(MainApplication.Companion.getContext());

        try {
            // reset credentials
            CredentialsManager credentialsManager = new CredentialsManager();
            // Existing credentials are cleared before the new login begins, even if the flow later
            // fails.
            credentialsManager.resetCredentials();
            // initiate registration request with startActivityForResult
            final Context context = MainApplication.Companion.getContext();
            AuthStateSyncHelper authStateSyncHelper = AuthStateSyncHelper.getInstance(context);

            AuthorizationServiceConfiguration serviceConfig =
                    new AuthorizationServiceConfiguration(
                            Uri.parse("https://idp.corp.example/api/oauth2/v1/authorize"),
                            Uri.parse("https://idp.corp.example/api/oauth2/v2/token")
                    );



            // A fresh AuthState built from this configuration replaces the shared one, so no
            // tokens from an earlier login are kept for the new request.
            authStateSyncHelper.replace(new AuthState(serviceConfig));

            // Asks for the authorization-code response type with the openid scope; the
            // custom-scheme redirect is how the browser hands the code back to the app.
            AuthorizationRequest authRequest =
                    new AuthorizationRequest.Builder(serviceConfig,
                            "YOUR_CLIENT_ID",
                            ResponseTypeValues.CODE,
                            Uri.parse("com.amazon.sos:/oauth2redirect"))
                            .setScope("openid")
                            .build();

            // Kept in a field because onActivityResult uses this same service for the token
            // exchange.
            authService = new AuthorizationService(context);

            Intent authIntent = authService.getAuthorizationRequestIntent(authRequest);

            // If no activity is current, this call throws and the catch rejects with
            // E_FAILED_TO_CALL_REGISTRATION.
            getCurrentActivity().startActivityForResult(
                    authIntent,
                    REGISTRATION_REQUEST);

        } catch (Exception e) {
            mRegistrationPromise.reject(E_FAILED_TO_CALL_REGISTRATION, e);
            synchronized (lock) {
                mRegistrationPromise = null;
            }
        }
    }

    @Override
    public String getName() {
        return "TokensManager";
    }
}
