/*
 * Tracks the car connection state that the androidx car-app connection content provider reports,
 * and replays the latest value to subscribers. Construction registers a receiver for the
 * connection-updated broadcast and queries once at the start. Each broadcast triggers a fresh
 * query, and the result is pushed into a one-element replay subject. Each query maps the
 * provider's integer column to a CarConnectionType. It falls back to NotConnected on a null
 * cursor, a missing column, an empty cursor or any exception. Callers either follow every change
 * or take the first value with a timeout, and destroy unregisters the receiver.
 */
package com.amazon.sos.android_auto

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import com.amazon.sos.log.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit

class AutoConnectionDetector(val context: Context, val uriProvider: UriProvider) {
    /**
     * Size one means a late subscriber sees only the newest state: after NotConnected then
     * Projection, it receives Projection alone.
     */
    private val connectionStateSubject = ReplaySubject.createWithSize<CarConnectionType>(1)
    var disposable: Disposable = CompositeDisposable()

    /**
     * Ignores the intent's contents and simply re-queries the provider, passing the result to the
     * given callback.
     */
    inner class CarConnectionBroadcastReceiver(private val onStateChanged: (CarConnectionType) -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = queryForState(onStateChanged)
    }

    /**
     * Declared above the init block so it is already initialized when startObserving registers it,
     * since property initializers and init blocks run in declaration order.
     */
    @SuppressLint("WrongConstant")
    private val receiver = CarConnectionBroadcastReceiver { connectionStateSubject.onNext(it) }

    init {
        startObserving()
    }

    private fun startObserving() {
        @SuppressLint("WrongConstant") // Lint complains about flags being required
        val intentFilter = IntentFilter(ACTION_CAR_CONNECTION_UPDATED)

        // From API 33 a runtime-registered receiver needs an explicit export flag, and exported
        // lets broadcasts sent by other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Api33Impl.registerExportedReceiver(context, receiver, intentFilter)
        } else {
            context.registerReceiver(receiver, intentFilter)
        }

        // Seeds the subject so waiters get a value even if no broadcast ever arrives.
        queryForState(connectionStateSubject::onNext)
    }

    fun observeCarConnectionState(): Observable<CarConnectionType> {
        // hide stops callers from casting back to the subject and emitting states themselves.
        return connectionStateSubject.hide()
    }

    /**
     * Resolves with the replayed latest state, or with NotConnected if nothing is emitted before
     * the timeout.
     */
    fun getCarConnectionState(timeout: Long, timeUnit: TimeUnit): Single<CarConnectionType> {
        return connectionStateSubject
                .waitForFirstValueOrDefault(CarConnectionType.NotConnected, timeout, timeUnit)
    }

    @VisibleForTesting
    internal fun queryForState(updateSubject: (CarConnectionType) -> Unit) {
        try {

            val cursor = context.contentResolver
                    .query(getProjectionHostUri(), arrayOf(CAR_CONNECTION_STATE), null, null, null)
            // A null cursor maps through 0 to NotConnected.
            if (cursor == null) {
                Logger.w(TAG, "queryForState", "Null response from content provider, treating as disconnected")
                updateSubject(0.toConnectionType())
                return
            }
            // use closes the cursor even if parsing throws.
            cursor.use { updateSubject(parseConnectionState(it).toConnectionType()) }
        } catch (e: Exception) {
            Logger.e(TAG, "queryForState", "Caught Exception when querying for auto connection state. ${e.localizedMessage}", e)
            updateSubject(0.toConnectionType())
        }
    }

    private fun parseConnectionState(cursor: Cursor): Int {
        val columnIndex = cursor.getColumnIndex(CAR_CONNECTION_STATE)
        // Only the first row is read, and a column index of -1 or an empty cursor falls back to
        // not connected.
        return if (columnIndex >= 0 && cursor.moveToNext()) {
            cursor.getInt(columnIndex)
        } else {
            Logger.w(TAG, "parseConnectionState", "Invalid connection state response, treating as disconnected")
            CONNECTION_TYPE_NOT_CONNECTED
        }
    }

    /**
     * Codes outside 0 to 2, for example 5, become Unknown(5) instead of failing.
     */
    private fun Int.toConnectionType(): CarConnectionType {
        return when (this) {
            CONNECTION_TYPE_NOT_CONNECTED -> CarConnectionType.NotConnected
            CONNECTION_TYPE_NATIVE -> CarConnectionType.Native
            CONNECTION_TYPE_PROJECTION -> CarConnectionType.Projection
            else -> CarConnectionType.Unknown(this)
        }
    }

    /**
     * Reached only after the SDK check in startObserving.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    object Api33Impl {
        @DoNotInline
        fun registerExportedReceiver(context: Context, broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        }
    }

    private fun getProjectionHostUri(): Uri {
        return uriProvider.getProjectionHostUri()
    }

    /**
     * The subject is not completed here, so current subscribers keep their last value but get no
     * further updates.
     */
    fun destroy() {
        disposable.dispose()
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            // Thrown if unregisterReceiver is called twice or if registerReceiver hadn't been called yet
            Logger.e(TAG, "destroy", "Error when unregistering receiver: ${e.localizedMessage}", e)
        }
    }

    companion object {
        const val TAG = "AutoConnectionDetector"

        const val CAR_CONNECTION_STATE = "CarConnectionState"
        const val ACTION_CAR_CONNECTION_UPDATED = "androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"

        // Not connected to Android Auto.
        const val CONNECTION_TYPE_NOT_CONNECTED = 0

        // Connected to Android auto through built-in.
        const val CONNECTION_TYPE_NATIVE = 1

        // Connected to Android Auto through projection.
        const val CONNECTION_TYPE_PROJECTION = 2
    }
}
