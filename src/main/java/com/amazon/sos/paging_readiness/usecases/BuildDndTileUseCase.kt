/*
 * Builds the do-not-disturb readiness tile: it loads the current user's DND settings, marks the
 * tile OK only when DND is off, and writes a subtext that describes the active mode. The tile is
 * built inside the DAO's Single, so nothing runs until subscription, and a lookup error reaches
 * the subscriber instead of a tile. Tapping the tile opens the DND selection screen through the
 * global Store.
 */
package com.amazon.sos.paging_readiness.usecases

import android.content.Context
import com.amazon.sos.R
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.profile.extensions.getFormattedString
import com.amazon.sos.profile.extensions.getResId
import com.amazon.sos.do_not_disturb.ui.DoNotDisturbSelectionView
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.ui.extensions.getString
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BuildDndTileUseCase(
    private val context: Context,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val pagingSettingsDao: PagingSettingsDao
) {

    operator fun invoke(): Single<ReadinessTile> {
        // Settings are fetched again on each call, keyed by the subject from the token getter;
        // flatMap over Single.just acts as a plain map.
        return pagingSettingsDao.getDoNotDisturbSettings(federatedTokenGetter.getSub())
            .flatMap { dndSettings ->
                Single.just(
                    ReadinessTile(
                        id = TileId.DND,
                        title = context.getString(R.string.dnd_ok),
                        warningTitle = context.getString(R.string.dnd_warning),
                        subtext = getDndSubtext(dndSettings),
                        type = when (dndSettings) {
                            // Permanent, Until, Recurring and any other non-Off mode all give the
                            // warning title and WARNING type.
                            DoNotDisturbSettings.Off -> Type.OK
                            else                     -> Type.WARNING
                        },
                        actionType = ActionType.NAV,
                        actionDescription = context.getString(R.string.dnd_action_description),
                        onClick = { goToDndSettings() }
                    )
                )
            }
    }


    /**
     * Off, and any mode not matched below, yield an empty string.
     */
    private fun getDndSubtext(doNotDisturbSettings: DoNotDisturbSettings) =
        when (doNotDisturbSettings) {
            is DoNotDisturbSettings.Off         -> {
                ""
            }
            is DoNotDisturbSettings.Permanent -> {
                "${R.string.permanent.getString(context)}"
            }
            is DoNotDisturbSettings.Until -> {
                "${
                    context.getString(
                        R.string.enabled_until,
                        doNotDisturbSettings.getFormattedString()
                    )
                }"
            }
            is DoNotDisturbSettings.Recurring   -> {
                val days = when {
                    // All seven days collapse into the single every-day string.
                    doNotDisturbSettings.daysOfTheWeek.size == 7 -> R.string.everday.getString(context)
                    // Five days with neither Saturday nor Sunday, such as MON, TUE, WED, THU, FRI,
                    // give the weekdays string.
                    doNotDisturbSettings.daysOfTheWeek.size == 5 && doNotDisturbSettings.daysOfTheWeek.intersect(
                        listOf(DayOfWeek.SAT, DayOfWeek.SUN)).isEmpty() -> R.string.weekdays.getString(context)
                    // Exactly two days that are Saturday and Sunday give the weekends string.
                    doNotDisturbSettings.daysOfTheWeek.size == 2 && doNotDisturbSettings.daysOfTheWeek.containsAll(
                        listOf(DayOfWeek.SAT, DayOfWeek.SUN)) -> R.string.weekends.getString(context)
                    else -> {
                        // Any other selection lists each day's own string in DayOfWeek declaration
                        // order, not selection order, joined by the default ", " separator.
                        doNotDisturbSettings.daysOfTheWeek.sortedBy { it.ordinal }.joinToString { day ->
                            day.getResId().getString(context)
                        }
                    }
                }

                val startTimeFormatter = SimpleDateFormat("hh:mm a", Locale.getDefault())
                // Only hour and minute are set on today's calendar, and hh:mm a prints just those,
                // so startHour 22 with startMinute 0 reads 10:00 PM in an English locale.
                // Recurring settings need non-null hours and minutes; a null throws here and turns
                // the Single into an error.
                val startCal = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, doNotDisturbSettings.startHour!!)
                    set(Calendar.MINUTE, doNotDisturbSettings.startMinute!!)
                }

                // Only the end pattern adds z, so the zone name, taken for today's date, appears
                // once, after the end time.
                val endTimeFormatter = SimpleDateFormat("hh:mm a z", Locale.getDefault())
                val endCal = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, doNotDisturbSettings.endHour!!)
                    set(Calendar.MINUTE, doNotDisturbSettings.endMinute!!)
                }

                context.getString(
                    R.string.recurring_on_from_to,
                    days,
                    startTimeFormatter.format(startCal.time),
                    endTimeFormatter.format(endCal.time)
                )
            }
            // The one-hour, three-hour and one-day choices came after this tile and get no subtext.
            else -> ""
        }

    /**
     * Pushes the DND selection view, named by its class name, as a full-screen screen.
     */
    private fun goToDndSettings() {
        Store.dispatch(
            NavigationAction.Push(
                Screen(
                    DoNotDisturbSelectionView::class.java.name,
                    isFullScreen = true
                )
            )
        )
    }
}
