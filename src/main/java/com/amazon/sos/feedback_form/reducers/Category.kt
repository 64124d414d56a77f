/*
 * Defines the fixed set of feedback categories as singletons, each overriding toString to return a
 * readable label.
 */
package com.amazon.sos.feedback_form.reducers

sealed class Category {
    object None : Category() {
        override fun toString(): String {
            // None is the default category in SendFeedbackForm, so its label asks the user to pick
            // one.
            return "Select a Category"
        }
    }
    object Issue : Category() {
        override fun toString(): String {
            return "Issue"
        }
    }
    object FeatureRequest : Category() {
        override fun toString(): String {
            return "Feature Request"
        }
    }
}
