/*
 * Reads and writes the stored authentication token string, which may be null.
 */
package com.amazon.sos.storage

interface AuthNDao {
    fun getAuthNTokens(): String?
    fun setAuthNTokens(encryptedTokens: String?)
}
