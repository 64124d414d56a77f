/*
 * Builds the app's dependency graph once, on first access, as eagerly initialized properties of a
 * singleton object. Storage (shared storage, database DAOs, an encrypting page DAO),
 * authentication (AppAuth, the STS request service, federated tokens) and backend clients (SOS,
 * ticket clients, GraphQL over OkHttp, CloudWatch, Kinesis, Pinpoint) all feed a single UseCases
 * bundle. The device-command strategies and the notification handlers, which route work by string
 * keys, are built from that bundle. Kotlin runs property initializers and the init block top to
 * bottom, so a property may only use ones declared above it, and the init block at the end runs
 * after every property exists.
 */
package com.amazon.sos.services

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.amazon.sos.BuildConfig
import com.amazon.sos.MainApplication
import com.amazon.sos.R
import com.amazon.sos.alarm.AlarmQueueManager
import com.amazon.sos.alarm.NativeAlarmManager
import com.amazon.sos.alarm.RingtoneLoader
import com.amazon.sos.android_auto.AutoConnectionDetector
import com.amazon.sos.android_auto.UriProvider
import com.amazon.sos.backend.CrtnMaxisClient
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisClient
import com.amazon.sos.backend.MaxisClientWrapper
import com.amazon.sos.backend.MccClient
import com.amazon.sos.backend.SosClient
import com.amazon.sos.backend.StsCredentialsProvider
import com.amazon.sos.backend.StsRequestService
import com.amazon.sos.backend.extensions.ApolloAuthorizationInterceptor
import com.amazon.sos.backend.extensions.create
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.credentials.AuthorizationFlowTypeIndicator
import com.amazon.sos.credentials.CredentialsGenerator
import com.amazon.sos.do_not_disturb.util.DoNotDisturbDescription
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.kinesis.InsightHandler
import com.amazon.sos.kinesis.KinesisClient
import com.amazon.sos.kinesis.KinesisRecorderGetter
import com.amazon.sos.kinesis.KinesisWorkerBuilder
import com.amazon.sos.kinesis.impl.KinesisInternalClient
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.DeliveryAddressGetter
import com.amazon.sos.notification.event_bus.impl.ActivationCodeEventBus
import com.amazon.sos.notification.event_bus.impl.TestPushNotificationEventBus
import com.amazon.sos.notification.handler.NotificationHandler
import com.amazon.sos.notification.handler.command.DeviceCommandsHandler
import com.amazon.sos.notification.handler.command.impl.ActivateStrategy
import com.amazon.sos.notification.handler.command.impl.DeactivateStrategy
import com.amazon.sos.notification.handler.command.impl.HeartbeatStrategy
import com.amazon.sos.notification.handler.command.impl.MonitorStrategy
import com.amazon.sos.notification.handler.command.impl.NotifyStrategy
import com.amazon.sos.notification.handler.command.impl.UpdateStrategyFacade
import com.amazon.sos.notification.handler.impl.NotificationCommandHandler
import com.amazon.sos.notification.handler.impl.PageHandler
import com.amazon.sos.notification.handler.utils.PageHandlerUtils
import com.amazon.sos.out_of_sync_alarm.OutOfSyncAlarmScheduler
import com.amazon.sos.paging_readiness.util.ConnectivityChecker
import com.amazon.sos.pinpoint.PinpointClient
import com.amazon.sos.pinpoint.impl.PinpointInternalClient
import com.amazon.sos.secure.Decryptor
import com.amazon.sos.secure.Encryptor
import com.amazon.sos.security.RootDetector
import com.amazon.sos.security.RootDetectorImpl
import com.amazon.sos.storage.AppDatabase
import com.amazon.sos.storage.AuthNDaoSharedStorageImpl
import com.amazon.sos.storage.PageDaoWrapper
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.storage.SharedStorage
import com.amazon.sos.storage.incident.IdentityTypeAdapter
import com.amazon.sos.storage.incident.InstantTypeAdapter
import com.amazon.sos.storage.paging_settings.PagingSettingsDaoWrapper
import com.amazon.sos.survey.util.SamplingService
import com.amazon.sos.tokens.AuthStateSyncHelper
import com.amazon.sos.util.TimeUtil
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.services.cloudwatch.AmazonCloudWatchClient
import com.amazonaws.services.logs.AmazonCloudWatchLogsClient
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.datetime.Instant

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService

import okhttp3.OkHttpClient

object ServiceLocator {

    /**
     * Dates travel as epoch milliseconds: the deserializer turns JSON null into null and 1000 into
     * Date(1000), and the serializer writes src.time back as a number; the two registrations
     * together cover both directions.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(
            Date::class.java,
            JsonDeserializer<Date> { json, _, _ -> if (json.isJsonNull) null else Date(json.asLong) })
        .registerTypeAdapter(
            Date::class.java,
            JsonSerializer<Date> { src, _, _ -> if (src == null) null else JsonPrimitive(src.time) })
        .registerTypeAdapter(
            Instant::class.java,
            InstantTypeAdapter()
        )
        .registerTypeAdapter(
            Identity::class.java,
            IdentityTypeAdapter()
        )
        .create()

    val authFlowIndicator: AuthorizationFlowTypeIndicator = AuthorizationFlowTypeIndicator()

    /**
     * The !! makes the first access to this object throw if MainApplication.context has not been
     * set yet, so nothing may touch ServiceLocator before that.
     */
    val context: Context = MainApplication.context!!
    /**
     * The raw resource is chosen by build type through getCurrentEnvironmentAwsConfigFile, so
     * debug and beta builds read the beta file.
     */
    val awsConfiguration =
        com.amazonaws.mobile.config.AWSConfiguration(context, getCurrentEnvironmentAwsConfigFile())

    /**
     * TimeUtil is an object, so every consumer below shares the same instance.
     */
    val timeUtil: TimeUtil = TimeUtil
    val sharedStorage: SharedStorage = SharedStorage()

    val notificationManagerWrapper: NotificationManagerWrapper =
        NotificationManagerWrapper(NotificationManagerCompat.from(context))

    val authNDao = AuthNDaoSharedStorageImpl(sharedStorage)

    val encryptor = Encryptor()
    val decryptor = Decryptor()
    /**
     * The same encryptor and decryptor instances are also handed to the page DAO wrapper below.
     */
    val authStateSyncHelper = AuthStateSyncHelper(authNDao, encryptor, decryptor)

    /**
     * Most consumers get this wrapper; the Kinesis client further down receives the raw gson
     * instead.
     */
    val gsonWrapper = GsonWrapper(gson)

    val federatedTokenGetter = FederatedTokenGetter(gsonWrapper, authStateSyncHelper)

    val credentialsGenerator = CredentialsGenerator(federatedTokenGetter)

    /**
     * The browser allow list and the connection builder come from generateBrowserAllowList and
     * ssoConnectionBuilder; this service is also passed to the STS request service in the init
     * block.
     */
    val authorizationService = AuthorizationService(
        context,
        AppAuthConfiguration.Builder().setBrowserMatcher(generateBrowserAllowList()).setConnectionBuilder(ssoConnectionBuilder()).build()
    )

    /**
     * ActivationCodeEventBus is an object whose subject is supplied only in the init block, after
     * every property below has been built.
     */
    val activationCodeEventBus = ActivationCodeEventBus
    val testPushEventBus = TestPushNotificationEventBus()
    val ringtoneLoader = RingtoneLoader(context)

    val sosMultiRegion: SosMultiRegion = SosMultiRegion()
    /**
     * StsRequestService is an object; it is passed to many clients here, but its initialize call
     * happens only in the init block.
     */
    val stsRequestService = StsRequestService
    val connectivityChecker = ConnectivityChecker(context)
    val sosClient =
        SosClient(stsRequestService, sosMultiRegion)

    val appDatabase = AppDatabase.getInstance(context)

    val sharedPrefDao = SharedPrefDao(sharedStorage)

    val userDao = appDatabase.userDao()
    val localLogsDao = appDatabase.localLogsDao()
    val localMetricsDao = appDatabase.localMetricsDao()

    /**
     * Page rows go through the wrapper so the encryptor and decryptor are applied around the raw
     * DAO.
     */
    val pageDao = PageDaoWrapper(appDatabase.pageDao(), encryptor, decryptor)
    val incidentDao = appDatabase.incidentDao()
    val userSettingsDao = appDatabase.userSettingsDao()

    val pagingSettingsDao = PagingSettingsDaoWrapper(appDatabase.pagingSettingsDao(), timeUtil)
    val surveyDao = appDatabase.surveyDao()

    val deliveryAddressGetter = DeliveryAddressGetter()

    /**
     * Logger is handed over here but receives its own dependencies only at the end of the init
     * block.
     */
    val alarmManager =
        NativeAlarmManager(
            context,
            Logger,
            sosClient,
            pageDao,
            timeUtil
        )
    val pageHandlerUtils = PageHandlerUtils()

    val doNotDisturbDescription =
        DoNotDisturbDescription(
            pageHandlerUtils,
            timeUtil
        )

    /**
     * This client and the next are created the same way: the endpoint comes from the
     * "endpoint.tickets" system property when set, otherwise the literal default, with the same
     * service name, region and STS request service.
     */
    val crtnMaxisClient = CrtnMaxisClient::class.java.create(
        System.getProperty("endpoint.tickets") ?: "https://issues.example",
        "sim",
        "us-east-1",
        stsRequestService
    )
    val maxisClient = MaxisClient::class.java.create(
        System.getProperty("endpoint.tickets") ?: "https://issues.example",
        "sim",
        "us-east-1",
        stsRequestService
    )
    val maxisClientWrapper = MaxisClientWrapper(maxisClient)

    val outOfSyncAlarmScheduler = OutOfSyncAlarmScheduler.getInstance(context)

    /**
     * The hub provider serves Pinpoint and non-production CloudWatch; the tenant provider below
     * serves the Kinesis recorder getter.
     */
    val mobileHubStsCredentialsProvider =
        StsCredentialsProvider(
            stsRequestService,
            "YOUR_MOBILE_HUB_ROLE_ARN"
        )
    val mobileTenantStsCredentialsProvider =
        StsCredentialsProvider(
            stsRequestService,
            "YOUR_MOBILE_TENANT_ROLE_ARN"
        )
    val kinesisWorkerBuilder =
        KinesisWorkerBuilder(context, federatedTokenGetter)
    val kinesisRecorderGetter =
        KinesisRecorderGetter(
            userDao,
            federatedTokenGetter,
            mobileTenantStsCredentialsProvider,
            sosMultiRegion,
            context
        )

    // Production builds use Cognito credentials; debug and beta builds use the mobile hub STS role.
    val cloudwatchCredentials: AWSCredentialsProvider =
        if (!BuildConfig.BUILD_TYPE.contains("debug") && !BuildConfig.BUILD_TYPE.contains("beta")) {
            // A new AWSConfiguration is built here rather than reusing awsConfiguration, from the
            // same file choice; a build type such as "release" takes this branch, while any name
            // containing "debug" or "beta", for example "betaMinified", takes the else branch.
            CognitoCredentialsProvider(
                com.amazonaws.mobile.config.AWSConfiguration(
                    context,
                    getCurrentEnvironmentAwsConfigFile()
                )
            )
        } else {
            mobileHubStsCredentialsProvider
        }
    /**
     * Neither CloudWatch client has its region set yet; the init block sets both to us-west-2.
     */
    val cloudWatchLogsClient = AmazonCloudWatchLogsClient(cloudwatchCredentials)
    val cloudWatchMetricsClient = AmazonCloudWatchClient(cloudwatchCredentials)
    val pinpointClient: PinpointClient = PinpointInternalClient(
        userDao,
        federatedTokenGetter,
        mobileHubStsCredentialsProvider
    )

    /**
     * The interceptor is attached to the OkHttp client below, so every GraphQL request passes
     * through it.
     */
    internal val apolloAuthorizationInterceptor: ApolloAuthorizationInterceptor =
        ApolloAuthorizationInterceptor(stsRequestService)
    /**
     * This is a var, but PageHandler receives the instance at construction, so reassigning the
     * property later does not change the detector the handler already holds.
     */
    var autoConnectionDetector: AutoConnectionDetector =
        AutoConnectionDetector(context, UriProvider())

    val samplingService = SamplingService()
    /**
     * callTimeout limits the whole call, including the interceptor, to 40000 ms, that is 40
     * seconds.
     */
    val okHttpClient =
        OkHttpClient().newBuilder().callTimeout(40000, TimeUnit.MILLISECONDS)
            .addInterceptor(apolloAuthorizationInterceptor).build()

    /**
     * The GraphQL server URL comes from the "endpoint.mcc" system property when set, otherwise the
     * literal default.
     */
    val apolloClient =
        ApolloClient.Builder().serverUrl(System.getProperty("endpoint.mcc") ?: "https://mcc.example/graphql")
            .okHttpClient(okHttpClient).build()
    val mccClient = MccClient(apolloClient, Logger)
    val userDevicesDao = appDatabase.userDevicesDao()

    val userPlansDao = appDatabase.userPlansDao()

    val userDeviceSettingsRiskDao = appDatabase.userDeviceSettingsRiskDao()

    val rootDetector: RootDetector = RootDetectorImpl(context)
    /**
     * UseCases takes nearly every dependency above, so it must stay below all of them;
     * insightHandler, the command strategies and the page handler are built from it afterwards.
     */
    val useCases = UseCases(
        sosClient,
        timeUtil,
        deliveryAddressGetter,
        federatedTokenGetter,
        activationCodeEventBus,
        testPushEventBus,
        authStateSyncHelper,
        authorizationService,
        userDao,
        pageDao,
        incidentDao,
        gsonWrapper,
        pagingSettingsDao,
        userSettingsDao,
        alarmManager,
        ringtoneLoader,
        maxisClientWrapper,
        crtnMaxisClient,
        context,
        outOfSyncAlarmScheduler,
        sharedPrefDao,
        sosMultiRegion,
        connectivityChecker,
        pinpointClient,
        credentialsGenerator,
        mccClient,
        userDevicesDao,
        userPlansDao,
        userDeviceSettingsRiskDao,
        surveyDao,
        rootDetector,
    )
    /**
     * Declared after useCases because it needs it.
     */
    val insightHandler = InsightHandler(
        sharedPrefDao,
        federatedTokenGetter,
        useCases,
        context,
        rootDetector
    )
    /**
     * Receives the raw gson rather than gsonWrapper, along with the recorder getter and insight
     * handler built above.
     */
    val kinesisClient: KinesisClient =
        KinesisInternalClient(
            userDao,
            federatedTokenGetter,
            sharedPrefDao,
            timeUtil,
            kinesisRecorderGetter, gson, insightHandler, sosMultiRegion
        )

    /**
     * Command strategies are registered under six string keys; a command name outside UPDATE,
     * NOTIFY, ACTIVATE, DEACTIVATE, MONITOR and HEARTBEAT_REQUEST has no strategy in this map.
     */
    val deviceCommandsHandler =
        DeviceCommandsHandler(
            context,
            hashMapOf(
                Pair("UPDATE", UpdateStrategyFacade(useCases, context)),
                Pair("NOTIFY", NotifyStrategy(useCases, context)),
                Pair(
                    "ACTIVATE",
                    ActivateStrategy(useCases, timeUtil, pinpointClient, userDao, federatedTokenGetter)
                ),
                Pair("DEACTIVATE", DeactivateStrategy(useCases)),
                Pair("MONITOR", MonitorStrategy(useCases, timeUtil, pinpointClient)),
                Pair(
                    "HEARTBEAT_REQUEST",
                    HeartbeatStrategy(
                        useCases,
                        gsonWrapper,
                        kinesisWorkerBuilder,
                        timeUtil
                    )
                )
            )
        )

    /**
     * Queue manager over the alarm manager; the page handler uses it.
     */
    val alarmQueueManager = AlarmQueueManager(alarmManager)

    /**
     * Two notification kinds are registered: "DEVICE_COMMAND" goes to the command handler built
     * above, and "PAGE" goes to PageHandler, which pulls several individual use cases out of
     * useCases.
     */
    val notificationHandler = NotificationHandler(
        hashMapOf(
            Pair(
                "DEVICE_COMMAND",
                NotificationCommandHandler(deviceCommandsHandler)
            ),
            Pair(
                "PAGE", PageHandler(
                    stsRequestService,
                    useCases.getPageAndEngagementArnsUseCase,
                    useCases.persistPageUseCase,
                    useCases.sendReceiptUseCase,
                    useCases.getPagingSettingsUseCase,
                    useCases.getLocalIncidentEntityUseCase,
                    pageDao,
                    gsonWrapper,
                    context,
                    timeUtil,
                    alarmQueueManager,
                    sosMultiRegion,
                    pageHandlerUtils,
                    sharedPrefDao,
                    useCases.getPageUseCase,
                    autoConnectionDetector
                )
            )
        )
    )

    /**
     * Runs after every property above, so all the arguments used here already exist.
     */
    init {
        // Supplies the STS request service with the auth, credential, region, time and
        // connectivity dependencies it was not constructed with.
        stsRequestService.initialize(
            authorizationService,
            credentialsGenerator,
            authStateSyncHelper,
            authFlowIndicator,
            sosMultiRegion,
            timeUtil,
            connectivityChecker
        )
        // A BehaviorSubject replays its latest value to each new subscriber; a new subject is
        // created on each initialization of this object.
        activationCodeEventBus.initialize(BehaviorSubject.create())
        cloudWatchLogsClient.setRegion(Region.getRegion("us-west-2"))
        // The logs endpoint is overridden only when the "endpoint.logs" system property is set;
        // otherwise the region default applies.
        System.getProperty("endpoint.logs")?.let { cloudWatchLogsClient.setEndpoint(it) }
        cloudWatchMetricsClient.setRegion(Region.getRegion("us-west-2"))
        // Logger is initialized last, after the logs client has its region and optional endpoint.
        Logger.initialize(
            gsonWrapper,
            cloudWatchLogsClient,
            federatedTokenGetter,
            localLogsDao,
            userDao
        )
    }

    /**
     * Uses the same substring test as cloudwatchCredentials: a build type containing "debug" or
     * "beta" gets the beta configuration, and any other, such as "release", gets the production
     * one.
     */
    private fun getCurrentEnvironmentAwsConfigFile(): Int =
        if (BuildConfig.BUILD_TYPE.contains("debug") || BuildConfig.BUILD_TYPE.contains(
                "beta"
            )
        ) {
            R.raw.awsconfiguration_beta
        } else {
            R.raw.awsconfiguration_prod
        }
}
