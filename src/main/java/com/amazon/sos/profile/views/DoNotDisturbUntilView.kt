/*
 * Lets the user pick a date and time until which do-not-disturb lasts, then confirm it. On attach
 * it dispatches CopyCurrentSettings before wiring up the controls. Tapping the until row chains a
 * date picker into a time picker and dispatches the chosen instant in milliseconds. A profileState
 * listener shows the edited value and reveals the confirm button only when that value differs from
 * the stored settings. Confirming dispatches ConfirmDoNotDisturbUntil, and failures come back
 * through the UI-state listener as toasts.
 */
package com.amazon.sos.profile.views

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.FormException
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.extensions.getFormattedString
import com.amazon.sos.profile.reducers.DoNotDisturbUiState
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.ui.BaseView
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.extensions.addTo
import java.util.Calendar

class DoNotDisturbUntilView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.do_not_disturb_until_view_layout) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Store.dispatch(ProfileUiAction.CopyCurrentSettings)

        findViewById<TextView>(R.id.header_title).run {
            text = resources.getText(R.string.until)
            isFocusable = true
            isFocusableInTouchMode = true
        }
        findViewById<ImageView>(R.id.option_menu_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { onBackPressed() }

        findViewById<View>(R.id.until).setOnClickListener {
            // A new calendar is made for each tap, holding the current time. Both dialog callbacks
            // share it, and the second one overwrites it with the chosen moment.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            DatePickerDialog(
                context,
                R.style.DialogTheme,
                { _, year, month, day ->
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minutes = calendar.get(Calendar.MINUTE)
                    // The time picker opens at the hour and minute of the tap, since the calendar
                    // has not been changed yet.
                    TimePickerDialog(
                        context,
                        R.style.TimePickerTheme,
                        { _, hour, minutes ->
                            calendar.set(
                                year,
                                month,
                                day,
                                hour,
                                minutes,
                            )
                            Store.dispatch(ProfileUiAction.SelectDoNotDisturbUntil(calendar.timeInMillis))
                        },
                        hour,
                        minutes,
                        DateFormat.is24HourFormat(context)
                    ).show()
                },
                year,
                month,
                day
            ).apply {
                // The minimum is the tap instant, so today stays selectable and an earlier time
                // today can still be picked. The Failure branch below handles
                // FormException.ExpirationTimeIsInPast.
                datePicker.minDate = calendar.timeInMillis // Make sure the year month and day aren't in the past
            }.show()
        }

        findViewById<Button>(R.id.confirm_button).setOnClickListener {
            Store.dispatch(ProfileUiAction.ConfirmDoNotDisturbUntil)
        }

        Store.listen({ it.profileState.doNotDisturbUiState }) {
            when (it) {
                is DoNotDisturbUiState.Loading ->
                    showLoader()

                is DoNotDisturbUiState.None ->
                    hideLoader()

                is DoNotDisturbUiState.Failure -> {
                    hideLoader()
                    // Only an expiration in the past gets its own message; any other throwable
                    // gets the generic error.
                    if (it.throwable is FormException.ExpirationTimeIsInPast) {
                        showToast(R.string.expiration_time_in_past.getString(context))
                    } else {
                        showToast(R.string.generic_error.getString(context))
                    }
                }
            }
        }.addTo(compositeDisposable)

        Store.listen({ it.profileState }) {
            findViewById<TextView>(R.id.until_value).run {
                // The formatted value is shown only for Until. Null, Off, Permanent or Recurring
                // shows the select-date prompt instead.
                text = if (it.currentlyEditedDoNotDisturbSettings is DoNotDisturbSettings.Until) {
                    it.currentlyEditedDoNotDisturbSettings.getFormattedString()
                } else {
                    R.string.select_date.getString(context)
                }
            }

            val currentlyEditedDoNotDisturbSettings = it.currentlyEditedDoNotDisturbSettings
            // The button is visible only when an edited value exists and differs from the stored
            // settings, and INVISIBLE keeps its layout space. pagingSettings!! throws if null.
            findViewById<Button>(R.id.confirm_button).visibility =
                if (currentlyEditedDoNotDisturbSettings != null && currentlyEditedDoNotDisturbSettings != it.pagingSettings!!.doNotDisturbSettings) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }.addTo(compositeDisposable)
    }

    /**
     * Back navigates to the selection screen with GoTo rather than popping, and it does not
     * dispatch ConfirmDoNotDisturbUntil.
     */
    override fun onBackPressed() =
        Store.dispatch(
            NavigationAction.GoTo(
                Screen(
                    DoNotDisturbSelectionView::class.java.name,
                    canGoBack = true
                )
            )
        )
}
