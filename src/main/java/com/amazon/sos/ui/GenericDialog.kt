/*
 * Yes/no confirmation overlay with a title, a message and two labelled buttons, shown over
 * parentView with a 200 ms fade. Either button removes the dialog with a fade-out and runs its own
 * callback when that fade ends. Both callbacks are required, and there is no separate cancel path.
 */
package com.amazon.sos.ui

import android.annotation.SuppressLint
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.amazon.sos.R

@SuppressLint("ViewConstructor")
class GenericDialog(
    val parentView: ViewGroup,
    message: String,
    noButtonText: String,
    yesButtonText: String,
    titleText: String,
    onNoClick: () -> Unit,
    onYesClick: () -> Unit
) : FrameLayout(parentView.context) {

    companion object {
        const val TRANSITION_DURATION_MILLI = 200
    }

    /**
     * Shared fade-in used by show(), while each dismissal builds its own fade with a listener.
     */
    private val startTransition = Fade().apply { duration = TRANSITION_DURATION_MILLI.toLong() }

    init {
        // Inflation must come before the text and listener setup, which look up the inflated
        // buttons and labels.
        inflateView()
        setText(message, noButtonText, yesButtonText, titleText)
        setOnNoListener(onNoClick)
        setOnYesListener(onYesClick)
    }

    fun show() {
        // Starting the delayed transition before addView makes the insertion fade in.
        TransitionManager.beginDelayedTransition(parentView, startTransition)
        parentView.addView(this)
    }

    private fun inflateView() {
        LayoutInflater.from(parentView.context).inflate(R.layout.generic_dialog_layout, this)
    }

    private fun setOnYesListener(onYesClick: () -> Unit) {
        with(findViewById<View>(R.id.yes_button)) {
            // The yes button is forced visible, while the no button keeps whatever visibility the
            // layout gives it.
            visibility = VISIBLE
            setOnClickListener {
                TransitionManager.beginDelayedTransition(parentView, getEndTransition(onYesClick))
                // The qualified this refers to the dialog, not the button that with() made the
                // receiver.
                parentView.removeView(this@GenericDialog)
            }
        }
    }

    private fun setOnNoListener(onNoClick: () -> Unit) {
        findViewById<View>(R.id.no_button).apply {
            setOnClickListener {
                // Inside apply, a plain this would be the no button, so the dialog is named
                // explicitly.
                TransitionManager.beginDelayedTransition(parentView, getEndTransition(onNoClick))
                parentView.removeView(this@GenericDialog)
            }
        }
    }

    private fun setText(message: String, noButtonText: String, yesButtonText: String, titleText: String) {
        findViewById<TextView>(R.id.generic_dialog_title).text = titleText
        findViewById<TextView>(R.id.generic_dialog_message).text = message
        findViewById<TextView>(R.id.no_button).text = noButtonText
        findViewById<TextView>(R.id.yes_button).text = yesButtonText
    }

    /**
     * The parameter is whichever button callback is passed. It is invoked after the 200 ms
     * fade-out completes, and not if the transition is cancelled.
     */
    private fun getEndTransition(onRetryClick: () -> Unit): Transition = Fade().apply {
        duration = TRANSITION_DURATION_MILLI.toLong()
        addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                onRetryClick()
            }
            override fun onTransitionStart(transition: Transition) {
                // do nothing
            }
            override fun onTransitionCancel(transition: Transition) {
                // do nothing
            }
            override fun onTransitionPause(transition: Transition) {
                // do nothing
            }
            override fun onTransitionResume(transition: Transition) {
                // do nothing
            }
        })
    }
}
