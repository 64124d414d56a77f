package com.amazon.sos.error.exceptions

/**
 * Returned by convertToMaxisThrowable for an HTTP 404; mapped to NOT_FOUND.
 */
class MaxisNotFoundException: MaxisException()
