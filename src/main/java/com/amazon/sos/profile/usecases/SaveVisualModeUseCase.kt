/*
 * Saves the chosen visual mode for the current user by mapping it through VisualModeUtils.modeMap
 * to the value that setDarkMode stores.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.profile.utils.VisualMode
import com.amazon.sos.profile.utils.VisualModeUtils
import com.amazon.sos.storage.user_settings.UserSettingsDao
import io.reactivex.Completable

class SaveVisualModeUseCase(
    private val userSettingsDao: UserSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    /**
     * A mode with no entry in modeMap throws from invoke itself, before any Completable is
     * returned.
     */
    operator fun invoke(visualMode: VisualMode): Completable =
        userSettingsDao.setDarkMode(
            federatedTokenGetter.getSub(),
            VisualModeUtils.modeMap[visualMode]!!
        )
}
