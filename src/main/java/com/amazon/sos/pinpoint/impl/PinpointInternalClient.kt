/*
 * Sets up Pinpoint analytics and pushes the current user's device attributes and delivery address
 * to its endpoint. start builds the PinpointManager on an IO thread, then calls updateEndpoint.
 * Both setDeviceARN and updateEndpoint load data from UserDao, keyed by the federated token's sub.
 * They pass that data to applyEndpointChanges, which starts a session, writes the targeting
 * attributes, registers the push token and submits events. The manager is lateinit state that all
 * these methods share, so start must run first. If it has not, applyEndpointChanges emits an error
 * and destroy logs one.
 */
package com.amazon.sos.pinpoint.impl

import android.content.Context
import android.os.Build
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.StsCredentialsProvider
import com.amazon.sos.log.Logger
import com.amazon.sos.pinpoint.PinpointClient
import com.amazon.sos.pinpoint.attributes.AttributeName
import com.amazon.sos.storage.UserDao
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class PinpointInternalClient(
    val userDao: UserDao,
    val federatedTokenGetter: FederatedTokenGetter,
    val stsCredentialsProvider: StsCredentialsProvider
) : PinpointClient {
    companion object {
        const val TAG = "PinpointInternalClient"
    }

    /**
     * Assigned only inside start; reading it before then throws, and applyEndpointChanges and
     * destroy catch that and log it.
     */
    private lateinit var pinpointManager: PinpointManager

    /**
     * Returns at once; the work runs on the IO scheduler and both outcomes of the outer
     * subscription are ignored, so failures show up only in the log.
     */
    override fun start(context: Context?, awsConfiguration: AWSConfiguration) {
        Completable.create { completable ->
            try {
                // The app-level opt-out provider always returns false, so analytics is never opted
                // out at app level.
                pinpointManager = PinpointManager(
                    PinpointConfiguration(context, stsCredentialsProvider, awsConfiguration)
                        .withAppLevelOptOutProvider { false })
                // When this system property is set, it overrides the Pinpoint service endpoint;
                // when it is absent, the default stays.
                System.getProperty("endpoint.pinpoint")?.let { pinpointManager.pinpointContext.pinpointServiceClient.setEndpoint(it) }

                // Subscribed without waiting, so start's own result does not depend on whether
                // this update succeeds.
                updateEndpoint().subscribe(
                    { Logger.i(TAG, "updateEndpoint", "Successfully updated Pinpoint") },
                    { e -> Logger.e(TAG, "updateEndpoint", "Error: ${e.localizedMessage}", e) }
                )

            } catch (th: Throwable) {
                Logger.e(TAG, "start", "Failed to initialized PinpointClient ${th.message}", th)
                completable.onError(th)
            }
        }.subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * The given deviceArn is paired with the delivery address loaded for the current sub; the ARN
     * stored for the user is not read here.
     */
    override fun setDeviceARN(deviceArn: String): Completable {
        return userDao.getDeliveryAddress(federatedTokenGetter.getSub())
            .flatMapCompletable { deliveryAddress ->
                applyEndpointChanges(deviceArn, deliveryAddress)
            }.doOnComplete({
                Logger.i(TAG, "setDeviceArn", "Successfully updated Pinpoint")
            })
            .doOnError { e ->
                Logger.e("PinpointClient", "setDeviceArn", "Error: ${e.localizedMessage}", e)
            }
    }

    override fun updateEndpoint(): Completable {
        return userDao.getUser(federatedTokenGetter.getSub())
            .flatMapCompletable { applyEndpointChanges(it.deviceArn, it.deliveryAddress) }
    }

    private fun applyEndpointChanges(
        deviceArn: String,
        deliveryAddress: String
    ): Completable {
        // defer holds every manager call until subscription. It also turns a thrown exception into
        // an error Completable instead of throwing while the chain is being built.
        return Completable.defer {
            return@defer try {
                pinpointManager.sessionClient.startSession()
                pinpointManager.targetingClient.addAttribute(
                    AttributeName.DeviceARN.toString(),
                    listOf(deviceArn)
                )
                pinpointManager.targetingClient.addAttribute(
                    AttributeName.DevicePlatform.toString(), listOf("Android")
                )
                pinpointManager.targetingClient.addAttribute(
                    AttributeName.PushVendor.toString(), listOf("FCM")
                )
                pinpointManager.targetingClient.addAttribute(
                    AttributeName.OSVersion.toString(), listOf(Build.VERSION.SDK_INT.toString())
                )
                pinpointManager.targetingClient.addAttribute(
                    AttributeName.VersionCode.toString(), listOf("30102501")
                )
                // The user's delivery address is registered as the push device token.
                pinpointManager.pinpointContext.notificationClient.registerDeviceToken(
                    deliveryAddress
                )
                // Flushes the session and attribute changes queued above.
                pinpointManager.analyticsClient.submitEvents()

                return@defer Completable.complete()
            } catch (th: Throwable) {
                Logger.e(
                    TAG,
                    "applyEndpointChanges",
                    "Failed to apply Pinpoint Endpoint Changes ${th.message}",
                    th
                )
                return@defer Completable.error(th)
            }
        }
    }

    /**
     * Stops the session and flushes queued events; any failure, including a manager that was never
     * initialized, is only logged and not rethrown.
     */
    override fun destroy() {
        try {
            pinpointManager.sessionClient.stopSession()
            pinpointManager.analyticsClient.submitEvents()
        } catch (th: Throwable) {
            Logger.e(
                TAG,
                "destroy",
                "Failed to signal Pinpoint Stop Event ${th.message}",
                th
            )
        }
    }
}
