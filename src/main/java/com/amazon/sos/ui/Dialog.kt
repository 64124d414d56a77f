/*
 * Two-button confirmation overlay that adds itself to parentView with a 200 ms fade and removes
 * itself with another fade. The right button always closes the dialog and runs its callback. The
 * left button is made visible only when a left callback is given, and it closes the dialog through
 * cancel(). Callbacks are invoked from the fade-out's end listener, so they run after the dialog
 * has faded away rather than at the moment of the click.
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

import androidx.annotation.LayoutRes

import com.amazon.sos.R

/**
 * A general purpose confirmation dialog to ask users for confirmation for their decisions.
 * The window can be cancelled and validated as per requirements.
 */
@SuppressLint("ViewConstructor")
class Dialog(
    val parentView: ViewGroup,
    title: String,
    message: String,
    private val leftButtonText: String,
    private val rightButtonText: String,
    private val onLeftButtonClick: (() -> Unit)? = null,
    onRightButtonClick: () -> Unit
): FrameLayout(parentView.context) {

    companion object {
        const val TRANSITION_DURATION_MILLI = 200
    }

    /**
     * Reused by every show() and has no listener, unlike the end transitions built for each
     * dismissal.
     */
    private val startTransition = Fade().apply {
        duration = TRANSITION_DURATION_MILLI.toLong()
    }

    init {
        // Inflation comes first because the later steps look up views from the inflated layout.
        inflateView(R.layout.dialog_layout)
        setTitleAndMessage(title, message)
        setOnRightButtonClickListener(onRightButtonClick)
        setOnLeftButtonClickListener()
    }

    fun show() {
        // beginDelayedTransition is called before addView so that the framework animates the
        // insertion as a fade-in.
        TransitionManager.beginDelayedTransition(parentView, startTransition)
        parentView.addView(this)
    }

    fun cancel() {
        // Runs the left-button callback, if any, once the fade-out ends, whether the left button
        // or an outside caller triggered it.
        TransitionManager.beginDelayedTransition(parentView, getEndTransition(onLeftButtonClick))
        parentView.removeView(this)
    }

    private fun inflateView(@SuppressLint("SupportAnnotationUsage") @LayoutRes dialogLayout: Int) {
        LayoutInflater.from(parentView.context).inflate(dialogLayout, this)
        // The left button is made visible only when a left callback exists, and otherwise it keeps
        // the visibility from the layout. Its text is set either way.
        if (onLeftButtonClick != null) {
            findViewById<View>(R.id.left_button).visibility = VISIBLE
        }
        findViewById<TextView>(R.id.left_button).apply {
            text = leftButtonText
        }
        findViewById<TextView>(R.id.right_button).apply {
            text = rightButtonText
        }
    }

    private fun setOnLeftButtonClickListener() {
        findViewById<View>(R.id.left_button).setOnClickListener {
            cancel()
        }
    }

    private fun setOnRightButtonClickListener(onRightButtonClick: () -> Unit) {
        findViewById<View>(R.id.right_button).setOnClickListener {
            // Same dismissal as cancel(), but the right-button callback is attached to the end of
            // the fade.
            TransitionManager.beginDelayedTransition(parentView, getEndTransition(onRightButtonClick))
            parentView.removeView(this)
        }
    }

    private fun setTitleAndMessage(title: String, message: String) {
        findViewById<TextView>(R.id.title).text = title
        findViewById<TextView>(R.id.message).text = message
    }

    /**
     * The parameter holds whichever callback the caller passes, left or right, and a null callback
     * gives a plain fade-out. Each call builds a new Fade, so the listener added here belongs to
     * that dismissal only.
     */
    private fun getEndTransition(onLeftButtonClick: (() -> Unit)?): Transition = Fade().apply {
        duration = TRANSITION_DURATION_MILLI.toLong()
        addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                // Runs only on a normal end of the transition. Cancel, pause and resume are
                // ignored, so the callback is skipped if the transition is cancelled.
                onLeftButtonClick?.invoke()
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
