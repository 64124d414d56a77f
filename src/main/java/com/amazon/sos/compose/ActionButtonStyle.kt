package com.amazon.sos.compose

/**
 * Button style variants
 */
enum class ActionButtonStyle {
  /** Standard primary button styling */
  Primary,
  /** Amazon orange themed button styling */
  AmazonOrange
}
