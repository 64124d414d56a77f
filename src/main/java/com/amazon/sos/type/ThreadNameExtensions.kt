package com.amazon.sos.type

/**
 * Is [ThreadName.AI_AUTOMATIONS] the only entry in this thread list?
 *
 * @return true if the thread list contains a single entry scoped to [ThreadName.AI_AUTOMATIONS], otherwise false.
 */
public val List<ThreadName>?.isExclusivelyAiThread: Boolean
  get() = this?.singleOrNull() == ThreadName.AI_AUTOMATIONS
