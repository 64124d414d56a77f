/*
 * Returns the DAO's Single of stored user settings for the current user's sub unchanged, with no
 * default insert or error fallback.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.user_settings.UserSettings
import com.amazon.sos.storage.user_settings.UserSettingsDao
import io.reactivex.Single

/**
 * Reads the user settings of the current user.
 */
class GetUserSettingsUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userSettingsDao: UserSettingsDao
) {
    operator fun invoke(): Single<UserSettings> {
        // The sub is fetched when invoke is called, not when the Single is subscribed.
        return userSettingsDao.getUserSettings(federatedTokenGetter.getSub())
    }
}
