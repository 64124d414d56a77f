/*
 * Checks state rules with no app running: how ReadinessState derives its readiness status and risk
 * count, how ReadinessReducer handles a risk refresh, and how DoNotDisturbReducer stages a
 * do-not-disturb choice. Each test builds an AppState or ReadinessState directly, feeds actions to
 * a new reducer and reads the returned copy, so each step depends on the state the step before
 * returned.
 */
package com.amazon.sos.paging_readiness

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.do_not_disturb.actions.DoNotDisturbAction
import com.amazon.sos.do_not_disturb.reducers.DoNotDisturbReducer
import com.amazon.sos.paging_readiness.actions.GetRisksAction
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.GetRisksState
import com.amazon.sos.paging_readiness.reducers.GetRisksStatus
import com.amazon.sos.paging_readiness.reducers.LocalReadinessStatus
import com.amazon.sos.paging_readiness.reducers.ReadinessReducer
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.reducers.numRisks
import com.amazon.sos.paging_readiness.reducers.readinessStatus
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.storage.readiness.DeviceSettingsRisk
import com.amazon.sos.type.MobileRiskType
import com.amazon.sos.type.SettingsLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** Readiness status and risk count from tiles, fetch status and device risks; the do-not-disturb edit rules. */
@RunWith(RobolectricTestRunner::class)
class ReadinessAndDndRulesTest {
    /**
     * Builds a push tile in which only the type varies, so each assertion turns on the tile's type
     * alone.
     */
    private fun tile(type: Type) = ReadinessTile(TileId.PUSH, "ok", "warn", "", type, ActionType.NONE, "") {}
    /**
     * Builds a device-settings risk in which only the acknowledged flag varies.
     */
    private fun risk(ack: Boolean) = DeviceSettingsRisk("vpn", "me", "t", "d", null, ack, SettingsLocation.SYSTEM)
    /**
     * A successful fetch stamped at the epoch; the states below start from it so that the fetch
     * itself adds no loading or failure.
     */
    private val fetched = GetRisksState(getRisksStatus = GetRisksStatus.Success(Instant.EPOCH))

    @Test
    fun statusAndCountFollowTilesFetchAndDeviceRisks() {
        val ok = ReadinessState(getRisksState = fetched, tiles = listOf(tile(Type.OK)))
        assertEquals(LocalReadinessStatus.Pageable, ok.readinessStatus)
        assertEquals(0, ok.numRisks)
        // a loading tile or fetch gives Loading, but a warning wins over loading
        assertEquals(LocalReadinessStatus.Loading, ok.copy(tiles = listOf(tile(Type.LOADING))).readinessStatus)
        assertEquals(LocalReadinessStatus.Loading, ok.copy(getRisksState = GetRisksState(getRisksStatus = GetRisksStatus.Loading)).readinessStatus)
        val warned = ok.copy(tiles = listOf(tile(Type.WARNING), tile(Type.LOADING)))
        // With a WARNING tile and a LOADING tile, the status is NotPageable, and only the warning
        // adds to the count, so numRisks is 1.
        assertEquals(LocalReadinessStatus.NotPageable, warned.readinessStatus)
        assertEquals(1, warned.numRisks)
        // an unacknowledged device risk counts; an acknowledged one does not
        val risky = ok.copy(deviceRisks = mapOf("a" to risk(false), "b" to risk(true)))
        assertEquals(LocalReadinessStatus.NotPageable, risky.readinessStatus)
        // Of the two risks in the map, only "a" is counted, so the count is 1.
        assertEquals(1, risky.numRisks)
        // a failed fetch with nothing fetched is not pageable, yet counts no risk
        val failed = ok.copy(getRisksState = GetRisksState(getRisksStatus = GetRisksStatus.Failed(Exception(), Instant.EPOCH)))
        assertEquals(LocalReadinessStatus.NotPageable, failed.readinessStatus)
        assertEquals(0, failed.numRisks)
    }

    @Test
    fun aRefreshThatFindsNoRiskEndsLoadingAndClearsTheEarlierRisks() {
        val reducer = ReadinessReducer()
        // The earlier state holds one fetched insights tile, not_enough_devices, so the test can
        // see whether the refresh keeps it.
        val earlier = AppState(readinessState = ReadinessState(getRisksState = fetched.copy(insightsTilesAllIds = listOf(MobileRiskType.not_enough_devices))))
        val loading = reducer.reduce(GetRisksAction.OnRefresh, earlier)
        assertEquals(GetRisksStatus.Loading, loading.readinessState.getRisksState.getRisksStatus)
        // The success carries no risks and Instant.MAX as its time. The reducer must store that
        // time in the status and replace the earlier ids with the empty list, not merge them.
        val done = reducer.reduce(ReadinessEpicAction.GetRisksResult.Success(emptyList(), Instant.MAX), loading).readinessState.getRisksState
        assertEquals(GetRisksStatus.Success(Instant.MAX), done.getRisksStatus)
        assertEquals(emptyList<MobileRiskType>(), done.insightsTilesAllIds)
    }

    @Test
    fun dndChoiceIsStagedUntilSavedAndResetTurnsItOff() {
        val reducer = DoNotDisturbReducer()
        val start = AppState(profileState = ProfileState(pagingSettings = PagingSettings("me", DoNotDisturbSettings.Permanent, false, null, false)))
        // Choosing one hour with 42L only stages the choice: the saved settings stay Permanent
        // until the save succeeds.
        val staged = reducer.reduce(DoNotDisturbAction.SelectDoNotDisturbOneHour(42L), start)
        assertEquals(DoNotDisturbSettings.Permanent, staged.profileState.pagingSettings!!.doNotDisturbSettings)
        // The save success moves the staged OneHour(42L) into the paging settings.
        val saved = reducer.reduce(DoNotDisturbAction.DoNotDisturbSaveSuccess, staged)
        assertEquals(DoNotDisturbSettings.OneHour(42L), saved.profileState.pagingSettings!!.doNotDisturbSettings)
        // Reset turns do-not-disturb Off and also drops the staged choice, which shows as
        // currentlyEditedDoNotDisturbSettings being null.
        val reset = reducer.reduce(DoNotDisturbAction.ResetDoNotDisturb, saved)
        assertEquals(DoNotDisturbSettings.Off, reset.profileState.pagingSettings!!.doNotDisturbSettings)
        assertEquals(null, reset.profileState.currentlyEditedDoNotDisturbSettings)
        // saving with nothing staged changes nothing
        assertEquals(start, reducer.reduce(DoNotDisturbAction.DoNotDisturbSaveSuccess, start))
    }
}
