/*
 * Serves as the process-wide Android Application. On creation it stores the application context in
 * a companion property, registers crash detection with an extra details collector, and installs a
 * global RxJava error handler. It then builds the single redux Store from one composite of feature
 * reducers, one composite of feature epics and a fresh AppState. The order in onCreate matters:
 * the context is stored before crash detection is set up with it and before ServiceLocator is
 * first read to build the epics. Implementing Configuration.Provider lets WorkManager take its
 * configuration from this class, and the React Native host is built only when first read.
 */
package com.amazon.sos

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.work.Configuration

import com.amazon.client.metrics.common.NullMetricsFactory
import com.amazon.device.crashmanager.CrashDetectionHelper
import com.amazon.sos.alarm.action.AlarmEpic
import com.amazon.sos.android_auto.CarReducer
import com.amazon.sos.app.actions.AppEpic
import com.amazon.sos.app.reducers.AppReducer
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.credentials.actions.CredentialsEpic
import com.amazon.sos.developer_tools.DeveloperEpic
import com.amazon.sos.developer_tools.DeveloperReducer
import com.amazon.sos.do_not_disturb.actions.DoNotDisturbEpic
import com.amazon.sos.do_not_disturb.reducers.DoNotDisturbReducer
import com.amazon.sos.events_list.actions.EventsEpic
import com.amazon.sos.events_list.reducers.EventsReducer
import com.amazon.sos.feedback_form.epics.FeedbackFormEpic
import com.amazon.sos.feedback_form.reducers.FeedbackFormReducer
import com.amazon.sos.incidents.actions.IncidentEpic
import com.amazon.sos.incidents.actions.SynopsisEpic
import com.amazon.sos.incidents.reducers.CommentsReducer
import com.amazon.sos.incidents.reducers.IncidentReducer
import com.amazon.sos.incidents.reducers.SynopsisReducer
import com.amazon.sos.log.Logger
import com.amazon.sos.login.actions.LoginEpic
import com.amazon.sos.login.reducers.LoginReducer
import com.amazon.sos.navigation.actions.NavigationEpic
import com.amazon.sos.navigation.reducers.NavigationReducer
import com.amazon.sos.pages.actions.PagesEpic
import com.amazon.sos.pages.reducers.PagesReducer
import com.amazon.sos.paging_readiness.actions.ReadinessEpic
import com.amazon.sos.paging_readiness.reducers.ReadinessReducer
import com.amazon.sos.profile.actions.ProfileEpic
import com.amazon.sos.profile.reducers.ProfileReducer
import com.amazon.sos.redux.Store
import com.amazon.sos.redux.util.CompositeEpic
import com.amazon.sos.redux.util.CompositeReducer
import com.amazon.sos.send_page.actions.SendPageEpic
import com.amazon.sos.send_page.reducers.SendPageReducer
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.snackbar.SnackbarEpic
import com.amazon.sos.snackbar.SnackbarReducer
import com.amazon.sos.sos_profile.reducers.SosProfileReducer
import com.amazon.sos.survey.SurveyEpic
import com.amazon.sos.survey.SurveyReducer
import com.amazon.sos.util.PagingAppCrashDetailsCollector
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

import unnamed.SosProfileEpic

class MainApplication: Application(), Configuration.Provider {

    // WorkManager starts on demand with its defaults (the build has no manifest merger to add its provider).
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * Host of the React Native bridge modules, which this app registers in no package; its current
     * React context stays null (tokens/LogoutBroadcastReceiver reads it).
     */
    val reactNativeHost: ReactNativeHost by lazy {
        // Anonymous host built on the first read of reactNativeHost, not in onCreate. Developer
        // support is switched off and the package list is empty, so no React packages are
        // registered through it.
        object : ReactNativeHost(this) {
            override fun getUseDeveloperSupport() = false
            override fun getPackages(): List<ReactPackage> = emptyList()
        }
    }

    companion object {
        /**
         * Holds the application context from onCreate onward and is null before onCreate runs. The
         * private setter keeps every write inside this class, so outside readers must handle the
         * null case.
         */
        var context: Context? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, because the crash setup call below passes this property and later steps of
        // onCreate may read it.
        context = applicationContext

        // Returns a nullable helper. The device ANDROID_ID from secure settings is passed along
        // with the context stored just above.
        val crashHelper: CrashDetectionHelper? = CrashDetectionHelper.setUpCrashDetection("CRASH_MANAGER_APP_ID",
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID), NullMetricsFactory(),
            context, true, true, false)

        // The ?. call means that when setup returned null, no collector is attached and startup
        // continues instead of stopping here.
        crashHelper?.appendCrashDetailsCollector(PagingAppCrashDetailsCollector())

        // Unwrap undeliverable errors and ignore interruptions; log everything else
        RxJavaPlugins.setErrorHandler { e ->
            val exception = if (e is UndeliverableException) e.cause!! else e

            // An InterruptedException found after unwrapping is dropped without logging. For
            // example, an UndeliverableException whose cause is an InterruptedException logs
            // nothing, while one wrapping an IOException is logged.
            if (exception !is InterruptedException) {
                // Logs the original throwable e, not the unwrapped exception, so the message and
                // attached error are those of the wrapper when there is one.
                Logger.e("Undeliverable exception received, not sure what to do",
                    "map", "Error: ${e.localizedMessage}", e)
            }
        }

        // ServiceLocator members are read here in argument order while the epics are constructed,
        // so each one is obtained at this point of startup. SnackbarEpic gets this
        // applicationContext directly, while SosProfileEpic gets ServiceLocator.context.
        Store.initialize(
            CompositeReducer(
            AppReducer(),
            LoginReducer(),
            EventsReducer(),
            PagesReducer(),
            IncidentReducer(),
            CommentsReducer(),
            ProfileReducer(),
            NavigationReducer(),
            FeedbackFormReducer(),
            ReadinessReducer(),
            SendPageReducer(),
            SosProfileReducer(),
            DeveloperReducer(),
            CarReducer(),
            SurveyReducer(),
            SnackbarReducer(),
            DoNotDisturbReducer(),
                SynopsisReducer()
        ), CompositeEpic(
            AppEpic(ServiceLocator.useCases, Logger, ServiceLocator.timeUtil,
                ServiceLocator.outOfSyncAlarmScheduler, ServiceLocator.surveyDao),
            LoginEpic(ServiceLocator.useCases, ServiceLocator.timeUtil,
                ServiceLocator.activationCodeEventBus, ServiceLocator.deliveryAddressGetter),
            PagesEpic(ServiceLocator.useCases),
            IncidentEpic(ServiceLocator.useCases),
                SynopsisEpic(ServiceLocator.useCases),
            EventsEpic(ServiceLocator.useCases),
            ProfileEpic(ServiceLocator.useCases, ServiceLocator.timeUtil),
            ReadinessEpic(ServiceLocator.useCases, ServiceLocator.timeUtil, ServiceLocator.testPushEventBus),
            FeedbackFormEpic(Logger, ServiceLocator.useCases),
            NavigationEpic(ServiceLocator.useCases, ServiceLocator.sosMultiRegion),
            CredentialsEpic(ServiceLocator.useCases),
            SendPageEpic(ServiceLocator.useCases),
            SosProfileEpic(ServiceLocator.useCases, ServiceLocator.context),
            DeveloperEpic(),
            SurveyEpic(ServiceLocator.useCases, ServiceLocator.surveyDao, ServiceLocator.federatedTokenGetter, ServiceLocator.sharedPrefDao, ServiceLocator.samplingService),
            SnackbarEpic(ServiceLocator.useCases, applicationContext),
            DoNotDisturbEpic(ServiceLocator.useCases),
            AlarmEpic(ServiceLocator.useCases)
        ), AppState(), Logger)
    }
}
