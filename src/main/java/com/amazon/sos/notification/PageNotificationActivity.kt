/*
 * Full-screen activity that alerts the user over the lock screen to a new page or to an
 * out-of-sync state. It also provides companion factories that register notification channels and
 * build notifications through channel strategies. The launching intent's origin extra picks the
 * mode. Page mode shows the snooze controls and loads the page ARN, engagement ARN, ack code and
 * serialized PushData from extras. Any other origin shows the turn-off button and out-of-sync
 * text. Button handlers forward the loaded state as broadcasts or an activity start and then
 * finish, which triggers onDestroy to stop the alarm.
 */
package com.amazon.sos.notification

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.amazon.sos.MainActivity
import com.amazon.sos.R
import com.amazon.sos.constant.NotificationExtraKey
import com.amazon.sos.constant.NotificationId
import com.amazon.sos.constant.Page
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.channel_strategy.AuthExpirationChannelStrategy
import com.amazon.sos.notification.channel_strategy.ChannelStrategy
import com.amazon.sos.notification.channel_strategy.GroupChannelStrategy
import com.amazon.sos.notification.channel_strategy.OutOfSyncChannelStrategy
import com.amazon.sos.notification.channel_strategy.PageChannelStrategy
import com.amazon.sos.notification.channel_strategy.RetryPageChannelStrategy
import com.amazon.sos.notification.notification_actions.NotificationAction
import com.amazon.sos.notification.usecases.GetPageAndEngagementArnsUseCase
import com.amazon.sos.notification.utils.NotificationUtils
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.util.DebouncedOnClickListener
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PageNotificationActivity : Activity() {
    /**
     * These four are set only in onCreate, in page mode, when all four matching extras exist.
     * Otherwise they stay null.
     */
    private var pageArn: String? = null
    private var engagementArn: String? = null
    private var ackCode: String? = null
    private var pushData: PushData? = null

    /**
     * Sends the turn-off-setting broadcast and then the silence-page broadcast, and only then
     * closes the screen.
     */
    fun onSettingsButtonClick() {
        // Silence the notification
        sendBroadcast(NotificationUtils.createTurnOffSettingIntent(this))
        sendBroadcast(NotificationUtils.createSilencePageIntent(this))
        finish()
    }

    fun onSnoozePageClick() {
        // The slider's progress is the snooze length in minutes, bounded to 1..15 by onCreate.
        val durationMinutes = findViewById<SeekBar>(R.id.snooze_duration_slider)
        updateSnoozeUntilAndReschedulePage(durationMinutes.progress)
        // close full screen activity
        finish()
    }

    /**
     * Does nothing unless onCreate loaded both the page ARN and PushData. The broadcast carries
     * the page id as tag, the minutes, the ARN and the re-serialized PushData for the snooze-alarm
     * receiver.
     */
    fun updateSnoozeUntilAndReschedulePage(min: Int) {
        if (pageArn != null && pushData != null) {
            val intent = NotificationUtils.createScheduleSnoozePageAlarmIntent(this)
            intent.putExtra(NotificationExtraKey.NOTIFICATION_TAG.value, pushData?.pageId)
            intent.putExtra("SNOOZE_DURATION_KEY", min)
            intent.putExtra("PAGE_ARN_KEY", pageArn)
            intent.putExtra("PUSH_DATA_KEY", Json.encodeToString(pushData))

            sendBroadcast(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after every button handler's finish() as well as on other teardown. The page ARN,
        // which may be null, appears only in the reason text.
        ServiceLocator.alarmManager.stopAlarm("PageNotificationActivity destroyed for ${pageArn}")
    }

    fun onAcknowledgePageClicked() {
        // Uses the same origin check as onCreate. In page mode it launches the acknowledge intent
        // as an activity with all stored values. Otherwise it broadcasts a silence intent aimed at
        // the out-of-sync notification id.
        val origin = this.intent.getStringExtra("full_screen_notification_origin_key")
        if ("page_full_screen_notification_flag" == origin) {
            val intent = NotificationUtils.createAcknowledgePageIntent(this)
            intent.putExtra(NotificationAction.NOTIFICATION_ACTION_KEY, NotificationAction.AcknowledgePage.type)
            intent.putExtra(NotificationExtraKey.NOTIFICATION_TAG.value, pushData?.pageId)
            intent.putExtra("PAGE_ARN_KEY", pageArn)
            intent.putExtra("ENGAGEMENT_ARN_KEY", engagementArn)
            intent.putExtra("PUSH_DATA_KEY", Json.encodeToString(pushData))
            intent.putExtra("ACK_CODE_KEY", ackCode)

            // Started as an activity rather than broadcast, unlike the silence and snooze intents.
            startActivity(intent)
        } else {
            val intent = NotificationUtils.createSilencePageIntent(this)
            intent.putExtra(
                NotificationExtraKey.NOTIFICATION_ID.value,
                NotificationId.OUT_OF_SYNC_NOTIFICATION_ID.value
            )
            sendBroadcast(intent)
        }

        // Reached in both branches, so the screen always closes after acknowledging.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.page_notification_activity_layout)

        // root view to consume and apply window insets to
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val rootView = findViewById<View>(R.id.root_full_screen_view)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
            windowInsets.run {
                val inset = getInsets(WindowInsetsCompat.Type.systemBars())
                rootView.setPadding(inset.left, inset.top, inset.right, inset.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        // hide the title
        actionBar?.hide()
        findViewById<View>(R.id.acknowledge_button).setOnClickListener { onAcknowledgePageClicked() }
        findViewById<View>(R.id.turn_off_button).setOnClickListener { onSettingsButtonClick() }
        // Only snooze is wrapped in DebouncedOnClickListener. The acknowledge and turn-off buttons
        // use plain listeners.
        findViewById<View>(R.id.snooze_button).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                this@PageNotificationActivity.onSnoozePageClick()
            }
        })

        // hook up the slider to update the snooze duration on change
        val durationTextView = findViewById<TextView>(R.id.snooze_duration_value)
        // Sets the label to the default of 10 minutes so it matches the slider's initial progress
        // set below.
        var sliderText = String.format(this.getString(R.string.minute_format), DEFAULT_SNOOZE_DURATION_MIN.toString())
        durationTextView.text = sliderText

        val durationSlider = findViewById<SeekBar>(R.id.snooze_duration_slider)
        // Progress is set before the bounds. The default 10 lies within 1..15, so it is still 10
        // after min and max apply. The listener is attached afterwards, so this setup fires no
        // change callback.
        durationSlider.progress = DEFAULT_SNOOZE_DURATION_MIN
        durationSlider.min = MIN_SNOOZE_DURATION_MIN
        durationSlider.max = MAX_SNOOZE_DURATION_MIN

        durationSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for both user drags and programmatic changes. Label and tooltip update every
            // time, but TalkBack announces the value only for user drags.
            override fun onProgressChanged(seekbar: SeekBar, currValue: Int, fromUser: Boolean) {
                sliderText = String.format(getString(R.string.minute_format), currValue)
                durationTextView.text = sliderText
                // A11y hicup - accessibility is not updated on the text change
                durationSlider.tooltipText = sliderText
                // announce slider progress to TalkBack on value change
                if (fromUser) {
                    seekbar.announceForAccessibility(sliderText)
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar) {
            }

            override fun onStopTrackingTouch(p0: SeekBar) {
            }
        })

        // override no contact message if from page flow
        val fromTextView = findViewById<TextView>(R.id.text_from)
        val intent = intent
        val origin = intent.getStringExtra("full_screen_notification_origin_key")
        // Page mode: snooze controls are shown, turn-off is hidden and the header reads as a new
        // page.
        if ("page_full_screen_notification_flag" == origin) {
            findViewById<View>(R.id.snooze_container).visibility = View.VISIBLE
            findViewById<SeekBar>(R.id.snooze_duration_slider).visibility = View.VISIBLE
            findViewById<View>(R.id.snooze_button).visibility = View.VISIBLE
            findViewById<View>(R.id.turn_off_button).visibility = View.GONE
            fromTextView.text = resources.getText(R.string.you_have_a_new_page)
            // All four extras must be present. If any is missing, all four fields stay null,
            // snooze becomes a no-op and acknowledge sends null values.
            if (intent.hasExtra("PAGE_ARN_KEY") &&
                intent.hasExtra("ENGAGEMENT_ARN_KEY") &&
                intent.hasExtra("ACK_CODE_KEY") &&
                intent.hasExtra("PUSH_DATA_KEY")
            ) {
                pageArn = intent.getStringExtra("PAGE_ARN_KEY")
                engagementArn = intent.getStringExtra("ENGAGEMENT_ARN_KEY")
                ackCode = intent.getStringExtra("ACK_CODE_KEY")
                // Decoded with kotlinx.serialization, matching the Json.encodeToString used when
                // page intents are built.
                pushData = Json.decodeFromString<PushData?>(intent.getStringExtra("PUSH_DATA_KEY")!!)
            }
        } else {
            findViewById<View>(R.id.snooze_button).visibility = View.GONE
            findViewById<View>(R.id.snooze_container).visibility = View.GONE
            findViewById<SeekBar>(R.id.snooze_duration_slider).visibility = View.GONE
            findViewById<View>(R.id.turn_off_button).visibility = View.VISIBLE
            fromTextView.text = resources.getText(R.string.out_of_sync_message)
        }

        // These flags let the activity show over the lock screen, wake the display and keep it on
        // while visible.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    companion object {
        /**
         * Snooze slider settings in minutes: a default of 10 within a range of 1 to 15.
         */
        const val DEFAULT_SNOOZE_DURATION_MIN = 10
        const val MIN_SNOOZE_DURATION_MIN = 1
        const val MAX_SNOOZE_DURATION_MIN = 15
        private const val LOG_TAG = "PageNotificationActivity"
        const val PAGE_DETAILS_DEEPLINK = "PAGE_DETAILS_DEEPLINK"

        @JvmStatic
        fun createOutOfSyncNotification(context: Context, isFullScreen: Boolean) {
            createNotificationChannel(context)
            outOfSyncChannelStrategy.createNotification(NotificationManagerCompat.from(context), context, null, false, isFullScreen)
        }

        /**
         * Builds a MainActivity intent carrying the page fields under the same extra key names
         * this activity reads. The page strategy then posts it, honouring the DND and full-screen
         * flags.
         */
        fun createPageNotification(
            context: Context,
            page: Page,
            pageAndEngagementArns: GetPageAndEngagementArnsUseCase.PageAndEngagementArns,
            ackCode: String?,
            pushData: PushData?,
            isDndOn: Boolean,
            isFullScreen: Boolean
        ) {
            Logger.i(LOG_TAG, "createPageNotification", "Creating notification for page: ${pageAndEngagementArns.pageArn}")

            // Initialize the notification channel if it doesn't exist
            createNotificationChannel(context)
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("PAGE_ARN_KEY", pageAndEngagementArns.pageArn)
            intent.putExtra("ENGAGEMENT_ARN_KEY", pageAndEngagementArns.engagementArn)
            intent.putExtra("ACK_CODE_KEY", ackCode)
            // A null pushData is encoded by kotlinx.serialization as the JSON literal null rather
            // than omitted.
            intent.putExtra("PUSH_DATA_KEY", Json.encodeToString(pushData))
            intent.putExtra("MESSAGE_KEY", page.message)
            intent.putExtra("SUBJECT_KEY", page.subject)
            pageChannelStrategy.createNotification(NotificationManagerCompat.from(context), context, intent, isDndOn, isFullScreen)
        }

        private val authExpirationChannelStrategy = AuthExpirationChannelStrategy()
        /**
         * Opens MainActivity as a launcher-category intent, with expiryDistance carried as a Long
         * extra. DND is always passed as false.
         */
        fun createAuthExpirationNotification(context: Context, expiryDistance: Long) {
            createNotificationChannel(context)
            val notificationManger = NotificationManagerCompat.from(context)
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("expiryDistance", expiryDistance)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            createNotificationChannel(context)
            authExpirationChannelStrategy.createNotification(notificationManger, context, intent, false)
        }

        private val outOfSyncChannelStrategy = OutOfSyncChannelStrategy()
        private val retryPageChannelStrategy = RetryPageChannelStrategy()
        /**
         * The caller's notification tag travels under NOTIFICATION_ID_KEY. No full-screen argument
         * is passed to this strategy.
         */
        fun createRetryPageNotification(context: Context, message: String?, subject: String?, notificationTag: String?, isDndOn: Boolean) {
            Logger.i(LOG_TAG, "createPageNotification", "Creating notification for retry page: $message")
            // Initialize the notification channel if it doesn't exist
            createNotificationChannel(context)
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("MESSAGE_KEY", message)
            intent.putExtra("SUBJECT_KEY", subject)
            intent.putExtra("NOTIFICATION_ID_KEY", notificationTag)
            retryPageChannelStrategy.createNotification(NotificationManagerCompat.from(context), context, intent, isDndOn)
        }

        private val pageChannelStrategy = PageChannelStrategy()
        private val groupChannelStrategy = GroupChannelStrategy()
        /**
         * Called before every notification is posted. It registers all five strategies' channels
         * each time, using the same companion instances on every call. The system
         * NotificationManager is asserted non-null once and reused for the rest.
         */
        fun createNotificationChannel(context: Context) {
            var strategy: ChannelStrategy
            val notifManager = context.getSystemService(NotificationManager::class.java)
            strategy = pageChannelStrategy
            strategy.setupNotificationChannel(notifManager!!)
            strategy = retryPageChannelStrategy
            strategy.setupNotificationChannel(notifManager)
            strategy = outOfSyncChannelStrategy
            strategy.setupNotificationChannel(notifManager)
            strategy = groupChannelStrategy
            strategy.setupNotificationChannel(notifManager)
            strategy = authExpirationChannelStrategy
            strategy.setupNotificationChannel(notifManager)
        }
    }
}
