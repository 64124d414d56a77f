/*
 * The host's side of a run under Robolectric, the part that Android, the phone and its user play: it runs
 * the Firebase start-up provider as Android would, holds this phone's push registration (its FCM token)
 * as Play services would, installs a browser that opens AppAuth's sign-in page on the stand-in server,
 * hands the pushes that the server keeps to the app's messaging service, clicks, and shows each screen
 * (prints its texts; saves its picture when given a folder). The app's own code does all the rest.
 */
package standin

import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.amazon.sos.MainActivity
import com.amazon.sos.notification.NotificationMessagingService
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

class AppHost(val compose: ComposeTestRule, private val server: StandInServer, private val pictures: File? = null) {
    val pushToken = "fcm-" + StandInServer.newId()
    lateinit var main: ActivityController<MainActivity>
    private var shown = 0

    /** Android's start of the app: its providers, then the launcher activity. */
    fun start(): AppHost {
        DeviceKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        registerPush(app)
        installBrowser(app)
        online(app)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        return this
    }

    /** Waits until the text shows, then returns the screen's texts (and prints them and saves its picture). */
    fun show(name: String, until: String, timeoutMillis: Long = 120_000): List<String> {
        try {
            waitFor(timeoutMillis) {
                compose.mainClock.advanceTimeBy(100)
                texts().any { until in it }
            }
        } finally {
            print(name)
        }
        return texts()
    }

    fun click(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performClick()

    fun texts(): List<String> = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    private fun print(name: String) {
        shown++
        println("== screen $shown: $name\n" + texts().joinToString("\n") { "   $it" })
        val dir = pictures ?: return
        val view = main.get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        dir.mkdirs()
        File(dir, "%02d-%s.png".format(shown, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The browser's part of AppAuth's sign-in: opens the authorize page and follows its redirect back to the app. */
    fun signInInBrowser() {
        val shadowMain = shadowOf(main.get())
        waitFor(60_000) { shadowMain.peekNextStartedActivityForResult() != null }
        val request = shadowMain.nextStartedActivityForResult
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val page = URL(shadowOf(management.get()).nextStartedActivity.data.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = page.getHeaderField("Location")
        // A real browser follows this redirect itself, and Android routes it through the
        // manifest's intent filter to AppAuth's RedirectUriReceiverActivity. Here the Location
        // header goes straight to AuthorizationManagementActivity, so that filter and the redirect
        // scheme are never matched.
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(main.get(), Uri.parse(redirect)))
        if (!management.get().isFinishing) management.pause().resume()
        shadowMain.receiveResult(request.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
    }

    /** Runs the main looper until the condition holds. */
    fun waitFor(timeoutMillis: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "still waiting after $timeoutMillis ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Hands each push that the server keeps for this phone to the app's messaging service, on a worker thread as the platform does. */
    fun deliverPushes(): Int {
        val pushes = server.takePushes(pushToken)
        val service = Robolectric.setupService(NotificationMessagingService::class.java)
        for (data in pushes) {
            onWorker { service.onMessageReceived(RemoteMessage.Builder("sos@fcm.googleapis.com").setData(data).build()) }
        }
        return pushes.size
    }

    /** What Play services keeps for a phone registered with FCM: its token, in Firebase's token store. */
    private fun registerPush(app: Application) {
        fun type(name: String) = Class.forName("com.google.firebase.messaging.$name")
        fun make(name: String) = type(name).getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.newInstance(app)
        val metadata = make("Metadata")
        val version = type("Metadata").getDeclaredMethod("getAppVersionCode").apply { isAccessible = true }.invoke(metadata)
        val sender = type("Metadata").getDeclaredMethod("getDefaultSenderId", FirebaseApp::class.java).apply { isAccessible = true }
            .invoke(null, FirebaseApp.getInstance())
        val store = make("Store")
        type("Store").getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", sender, pushToken, version)
    }

    /** A browser installed on the phone, of a package the app's allow list names. */
    private fun installBrowser(app: Application) {
        val pm = shadowOf(app.packageManager)
        val browser = ComponentName("com.brave.browser", "com.brave.browser.Main")
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            versionName = "1.0"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0a"))
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}

/** The phone's network: up, with internet, validated. */
fun online(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** Runs a call on a worker thread, as the platform or a background caller would, while the main looper runs. */
fun <T> onWorker(call: () -> T): T {
    var result: Result<T>? = null
    val worker = Thread { result = runCatching(call) }
    worker.start()
    while (worker.isAlive) {
        shadowOf(Looper.getMainLooper()).idle()
        worker.join(20)
    }
    return result!!.getOrThrow()
}

/**
 * The user's way from a fresh install to the events list: consent, sign-in, the contact, a new channel for this
 * phone (old ones left as they are), its activation by the push the server keeps, then the app opened on its pages.
 */
fun AppHost.walkToEvents(firstPage: String) {
    createChannel()
    waitFor(120_000) { deliverPushes() > 0 }
    show("activated", "Open paging")
    click("Open paging")
    show("events", firstPage)
}

/** The user's way from a fresh install to a new channel for this phone: consent, sign-in, the contact, the channel's name, "Create new channel". */
fun AppHost.createChannel() {
    show("consent", "Yes")
    click("Yes")
    show("sign-in", "Login")
    click("Login")
    signInInBrowser()
    show("contacts", "Select contact")
    click("jdoe")
    click("Continue")
    show("channel-name", "Name this channel")
    click("Continue")
    show("channel-create", "Create new channel")
    click("Create new channel")
}

/** The user taps the icon with this description (what a screen reader says for it). */
fun AppHost.tapIcon(description: String) = compose.onAllNodesWithContentDescription(description, useUnmergedTree = true)[0].performClick()

/** The user taps the text field with this label and types the text on the keyboard. */
fun AppHost.type(label: String, text: String) {
    val field = compose.onAllNodes(hasSetTextAction() and hasText(label))[0]
    field.performClick()
    field.performTextInput(text)
}

/** The user scrolls the screen until the text is in view. */
fun AppHost.scrollTo(text: String) {
    compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performScrollTo()
}

/** The user's swipe along the screen's lazy list until the item with the text is composed and on screen. */
fun AppHost.scrollListTo(text: String) {
    compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text, substring = true))
    compose.waitForIdle()
}

/** The phone's network: down (the active network has no internet). */
fun offline(context: Context) {
    // On a phone with no network, getActiveNetwork gives null. Here the active network stays, only
    // without capabilities, and getActiveNetworkInfo keeps reporting whatever it reported before.
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
}

/** The user exempts the app from battery optimization in the phone's settings. */
fun exemptFromBatteryOptimization(context: Context) =
    shadowOf(context.getSystemService(android.os.PowerManager::class.java)).setIgnoringBatteryOptimizations(context.packageName, true)

/** The user closes the app and opens it again from the launcher, while Android keeps its process. */
fun AppHost.reopen() {
    main.pause().stop().destroy()
    main = Robolectric.buildActivity(MainActivity::class.java).setup()
}

/** The activity that the app last asked Android to start (a settings screen, a browser...), taken from the queue. */
fun AppHost.nextStartedActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The system back key. */
fun AppHost.back() {
    // Calls the dispatcher directly, so the window's key dispatch is skipped. A dialog or view
    // that handles KEYCODE_BACK itself never sees it, unlike with a real back press; pressBack
    // sends the key events.
    main.get().onBackPressedDispatcher.onBackPressed()
    compose.waitForIdle()
}

/** The user's tap on the screen's first checkbox or switch. */
fun AppHost.tick() {
    compose.onAllNodes(androidx.compose.ui.test.isToggleable(), useUnmergedTree = true)[0].performClick()
    compose.waitForIdle()
}

/** The user scrolls until the element that shows the text or icon (a button, row or link) sits mid-screen, then taps it. */
fun AppHost.scrollToAndClick(text: String) =
    scrolledIntoView(compose.onAllNodes(hasClickAction() and (hasText(text) or hasContentDescription(text)))[0]).performClick()

/** Scrolls the node's scrolling parent, where it has one, until the node sits mid-view, clear of the bars and snackbars at the edges. */
private fun AppHost.scrolledIntoView(node: SemanticsNodeInteraction) = node.apply {
    runCatching { performScrollTo() }
    val target = fetchSemanticsNode()
    val parent = generateSequence(target.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config } ?: return@apply
    val offset = target.boundsInRoot.center.y - parent.boundsInRoot.center.y
    compose.runOnIdle { parent.config[SemanticsActions.ScrollBy].action?.invoke(0f, offset) }
}

/** The user leaves the app: Android pauses and stops its activity. */
fun AppHost.closeApp() {
    main.pause().stop()
}

/** A phone with no app for links or calls: the browser is uninstalled, and Android refuses an intent that nothing handles. */
fun AppHost.removeBrowser() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).removeActivity(ComponentName("com.brave.browser", "com.brave.browser.Main"))
    shadowOf(app.packageManager).removePackage("com.brave.browser")
    shadowOf(app).checkActivities(true)
}

/** The system back key, pressed and let go: Android's input dispatch hands both key events to the activity's window. */
fun AppHost.pressBack() {
    val window = main.get().window.decorView
    window.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
    window.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The browser's part of AppAuth's sign-in as the user ends it: signed in as this seed user (the name typed on the page), or the page closed unsigned (null). */
fun AppHost.finishSignInInBrowser(user: String?) {
    val shadowMain = shadowOf(main.get())
    var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
    waitFor(60_000) {
        // Android's record of started activities also holds the browser pages of earlier sign-ins: those are passed over.
        request = shadowMain.nextStartedActivityForResult
        request?.intent?.component?.className == AuthorizationManagementActivity::class.java.name
    }
    val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request!!.intent).setup()
    val page = shadowOf(management.get()).nextStartedActivity.data.toString()
    if (user != null) {
        val signIn = URL("$page&login_hint=" + Uri.encode(user)).openConnection() as HttpURLConnection
        signIn.instanceFollowRedirects = false
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(main.get(), Uri.parse(signIn.getHeaderField("Location"))))
    }
    if (!management.get().isFinishing) management.pause().resume()
    shadowMain.receiveResult(request!!.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
}

/** Push delivery fails: the pushes the server keeps for this phone are lost on the way and never reach the app. */
fun AppHost.losePushes(server: StandInServer): Int = server.takePushes(pushToken).size

/** The user answers the app's last permission request; Android records it (a denied POST_NOTIFICATIONS turns notifications off) and returns it. */
fun AppHost.answerPermissionRequest(grant: Boolean): List<String> {
    val shadowMain = shadowOf(main.get())
    waitFor(60_000) { shadowMain.lastRequestedPermission != null }
    val request = shadowMain.lastRequestedPermission
    val app = RuntimeEnvironment.getApplication()
    if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions) else shadowOf(app).denyPermissions(*request.requestedPermissions)
    if (android.Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions) {
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(grant)
    }
    val answer = if (grant) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
    main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { answer })
    return request.requestedPermissions.toList()
}

/** The user pulls the screen down from where the text shows (a pull-to-refresh gesture). */
fun AppHost.pullDown(text: String) {
    compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performTouchInput { swipeDown(centerY, centerY + 600f, 400) }
    compose.waitForIdle()
}

/** The user swipes the row holding the text toward the start by the given share of the screen's width, and lets go. */
fun AppHost.swipeToStart(text: String, share: Float = 0.7f) {
    val width = main.get().window.decorView.width
    compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performTouchInput { swipeLeft(centerX, centerX - share * width, 300) }
    compose.waitForIdle()
}

/** The user swipes the row holding the text toward the end by the given share of the screen's width, and lets go. */
fun AppHost.swipeToEnd(text: String, share: Float = 0.7f) {
    val width = main.get().window.decorView.width
    compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performTouchInput { swipeRight(centerX, centerX + share * width, 300) }
    compose.waitForIdle()
}

/** The user presses and holds on the text. */
fun AppHost.longPress(text: String) {
    compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performTouchInput { longClick() }
    compose.waitForIdle()
}

/** The user swipes the screen's list up until its end is on screen. */
fun AppHost.swipeListToEnd() {
    val list = compose.onAllNodes(hasScrollToNodeAction())[0]
    repeat(10) {
        val range = list.fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange]
        if (range.value() >= range.maxValue()) return
        list.performTouchInput { swipeUp() }
        compose.waitForIdle()
    }
}

/** The user taps the control that the text labels (its merged node, so a button whose word is clipped is tapped at its centre). */
fun AppHost.tap(text: String) = compose.onAllNodesWithText(text)[0].performClick()

/** The user swipes across the view with this test tag: left brings in what follows, right what comes before. */
fun AppHost.swipe(tag: String, left: Boolean) = compose.onNodeWithTag(tag, useUnmergedTree = true).performTouchInput { if (left) swipeLeft() else swipeRight() }

/** The user opens the app from the launcher, or Android starts its activity for an intent (a notification's). */
fun AppHost.openApp(intent: Intent? = null) {
    main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/**
 * Android ends the app's process once its activity is gone, and starts a new one for the next component: the
 * activity's remaining lifecycle runs, then MainApplication.onCreate again (the install's files stay).
 */
fun AppHost.newProcess() {
    // Unlike a new process, the same Application object and JVM stay, so static fields, singletons
    // and objects made earlier keep their state; only onCreate runs again.
    endActivity()
    RuntimeEnvironment.getApplication().onCreate()
}

/** The user force-stops the app in the phone's settings: Android drops the app's scheduled jobs and ends its process. */
fun AppHost.forceStop() {
    endActivity()
    // Alarms and posted notifications stay as they were, and, as in newProcess, static state
    // survives. Android's force stop also cancels the app's alarms and notifications.
    RuntimeEnvironment.getApplication().getSystemService(android.app.job.JobScheduler::class.java).cancelAll()
    RuntimeEnvironment.getApplication().onCreate()
}

/** Android runs the rest of the gone activity's lifecycle (pause, stop, destroy). */
private fun AppHost.endActivity() {
    val state = main.get().lifecycle.currentState
    if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) main.pause()
    if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) main.stop()
    if (state != androidx.lifecycle.Lifecycle.State.DESTROYED) main.destroy()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Play services refreshes this phone's push registration: a new FCM token in Firebase's token store; returns it. */
fun AppHost.newPushToken(): String {
    val token = "fcm-" + StandInServer.newId()
    val app = RuntimeEnvironment.getApplication()
    fun type(name: String) = Class.forName("com.google.firebase.messaging.$name")
    fun make(name: String) = type(name).getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.newInstance(app)
    val version = type("Metadata").getDeclaredMethod("getAppVersionCode").apply { isAccessible = true }.invoke(make("Metadata"))
    val sender = type("Metadata").getDeclaredMethod("getDefaultSenderId", FirebaseApp::class.java).apply { isAccessible = true }
        .invoke(null, FirebaseApp.getInstance())
    type("Store").getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
        .apply { isAccessible = true }.invoke(make("Store"), "", sender, token, version)
    return token
}

/**
 * The user taps the posted notification with this title: its content intent is sent, and Android hands the
 * activity intent to the running (single-task) MainActivity, or starts one with it when none runs.
 */
fun AppHost.tapNotification(title: String) {
    val app = RuntimeEnvironment.getApplication()
    val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        .first { it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() == title }
    // Android removes a notification that sets FLAG_AUTO_CANCEL when its content intent is tapped;
    // here it stays posted.
    notification.contentIntent.send()
    val intent = generateSequence { nextStartedActivity() }.first { it.component?.className == MainActivity::class.java.name }
    if (main.get().isDestroyed) openApp(intent) else main.newIntent(intent)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The user taps the text on the top screen (the last of its matches, the screens below showing it too), scrolled into view. */
fun AppHost.tapOnTop(text: String) {
    val nodes = compose.onAllNodesWithText(text, useUnmergedTree = true)
    val node = nodes[nodes.fetchSemanticsNodes().size - 1]
    if (hasAnyAncestor(hasScrollAction()).matches(node.fetchSemanticsNode())) node.performScrollTo()
    node.performClick()
}

/** The user drags the index-th slider on screen all the way to its end (or its start). */
fun AppHost.slide(index: Int, toEnd: Boolean) {
    compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))[index].performScrollTo()
        .performTouchInput { swipe(center, Offset(if (toEnd) width * 2f else -width.toFloat(), centerY)) }
}

/** The phone's clock (Robolectric's, which the classes that a test instruments read) set to the real time. */
fun phoneClockSetToNow() {
    ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - SystemClock.uptimeMillis()))
}

/** The phone's clock moves on. */
fun AppHost.clockMovesOn(millis: Long) {
    ShadowSystemClock.advanceBy(Duration.ofMillis(millis))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The phone's screen is locked (the keyguard shows), as when a page arrives in a pocket. */
fun lockScreen() {
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
}

/**
 * The user allows the app's full-screen notifications in the phone's settings (Android 14's special app access):
 * the platform's notification service then answers canUseFullScreenIntent with yes, and all else as before.
 */
fun allowFullScreenIntents() {
    val service = NotificationManager::class.java.getDeclaredMethod("getService").invoke(null)
    val type = Class.forName("android.app.INotificationManager")
    val granting = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        if (method.name == "canUseFullScreenIntent") true else method.invoke(service, *(args ?: emptyArray()))
    }
    NotificationManager::class.java.getDeclaredField("sService").apply { isAccessible = true }.set(null, granting)
}

/** FCM hands the app's messaging service one push message with this data map (whatever its sender put in it), on a worker thread. */
fun AppHost.deliverPush(data: Map<String, String>) {
    val service = Robolectric.setupService(NotificationMessagingService::class.java)
    onWorker { service.onMessageReceived(RemoteMessage.Builder("sos@fcm.googleapis.com").setData(data).build()) }
}

/** Play services tells the app's messaging service of the phone's FCM token (as it does after a refresh), on a worker thread. */
fun AppHost.announcePushToken(token: String) {
    val service = Robolectric.setupService(NotificationMessagingService::class.java)
    onWorker { service.onNewToken(token) }
}

/** The media players the app created on the phone (their Robolectric shadows), to hear whether one is playing. */
private val speaker = java.util.concurrent.CopyOnWriteArrayList<org.robolectric.shadows.ShadowMediaPlayer>()

/** The phone's media player plays whatever sound file the app gives it (a minute long), from now on. */
fun playSounds() {
    speaker.clear()
    // Every data source is reported as 60 seconds long and prepared with no delay, whatever the
    // file holds.
    org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0) }
    org.robolectric.shadows.ShadowMediaPlayer.setCreateListener { _, player -> speaker += player }
}

/** Whether a sound is playing on the phone now. */
fun soundPlaying() = speaker.any { it.state == org.robolectric.shadows.ShadowMediaPlayer.State.STARTED }

/** The user waits on the screen while its clock moves on by the given seconds. */
fun AppHost.waitSeconds(seconds: Int) {
    repeat(seconds * 10) {
        compose.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The user types on the keyboard into the field that has the focus (what it holds selected is replaced). */
fun AppHost.typeOn(text: String) {
    compose.onNode(isFocused() and hasSetTextAction()).performTextInput(text)
}

/** The user empties the text field with this label (selects all it holds and deletes it). */
fun AppHost.clear(label: String) {
    compose.onAllNodes(hasSetTextAction() and hasText(label))[0].performTextClearance()
}

/**
 * Android sends a PendingIntent that the app handed it (a notification's tap, action, delete or full-screen intent, an
 * alarm's): a broadcast to the receiver that the manifest declares, an activity intent as startActivity below. Returns
 * the activity that took it, if any.
 */
fun AppHost.send(pending: android.app.PendingIntent): android.app.Activity? {
    val app = RuntimeEnvironment.getApplication()
    val sent = shadowOf(pending)
    val intent = Intent(sent.savedIntent)
    if (!sent.isBroadcast) return startActivity(intent)
    // Receiver permissions and the exported flag are not checked. onReceive runs at once on the
    // calling thread, rather than being queued on the main thread as Android does.
    val declared = app.packageManager.getReceiverInfo(intent.component!!, 0)
    (Class.forName(declared.name).getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver).onReceive(app, intent)
    shadowOf(Looper.getMainLooper()).idle()
    return null
}

/**
 * Android starts an activity for an intent: the running single-task MainActivity takes it as a new intent (once a
 * finished one has been ended), else a new activity of the class that the manifest declares is started with it.
 */
fun AppHost.startActivity(intent: Intent): android.app.Activity {
    if (main.get().isFinishing && !main.get().isDestroyed) main.pause().stop().destroy()
    // Single-task handling is chosen by class name alone, without the manifest's launchMode. The
    // intent's flags, such as FLAG_ACTIVITY_CLEAR_TASK, are not acted on.
    val activity = if (intent.component!!.className == MainActivity::class.java.name && !main.get().isDestroyed) {
        main.newIntent(intent).get()
    } else {
        val declared = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0)
        @Suppress("UNCHECKED_CAST")
        val started = Robolectric.buildActivity(Class.forName(declared.name) as Class<android.app.Activity>, intent).setup()
        @Suppress("UNCHECKED_CAST")
        if (started.get() is MainActivity) main = started as ActivityController<MainActivity> else otherActivities += started
        started.get()
    }
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The user swipes the app's notification away: Android removes it and sends its delete intent. */
fun AppHost.swipeAway(notification: android.app.Notification) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
    manager.activeNotifications.first { it.notification === notification }.let { manager.cancel(it.tag, it.id) }
    notification.deleteIntent?.let { send(it) }
}

/** The clock moves on to the app's next alarm (the host waits, as the phone does, until its time has come); Android then sends its PendingIntent. */
fun AppHost.fireNextAlarm() {
    val alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager::class.java)).nextScheduledAlarm!!
    // triggerAtTime is compared with the wall clock whatever the alarm's type, whereas Android
    // measures ELAPSED_REALTIME alarms against elapsedRealtime since boot.
    waitFor(alarm.triggerAtTime - System.currentTimeMillis() + 60_000) { System.currentTimeMillis() >= alarm.triggerAtTime }
    send(alarm.operation!!)
}

/**
 * JobScheduler runs the app's pending job for this service, and the clock moves on in 30 s steps until the job says it
 * has finished (at most maxMinutes): the job's RxJava timers run on that clock. Returns the seconds that the clock moved.
 */
fun AppHost.runJob(service: Class<out android.app.job.JobService>, maxMinutes: Long): Long {
    val app = RuntimeEnvironment.getApplication()
    val job = app.getSystemService(android.app.job.JobScheduler::class.java).allPendingJobs.single { it.service.className == service.name }
    // TestScheduler's time starts at zero, so during the job RxJava's computation scheduler
    // reports a time near the epoch, not the phone's clock.
    val clock = io.reactivex.schedulers.TestScheduler()
    var timers = 0
    val timersOnTheClock = object : io.reactivex.Scheduler() {
        override fun createWorker(): Worker = clock.createWorker().also { timers++ }
        override fun now(unit: java.util.concurrent.TimeUnit) = clock.now(unit)
    }
    io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { timersOnTheClock }
    try {
        val running = Robolectric.buildService(service).create().get()
        fun finished(): Boolean {
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(running).isJobFinished
        }
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork
        // JobScheduler counts a false return from onStartJob as the job's end; here the loop looks
        // only at whether jobFinished was called.
        running.onStartJob(android.app.job.JobParameters(null, null, job.id, job.extras, job.transientExtras, job.clipData, 0,
            false, false, false, null, null, network))
        waitFor(10_000) { timers > 0 || finished() }
        onWorker { clock.triggerActions() }
        var seconds = 0L
        // Unlike a phone's clock, time jumps in 30 s steps and the result counts them. A job that
        // calls jobFinished from a 45 s timer has that timer fired at 45 s within the second step,
        // and 60 is returned.
        while (!finished() && seconds < maxMinutes * 60) {
            onWorker { clock.advanceTimeBy(30, java.util.concurrent.TimeUnit.SECONDS) }
            seconds += 30
        }
        return seconds
    } finally {
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null)
    }
}

/** The phone loses its network: Android reports no internet and the backends can't be reached; or it has it back. */
fun network(context: Context, server: StandInServer, up: Boolean) {
    if (up) online(context) else offline(context)
    server.reachable(up)
}

/** The app's activities other than MainActivity that Android started (the full-screen alarm...). */
private val otherActivities = mutableListOf<ActivityController<out android.app.Activity>>()

/** Android ends the app's activities that have finished: the rest of their lifecycle (pause, stop, destroy) runs. */
fun AppHost.endFinishedActivities() {
    for (activity in otherActivities + main) {
        val state = (activity.get() as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
        // Android runs this on its own soon after finish(). Here a finishing activity keeps its
        // lifecycle state until this, or startActivity for MainActivity, ends it.
        if (!activity.get().isFinishing || activity.get().isDestroyed) continue
        if (state == null || state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) activity.pause()
        if (state == null || state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) activity.stop()
        activity.destroy()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Android hands the broadcasts that the app sent to one of its own receivers to the receiver that its manifest declares. */
fun AppHost.deliverBroadcasts() {
    val app = RuntimeEnvironment.getApplication()
    val sent = shadowOf(app).broadcastIntents.toList()
    shadowOf(app).clearBroadcastIntents()
    for (intent in sent) {
        val component = intent.component ?: continue
        if (component.packageName != app.packageName) continue
        val declared = app.packageManager.getReceiverInfo(component, 0)
        (Class.forName(declared.name).getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver).onReceive(app, intent)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The phone on Wi-Fi: connected, available and validated, as both the older network-info API and the network capabilities report it. */
fun onWifi(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** The car's connection state that Android Auto's connection provider on the phone answers (0 none, 1 native, 2 projection, as its contract numbers them); null until one is installed. */
private var carState: java.util.concurrent.atomic.AtomicInteger? = null

/** The phone connects to a car or leaves it: Android Auto's connection provider answers the new state and broadcasts the change, as the car host app does. */
fun carConnection(state: Int) {
    val app = RuntimeEnvironment.getApplication()
    val answer = carState ?: java.util.concurrent.atomic.AtomicInteger().also { answer ->
        val provider = object : android.content.ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                android.database.MatrixCursor(arrayOf("CarConnectionState")).apply { addRow(arrayOf(answer.get())) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
        }
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("androidx.car.app.connection", provider)
        carState = answer
    }
    answer.set(state)
    app.sendBroadcast(Intent("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The phone's clock as the app's timers read it (RxJava's computation scheduler): real time plus what moveClockOn added; it keeps their due times. */
private object PhoneClock : io.reactivex.Scheduler() {
    class Timer(val due: Long, val worker: Worker, val run: Runnable) {
        val order = scheduled.incrementAndGet()
        val taken = java.util.concurrent.atomic.AtomicBoolean()
        @Volatile var done = false
        fun fire() {
            if (taken.compareAndSet(false, true)) {
                timers.remove(this)
                try { run.run() } finally { done = true }
            }
        }
    }

    lateinit var real: io.reactivex.Scheduler
    @Volatile var offset = 0L
    val scheduled = java.util.concurrent.atomic.AtomicLong()
    val timers: MutableSet<Timer> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    override fun now(unit: java.util.concurrent.TimeUnit) = unit.convert(System.currentTimeMillis() + offset, java.util.concurrent.TimeUnit.MILLISECONDS)

    override fun createWorker(): Worker = object : Worker() {
        val inner = real.createWorker()
        override fun schedule(run: Runnable, delay: Long, unit: java.util.concurrent.TimeUnit): io.reactivex.disposables.Disposable {
            if (delay <= 0) return inner.schedule(run)
            val timer = Timer(now(java.util.concurrent.TimeUnit.MILLISECONDS) + unit.toMillis(delay), inner, run)
            timers += timer
            // The timer also stays scheduled on the real scheduler, so it fires on its own once
            // its real delay passes, whether or not moveClockOn has reached it.
            val pending = inner.schedule({ timer.fire() }, delay, unit)
            return io.reactivex.disposables.Disposables.fromAction {
                if (timer.taken.compareAndSet(false, true)) timer.done = true
                timers.remove(timer)
                pending.dispose()
            }
        }
        override fun dispose() = inner.dispose()
        override fun isDisposed() = inner.isDisposed
        override fun now(unit: java.util.concurrent.TimeUnit) = PhoneClock.now(unit)
    }
}

/** From now on the app's timers run on the phone's clock, which moveClockOn moves (called before start, so every timer does). */
fun usePhoneClock() = io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { default -> PhoneClock.also { it.real = default } }

/** The phone's clock moves on by this much: each of the app's timers that falls due meanwhile fires in turn, at its time, on its own thread. */
fun AppHost.moveClockOn(amount: Long, unit: java.util.concurrent.TimeUnit) {
    val ms = java.util.concurrent.TimeUnit.MILLISECONDS
    val target = PhoneClock.now(ms) + unit.toMillis(amount)
    while (true) {
        PhoneClock.timers.removeIf { it.worker.isDisposed }
        val next = PhoneClock.timers.minWithOrNull(compareBy({ it.due }, { it.order }))?.takeIf { it.due <= target } ?: break
        // Only PhoneClock.now moves; SystemClock and Robolectric's clock stay where they were,
        // unlike on a phone, where every clock moves on together.
        PhoneClock.offset += maxOf(0L, next.due - PhoneClock.now(ms))
        next.worker.schedule { next.fire() }
        waitFor(20_000) { next.done || next.worker.isDisposed }
    }
    PhoneClock.offset += maxOf(0L, target - PhoneClock.now(ms))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The user comes back to the app from the recent apps while Android still keeps its stopped activity: it restarts and resumes. */
fun AppHost.returnToApp() {
    main.restart().resume()
    shadowOf(Looper.getMainLooper()).idle()
}

/** JobScheduler starts the app's pending job for this service as its schedule falls due (onStartJob with the job's parameters); returns the running service. */
fun <T : android.app.job.JobService> startJob(service: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    val job = app.getSystemService(android.app.job.JobScheduler::class.java).allPendingJobs.single { it.service.className == service.name }
    val running = Robolectric.buildService(service).create().get()
    running.onStartJob(android.app.job.JobParameters(null, null, job.id, job.extras, job.transientExtras, job.clipData, 0,
        false, false, false, null, null, app.getSystemService(ConnectivityManager::class.java).activeNetwork))
    shadowOf(Looper.getMainLooper()).idle()
    return running
}

/** The phone's speaker: its media players play any sound file the app hands them; the check returned gives the sound playing now (its data source), or null. */
fun speaker(): () -> org.robolectric.shadows.util.DataSource? {
    val players = java.util.concurrent.CopyOnWriteArrayList<android.media.MediaPlayer>()
    org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0) }
    org.robolectric.shadows.ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    return { players.map { shadowOf(it) }.firstOrNull { it.isReallyPlaying }?.dataSource }
}

/** The phone runs until the app has a timer on its clock due this long from now (a check it has started, waiting for its next turn). */
fun AppHost.waitForTimerDue(amount: Long, unit: java.util.concurrent.TimeUnit) = waitFor(20_000) {
    val due = PhoneClock.now(java.util.concurrent.TimeUnit.MILLISECONDS) + unit.toMillis(amount)
    PhoneClock.timers.any { !it.worker.isDisposed && Math.abs(it.due - due) < 1_000 }
}
