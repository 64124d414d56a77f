/*
 * Posts an incoming page as an alarm-category notification on its own silent, high-importance
 * channel, which setupNotificationChannel must create before createNotification posts to it.
 * createNotification decodes the push payload from the caller's intent extras. It then builds
 * acknowledge, snooze and delete PendingIntents that each carry the page id as the notification
 * tag, and posts under that tag with the shared page group id. Action buttons and the lock-screen
 * full-screen intent are added only when Do Not Disturb is off and the subject is not the
 * auth_expiry_redacted_subject string.
 */
package com.amazon.sos.notification.channel_strategy

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.amazon.sos.R
import com.amazon.sos.constant.NotificationExtraKey
import com.amazon.sos.constant.NotificationId
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.notification_actions.NotificationAction
import com.amazon.sos.notification.utils.NotificationUtils

import kotlinx.serialization.json.Json

/**
 * The companion keys name the extras that callers put on the notification intent; the acknowledge,
 * snooze and full-screen intents inherit them through putExtras.
 */
class PageChannelStrategy : ChannelStrategy {
    companion object {
        const val LOG_TAG = "PageChannelStrategy"

        const val CHANNEL_NAME = "Page"
        const val PAGE_CHANNEL_ID = "page_id"

        const val SUBJECT_KEY = "SUBJECT_KEY"
        const val MESSAGE_KEY = "MESSAGE_KEY"
        const val ENGAGEMENT_ARN_KEY = "ENGAGEMENT_ARN_KEY"
        const val ACK_CODE_KEY = "ACK_CODE_KEY"
        const val PAGE_ARN_KEY = "PAGE_ARN_KEY"
        const val PUSH_DATA_KEY = "PUSH_DATA_KEY"
    }

    override fun setupNotificationChannel(notificationManager: NotificationManager) {
        // Creation is skipped when the id already exists, so the settings below apply only on the
        // first call and changes to them do not reach devices that already have the channel.
        if (notificationManager.getNotificationChannel(PAGE_CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                PAGE_CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "notification channel responsible for incoming pages"

            // A null sound leaves the channel silent, so no channel sound plays for pages.
            channel.setSound(null, null)

            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Lint's permission check on notify is suppressed, and this method does not check the
     * notification permission itself.
     */
    @SuppressLint("MissingPermission")
    override fun createNotification(
        notificationManagerCompat: NotificationManagerCompat,
        context: Context,
        notificationIntent: Intent?,
        isDndOn: Boolean,
        isFullScreen: Boolean
    ) {
        val subject: String? = notificationIntent?.getStringExtra(SUBJECT_KEY)
        val message: String? = notificationIntent?.getStringExtra(MESSAGE_KEY)
        val pageArn: String? = notificationIntent?.getStringExtra(PAGE_ARN_KEY)
        val data: String? = notificationIntent?.getStringExtra(PUSH_DATA_KEY)

        // Precondition: the intent must carry PUSH_DATA_KEY holding JSON for PushData. A null
        // intent or a missing extra throws here, and malformed JSON makes decoding throw. Past
        // this line notificationIntent is non-null, which the putExtras calls below rely on.
        val pushData = Json.decodeFromString<PushData>(data!!)

        // Converting the millisecond clock to Int keeps its low 32 bits, so the value can be
        // negative. It serves only as the PendingIntent request code, giving each call its own
        // PendingIntents; two calls in the same millisecond would share them.
        val notificationId = System.currentTimeMillis().toInt()
        // The page id is the notification tag. notify keys on tag plus id, so a repeat push for
        // the same page replaces its notification, while different pages show side by side.
        val tag = pushData.pageId

        val acknowledgeIntent = NotificationUtils.createAcknowledgePageIntent(context)
        // Copies every incoming extra, so the acknowledge handler sees the subject, message, ARN
        // and push data. The tag and action type are set afterwards, so they override any
        // same-named incoming extras.
        acknowledgeIntent.putExtras(notificationIntent)
        acknowledgeIntent.putExtra(NotificationExtraKey.NOTIFICATION_TAG.value, tag)
        acknowledgeIntent.putExtra(NotificationAction.NOTIFICATION_ACTION_KEY, NotificationAction.AcknowledgePage.type)


        // Used both as the tap action and as the Acknowledge button; FLAG_UPDATE_CURRENT replaces
        // the extras of a matching earlier PendingIntent with this request code.
        val acknowledgePendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            acknowledgeIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val scheduleSnoozeAlarmIntent = NotificationUtils.createScheduleSnoozePageAlarmIntent(context)
        // This is set before putExtras, so a SNOOZE_DURATION_KEY already present in the incoming
        // extras would replace this 3.
        scheduleSnoozeAlarmIntent.putExtra("SNOOZE_DURATION_KEY", 3)
        scheduleSnoozeAlarmIntent.putExtras(notificationIntent)
        scheduleSnoozeAlarmIntent.putExtra(NotificationExtraKey.NOTIFICATION_TAG.value, tag)

        val snoozePendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            scheduleSnoozeAlarmIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Becomes the delete intent, which the system broadcasts when the user dismisses the
        // notification. It carries only the group id and page tag, not the incoming extras.
        val snoozePageIntent = NotificationUtils.createSilencePageIntent(context)
        snoozePageIntent
            .putExtra(NotificationExtraKey.NOTIFICATION_ID.value, NotificationId.PAGE_GROUP_NOTIFICATION_ID.value)
            .putExtra(NotificationExtraKey.NOTIFICATION_TAG.value, pushData.pageId)

        // Each delete PendingIntent uses this call's request code, so it keeps its own page's
        // extras.
        val deleteIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            snoozePageIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // On Android 8.0 and later the channel's importance governs instead of this priority, so
        // the drop to low under Do Not Disturb mainly affects older versions.
        val priority = if(isDndOn) {NotificationCompat.PRIORITY_LOW} else {NotificationCompat.PRIORITY_MAX}

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, PAGE_CHANNEL_ID)
            .setPriority(priority)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVibrate(longArrayOf())
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL) //use small icon for badge icon
            .setLargeIcon(
                NotificationUtils.getBitmapFromVectorDrawable(
                    context,
                    R.mipmap.simple_paging_logo_round
                )
            )
            .setSmallIcon(R.mipmap.ic_notification)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setDeleteIntent(deleteIntent)
            .setContentIntent(acknowledgePendingIntent)
            .setContentTitle(subject)
            .setContentText(message)

        // String?.equals is null-safe, so a missing subject counts as not redacted.
        val isRedactedSubject = subject.equals(context.getString(R.string.auth_expiry_redacted_subject))
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isKeyguardLocked = keyguardManager.isKeyguardLocked
        // When the buttons are withheld, a tap still acknowledges through the content intent.
        if(!isDndOn && !isRedactedSubject) {
            builder.addAction(0, context.getString(R.string.snooze_3), snoozePendingIntent)
                .addAction(0, context.getString(R.string.acknowledge), acknowledgePendingIntent)

            // Full-screen launch is requested only when the device is locked and the caller asks
            // for it; otherwise the page shows as an ordinary notification.
            if (isKeyguardLocked && isFullScreen) {
                val fullScreenIntent = NotificationUtils.createFullScreenIntent(
                    context,
                    "page_full_screen_notification_flag"
                )

                // The full-screen activity receives the same incoming extras as the acknowledge
                // intent.
                fullScreenIntent.putExtras(notificationIntent)
                builder.setFullScreenIntent(
                    PendingIntent.getActivity(
                        context,
                        notificationId,
                        fullScreenIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    ),
                    true
                )
            }
        }
        Logger.i(
            LOG_TAG,
            "createNotification",
            "Sending ${if (isKeyguardLocked && isFullScreen) "fullscreen " else ""}notification for page: ${pageArn}, "
        )

        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // Cancelling or replacing this notification later needs the same tag and id pair.
        notificationManager.notify(pushData.pageId, NotificationId.PAGE_GROUP_NOTIFICATION_ID.value, builder.build())
    }
}
