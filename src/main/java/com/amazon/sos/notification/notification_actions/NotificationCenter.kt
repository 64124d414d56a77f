/*
 * Carries out the action chosen from a page notification, and acknowledging a page is the only one
 * handled. handleNotificationIntent reads the action name from the intent, runs the
 * acknowledgement, then decodes the push payload extra and dispatches a deep-link mark. The
 * acknowledgement clears the notification and stops the alarm at once. Then, if the page,
 * engagement and ack-code extras are all present, an RxJava chain loads the stored page and, when
 * it has no read time, flags it read locally and sends a READ receipt. It finally stores the read
 * time and dispatches a receipt success on the main thread.
 */
package com.amazon.sos.notification.notification_actions

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.amazon.sos.NotificationActionSource
import com.amazon.sos.constant.NotificationExtraKey
import com.amazon.sos.constant.NotificationId
import com.amazon.sos.constant.NotificationTag
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazonaws.services.aws_android_sdk_sos.model.ReceiptType
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json

class NotificationCenter {
    companion object {
        val TAG = "NotificationCenter"
        /**
         * Returns before the receipt chain finishes, so the caller's deep-link dispatch does not
         * wait for the receipt.
         */
        private fun acknowledgePage(
            context: Context,
            intent: Intent,
            notificationAction: String
        ) {
            // Missing extras fall back to the default tag and the page group id, so cancel always
            // targets some notification.
            val notificationTag =
                intent.getStringExtra(NotificationExtraKey.NOTIFICATION_TAG.value)
                    ?: NotificationTag.DEFAULT_NOTIFICATION_TAG.value
            val notificationId =
                intent.getIntExtra(
                    NotificationExtraKey.NOTIFICATION_ID.value,
                    NotificationId.PAGE_GROUP_NOTIFICATION_ID.value
                )
            val pageArn = intent.getStringExtra("PAGE_ARN_KEY")
            val engagementArn = intent.getStringExtra("ENGAGEMENT_ARN_KEY")
            val ackCode = intent.getStringExtra("ACK_CODE_KEY")
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(notificationTag, notificationId)
            ServiceLocator.alarmManager.stopAlarm("Received acknowledge action from notification for page: $pageArn")
            // Taken before any async work, so the stored read time and the dispatched success
            // carry the moment the action was handled rather than when the receipt finished.
            val currTime = ServiceLocator.timeUtil.getNow()
            // If any of the three extras is absent, only the cancel and the alarm stop happen and
            // no receipt is sent.
            if (pageArn !== null && engagementArn != null && ackCode != null) {
                ServiceLocator.pageDao.getPage(pageArn)
                    .subscribeOn(Schedulers.io())
                    .doOnError {
                        Logger.e(
                            notificationAction,
                            "onReceive",
                            "Failed to get local Page: $pageArn",
                            it
                        )
                    }
                    .flatMapCompletable { page ->
                        if (page.readTime !== null) {
                            // A page that already has a read time was acknowledged before, so no
                            // second receipt is sent.
                            Completable.complete()
                        } else {
                            // onErrorComplete turns a local write failure into completion, so the
                            // remote receipt is still sent.
                            val persistReadStatusLocally =
                                ServiceLocator.pageDao.setIsLocallyRead(pageArn)
                                    .subscribeOn(Schedulers.io())
                                    .onErrorComplete {
                                        Logger.e(
                                            notificationAction,
                                            "onReceive",
                                            "Failed to persist local isRead flag for Page: $pageArn",
                                            it
                                        )
                                        true
                                    }
                            // Unlike the local flag, errors here are logged and then end the
                            // chain, so the read time is not stored and no success is dispatched.
                            val sendRemoteReadReceipt =
                                ServiceLocator.useCases.sendReceiptUseCase.invoke(
                                    pageArn,
                                    ackCode,
                                    engagementArn,
                                    ReceiptType.READ
                                ).doOnError {
                                    Logger.e(
                                        notificationAction,
                                        "onReceive",
                                        "Failed to send read receipt for Page: $pageArn, catching exception to cleanly handle error",
                                        it
                                    )
                                }
                            // Order is local flag, then receipt, then read time; setReadTime runs
                            // only after the receipt call emits.
                            persistReadStatusLocally
                                .andThen(sendRemoteReadReceipt)
                                .flatMapCompletable {
                                    ServiceLocator.pageDao.setReadTime(
                                        pageArn,
                                        currTime.toEpochMilli()
                                    )
                                        .subscribeOn(Schedulers.io())
                                        .doOnError {
                                            Logger.e(
                                                notificationAction,
                                                "onReceive",
                                                "Failed to persist local read time for " +
                                                    "Page: $pageArn, catching exception to cleanly handle error",
                                                it
                                            )
                                        }
                                }
                                // The store's listeners draw the screens, so the success is dispatched on the main thread.
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete {
                                    Logger.i(
                                        notificationAction,
                                        "onReceive",
                                        "Successfully Acknowledged Page: $pageArn from notification"
                                    )
                                    // The id sent is the last colon segment of the ARN, the same
                                    // way createPage derives Page ids.
                                    Store.dispatch(
                                        PagesEpicAction.SendReceiptSuccess(
                                            pageArn.split(":").last(),
                                            currTime
                                        )
                                    )
                                }
                        }
                    }
                    .subscribe({}, {
                        // Failures are already logged by the doOnError handlers above.
                    })
            }
        }
    }
    /**
     * Only the AcknowledgePage type is handled; a null or any other action value is logged and
     * otherwise ignored.
     */
    fun handleNotificationIntent(
        context: Context,
        notificationIntent: Intent,
        notificationActionSource: NotificationActionSource
    ) {
        val notificationAction = notificationIntent.getStringExtra(NotificationAction.NOTIFICATION_ACTION_KEY)
        Logger.i(
            TAG,
            notificationAction ?: "Unknown",
            "Performing notification action: $notificationAction from $notificationActionSource"
        )

        when (notificationAction) {
            NotificationAction.AcknowledgePage.type -> {
                acknowledgePage(
                    context,
                    notificationIntent,
                    notificationAction
                )
                // The push payload extra must exist and be valid PushData JSON. The !! throws when
                // the extra is missing, and decoding throws on malformed text, after
                // acknowledgePage has already started.
                val pushData =
                    Json.decodeFromString<PushData>(
                        notificationIntent.getStringExtra("PUSH_DATA_KEY")!!
                    )
                Store.dispatch(
                    NavigationAction.MarkDeepLink(
                        pushData
                    )
                )
            }
        }
    }
}
