/*
 * Implements AuthNDao on SharedStorage. The getter and setter share one fixed key, so changing
 * APP_AUTH_STATE_KEY leaves previously saved tokens unreachable.
 */
package com.amazon.sos.storage

class AuthNDaoSharedStorageImpl(private val sharedStorage: SharedStorage) : AuthNDao {

    override fun getAuthNTokens(): String? {
        return sharedStorage.getSharedItem(APP_AUTH_STATE_KEY)
    }

    override fun setAuthNTokens(encryptedTokens: String?) {
        sharedStorage.setSharedItem(APP_AUTH_STATE_KEY, encryptedTokens)
    }

    companion object {
        const val APP_AUTH_STATE_KEY: String = "APP_AUTH_STATE_KEY"
    }
}
