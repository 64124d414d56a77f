/*
 * Turns survey and incident actions into side effects. Submit and dismiss delete the incident's
 * stored survey record for the current user. A new page enables a survey at once in debug builds;
 * otherwise it does so only for sampled incidents with no pages, once a fourteen-day cooldown has
 * passed. Enable logs a metric, restarts the cooldown and stores a survey record, while
 * SurveyReducer shows the first question for the same action.
 */
package com.amazon.sos.survey

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.latestPageId
import com.amazon.sos.log.Logger
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.storage.survey.SurveyDao
import com.amazon.sos.storage.survey.SurveyEntity
import com.amazon.sos.survey.util.SamplingService
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.days

class SurveyEpic(
    private val useCases: UseCases,
    private val surveyDao: SurveyDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val sharedPrefDao: SharedPrefDao,
    private val samplingService: SamplingService,
    private val isDebugBuildConfig: Boolean = false,
) : Epic<AppState> {
    /**
     * Failures in delete and insert are turned into completion by onErrorComplete, so storage
     * errors do not reach the action stream.
     */
    override fun map(action: Action, state: AppState): Observable<out Action> {
        when (action) {
            is SurveyAction.OnSubmit -> {
                val sub = federatedTokenGetter.getSub()
                return surveyDao.deleteSurvey(action.incidentId, "MAXIS", sub).onErrorComplete().andThen(Observable.empty())
            }
            is SurveyAction.OnDismiss -> {
                val sub = federatedTokenGetter.getSub()
                return surveyDao.deleteSurvey(action.incidentId, "MAXIS", sub).onErrorComplete().andThen(Observable.empty())
            }
            is IncidentEpicAction.AddPage -> {
                val incidentId = action.incident.id
                // Debug builds skip both sampling and cooldown, so every added page enables a
                // survey.
                if (isDebugBuildConfig) {
                    return Observable.just(SurveyAction.Enable(incidentId))
                } else if (
                    action.incident.pageIds.isEmpty() && samplingService.shouldSampleUUID(incidentId, SURVEY_SAMPLE_PERCENTAGE)
                ) {
                    // The stored timestamp is read on the io scheduler. Example: a survey shown
                    // ten days ago is under the 1,209,600,000 ms cooldown, so nothing is emitted.
                    // At fourteen days or more, Enable follows.
                    return sharedPrefDao
                        .getLastSurveyTimestamp().flatMapObservable { lastSurveyTimestamp ->
                            val now = System.currentTimeMillis()
                            if ((now - lastSurveyTimestamp) >= SURVEY_COOLDOWN_MILLISECONDS) {
                                Observable.just(SurveyAction.Enable(incidentId))
                            } else {
                                Observable.empty()
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .timeout(2, TimeUnit.SECONDS)
                        .onErrorResumeNext(Function { error ->
                            Logger.e(
                                TAG,
                                "IncidentEpicAction.AddPage",
                                "Failed to retrieve survey timestamp: ${error.localizedMessage}",
                                error
                            )
                            // Reached when the read fails or the two-second timeout fires; after
                            // logging, no survey is offered.
                            Observable.empty()
                        })
                }
                return Observable.empty()
            }
            is SurveyAction.Enable -> {
                // pageId is the latest page of the incident if the incident is in state, otherwise
                // null.
                val surveyResponse = SurveyResponse(
                    pageId = state.incidentState.byId[action.incidentId]?.let { it.latestPageId },
                    incidentId = action.incidentId,
                    timestamp = System.currentTimeMillis(),
                    action = SurveyResponse.Action.shouldShow,
                    question = null,
                    response = null
                )
                surveyResponse.emit()
                // The cooldown restarts here, whether or not the later insert succeeds.
                sharedPrefDao.setLastSurveyTimestamp(System.currentTimeMillis())

                val surveyEntity = SurveyEntity(
                    action.incidentId,
                    "MAXIS",
                    federatedTokenGetter.getSub()
                )

                // Uses the same tag and user sub as the deletes on submit and dismiss, so those
                // calls target this record.
                return surveyDao.insertSurvey(surveyEntity).onErrorComplete().andThen(Observable.empty())
            }
            else -> return Observable.empty()
        }
    }

    companion object {
        private const val TAG = "SurveyEpic"
        private const val SURVEY_SAMPLE_PERCENTAGE = 10
        private val SURVEY_COOLDOWN_MILLISECONDS = 14.days.inWholeMilliseconds
    }
}
