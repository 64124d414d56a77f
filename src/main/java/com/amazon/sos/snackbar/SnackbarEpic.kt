/*
 * Turns success and failure actions from across the app into snackbar show actions, and schedules
 * each snackbar's automatic dismissal. For each incoming action, map picks a branch. Most branches
 * return a one-item stream from createSnackbar carrying a message, a duration and an optional undo
 * or retry action. Unmatched actions yield an empty stream. When a ShowSnackbar action itself
 * passes through, its display time comes from toMillis, which accessibility settings may lengthen.
 * A timer then dispatches Dismiss straight to Store. That timer lives in a disposable shared
 * across calls, and every show or dismiss clears it first.
 */
package com.amazon.sos.snackbar

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager.FLAG_CONTENT_CONTROLS
import android.view.accessibility.AccessibilityManager.FLAG_CONTENT_ICONS
import android.view.accessibility.AccessibilityManager.FLAG_CONTENT_TEXT

import androidx.compose.ui.platform.AccessibilityManager

import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.events_list.actions.EventsEpicAction
import com.amazon.sos.events_list.actions.numDeleted
import com.amazon.sos.events_list.actions.EventsUiAction
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.profile.actions.AndroidAuto
import com.amazon.sos.redux.Store
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.sos_profile.actions.ActivateDeviceAction
import com.amazon.sos.sos_profile.actions.CreateDeviceAction
import com.amazon.sos.sos_profile.actions.UpdatePlan
import com.amazon.sos.util.extensions.addTo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * Epic for listening to actions in the system and dispatching [SnackbarAction.ShowSnackbar] when
 * a snackbar needs shown.
 */
class SnackbarEpic(private val useCases: UseCases, private val context: Context) : Epic<AppState> {
    /**
     * Kept across map calls; because each show clears it before adding, at most one dismiss timer
     * is pending at a time.
     */
    private val snackbarDisposable = CompositeDisposable()

    /**
     * Called once per dispatched action; the returned stream's items are the follow-up actions, so
     * an empty stream means no reaction.
     */
    override fun map(action: Action, state: AppState): Observable<out Action> {
        return when (action) {
            is AndroidAuto.OnSwitchNotificationMirroringFailure -> {
                // This branch uses a literal message rather than a string resource.
                createSnackbar("Failed to update", duration = SnackbarDuration.Long)

            }
            is SnackbarAction.ShowSnackbar -> {
                // Compose's AccessibilityManager is no system service, so it asks the platform's
                // manager (Android 10+), which lengthens the timeout to the user's accessibility
                // setting. If this is null, toMillis falls back to the base duration unchanged.
                val accessibilityManager = context.getSystemService(android.view.accessibility.AccessibilityManager::class.java)
                    ?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }?.let { manager ->
                        object : AccessibilityManager {
                            // Adapts the platform manager to Compose's interface by mapping the
                            // three booleans to platform content flags.
                            override fun calculateRecommendedTimeoutMillis(originalTimeoutMillis: Long, containsIcons: Boolean, containsText: Boolean, containsControls: Boolean): Long {
                                // Indefinite arrives as Long.MAX_VALUE and is returned untouched,
                                // so it stays indefinite; this also keeps the toInt below within
                                // Int range.
                                if (originalTimeoutMillis >= Int.MAX_VALUE) return originalTimeoutMillis
                                // For example, icons and text without controls gives
                                // FLAG_CONTENT_ICONS or FLAG_CONTENT_TEXT, and the platform may
                                // return a longer timeout for that content.
                                val flags = (if (containsIcons) FLAG_CONTENT_ICONS else 0) or
                                        (if (containsText) FLAG_CONTENT_TEXT else 0) or
                                        (if (containsControls) FLAG_CONTENT_CONTROLS else 0)
                                return manager.getRecommendedTimeoutMillis(originalTimeoutMillis.toInt(), flags).toLong()
                            }
                        }
                    }
                // A present action label counts as containing controls. For example, Long with a
                // label and no manager gives 10000 ms.
                val duration = action.duration.toMillis(action.actionLabel != null, accessibilityManager)
                // Cancels the previous snackbar's timer so it cannot dismiss this newer snackbar
                // early.
                snackbarDisposable.clear()
                // The Dismiss is sent through Store.dispatch after the delay, outside the stream
                // this method returns.
                Observable.just(SnackbarAction.Dismiss as Action)
                        .delay(duration, TimeUnit.MILLISECONDS)
                        .subscribe { Store.dispatch(it) }
                        .addTo(snackbarDisposable)
                // Nothing is emitted right away; dismissal comes only from the timer above.
                Observable.empty()
            }
            is SnackbarAction.Dismiss -> {
                // Disposes any pending timer, so a dismissed snackbar does not trigger a second,
                // delayed Dismiss.
                snackbarDisposable.clear()
                Observable.empty()
            }
            is ActivateDeviceAction.ResetMccActivationCodeSuccess -> {
                val message = context.getString(R.string.verification_code_sent)
                createSnackbar(message, duration = SnackbarDuration.Short)
            }
            is ActivateDeviceAction.ResetMccActivationCodeFailure -> {
                // Server-provided details are shown when present; the resource text is used only
                // when errorDetails is null.
                val message = action.errorDetails ?: context.getString(R.string.send_activation_code_failed)
                createSnackbar(message, duration = SnackbarDuration.Long)
            }
            is CreateDeviceAction.CreateMccDeviceFailure -> {
                val message = context.getString(R.string.create_device_failed)
                createSnackbar(message, duration = SnackbarDuration.Long)
            }
            is ActivateDeviceAction.ActivateMccDeviceFailure -> {
                // Same fallback as the activation-code failure: use errorDetails, or the generic
                // resource when it is null.
                val message = action.errorDetails ?: context.getString(R.string.activate_device_failed)
                createSnackbar(message, duration = SnackbarDuration.Long)
            }
            is UpdatePlan.UpdateMccPlanSuccess -> {
                val message = context.getString(R.string.channel_activated)
                createSnackbar(message, duration = SnackbarDuration.Short)
            }
            is EventsEpicAction.LocalDeleteError, is IncidentEpicAction.LocalDeleteError, is PagesEpicAction.LocalDeleteError ->{
                // All three local delete failures share one short message.
                val message = context.getString(R.string.delete_failed)
                createSnackbar(message, duration = SnackbarDuration.Short)
            }
            is PagesEpicAction.LocalDeleteSuccess -> {
                // The count shown in the message matches the number of ids passed positionally to
                // the undo action.
                createSnackbar(
                    context.getString(R.string.n_deleted, action.ids.count()),
                    duration = SnackbarDuration.Long,
                    actionLabel = context.getString(R.string.undo),
                    action = EventsUiAction.UndoDelete(action.ids)
                )
            }
            is IncidentEpicAction.LocalDeleteSuccess -> {
                // Only incidents are restored on undo, through incidentIds.
                createSnackbar(
                        context.getString(R.string.n_deleted, action.deletedIds.count()),
                        duration = SnackbarDuration.Long,
                        actionLabel = context.getString(R.string.undo),
                        action = EventsUiAction.UndoDelete(
                                incidentIds = action.deletedIds
                        )
                )
            }
            is EventsEpicAction.LocalDeleteSuccess -> {
                // One delete here can remove both pages and incidents, so undo restores both
                // lists. The count comes from numDeleted.
                createSnackbar(
                    context.getString(R.string.n_deleted, action.numDeleted),
                    duration = SnackbarDuration.Long,
                    actionLabel = context.getString(R.string.undo),
                    action = EventsUiAction.UndoDelete(
                        pageIds = action.pageIds,
                        incidentIds = action.incidentIds
                    )
                )
            }
            is PagesEpicAction.SendReceiptSuccess -> {
                // Confirms a single acknowledgement with a short snackbar.
                createSnackbar(
                    message = context.getString(R.string.one_acknowledged),
                    duration = SnackbarDuration.Short,
                )
            }
            is PagesEpicAction.ListPagesSuccess -> {
                // A successful page list also shows a snackbar.
                createSnackbar(
                    message = context.getString(R.string.event_refresh_success),
                    duration = SnackbarDuration.Short
                )
            }
            is PagesEpicAction.ListPageError -> {
                // Tapping Retry dispatches a fresh RefreshPages action.
                createSnackbar(
                    message = context.getString(R.string.failed_to_refresh_pages),
                    duration = SnackbarDuration.Long,
                    actionLabel = context.getString(R.string.retry),
                    action = PagesUiAction.RefreshPages()
                )
            }
            is IncidentEpicAction.CheckInSuccess -> {
                // Check-in success and failure both use the short duration.
                createSnackbar(
                    message = context.getString(R.string.checked_in),
                    duration = SnackbarDuration.Short,
                )
            }

            is IncidentEpicAction.CheckInError -> {
                createSnackbar(
                    message = context.getString(R.string.check_in_failure),
                    duration = SnackbarDuration.Short,
                )
            }
            is IncidentEpicAction.TicketUpdateSuccess -> {
                // Ticket updates report success and failure with short snackbars.
                createSnackbar(
                    message = context.getString(R.string.ticket_updated_successfully),
                    duration = SnackbarDuration.Short,
                )
            }
            is IncidentEpicAction.TicketUpdateFailure -> {
                createSnackbar(
                    message = context.getString(R.string.failed_to_update_ticket),
                    duration = SnackbarDuration.Short,
                )
            }
            is IncidentEpicAction.GetTicketCommentsFailure -> {
                // Shows a fixed resource message when comments fail to load.
                createSnackbar(
                    message = context.getString(R.string.failed_to_get_comments),
                    duration = SnackbarDuration.Short,
                )
            }
            is IncidentEpicAction.CreateCommentFailure -> {
                // Shows the failure action's own message text exactly as it is.
                createSnackbar(
                    message = action.message,
                    duration = SnackbarDuration.Short,
                )
            }
            is PagesEpicAction.SendReceiptError -> {
                // Retry re-dispatches MarkAsRead for the same page whose receipt failed.
                createSnackbar(
                    message = context.getString(R.string.acknowledge_failed),
                    duration = SnackbarDuration.Long,
                    actionLabel = context.getString(R.string.retry),
                    action = PagesUiAction.MarkAsRead(
                        action.pageId
                    )
                )
            }
            is EventsEpicAction.ViewEventError -> {
                // Duration falls back to createSnackbar's default, Short.
                createSnackbar(message = context.getString(R.string.view_event_failed))
            }
            else -> Observable.empty()
        }
    }
}
