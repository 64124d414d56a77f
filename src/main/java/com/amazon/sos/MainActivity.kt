/*
 * Hosts the app's single screen and connects Android lifecycle events to a shared Redux-style
 * Store. onCreate starts the Store middleware and registers listeners before it dispatches the
 * start-up action, so the listeners see every state change that follows. When the login stage
 * calls for it, a listener either launches a browser OAuth flow through AppAuth or builds an
 * authorization response from an injected id token. Browser results return through resultLauncher
 * as dispatched actions. Notification intents, car connection changes, theme settings and
 * session-length metrics are handled here as well, and onDestroy tears down what onCreate set up.
 */
package com.amazon.sos

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.work.WorkManager
import com.amazon.sos.android_auto.CarConnectionType
import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.credentials.AuthFlowType
import com.amazon.sos.kinesis.impl.KinesisInternalClient
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.login.actions.BrowserAction
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.login.ui.nav.LoginNavController
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.notification.NotificationInitializer
import com.amazon.sos.notification.handler.command.DeviceCommandsCommonUtils
import com.amazon.sos.notification.notification_actions.NotificationAction
import com.amazon.sos.notification.notification_actions.NotificationCenter
import com.amazon.sos.profile.reducers.ProfileUiState
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.services.generateBrowserAllowList
import com.amazon.sos.services.ssoBaseUrl
import com.amazon.sos.services.ssoConnectionBuilder
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

class MainActivity : AppCompatActivity() {
    private lateinit var navigationView: NavigationView
    private lateinit var serviceLocator: ServiceLocator
    /**
     * Set in onStart and read in onStop, so each session-length metric covers one start-to-stop
     * span.
     */
    private var startTimestamp: Long = 0L // mutable var to store activity on-start timestamp

    /**
     * One instance serves both the first-launch intent from onCreate and later intents from
     * onNewIntent.
     */
    private val notificationCenter = NotificationCenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.i(TAG, "onCreate", "Activity creating")
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Started before any listener or dispatch below. onDestroy stops it, so a recreated
        // activity starts it again.
        Store.startMiddleware()
        navigationView = NavigationView(this)
        serviceLocator = ServiceLocator

        // Runs before the auth flow is read from the intent, so any notification action in the
        // launch intent is handled first.
        processActivityNotificationIntentOnce(savedInstanceState, intent, NotificationActionSource.onCreate)

        subscribeToCarConnectionStateChanges()

        // Pick the auth flow (and id token, if any) from the launch intent
        val authFlowIndicator = ServiceLocator.authFlowIndicator
        // This sets authFlowType and idToken, which the login-stage listener below reads when the
        // stage becomes PendingBrowser. It must run before that listener can fire.
        authFlowIndicator.extractIdTokenAndSetAuthFlowFromIntent(intent)

        // Initialize the Mobile Analytics service
        val awsConfiguration = AWSConfiguration(this, if (BuildConfig.BUILD_TYPE.contains("debug") || BuildConfig.BUILD_TYPE.contains("beta")) R.raw.awsconfiguration_beta else R.raw.awsconfiguration_prod)
        serviceLocator.pinpointClient.start(applicationContext, awsConfiguration)

        // Cancel previously-scheduled job
        WorkManager.getInstance(applicationContext).cancelUniqueWork("mobileDeviceMonitoring")

        NotificationInitializer.start(applicationContext)

        // Bound to this activity's lifecycle. Back presses go to navigationView instead of
        // finishing the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigationView.onBackPressed()
            }
        })

        // The first lambda picks the deviceCreationState slice and the second reacts to its stage.
        // A null stage falls through to the else branch.
        Store.listen({ it.deviceCreationState }, {
            val currentState: LoginStage? = it.stage

            when {
                // There are two ways to log in. With IdTokenInjection the token from the intent is
                // used as-is and no browser opens. Every other flow type opens a browser.
                currentState is LoginStage.Login.PendingBrowser -> {
                    if (
                        authFlowIndicator.authFlowType == AuthFlowType.IdTokenInjection
                    ) {
                        Logger.i(TAG, "PendingBrowser", "Starting Secondary Login Flow")
                        val idToken = authFlowIndicator.idToken
                        // The injected token is resolved to get the subject (sub), which is then
                        // dispatched as the owner.
                        val tokens = serviceLocator.federatedTokenGetter.getIdToken(idToken, null)
                        val request = buildAuthRequest()
                        // The same injected token fills both the id token and the access token.
                        // The request is built only because the AppAuth response builder needs
                        // one.
                        val response = AuthorizationResponse.Builder(request)
                            .setIdToken(idToken)
                            .setAccessToken(idToken)
                            .setScope("openid")
                            .build()
                        // Auth state is updated before SetOwner is dispatched, so token setup
                        // after that action finds the injected credentials in place.
                        serviceLocator.authStateSyncHelper.updateAfterAuthorization(response, null)
                        // trigger owner and token setup
                        Store.dispatch(LoginEpicAction.SetOwner(tokens.sub!!))
                    } else {
                        try {
                            launchBrowserForAuth()
                        } catch (e: ActivityNotFoundException) {
                            Logger.e(
                                "MainActivity",
                                "DeviceActivationStateListener",
                                "Failed to launch login process: No suitable browser was found",
                                e
                            )
                            // The failure is turned into a Store action so the login state can
                            // react. Without this the exception would crash the listener.
                            Store.dispatch(BrowserAction.BrowserResultNoSuitableBrowser)
                        }
                    }
                }
                // Sends the user to the full-screen login navigation host, named by its class.
                currentState is LoginStage.Login.RequiresAuth -> {
                    val name = LoginNavController::class.java.name
                    val destination = Screen(name, isFullScreen = true)
                    Store.dispatch(NavigationAction.GoTo(destination))
                }
                // Notification permission is requested only after login has moved on to
                // activation.
                currentState is LoginStage.Activation.Loading -> {
                    askForNotificationPermission()
                }
                else -> {
                    // Any other stage clears the redirect flag, so navigation is no longer held
                    // for a login redirect.
                    navigationView.isRedirectInProgress = false
                }
            }
        })

        // The view is set only after the listeners are registered, and before StartUp is
        // dispatched.
        initializeView()

        Store.dispatch(AppAction.StartUp)

        Store.listen({ it.profileState }, { state ->

            val settings = state.userSettings

            if (settings != null) {
                // The stored values map as 2 = always dark, 1 = always light and 0 = follow the
                // system. Any other value leaves the current night mode as it is.
                when (settings.darkMode) {
                    2 -> {
                        AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_YES
                        )
                    }
                    1 -> {
                        AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_NO
                        )
                    }
                    0 -> {
                        AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        )
                    }
                }
            }



            // When logout finishes, the app restarts so no state from the signed-out user carries
            // over.
            when (state.profileUiState) {
                is ProfileUiState.LogoutComplete -> {
                    navigationView.restartApp()
                }
                else -> {}
            }
        })
    }

    private fun subscribeToCarConnectionStateChanges() {
        // The subscription is stored on the detector. The detector's destroy is called in
        // onDestroy.
        serviceLocator.autoConnectionDetector.disposable = (
            serviceLocator.autoConnectionDetector.observeCarConnectionState().subscribe({
                    carConnectionState: CarConnectionType? ->
                val carConnectionType = carConnectionState ?: CarConnectionType.NotConnected

                // Each emission logs a count of 1.0 under the connection type's own metric name.
                // For example, three changes to one type give three counts.
                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(
                        carConnectionType.metricName, 1.0,
                        StandardUnit.Count
                    )
                )
                Logger.i(TAG, "subscribeToCarConnectionState", "Observing CarConnectionState: ${carConnectionType.metricName}")
                // The connection type object itself is dispatched as the Store action.
                Store.dispatch(carConnectionType)
            }, { e ->
                    Logger.e(TAG, "subscribeToCarConnectionState", "Error observing CarConnectionState: ${e.message}", e)
                })
        )
    }

    private fun askForNotificationPermission() {
        // API 33 is where POST_NOTIFICATIONS became a runtime permission. On older versions
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= 33) {
            // The channel is created before the permission prompt, so it exists once notifications
            // are allowed.
            DeviceCommandsCommonUtils.createCustomNotificationChannel(applicationContext)
            requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                NOTIFICATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onStart() {
        Logger.i(TAG, "onStart", "Activity starting")
        super.onStart()
        // get on-start timestamp
        startTimestamp = System.currentTimeMillis()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Routes to the same navigationView handler as the dispatcher callback registered in
        // onCreate.
        println("deprecated onbackpressed")
        navigationView.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused activity gets new intents here, not through onCreate. The same notification
        // handling and auth-flow extraction are applied again, this time tagged processNewIntent.
        processNotificationActions(intent)
        serviceLocator.authFlowIndicator.extractIdTokenAndSetAuthFlowFromIntent(intent)
    }

    /**
     * This method allows for only the first execution of this method, removing any
     * duplicate execution of this method upon config change.
     */
    internal fun processActivityNotificationIntentOnce(
        savedInstanceState: Bundle?,
        intent: Intent?,
        notificationSource: NotificationActionSource,
        context: Context = applicationContext
    ) {
        // A saved state means onCreate is reached due to a config change
        if (savedInstanceState == null) {
            // savedInstanceState is null only on a fresh creation. A recreation after a
            // configuration change skips this, so the same notification action is not handled
            // twice.
            processNotificationActions(intent, notificationSource, context)
        }
    }

    private fun processNotificationActions(
        intent: Intent?,
        notificationSource: NotificationActionSource = NotificationActionSource.processNewIntent,
        context: Context = applicationContext
    ) {
        // Intents without the notification action extra, and null intents, are ignored.
        if (intent != null && intent.hasExtra(NotificationAction.NOTIFICATION_ACTION_KEY)) {
            notificationCenter.handleNotificationIntent(context, intent, notificationSource)
        }
    }

    override fun onStop() {
        Logger.i(TAG, "onStop", "Activity stopping")
        super.onStop()

        //Handle app close flushing, if the user did not log in this event will not be sent
        if (serviceLocator.federatedTokenGetter.getSub().isNotBlank()) {
            serviceLocator.kinesisWorkerBuilder.buildAndRunOneTimeWorker(
                KinesisInternalClient.TriggerEvent.APP_CLOSE_EVENT
            )
        }
        // get on-stop timestamp
        val endTimestamp = System.currentTimeMillis()

        //App Session Length
        val totalSessionTime = endTimestamp - startTimestamp
        Logger.i(TAG, "onStop", "User app session lasted $totalSessionTime")
        Logger.logMetric(
            MetricLogBuilder().addMetricLog(
                MetricName.AppSessionLengthMillis,
                totalSessionTime.toDouble(),
                StandardUnit.Milliseconds
            )
        )
        // Log upload runs on the IO scheduler. onErrorReturn turns any failure into a logged
        // warning with a Unit result, so subscribe() needs no error handler.
        serviceLocator.useCases.uploadLogsUseCase()
            .onErrorReturn { t: Throwable ->
                Logger.w(TAG, "onStop", "Log upload failed with error ${t.localizedMessage}", t)
                return@onErrorReturn Unit
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onResume() {
        Logger.i(TAG, "onResume", "Activity resuming")
        super.onResume()
    }

    override fun onPause() {
        Logger.i(TAG, "onPause", "Activity pausing")
        super.onPause()
    }

    override fun onDestroy() {
        Logger.i(TAG, "onDestroy", "Activity destroying")
        super.onDestroy()
        // These teardown steps mirror the setup in onCreate: the analytics client, the car
        // detector, then Store middleware and the listeners added with Store.listen.
        serviceLocator.pinpointClient.destroy()
        serviceLocator.autoConnectionDetector.destroy()
        Store.stopMiddleware()
        Store.stopListeners()
    }

    /**
     * Registered as a field initializer, so it is ready before the activity starts, as
     * registration requires. Only a non-cancelled result that carries data goes on to parsing.
     * Anything else dispatches BrowserResultCancelled.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.data != null && result.resultCode != Activity.RESULT_CANCELED) {
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // Both the parsed response and the exception are read from the same intent and
                // dispatched together. The Store decides which of the two applies.
                val authResponse = AuthorizationResponse.fromIntent(result.data!!)
                val authException = AuthorizationException.fromIntent(result.data)
                Logger.i(
                    TAG, "resultLauncher",
                    "authResp: $authResponse... authEx: $authException"
                )
                Store.dispatch(BrowserAction.BrowserResultReceived(authResponse, authException))
            }
        } else {
            val data = result?.data
            Logger.e(
                TAG, "resultLauncher",
                "BrowserResultCancelled with result: $result, $data"
            )
            Store.dispatch(BrowserAction.BrowserResultCancelled)
        }
    }

    private fun buildAuthRequest(): AuthorizationRequest {
        // Authorize and token endpoints share ssoBaseUrl, but use different API versions.
        val authorizationServiceConfiguration = AuthorizationServiceConfiguration(
            "$ssoBaseUrl/api/oauth2/v1/authorize".toUri(),
            "$ssoBaseUrl/api/oauth2/v2/token".toUri()
        )
        // The response type here is id_token. This request is used only to build the response for
        // the injected-token path, never to open a browser.
        val authRequest = AuthorizationRequest.Builder(
            authorizationServiceConfiguration,
            "YOUR_CLIENT_ID",
            "id_token",
            Uri.parse("com.amazon.sos:/oauth2redirect")
        )
            .setScope("openid")
            .build()
        return authRequest
    }

    private fun launchBrowserForAuth() {
        // The helper's auth state is replaced with a fresh AuthState for this configuration, so
        // nothing from an earlier login carries into the new flow.
        val authStateSyncHelper = serviceLocator.authStateSyncHelper
        val context = serviceLocator.context
        // Build the appauth request configuration
        val appAuthConfiguration = AppAuthConfiguration.Builder()
            .setBrowserMatcher(
                generateBrowserAllowList()
            )
            .setConnectionBuilder(ssoConnectionBuilder())
            .build()
        val authorizationService = AuthorizationService(context, appAuthConfiguration)

        val serviceConfig = AuthorizationServiceConfiguration(
            "$ssoBaseUrl/api/oauth2/v1/authorize".toUri(),
            "$ssoBaseUrl/api/oauth2/v2/token".toUri()
        )

        authStateSyncHelper.replace(AuthState(serviceConfig))
        val authRequest = AuthorizationRequest.Builder(
            serviceConfig,
            "YOUR_CLIENT_ID", // the client ID,
            "code", // the response_type value: we want a code
            Uri.parse("com.amazon.sos:/oauth2redirect") // the redirect URI to which the auth response is sent
        )
            .setScope("openid")
            .build()

        // This builds the intent that opens the browser. The result comes back through
        // resultLauncher.
        val openIntent = authorizationService.getAuthorizationRequestIntent(authRequest)

        resultLauncher.launch(openIntent)
    }

    private fun initializeView() {
        setContentView(navigationView)
    }
}

/**
 * Passed with the notification permission request in askForNotificationPermission.
 */
private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1
/**
 * Used as the log tag throughout, though one error log in onCreate passes the class name
 * literally.
 */
private const val TAG = "MainActivity"
