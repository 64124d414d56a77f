/*
 * Screen for editing a recurring do-not-disturb schedule: selected days of the week plus a start
 * and an end time. The view never changes the draft settings itself. Every click or time pick
 * dispatches a ProfileUiAction to the global Store, and the view redraws only when its
 * profile-state listener sees the new state. A second listener turns doNotDisturbUiState into a
 * loader or a toast, so confirming is reported back through the store. Both subscriptions go into
 * compositeDisposable from BaseView, and back navigation always goes to DoNotDisturbSelectionView.
 */
package com.amazon.sos.profile.views

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.FormException
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.reducers.DoNotDisturbUiState
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.ui.BaseView
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.extensions.addTo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The layout is expected to hold a header, a back button, an option-menu button, seven day views
 * (each with day_of_week_text and day_of_week_icon children), start and end time rows with value
 * labels, and a confirm button. Every findViewById here assumes those ids exist.
 */
class DoNotDisturbRecurringView(
    navigationView: NavigationView
) : BaseView(
    navigationView,
    R.layout.do_not_disturb_recurring_view_layout
) {

    /**
     * All wiring happens on attach, so each attach re-seeds the draft and registers fresh
     * listeners tied to compositeDisposable.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is dispatched before any listener or click handler is registered. The form
        // therefore starts from whatever this action leaves in
        // currentlyEditedDoNotDisturbSettings, and the first profile-state emission paints that
        // draft.
        Store.dispatch(ProfileUiAction.CopyCurrentSettings)

        val headerTitle = findViewById<TextView>(R.id.header_title)
        headerTitle.text = headerTitle.resources.getText(R.string.recurring)
        // Making the header and the days label focusable, including in touch mode, lets them take
        // focus like interactive controls.
        headerTitle.isFocusable = true
        headerTitle.isFocusableInTouchMode = true

        val daysOfWeekLabel = findViewById<TextView>(R.id.days_of_week_label)
        daysOfWeekLabel.text = daysOfWeekLabel.resources.getText(R.string.days_of_week)
        daysOfWeekLabel.isFocusable = true
        daysOfWeekLabel.isFocusableInTouchMode = true

        val optionMenuButton = findViewById<ImageView>(R.id.option_menu_button)
        // This screen offers no option menu, so the shared header button is removed from layout
        // entirely rather than just hidden.
        optionMenuButton.visibility = View.GONE

        val backButton = findViewById<ImageButton>(R.id.back_button)
        backButton.setOnClickListener {
            // The on-screen back button and the system back path both end in the same navigation
            // dispatch.
            onBackPressed()
        }

        // This sets the day labels, accessibility names and click handlers. Their selected or
        // unselected colouring comes later from the profile-state listener.
        setUpDaysOfWeekWidget()

        val startTime = findViewById<View>(R.id.start_time)
        startTime.setOnClickListener {
            // The picker opens at the current wall-clock time, not at the draft's saved start. At
            // 14:05 it opens at 14:05 even if the draft says 22:00. The callback only dispatches
            // the chosen hour and minute, and the start_time_value label changes once the store
            // emits. Picker mode follows the device 24-hour setting, but the label below always
            // uses a 12-hour pattern.
            val currentTime = Calendar.getInstance()
            val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)
            val currentMinute = currentTime.get(Calendar.MINUTE)
            TimePickerDialog(
                context,
                R.style.TimePickerTheme,
                { _, hourOfDay, minute ->
                    Store.dispatch(ProfileUiAction.SelectDoNotDisturbRecurringStartTime(hourOfDay, minute))
                },
                currentHour,
                currentMinute,
                DateFormat.is24HourFormat(context)
            ).show()
        }

        val endTime = findViewById<View>(R.id.end_time)
        endTime.setOnClickListener {
            // The end-time picker works the same way and is likewise seeded with the current time
            // rather than the draft's end time.
            val currentTime = Calendar.getInstance()
            val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)
            val currentMinute = currentTime.get(Calendar.MINUTE)
            TimePickerDialog(
                context,
                R.style.TimePickerTheme,
                { _, hourOfDay, minute ->
                    Store.dispatch(ProfileUiAction.SelectDoNotDisturbRecurringEndTime(hourOfDay, minute))
                },
                currentHour,
                currentMinute,
                DateFormat.is24HourFormat(context)
            ).show()
        }

        val confirmButton = findViewById<Button>(R.id.confirm_button)
        confirmButton.setOnClickListener {
            // Confirming only dispatches. Loading, success (None) and failure come back through
            // the doNotDisturbUiState listener below.
            Store.dispatch(ProfileUiAction.ConfirmDoNotDisturbRecurring)
        }

        Store.listen(
            { it.profileState.doNotDisturbUiState },
            {
                // Loading shows the loader and None hides it. A Failure hides the loader and then
                // picks a toast based on the throwable's type.
                when (it) {
                    is DoNotDisturbUiState.Loading -> showLoader()
                    is DoNotDisturbUiState.None -> hideLoader()
                    is DoNotDisturbUiState.Failure -> {
                        hideLoader()
                        // Only the start-equals-end form error gets its own message. Any other
                        // throwable, form-related or not, falls through to the generic error
                        // toast.
                        if (it.throwable is FormException.StartTimeEqualsEndTimeException) {
                            showToast(R.string.start_time_equals_end_time.getString(context))
                        } else {
                            showToast(R.string.generic_error.getString(context))
                        }
                    }
                }
            }
        ).addTo(compositeDisposable)

        Store.listen(
            { it.profileState },
            {
                // The draft may be a different DoNotDisturbSettings variant than Recurring. The
                // smart casts below depend on the is-check made on this local val.
                val currentlyEditedDoNotDisturbSettings = it.currentlyEditedDoNotDisturbSettings
                // Confirm is shown only when three conditions all hold: the draft is Recurring, it
                // differs by equals from the saved pagingSettings value, and isFormFullyPopulated
                // passes. Because && short-circuits, pagingSettings!! is evaluated, and throws if
                // null, only for a Recurring draft. For example, a complete draft identical to the
                // saved settings yields INVISIBLE, which keeps the button's layout space so the
                // screen does not shift.
                confirmButton.visibility =
                    if (currentlyEditedDoNotDisturbSettings is DoNotDisturbSettings.Recurring &&
                        currentlyEditedDoNotDisturbSettings != it.pagingSettings!!.doNotDisturbSettings &&
                        isFormFullyPopulated(editedSettings = currentlyEditedDoNotDisturbSettings)
                    ) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }

                if (currentlyEditedDoNotDisturbSettings is DoNotDisturbSettings.Recurring) {
                    findViewById<TextView>(R.id.start_time_value).text =
                        if (currentlyEditedDoNotDisturbSettings.startHour != null &&
                            currentlyEditedDoNotDisturbSettings.startMinute != null
                        ) {
                            // Calendar.getInstance() starts at now; only the hour of day and
                            // minute are overwritten, which is all the pattern below prints. With
                            // startHour 22 and startMinute 5 the label reads 10:05 PM in an
                            // English locale. Hour 0 with minute 30 prints as 12:30 AM, because
                            // "hh" runs from 01 to 12. The AM/PM marker follows the default
                            // locale.
                            val startCalendar = Calendar.getInstance()
                            startCalendar.set(
                                Calendar.HOUR_OF_DAY,
                                currentlyEditedDoNotDisturbSettings.startHour!!
                            )
                            startCalendar.set(
                                Calendar.MINUTE,
                                currentlyEditedDoNotDisturbSettings.startMinute!!
                            )
                            val startTimeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                            startTimeFormat.format(startCalendar.time)
                        } else {
                            // If either start field is still null, the label shows the select-time
                            // placeholder instead of a partial time.
                            R.string.select_time.getString(context)
                        }

                    findViewById<TextView>(R.id.end_time_value).text =
                        if (currentlyEditedDoNotDisturbSettings.endHour != null &&
                            currentlyEditedDoNotDisturbSettings.endMinute != null
                        ) {
                            // The end label is built the same way from endHour and endMinute, with
                            // the same 12-hour pattern and the same fallback to the placeholder.
                            val endCalendar = Calendar.getInstance()
                            endCalendar.set(
                                Calendar.HOUR_OF_DAY,
                                currentlyEditedDoNotDisturbSettings.endHour!!
                            )
                            endCalendar.set(
                                Calendar.MINUTE,
                                currentlyEditedDoNotDisturbSettings.endMinute!!
                            )
                            val endTimeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                            endTimeFormat.format(endCalendar.time)
                        } else {
                            R.string.select_time.getString(context)
                        }

                    // Each day's icon is tinted with the primary colour when that DayOfWeek is in
                    // daysOfTheWeek and with gray otherwise. Tints are recomputed from the whole
                    // set on every emission, so deselecting a day in the store turns it gray again
                    // here.
                    val sundayDayOfWeekIcon = findViewById<View>(R.id.sunday).findViewById<ImageView>(
                        R.id.day_of_week_icon
                    )
                    if (currentlyEditedDoNotDisturbSettings.daysOfTheWeek.contains(DayOfWeek.SUN)) {
                        sundayDayOfWeekIcon.setColorFilter(
                            sundayDayOfWeekIcon.context.getColor(
                                R.color.primary
                            )
                        )
                    } else {
                        sundayDayOfWeekIcon.setColorFilter(
                            sundayDayOfWeekIcon.context.getColor(
                                R.color.gray
                            )
                        )
                    }

                    findViewById<View>(R.id.sunday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(
                            context.getColor(
                                if (currentlyEditedDoNotDisturbSettings.daysOfTheWeek.contains(
                                        DayOfWeek.SUN
                                    )
                                ) {
                                    R.color.primary
                                } else {
                                    R.color.gray
                                }
                            )
                        )

                    // Each remaining day repeats the Sunday pattern, pairing its view id with its
                    // DayOfWeek value (monday with MON, tuesday with TUES, and so on through SAT).
                    // A mismatched pair would colour the wrong circle.
                    findViewById<View>(R.id.monday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(
                            context.getColor(
                                if (currentlyEditedDoNotDisturbSettings.daysOfTheWeek.contains(
                                        DayOfWeek.MON
                                    )
                                ) {
                                    R.color.primary
                                } else {
                                    R.color.gray
                                }
                            )
                        )

                    findViewById<View>(R.id.tuesday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(
                            context.getColor(
                                if (currentlyEditedDoNotDisturbSettings.daysOfTheWeek.contains(
                                        DayOfWeek.TUES
                                    )
                                ) {
                                    R.color.primary
                                } else {
                                    R.color.gray
                                }
                            )
                        )

                    findViewById<View>(R.id.wednesday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(
                            context.getColor(
                                if (currentlyEditedDoNotDisturbSettings.daysOfTheWeek.contains(
                                        DayOfWeek.WED
                                    )
                                ) {
                                    R.color.primary
                                } else {
                                    R.color.gray
                                }
                            )
                        )

                    findViewById<View>(R.id.thursday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(
                            context.getColor(
                                if (currentlyEditedDoNotDisturbSettings.daysOfTheWeek.contains(
                                        DayOfWeek.THUR
                                    )
                                ) {
                                    R.color.primary
                                } else {
                                    R.color.gray
                                }
                            )
                        )

                    findViewById<View>(R.id.friday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(
                            context.getColor(
                                if (currentlyEditedDoNotDisturbSettings.daysOfTheWeek.contains(
                                        DayOfWeek.FRI
                                    )
                                ) {
                                    R.color.primary
                                } else {
                                    R.color.gray
                                }
                            )
                        )

                    findViewById<View>(R.id.saturday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(
                            context.getColor(
                                if (currentlyEditedDoNotDisturbSettings.daysOfTheWeek.contains(
                                        DayOfWeek.SAT
                                    )
                                ) {
                                    R.color.primary
                                } else {
                                    R.color.gray
                                }
                            )
                        )
                } else {
                    // For a non-Recurring or absent draft, both times revert to the placeholder
                    // and all seven days turn gray. This clears anything painted from an earlier
                    // Recurring draft, because these views otherwise keep their last values.
                    findViewById<TextView>(R.id.start_time_value).text = getString(
                        R.string.select_time,
                        context
                    )
                    findViewById<TextView>(R.id.end_time_value).text = getString(
                        R.string.select_time,
                        context
                    )

                    findViewById<View>(R.id.sunday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(context.getColor(R.color.gray))

                    findViewById<View>(R.id.monday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(context.getColor(R.color.gray))

                    findViewById<View>(R.id.tuesday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(context.getColor(R.color.gray))

                    findViewById<View>(R.id.wednesday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(context.getColor(R.color.gray))

                    findViewById<View>(R.id.thursday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(context.getColor(R.color.gray))

                    findViewById<View>(R.id.friday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(context.getColor(R.color.gray))

                    findViewById<View>(R.id.saturday).findViewById<ImageView>(R.id.day_of_week_icon)
                        .setColorFilter(context.getColor(R.color.gray))
                }
            }
        ).addTo(compositeDisposable)
    }

    /**
     * This only sets labels and click handlers, and it dispatches one action per day. Whether a
     * tap adds or removes the day from the set is decided by the store. The view just repaints
     * from the resulting daysOfTheWeek.
     */
    private fun setUpDaysOfWeekWidget() {
        val sunday = findViewById<View>(R.id.sunday)
        // Sunday and Saturday share the same letter string, and so do Tuesday and Thursday. The
        // full day name set as contentDescription is what tells them apart for accessibility
        // services.
        sunday.findViewById<TextView>(R.id.day_of_week_text).text = R.string.s.getString(context)
        sunday.contentDescription = R.string.sunday.getString(context)
        sunday.setOnClickListener {
            Store.dispatch(ProfileUiAction.SelectDoNotDisturbRecurringDayOfWeek(DayOfWeek.SUN))
        }

        val monday = findViewById<View>(R.id.monday)
        monday.findViewById<TextView>(R.id.day_of_week_text).text = R.string.m.getString(context)
        monday.contentDescription = R.string.monday.getString(context)
        monday.setOnClickListener {
            Store.dispatch(ProfileUiAction.SelectDoNotDisturbRecurringDayOfWeek(DayOfWeek.MON))
        }

        val tuesday = findViewById<View>(R.id.tuesday)
        tuesday.findViewById<TextView>(R.id.day_of_week_text).text = R.string.t.getString(context)
        tuesday.contentDescription = R.string.tuesday.getString(context)
        tuesday.setOnClickListener {
            Store.dispatch(ProfileUiAction.SelectDoNotDisturbRecurringDayOfWeek(DayOfWeek.TUES))
        }

        val wednesday = findViewById<View>(R.id.wednesday)
        wednesday.findViewById<TextView>(R.id.day_of_week_text).text = R.string.w.getString(context)
        wednesday.contentDescription = R.string.wednesday.getString(context)
        wednesday.setOnClickListener {
            Store.dispatch(ProfileUiAction.SelectDoNotDisturbRecurringDayOfWeek(DayOfWeek.WED))
        }

        val thursday = findViewById<View>(R.id.thursday)
        thursday.findViewById<TextView>(R.id.day_of_week_text).text = R.string.t.getString(context)
        thursday.contentDescription = R.string.thursday.getString(context)
        thursday.setOnClickListener {
            Store.dispatch(ProfileUiAction.SelectDoNotDisturbRecurringDayOfWeek(DayOfWeek.THUR))
        }

        val friday = findViewById<View>(R.id.friday)
        friday.findViewById<TextView>(R.id.day_of_week_text).text = R.string.f.getString(context)
        friday.contentDescription = R.string.friday.getString(context)
        friday.setOnClickListener {
            Store.dispatch(ProfileUiAction.SelectDoNotDisturbRecurringDayOfWeek(DayOfWeek.FRI))
        }

        val saturday = findViewById<View>(R.id.saturday)
        // On Saturday the contentDescription is set before the letter label, the reverse of the
        // other days. The end result is the same because the two assignments are independent.
        saturday.contentDescription = R.string.saturday.getString(context)
        saturday.findViewById<TextView>(R.id.day_of_week_text).text = R.string.s.getString(context)
        saturday.setOnClickListener {
            Store.dispatch(ProfileUiAction.SelectDoNotDisturbRecurringDayOfWeek(DayOfWeek.SAT))
        }
    }

    /**
     * Back always navigates to DoNotDisturbSelectionView. Nothing in this view resets the draft
     * first, so what happens to unconfirmed edits depends on the store and on the
     * CopyCurrentSettings dispatch made on the next attach.
     */
    override fun onBackPressed() {
        Store.dispatch(
            NavigationAction.GoTo(
                Screen(
                    DoNotDisturbSelectionView::class.java.name,
                    true
                )
            )
        )
    }

    /**
     * The form counts as complete when at least one day is selected and all four time fields are
     * non-null. Days {MON} with start 22:00 and a null endMinute gives false. It does not compare
     * start with end; a start equal to the end is reported later as a FormException in the Failure
     * state.
     */
    private fun isFormFullyPopulated(editedSettings: DoNotDisturbSettings.Recurring): Boolean {
        return editedSettings.daysOfTheWeek.isNotEmpty() &&
            editedSettings.startHour != null &&
            editedSettings.startMinute != null &&
            editedSettings.endHour != null &&
            editedSettings.endMinute != null
    }
}
