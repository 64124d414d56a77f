/*
 * Debounces edits to a text field. Every change cancels the pending timer and starts a new one,
 * and onTextChanged receives the text only after debounceThresholdMillis pass with no further
 * edit. The wait runs on the io scheduler, and the callback is delivered on the main thread.
 */
package com.amazon.sos.ui

import android.text.Editable
import android.text.TextWatcher

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

// Handles text input debounce.
class DebouncedTextWatcher(
    private val debounceThresholdMillis: Long,
    private val onTextChanged: (text: String) -> Unit
) : TextWatcher {

    var submitOperation: Disposable? = null

    override fun afterTextChanged(editable: Editable) {
        // With a 300 ms threshold and edits at 0, 100 and 200 ms, the first two timers are
        // disposed and a single callback fires near 500 ms.
        submitOperation?.dispose()
        submitOperation = Completable.timer(
            debounceThresholdMillis, TimeUnit.MILLISECONDS, Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The Editable is read when the timer fires, so this is the field's text at that
                // moment.
                onTextChanged(editable.toString())
            }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
