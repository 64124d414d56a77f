package com.amazon.sos.error.exceptions

/**
 * Returned for an HTTP 401; mapped to APP_ROLE_NOT_ONBOARDED_ERROR state.
 */
class MaxisMobileAppRoleNotOnboardedException : MaxisException()
