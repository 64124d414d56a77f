package com.amazon.sos.backend;

import android.content.Context;

import com.amazon.CoralAndroidClient.Exception.CoralException;
import com.amazon.CoralAndroidClient.Exception.NativeException;
import com.amazon.pongpagingdeviceinterface.AccessToken;
import com.amazon.pongpagingdeviceinterface.api.PongPagingDeviceInterfaceServiceClientImp;
import com.amazon.sos.MainApplication;
import com.amazon.sos.constant.SharedStore;
import com.amazon.sos.credentials.CredentialsManager;
import com.amazon.sos.log.Logger;
import com.amazon.sos.storage.SharedStorage;
import com.amazon.sos.tokens.AuthStateSyncHelper;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;

import java.util.concurrent.Semaphore;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ClientSecretPost;

/*
   This is a Helper class that contains logic to call a Coral operation.
 */
public class CoralHelper
{

    private static final String LOG_TAG = "CoralHelper";
    private final SharedStorage sharedStorage;
    private final ReactApplicationContext reactContext;
    private Gson gson;

    /**
     * this provision avoids multiple refresh token requests in parallel.
     */
    private static final Semaphore refreshingTokenPermit = new Semaphore(1, true);

    /**
     * With a React context, a session that can no longer be refreshed is reported to JavaScript as
     * an "onLogoutApp" event.
     */
    public CoralHelper(Gson gson, ReactApplicationContext reactContext)
    {
        this.gson = gson;
        this.sharedStorage = new SharedStorage();
        this.reactContext = reactContext;
    }

    /**
     * Without a React context, a dead session is instead recorded in shared storage as signed out,
     * with token revocation initiated.
     */
    public CoralHelper(Gson gson)
    {
        this.gson = gson;
        this.sharedStorage = new SharedStorage();
        this.reactContext = null;
    }

    /**
     * Executes a given coral operation with request data.
     *
     * @param request             The Coral operation request.
     * @param operationExecuter   The operation Executer that when supplied with
     *                            operation request and signed client can
     *                            perform the actual request.
     * @param operationCallback   The call back which will be called when
     *                            the operation call either succeeds with a response or in error.
     *
     */
    public <T, U> void callCoralOperationWithSTSCredentials(T request,
                                                            CoralOperationExecuter<T, U> operationExecuter,
                                                            CoralOperationCallback<T, U> operationCallback)
    {
        callCoralOperationWithSTSCredentials(
                request,
                null,
                operationExecuter,
                operationCallback);
    }
    /**
     * Executes a given coral operation with request data.
     *
     * @param request             The Coral operation request.
     * @param operationNameOverride Override the derived operation name during SigV4 signature
     * @param operationExecuter   The operation Executer that when supplied with
     *                            operation request and signed client can
     *                            perform the actual request.
     * @param operationCallback   The call back which will be called when
     *                            the operation call either succeeds with a response or in error.
     *
     */
    public <T, U> void callCoralOperationWithSTSCredentials(T request,
                                                            String operationNameOverride,
                                                            CoralOperationExecuter<T, U> operationExecuter,
                                                            CoralOperationCallback<T, U> operationCallback)
    {
        // Uses the application context, so token handling works whether or not a React context was
        // supplied.
        Context context = MainApplication.Companion.getContext();
        AuthStateSyncHelper authStateSyncHelper = AuthStateSyncHelper.getInstance(context);

        // The client secret is sent in the token request body (client_secret_post).
        ClientAuthentication clientAuthentication = new ClientSecretPost(authStateSyncHelper.getSecret());

        AuthState current = authStateSyncHelper.getCurrent();

        // Captured before any refresh so the callback can tell whether a new access token was
        // issued.
        String accessTokenBeforeNewTokenRequest = current.getAccessToken();

        Logger.d(LOG_TAG, "callCoralOperationWithSTSCredentials", "Waiting while the other thread is refreshing tokens");
        try
        {
            // Blocks the calling thread while another call is between acquiring the permit and
            // reaching its token callback. The permit is static, so it spans every CoralHelper
            // instance, and fairness serves waiting calls in arrival order.
            refreshingTokenPermit.acquire();
        }
        catch ( InterruptedException e )
        {
            Logger.d(LOG_TAG, "callCoralOperationWithSTSCredentials", "Failed to acquire refreshing token permit");
            operationCallback.execute(null, null, e);
            return;
        }

        Logger.d(LOG_TAG, "callCoralOperationWithSTSCredentials", "Successfully acquired refreshing token permit");

        try
        {
            // AppAuth refreshes the token only when it needs refreshing, then runs this callback
            // with the current access token or an error.
            current.performActionWithFreshTokens(
                    new AuthorizationService(context),
                    clientAuthentication,
                    (accessToken, idToken, ex) ->
                    {
                        // release the permit after the token request.
                        refreshingTokenPermit.release();
                        // The permit is already released at this point, so credential exchange and
                        // the service call can overlap with other calls.
                        if ( ex == null )
                        {
                            // Save the auth state only when a new access token was issued.
                            if ( !accessTokenBeforeNewTokenRequest.equals(accessToken) )
                            {
                                authStateSyncHelper.replace(current);
                            }

                            CredentialsManager credentialsManager = new CredentialsManager();

                            Credentials stsCredentials;

                            try
                            {

                                // Exchanges the OIDC access token for temporary STS credentials
                                // that sign the request.
                                stsCredentials = credentialsManager.generateCredentials(accessToken);


                                // A new client is built per call, carrying the shared Gson so
                                // Dates encode as epoch milliseconds.
                                PongPagingDeviceInterfaceServiceClientImp client = new PongPagingDeviceInterfaceServiceClientImp(gson);

                                client.setEndpoint("https://backend.example/");

                                // Signs each request with SigV4. A null override lets the filter
                                // derive the operation name.
                                client.addTransmissionFilter(new SigV4TransmissionFilter(stsCredentials, operationNameOverride));

                                U response = operationExecuter.execute(request, client);

                                operationCallback.execute(request, response, null);

                            }
                            catch ( Exception e )
                            {
                                // Failures from credential exchange, client setup and the
                                // operation itself all arrive here. They reach the callback with a
                                // null request and null response.
                                Logger.e(LOG_TAG, "callCoralOperationWithSTSCredentials", String.format("Cannot exchange OIDC access token for STS credential. Details: %s", e.getMessage()));
                                operationCallback.execute(null, null, e);
                            }
                        }
                        else
                        {
                            // An invalid_grant or an unreadable token response means the stored
                            // session cannot be refreshed, so the user is logged out before the
                            // error is reported.
                            if ( ex.code == AuthorizationException.TokenRequestErrors.INVALID_GRANT.code ||
                                    ex.code == AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR.code )
                            {
                                if ( reactContext != null )
                                {
                                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                            .emit("onLogoutApp", null);
                                    Logger.i(LOG_TAG, "callCoralOperationWithSTSCredentials", "React Application Context available. Emitting logout event");
                                }
                                else
                                {
                                    // Both flags are stored as the strings "true" and "false".
                                    SharedStore sharedStoreObj = sharedStorage.getSharedStore();
                                    sharedStoreObj.tokenRevokeInitiated = "true";
                                    sharedStoreObj.signedIn = "false";
                                    sharedStorage.setSharedStore(sharedStoreObj);
                                    Logger.i(LOG_TAG, "callCoralOperationWithSTSCredentials", "React Application Context not available. Setting token revocation flag");
                                }
                                Logger.e(LOG_TAG, "callCoralOperationWithSTSCredentials", String.format("Cannot get OIDC access token. Details: %s", ex.getMessage()));
                                operationCallback.execute(null, null, ex);
                            }
                            else
                            {
                                // Other token errors leave the session in place; the caller only
                                // receives the exception.
                                Logger.e(LOG_TAG, "callCoralOperationWithSTSCredentials", String.format("Failed to refresh token with general error: %s", ex.getMessage()));
                                operationCallback.execute(null, null, ex);
                            }
                        }
                    });
        }
        catch ( Exception e )
        {
            // release the permit in case of any exception.
            refreshingTokenPermit.release();
            Logger.e(LOG_TAG, "callCoralOperationWithSTSCredentials", String.format("Failed to request fresh tokens: %s", e.getMessage()));
            operationCallback.execute(null, null, e);
        }
    }


    /**
     * Executes a given coral operation with request data.
     *
     * @param request             The Coral operation request.
     * @param operationExecuter   The operation Executer that when supplied with
     *                            operation request and an unsigned client can
     *                            perform the actual request.
     * @param operationCallback   The call back which will be called when
     *                            the operation call either succeeds with a response or in error.
     *
     */
    public <T, U> void callCoralOperationAnonymously(T request,
                                                     CoralOperationExecuter<T, U> operationExecuter,
                                                     CoralOperationCallback<T, U> operationCallback)
    {
        // No token refresh, permit or signing takes place here, so this only suits operations the
        // service accepts unsigned.
        try
        {
            PongPagingDeviceInterfaceServiceClientImp client = new PongPagingDeviceInterfaceServiceClientImp(gson);

            client.setEndpoint("https://backend.example/");

            U response = operationExecuter.execute(request, client);

            operationCallback.execute(request, response, null);

        }
        catch ( Exception e )
        {
            Logger.e(LOG_TAG, "callCoralOperationAnonymously", String.format("Failed to call coral client anonymously: %s", e.getMessage()));
            operationCallback.execute(null, null, e);
        }
    }


    /**
     * On failure, request and response are null and the exception is set; on success, the
     * exception is null.
     */
    public interface CoralOperationCallback<T, U>
    {
        void execute(T request, U response, Exception exception);
    }

    /**
     * Receives the request and a configured client and performs one service operation; checked
     * Coral errors propagate to the helper's catch.
     */
    public interface CoralOperationExecuter<T, U>
    {

        U execute(T request, PongPagingDeviceInterfaceServiceClientImp client) throws NativeException, CoralException;
    }

    /**
     * Builds an AccessToken from the stored device id with double quotes stripped, so a stored
     * "\"abc\"" becomes "abc". Every other field is a fixed value.
     */
    public AccessToken generateAccessToken()
    {
        AccessToken accessToken = new AccessToken();
        SharedStore sharedStoreObj = sharedStorage.getSharedStore();
        accessToken.setId(sharedStoreObj.getDeviceId().replace("\"", ""));
        accessToken.setToken("sos-token");
        accessToken.setPlatform("SOS_FCM");
        accessToken.setAppVersion("sos-app-version");
        accessToken.setConfigVersion(0L);
        return accessToken;
    }
}
