/*
 * Holds a send-page form's fields; text and selection fields are Compose state holders, so readers
 * recompose when values change.
 */
package com.amazon.sos.send_page.reducers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.amazonaws.services.aws_android_sdk_sos.model.Plan

/**
 * copy() shares the same MutableState holders, so setting a copy's value also changes the
 * original.
 */
data class SendPageForm (
    var contact: MutableState<String> = mutableStateOf(""),
    var selectedContact: MutableState<Contact> = mutableStateOf(Contact()),
    var plan: MutableState<String> = mutableStateOf(""),
    var selectedPlan: MutableState<Plan> = mutableStateOf(Plan()),
    var subject: MutableState<String> = mutableStateOf(""),
    var content: MutableState<String> = mutableStateOf(""),
    var incident: String = "",
    var shortIncidentId: String? = null,
    var isForwarding: Boolean = false
)
