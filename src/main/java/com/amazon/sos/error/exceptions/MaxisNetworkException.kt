package com.amazon.sos.error.exceptions

/**
 * Returned for I/O, unknown-host or timeout failures; mapped to NETWORK_ERROR.
 */
class MaxisNetworkException : MaxisException()
