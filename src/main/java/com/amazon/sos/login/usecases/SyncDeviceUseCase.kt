/*
 * Syncs the stored device name with the backend for the owner taken from the federated token. The
 * chain looks up the owner's device ARN in the user table, calls describeDevice, and writes the
 * returned name into user settings on the io scheduler. If the device lookup fails with no row,
 * access denied or resource not found, the user row is deleted and the auth state is replaced with
 * an empty AuthState. Every error path ends in completion, so callers never receive an error.
 */
package com.amazon.sos.login.usecases

import androidx.room.EmptyResultSetException
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.user_settings.UserSettingsDao
import com.amazon.sos.tokens.AuthStateSyncHelper
import com.amazonaws.services.aws_android_sdk_sos.model.AccessDeniedException
import com.amazonaws.services.aws_android_sdk_sos.model.ResourceNotFoundException
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthState

/**
 * Use case for syncing device configuration with the backend
 */
class SyncDeviceUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userSettingsDao: UserSettingsDao,
    private val userDao: UserDao,
    private val sosClient: SosClient,
    private val authStateSyncHelper: AuthStateSyncHelper,
    private val logger: Logger
) {
    companion object {
        /**
         * Log Tag string for [SyncDeviceUseCase]
         */
        const val TAG = "SyncDeviceUseCase"
    }

    /**
     * Performs device sync operation by making a call to the DescribeDevice API and sets the
     * latest value in the database.
     */
    operator fun invoke(): Completable {
        // The try only catches exceptions thrown while building the chain, such as from the token
        // getter; errors emitted later flow through doOnError.
        return try {
            val ownerId = if (federatedTokenGetter.isSubNull()) {
                logger.w(
                    TAG,
                    "invoke",
                    "Did not sync device, owner id was not found"
                )
                // This returns straight from invoke, so it skips onErrorComplete and does no
                // database or network work.
                return Completable.complete()
            } else {
                federatedTokenGetter.getSub()
            }

            userDao.getDeviceArn(ownerId)
                .flatMap { deviceArn ->
                    sosClient.describeDevice(deviceArn)
                }.map {
                    // blockingAwait makes the name write finish before the chain moves on; it
                    // blocks the io thread chosen by subscribeOn below.
                    userSettingsDao.setDeviceName(ownerId, it.name)
                        .blockingAwait()
                }.flatMapCompletable {
                    Completable.complete()
                }.subscribeOn(Schedulers.io())
                .doOnError { e ->
                    if (e is EmptyResultSetException || e is AccessDeniedException || e is ResourceNotFoundException) {
                        // These three errors are treated as the device no longer existing, so the
                        // active user is reset.
                        logger.e(
                            TAG,
                            "invoke",
                            "Device not found, resetting active user. Error: ${e.localizedMessage}",
                            e
                        )

                        // Deleting the user row comes first; if it throws, the auth state is left
                        // unchanged and the failure is only logged.
                        try {
                            userDao.deleteUser(ownerId)
                                .blockingAwait()
                            authStateSyncHelper.replace(AuthState())
                        } catch (e: Exception) {
                            logger.e(
                                TAG,
                                "doOnError",
                                "Failed to reset active user. Error: ${e.localizedMessage}",
                                e
                            )
                            Completable.error(e)
                        }
                    } else {
                        // Any other error is logged here, and the user and auth state are kept.
                        logger.e(
                            TAG,
                            "doOnError",
                            "Experienced an unhandled error: ${e.localizedMessage}",
                            e
                        )
                        Completable.error(e)
                    }
                }
        } catch (e: Exception) {
            logger.e(
                TAG,
                "invoke",
                "Failed to sync device. Error: ${e.localizedMessage}",
                e
            )
            // The onErrorComplete after this expression covers both branches, so a failed sync
            // still completes normally.
            Completable.error(e)
        }.onErrorComplete()
    }
}
