package com.amazon.sos.backend

/**
 * A Next Step details the user what they need to do now
 */
data class NextStep(
  val action: String,
  val owner: String = "role:resolver"
) {
  /**
   * Owner defaults to role:resolver, so a step built from action alone shows that owner.
   */
  override fun toString() = "NextStep(action=$action, owner=$owner)"
}
