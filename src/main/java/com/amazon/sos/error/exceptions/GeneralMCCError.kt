/*
 * Concrete MCCException that carries only the given message and adds no state.
 */
package com.amazon.sos.error.exceptions

class GeneralMCCError(message: String) : MCCException(message)
