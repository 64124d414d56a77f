/*
 * Fills in reusable row layouts inside a root view. It sets their texts, colors, accessibility
 * descriptions and listeners. Each method first finds the row by its resource ID, then finds that
 * row's children by the shared IDs key, value, slider and switch_toggle, so the row layouts must
 * contain those children. Slider rows reformat their value label as the progress changes. Switch
 * rows can dispatch a redux Action to the Store. The context defaults to ServiceLocator.context
 * and is used to resolve colors and strings.
 */
package com.amazon.sos.profile.utils

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.amazon.sos.R
import com.amazon.sos.redux.Store
import com.amazon.sos.redux.core.Action
import com.amazon.sos.services.ServiceLocator

class ProfileViewItemModifier(
    private val view: View,
    private val context: Context = ServiceLocator.context
) {

    /**
     * Sets the main and sub texts of a view item for which the key (and value) text view
     * resource ID matches the [resourceId] parameter below. Note that view item resources with
     * a given [resourceId] are regarded as a <K,V> pair.
     */
    fun setViewItemText(resourceId: Int, text: String, value: String = "", contentDescription: String = ""){
        // Inside apply, findViewById runs on the row rather than the root view, so the key and
        // value lookups are limited to this row. An empty value or contentDescription leaves the
        // existing one unchanged.
        view.findViewById<View>(resourceId).apply {
            findViewById<TextView>(R.id.key).text = text
            if (value.isNotEmpty()) {
                findViewById<TextView>(R.id.value).text = value
            }
            if (contentDescription.isNotEmpty()){
                this.contentDescription = contentDescription
            }
        }
    }

    /**
     * Same as [setViewItemText] above, but instead sets the key (and val) text color.
     */
    fun setViewItemColor(resourceId: Int, keyColor: Int, valueColor: Int = 0) {
        val resourceItem = view.findViewById<View>(resourceId)
        resourceItem.findViewById<TextView>(R.id.key).setTextColor(context.getColor(keyColor))
        // A valueColor of 0, the default, means the value color is left alone.
        if (valueColor != 0) {
            resourceItem.findViewById<TextView>(R.id.value).setTextColor(context.getColor(valueColor))
        }
    }

    /**
     * Same as [setViewItemText] above, but this is specifically for sliders (i.e., adds the labeled value
     * and updates upon movement).
     */
    fun setupSliderItem(
        resourceId: Int, key: String, valueTemplate: String,
        minVal: Int, maxVal: Int,
        valConverter: (currValue: Int) -> Int = { x -> x },
        seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null) {
        val thisSlider = view.findViewById<View>(resourceId)
        val thisSeekBar = thisSlider.findViewById<SeekBar>(R.id.slider)
        val displayValue = thisSlider.findViewById<TextView>(R.id.value)
        // The initial label formats minVal into the template, so the template must take a single
        // integer argument.
        displayValue.text = String.format(valueTemplate, minVal)

        if (key.isNotEmpty()){
            thisSlider.findViewById<TextView>(R.id.key).text = key
        }

        thisSeekBar.min = minVal
        thisSeekBar.contentDescription = key

        thisSeekBar.max = maxVal

        // A caller-supplied listener replaces the default one completely, so the value label,
        // tooltip and announcements are then left to that listener.
        if (seekBarChangeListener == null) {
            thisSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar, currValue: Int, fromUser: Boolean
                ) {
                    // valConverter maps raw progress to the shown number. The minimum check below
                    // compares that converted value with minVal. With the identity converter and
                    // minVal 1, progress 1 keeps the one-minute template and progress 5 switches
                    // to duration_value.
                    val progressVal = valConverter(currValue)
                    var then = valueTemplate
                    // Use the general duration template once the value moves off the minimum
                    if (then == context.getString(R.string.duration_value_1min)
                        && progressVal != minVal) {
                        then = context.getString(R.string.duration_value)
                    }
                    thisSlider.findViewById<TextView>(R.id.value).text =
                        String.format(then, progressVal)
                    seekBar.tooltipText = String.format(then, progressVal)
                    // Only user-driven changes are announced; progress set from code updates the
                    // label and tooltip silently.
                    if (fromUser) {
                        thisSeekBar.announceForAccessibility(
                            String.format(then, progressVal)
                        )
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) { }

                override fun onStopTrackingTouch(seekBar: SeekBar) { }

            })
        } else {
            thisSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)
        }
    }

    fun setSwitchItemText(resourceId: Int, text: String) {
        val switchCell = view.findViewById<View>(resourceId)
        val switchToggle = switchCell.findViewById<Switch>(R.id.switch_toggle)
        // The description combines the text with the switch's checked state at the time of this
        // call. It is not refreshed on later toggles unless this method runs again.
        setViewItemText(resourceId, text)
        switchToggle.contentDescription = text
        switchCell.contentDescription = String.format(
            context.getString(R.string.switch_description_template),
            text, if (switchToggle.isChecked) {
                context.getString(R.string.enabled)
            } else {
                context.getString(R.string.disabled)
            }
        )


    }

    /**
     * The empty lambda keeps the switch togglable but stops it from dispatching anything.
     */
    fun disableSwitchOnToggle(resourceId: Int) {
        val toggleSwitch = view.findViewById<View>(resourceId).findViewById<Switch>(R.id.switch_toggle)
        toggleSwitch.setOnCheckedChangeListener { _, _ -> }
    }

    /**
     * Every checked change, including one made from code, dispatches the same action whatever the
     * new state is.
     */
    fun enableSwitchOnToggle(resourceId: Int, dispatchedAction: Action) {
        val toggleSwitch = view.findViewById<View>(resourceId).findViewById<Switch>(R.id.switch_toggle)
        toggleSwitch.setOnCheckedChangeListener { _, _ ->
            Store.dispatch(dispatchedAction)
        }

    }
}
