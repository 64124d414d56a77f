package com.amazon.sos.backend

import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.credentials.AuthFlowType
import com.amazon.sos.credentials.AuthorizationFlowTypeIndicator
import com.amazon.sos.credentials.CredentialsGenerator
import com.amazon.sos.error.AlertingMobileException
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.paging_readiness.util.ConnectivityChecker
import com.amazon.sos.paging_readiness.util.NoNetworkException
import com.amazon.sos.redux.Store
import com.amazon.sos.tokens.AuthStateSyncHelper
import com.amazon.sos.util.TimeUtil
import com.amazon.sos.util.extensions.getErrorMessageOrDefault
import com.amazonaws.services.cloudwatch.model.StandardUnit
import com.amazonaws.services.securitytoken.model.Credentials

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

/**
 * This Class wraps around all important calls that need temporary AWS credentials and abstracts away
 * the logic to get fresh IDP tokens and StsCredentials
 *
 * To use this, call initialize on this singleton first and then use the provided methods
 * to get AWS Credentials
 */
object StsRequestService {

    private const val TAG = "StsRequestService"

    private lateinit var authorizationService: AuthorizationService
    private lateinit var credentialsGenerator: CredentialsGenerator
    private lateinit var authStateSyncHelper: AuthStateSyncHelper
    private lateinit var authorizationFlowTypeIndicator: AuthorizationFlowTypeIndicator
    private lateinit var timeUtil: TimeUtil
    private lateinit var multiRegion: SosMultiRegion
    private lateinit var connectivityChecker: ConnectivityChecker

    /**
     * Must run before any other call here, because every field is lateinit and reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    fun initialize(
        authorizationService: AuthorizationService,
        credentialsManager: CredentialsGenerator,
        authStateSyncHelper: AuthStateSyncHelper,
        authorizationFlowTypeIndicator: AuthorizationFlowTypeIndicator,
        multiRegion: SosMultiRegion,
        timeUtil: TimeUtil,
        connectivityChecker: ConnectivityChecker
    ) {
        this.authorizationService = authorizationService
        this.credentialsGenerator = credentialsManager
        this.authStateSyncHelper = authStateSyncHelper
        this.multiRegion = multiRegion
        this.authorizationFlowTypeIndicator = authorizationFlowTypeIndicator
        this.timeUtil = timeUtil
        this.connectivityChecker = connectivityChecker
    }
    
    /**
     * With the IdTokenInjection flow the IdToken is already cached and is simply returned.
     * Otherwise, fresh tokens are fetched from the IDP
     *
     * @return Single<String> that produces the fresh token or throws an exception
     */
    fun retrieveFreshAuthToken(): Single<String> {
        // The injected-token path skips both the connectivity check and the IDP; a null cached
        // IdToken fails the Single with a NullPointerException instead of fetching.
        if (authorizationFlowTypeIndicator.authFlowType == AuthFlowType.IdTokenInjection) {
            return Single.create { singleEmitter ->
                val idToken = authStateSyncHelper.getCurrent().idToken
                singleEmitter.onSuccess(idToken!!)
            }
        }
        // Connectivity is checked when this method is called, not when the returned Single is
        // subscribed, so a Single kept for later still reflects the network state at call time.
        if (!connectivityChecker.isNetworkCapable()) {
            return Single.error(NoNetworkException())
        }
        return Single.create { singleEmitter ->
            val currentTime = timeUtil.currentTimeMillis()
            val authState = authStateSyncHelper.getCurrent()
            authState.performActionWithFreshTokens(authorizationService) { tAccessToken, tIdToken, tException ->
                authStateSyncHelper.replace(authStateSyncHelper.getCurrent())
                val timeTaken = timeUtil.currentTimeMillis() - currentTime

                // Latency is published for every refresh attempt, whether it succeeds or fails.
                attemptMetricPublish(timeTaken.toDouble(), StandardUnit.Milliseconds, MetricName.AuthRefreshLatency)

                // An exception only fails the Single with the raw AuthorizationException once the
                // state is no longer authorized; otherwise any token still present is used.
                if (tException != null && !authStateSyncHelper.getCurrent().isAuthorized) {
                    attemptTokenLogging(timeTaken, tException, "unauthorized")

                    singleEmitter.tryOnError(tException)
                } else {
                    // This failure is wrapped in AlertingMobileException, so
                    // performRequestWithRefreshedCredentials does not treat it as an
                    // AuthorizationException and does not force a logout.
                    if (tException != null && tIdToken.isNullOrEmpty() && tAccessToken.isNullOrEmpty()) {
                        attemptTokenLogging(timeTaken, tException, "no tokens available")
                        // We do not have an IdToken or AccessToken at this point
                        singleEmitter.tryOnError(
                            AlertingMobileException(
                            "No IdToken or AccessToken available with Error: " +
                                tException.getErrorMessageOrDefault("STS Exception"), tException
                        )
                        )
                    } else {
                        attemptTokenLogging(timeTaken, context = "success")
                        // The IdToken is preferred; the AccessToken is used only when the IdToken
                        // is null or empty.
                        val token = if (!tIdToken.isNullOrEmpty()) {
                            tIdToken
                        } else {
                            tAccessToken!!
                        }
                        singleEmitter.onSuccess(token)
                    }
                }
            }
        }
    }

    /**
     * If the cached credentials are expired, this will return through the Rx Stream fresh AWS Credentials.
     * @param regionName The name of the region to perform this request in
     * @param roleArn The IAM Role that will be used during the Sts OIDC Swap to retrieve our AWS Credentials
     * @return Single<Credentials> that returns the fresh credentials necessary to execute a request or throws an exception
     */
    fun retrieveRefreshedIAMRoleCredentials(regionName: String, roleArn: String): Single<Credentials> {
        // Cache and expiry are checked for this roleArn, and valid cached credentials return
        // without touching the IDP or network.
        return if (!credentialsGenerator.isCredentialsExpired(roleArn)) {
            return Single.just(credentialsGenerator.getCachedCredentials(roleArn))
        } else {
            retrieveFreshAuthToken()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    return@flatMap credentialsGenerator.generateCredentials(it, regionName, roleArn)
                }.doOnError { e ->
                    Logger.e(TAG, "retrieveRefreshedIAMRoleCredentials", "Error: $e", e)
                }
        }
    }

    /**
     * If the cached credentials are expired, this will return through the Rx Stream fresh AWS Credentials and, if fresh, perform
     * the necessary operation.
     * @param regionName (optional) The name of the region to perform this request in
     * @param requestWithCredentialsIfNecessary A function that takes in inflated Sts Credentials and produces the object that the produced Single contains
     * @return Single<T> where T is the produced result of the stsRequest or this will throw an exception
     *
     */
    fun <T> performRequestWithRefreshedCredentials(
        regionName: String = multiRegion.getPrimaryRegion(),
        requestWithCredentialsIfNecessary: (StsCredentials) -> T
    ): Single<T> {
        val credentialsRequest =  if (!credentialsGenerator.isCredentialsExpired()) {
            Single.just(credentialsGenerator.getCachedCredentials())
        } else {
            retrieveFreshAuthToken()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { idToken ->
                    credentialsGenerator.generateCredentials(idToken, regionName)
                }
        }
        // The request function runs on the io thread, error handling switches to the main thread
        // for the Store dispatch, and downstream work returns to io.
        return credentialsRequest
            .map {
                // Returns the result of the request
                requestWithCredentialsIfNecessary.invoke(StsCredentials(it))
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnError { e ->
                Logger.w(TAG, "stsRequestService", e.toString(), e)
                // Only a raw AuthorizationException sends the user back to login; errors thrown by
                // the request function or wrapped errors are only logged.
                if (e is AuthorizationException) {
                    Logger.e(
                        TAG, "performRequestWithRefreshedCredentials",
                        "Sending user back to login screen, Authorization Exception:$e",
                        e
                    )

                    // Each forced logout is counted as 1.
                    val builder = buildBaseMetricLog().addMetricLog(
                        MetricName.ForceLogout,
                        1.0,
                        StandardUnit.Count
                    )
                    Logger.logMetric(builder, Logger.EventType.OAuth)

                    // Sends the app back to the not-activated state, which the error message calls
                    // the login screen.
                    Store.dispatch(AppAction.NotActivated)
                }
            }
            .observeOn(Schedulers.io())
    }

    /**
     * Any exception is swallowed so a metric failure never fails the token request.
     */
    private fun attemptMetricPublish(value: Double, unit: StandardUnit, metricName: MetricName) {
        try {

            val builder = buildBaseMetricLog().addMetricLog(
                metricName,
                value,
                unit
            )
            Logger.logMetric(builder, Logger.EventType.OAuth)
        } catch (e: Exception) {} // left empty intentionally
    }

    /**
     * Each property reads the auth state at the moment the builder is made, so values can differ
     * from the state when the metric is sent.
     */
    private fun buildBaseMetricLog(): MetricLogBuilder {
        return MetricLogBuilder()
            .addProperty("isAuthorized", authStateSyncHelper.getCurrent().isAuthorized)
            .addProperty(
                "isTokenPresent",
                authStateSyncHelper.getCurrent().idToken != null && authStateSyncHelper.getCurrent().accessToken != null
            )
            .addProperty("tokenExpiry", authStateSyncHelper.getCurrent().accessTokenExpirationTime)
            .addProperty("authException", authStateSyncHelper.getCurrent().authorizationException)
    }

    /**
     * A null exception logs at info level as a success; otherwise it logs as an error.
     */
    private fun attemptTokenLogging(authLatency: Long, exception: AuthorizationException? = null,  context: String = "") {
        try {
            if (exception != null) {
                Logger.e(TAG, "retrieveFreshAuthToken", "Retrieved exception from IDP with exception: $exception, latency: $authLatency, context: $context", exception)
            } else {
                Logger.i(TAG, "retrieveFreshAuthToken", "Successfully got fresh auth tokens with latency: $authLatency, context: $context")
            }
        } catch (e: Exception) {} // left empty intentionally
    }
}
