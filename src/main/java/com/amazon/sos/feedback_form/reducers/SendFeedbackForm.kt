package com.amazon.sos.feedback_form.reducers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * It just takes data input by the user
 */
data class SendFeedbackForm(
    var category: MutableState<Category> = mutableStateOf(Category.None),
    var subject: MutableState<String> = mutableStateOf(""),
    var problem: MutableState<String> = mutableStateOf(""),
    var impact: MutableState<String> = mutableStateOf(""),
    var uses: MutableState<String> = mutableStateOf(""),
    var workarounds: MutableState<String> = mutableStateOf(""),
    var dependencies: MutableState<String> = mutableStateOf(""),
    var issue: MutableState<String> = mutableStateOf(""),
    var occurrence: MutableState<String> = mutableStateOf(""),)
