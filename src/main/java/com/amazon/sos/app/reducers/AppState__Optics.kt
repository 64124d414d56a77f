/*
 * Builds Arrow optics for the thirteen fields of AppState, so reducers can read or replace one
 * nested slice and get back a new AppState. For each field, a private get/set lambda pair is
 * defined once. That pair is wrapped in a PLens on AppState's companion and reused by extension
 * properties that chain the same lens onto any outer optic whose focus is AppState. The car
 * connection gets both a lens on the nullable value and a POptional that sees only a non-null
 * connection. Separately, an iso converts between AppState and a positional Tuple13. Nothing here
 * holds state; every optic is a new value built on each property access.
 */
package com.amazon.sos.app.reducers

import arrow.core.Either
import arrow.core.Tuple13
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

import com.amazon.sos.android_auto.CarConnectionType
import com.amazon.sos.developer_tools.DeveloperSettings
import com.amazon.sos.feedback_form.reducers.FeedbackFormState
import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.login.reducers.DeviceCreationState
import com.amazon.sos.navigation.reducers.NavigationState
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.sos_profile.reducers.SosProfileState
import com.amazon.sos.survey.SurveyState

/**
 * Reads the fields in a fixed order that isoReverseGet must mirror slot for slot. Each slot has a
 * different type, so a reordering on one side alone fails to compile rather than silently swapping
 * values. For example, slot one is the activation state, slot twelve the nullable connection and
 * slot thirteen the snackbar state.
 */
private val isoGet: (AppState) -> Tuple13<DeviceActivationState, DeviceCreationState, PagesState, IncidentState, SurveyState, ReadinessState, ProfileState, FeedbackFormState, SosProfileState, NavigationState, DeveloperSettings, CarConnectionType?, SnackbarState> = { s ->
  Tuple13(s.deviceActivationState, s.deviceCreationState, s.pagesState, s.incidentState, s.surveyState, s.readinessState, s.profileState, s.feedbackFormState, s.sosProfileState, s.navigationState, s.developerSettings, s.carConnection, s.snackbarState)
}

/**
 * The tuple is mapped back by position: first to the first constructor parameter, through
 * thirteenth. The slot twelfth is the nullable car connection, so a null there comes back as a null
 * field. Only these thirteen values rebuild the state, so anything AppState holds outside the
 * tuple does not survive a round trip.
 */
private val isoReverseGet: (Tuple13<DeviceActivationState, DeviceCreationState, PagesState, IncidentState, SurveyState, ReadinessState, ProfileState, FeedbackFormState, SosProfileState, NavigationState, DeveloperSettings, CarConnectionType?, SnackbarState>) -> AppState = { tuple13 ->
  AppState(
    tuple13.first,
    tuple13.second,
    tuple13.third,
    tuple13.fourth,
    tuple13.fifth,
    tuple13.sixth,
    tuple13.seventh,
    tuple13.eighth,
    tuple13.ninth,
    tuple13.tenth,
    tuple13.eleventh,
    tuple13.twelfth,
    tuple13.thirteenth
  )
}

/**
 * Pairs isoGet and isoReverseGet into a PIso, and the getter builds a new PIso on each access.
 * Calling get and then reverseGet gives an AppState equal to the original in its thirteen fields.
 * Operations on the tuple, such as replacing the third slot, come back as a state with only the
 * pages state changed.
 */
val AppState.Companion.iso: PIso<AppState, AppState, Tuple13<DeviceActivationState, DeviceCreationState, PagesState, IncidentState, SurveyState, ReadinessState, ProfileState, FeedbackFormState, SosProfileState, NavigationState, DeveloperSettings, CarConnectionType?, SnackbarState>, Tuple13<DeviceActivationState, DeviceCreationState, PagesState, IncidentState, SurveyState, ReadinessState, ProfileState, FeedbackFormState, SosProfileState, NavigationState, DeveloperSettings, CarConnectionType?, SnackbarState>> get() = PIso(isoGet, isoReverseGet)

/**
 * Reads the field directly and does no validation, so whatever the state holds is returned as is.
 */
private val deviceActivationStateGet: (AppState) -> DeviceActivationState = { s ->
  s.deviceActivationState
}

/**
 * Relies on copy, so the input state is left untouched and the other twelve fields carry over into
 * the returned instance.
 */
private val deviceActivationStateSet: (AppState, DeviceActivationState) -> AppState = { s, a ->
  s.copy(deviceActivationState = a)
}

/**
 * Setting a value and then getting it returns the same value, and setting what get returned yields
 * an equal state. For example, set(s, a) gives s.copy(deviceActivationState = a), with the
 * remaining twelve fields taken from s.
 */
val AppState.Companion.deviceActivationState: PLens<AppState, AppState, DeviceActivationState, DeviceActivationState> get() = PLens(deviceActivationStateGet, deviceActivationStateSet)

private val deviceCreationStateGet: (AppState) -> DeviceCreationState = { s ->
  s.deviceCreationState
}

/**
 * Follows the same copy pattern, so a reducer that updates only creation state cannot disturb
 * activation or any other slice.
 */
private val deviceCreationStateSet: (AppState, DeviceCreationState) -> AppState = { s, a ->
  s.copy(deviceCreationState = a)
}

/**
 * Can be chained with modify to change creation state in one call, for example
 * AppState.deviceCreationState.modify(s) { f(it) } equals s.copy(deviceCreationState =
 * f(s.deviceCreationState)).
 */
val AppState.Companion.deviceCreationState: PLens<AppState, AppState, DeviceCreationState, DeviceCreationState> get() = PLens(deviceCreationStateGet, deviceCreationStateSet)

private val pagesStateGet: (AppState) -> PagesState = { s ->
  s.pagesState
}

private val pagesStateSet: (AppState, PagesState) -> AppState = { s, a ->
  s.copy(pagesState = a)
}

/**
 * Its focus type is fixed on both sides (S equals T, A equals B), so these optics can replace the
 * pages state only with another PagesState and cannot change its type.
 */
val AppState.Companion.pagesState: PLens<AppState, AppState, PagesState, PagesState> get() = PLens(pagesStateGet, pagesStateSet)

private val incidentStateGet: (AppState) -> IncidentState = { s ->
  s.incidentState
}

private val incidentStateSet: (AppState, IncidentState) -> AppState = { s, a ->
  s.copy(incidentState = a)
}

/**
 * Set on incident state returns a new AppState even when the value is equal to the current one.
 * Callers that compare states by reference will therefore see a change on every set.
 */
val AppState.Companion.incidentState: PLens<AppState, AppState, IncidentState, IncidentState> get() = PLens(incidentStateGet, incidentStateSet)

private val surveyStateGet: (AppState) -> SurveyState = { s ->
  s.surveyState
}

private val surveyStateSet: (AppState, SurveyState) -> AppState = { s, a ->
  s.copy(surveyState = a)
}

/**
 * Like every lens here, it is rebuilt on each property read, so storing it in a local avoids
 * repeated allocation in a tight loop.
 */
val AppState.Companion.surveyState: PLens<AppState, AppState, SurveyState, SurveyState> get() = PLens(surveyStateGet, surveyStateSet)

private val readinessStateGet: (AppState) -> ReadinessState = { s ->
  s.readinessState
}

private val readinessStateSet: (AppState, ReadinessState) -> AppState = { s, a ->
  s.copy(readinessState = a)
}

/**
 * Get always succeeds because ReadinessState is a non-null field. This is why the readiness optics
 * stay lenses, while the car connection also has an optional.
 */
val AppState.Companion.readinessState: PLens<AppState, AppState, ReadinessState, ReadinessState> get() = PLens(readinessStateGet, readinessStateSet)

private val profileStateGet: (AppState) -> ProfileState = { s ->
  s.profileState
}

private val profileStateSet: (AppState, ProfileState) -> AppState = { s, a ->
  s.copy(profileState = a)
}

/**
 * Set through this lens, the new profile state replaces the old one whole. Any merge of nested
 * profile data must happen in the value passed in.
 */
val AppState.Companion.profileState: PLens<AppState, AppState, ProfileState, ProfileState> get() = PLens(profileStateGet, profileStateSet)

private val feedbackFormStateGet: (AppState) -> FeedbackFormState = { s ->
  s.feedbackFormState
}

private val feedbackFormStateSet: (AppState, FeedbackFormState) -> AppState = { s, a ->
  s.copy(feedbackFormState = a)
}

/**
 * This focuses the feedback form slice alone, so modify(s) { f(it) } applies f once and copies the
 * result back.
 */
val AppState.Companion.feedbackFormState: PLens<AppState, AppState, FeedbackFormState, FeedbackFormState> get() = PLens(feedbackFormStateGet, feedbackFormStateSet)

private val sosProfileStateGet: (AppState) -> SosProfileState = { s ->
  s.sosProfileState
}

private val sosProfileStateSet: (AppState, SosProfileState) -> AppState = { s, a ->
  s.copy(sosProfileState = a)
}

/**
 * This one targets the sos profile state; the separate profile state lens above is a different
 * field and slot.
 */
val AppState.Companion.sosProfileState: PLens<AppState, AppState, SosProfileState, SosProfileState> get() = PLens(sosProfileStateGet, sosProfileStateSet)

private val navigationStateGet: (AppState) -> NavigationState = { s ->
  s.navigationState
}

private val navigationStateSet: (AppState, NavigationState) -> AppState = { s, a ->
  s.copy(navigationState = a)
}

/**
 * Setting navigation state through this lens leaves every other slice intact, so navigation
 * reducers and other reducers can each write their own part.
 */
val AppState.Companion.navigationState: PLens<AppState, AppState, NavigationState, NavigationState> get() = PLens(navigationStateGet, navigationStateSet)

private val developerSettingsGet: (AppState) -> DeveloperSettings = { s ->
  s.developerSettings
}

private val developerSettingsSet: (AppState, DeveloperSettings) -> AppState = { s, a ->
  s.copy(developerSettings = a)
}

/**
 * The developer settings slot is the eleventh position of the iso tuple. Both this lens and the
 * iso read the same field.
 */
val AppState.Companion.developerSettings: PLens<AppState, AppState, DeveloperSettings, DeveloperSettings> get() = PLens(developerSettingsGet, developerSettingsSet)

/**
 * Returns null when no connection is set. The lens therefore always has a focus, and null counts
 * as a real value.
 */
private val nullableCarConnectionGet: (AppState) -> CarConnectionType? = { s ->
  s.carConnection
}

/**
 * Accepts null, so this is how a reducer clears the connection. The optional below has no way to
 * write null.
 */
private val nullableCarConnectionSet: (AppState, CarConnectionType?) -> AppState = { s, a ->
  s.copy(carConnection = a)
}

/**
 * With this lens, set(s, null) gives s.copy(carConnection = null), and get on that result returns
 * null. Use the optional instead when code should run only while a connection exists.
 */
val AppState.Companion.nullableCarConnection: PLens<AppState, AppState, CarConnectionType?, CarConnectionType?> get() = PLens(nullableCarConnectionGet, nullableCarConnectionSet)

private val snackbarStateGet: (AppState) -> SnackbarState = { s ->
  s.snackbarState
}

private val snackbarStateSet: (AppState, SnackbarState) -> AppState = { s, a ->
  s.copy(snackbarState = a)
}

/**
 * This is the last field lens and matches the thirteenth slot of the iso tuple.
 */
val AppState.Companion.snackbarState: PLens<AppState, AppState, SnackbarState, SnackbarState> get() = PLens(snackbarStateGet, snackbarStateSet)

// Without a car connection the focus is missing and the state is returned unchanged.
private val carConnectionGet: (AppState) -> Either<AppState, CarConnectionType> = { s ->
  s.carConnection?.let { Either.Right(it) } ?: Either.Left(s)
}

/**
 * Takes a non-null value, so writes through the optional can never clear the connection. Clearing
 * is left to nullableCarConnection.
 */
private val carConnectionSet: (AppState, CarConnectionType) -> AppState = { s, a ->
  s.copy(carConnection = a)
}

/**
 * For a state whose connection is non-null c, modify(s) { f(it) } yields s.copy(carConnection =
 * f(c)). When it is null, the Left from carConnectionGet makes getOption return none and modify
 * return the state as it came in. No Getter variant of this focus is declared below; the Fold
 * variant serves read-only use.
 */
val AppState.Companion.carConnection: POptional<AppState, AppState, CarConnectionType, CarConnectionType> get() = POptional(carConnectionGet, carConnectionSet)

/**
 * Chaining an iso with an optional yields an optional. The outer S is viewed as AppState, then the
 * same null check applies.
 */
val <S> PIso<S, S, AppState, AppState>.carConnection: POptional<S, S, CarConnectionType, CarConnectionType> get() = this + POptional(carConnectionGet, carConnectionSet)

/**
 * Given a lens from some root to AppState, the result is an optional from that root. The root is
 * returned unchanged when the inner connection is null.
 */
val <S> PLens<S, S, AppState, AppState>.carConnection: POptional<S, S, CarConnectionType, CarConnectionType> get() = this + POptional(carConnectionGet, carConnectionSet)

/**
 * A miss at either level, the outer optional or the null connection, leaves S unchanged.
 */
val <S> POptional<S, S, AppState, AppState>.carConnection: POptional<S, S, CarConnectionType, CarConnectionType> get() = this + POptional(carConnectionGet, carConnectionSet)

/**
 * When the prism does not match, or it matches but the connection is null, the outer value comes
 * back unchanged and no connection is seen.
 */
val <S> PPrism<S, S, AppState, AppState>.carConnection: POptional<S, S, CarConnectionType, CarConnectionType> get() = this + POptional(carConnectionGet, carConnectionSet)

/**
 * The result is write-only. A modify through it changes the connection only on states where it is
 * non-null.
 */
val <S> PSetter<S, S, AppState, AppState>.carConnection: PSetter<S, S, CarConnectionType, CarConnectionType> get() = this + POptional(carConnectionGet, carConnectionSet)

/**
 * Each AppState the traversal reaches is handled on its own, so states with a null connection are
 * skipped while others are modified.
 */
val <S> PTraversal<S, S, AppState, AppState>.carConnection: PTraversal<S, S, CarConnectionType, CarConnectionType> get() = this + POptional(carConnectionGet, carConnectionSet)

/**
 * Collects the non-null connections of all reached states. Reached states with a null connection
 * contribute nothing, so the fold can be empty.
 */
val <S> Fold<S, AppState>.carConnection: Fold<S, CarConnectionType> get() = this + POptional(carConnectionGet, carConnectionSet)

/**
 * Like the traversal form, it visits every reached AppState and updates only those that hold a
 * connection.
 */
val <S> PEvery<S, S, AppState, AppState>.carConnection: PEvery<S, S, CarConnectionType, CarConnectionType> get() = this + POptional(carConnectionGet, carConnectionSet)

/**
 * A lens composed after an iso stays a lens, so the activation state is always found through the
 * converted AppState.
 */
val <S> PIso<S, S, AppState, AppState>.deviceActivationState: PLens<S, S, DeviceActivationState, DeviceActivationState> get() = this + PLens(deviceActivationStateGet, deviceActivationStateSet)

val <S> PLens<S, S, AppState, AppState>.deviceActivationState: PLens<S, S, DeviceActivationState, DeviceActivationState> get() = this + PLens(deviceActivationStateGet, deviceActivationStateSet)

/**
 * The composed result is optional because the outer optional may find no AppState, in which case S
 * is returned as is.
 */
val <S> POptional<S, S, AppState, AppState>.deviceActivationState: POptional<S, S, DeviceActivationState, DeviceActivationState> get() = this + PLens(deviceActivationStateGet, deviceActivationStateSet)

val <S> PPrism<S, S, AppState, AppState>.deviceActivationState: POptional<S, S, DeviceActivationState, DeviceActivationState> get() = this + PLens(deviceActivationStateGet, deviceActivationStateSet)

/**
 * The lens is composed after a Getter, so only its read half is used and the result is read-only.
 */
val <S> Getter<S, AppState>.deviceActivationState: Getter<S, DeviceActivationState> get() = this + PLens(deviceActivationStateGet, deviceActivationStateSet)

val <S> PSetter<S, S, AppState, AppState>.deviceActivationState: PSetter<S, S, DeviceActivationState, DeviceActivationState> get() = this + PLens(deviceActivationStateGet, deviceActivationStateSet)

/**
 * Sets or modifies the activation state in every AppState the traversal reaches. With zero
 * targets, S is returned unchanged.
 */
val <S> PTraversal<S, S, AppState, AppState>.deviceActivationState: PTraversal<S, S, DeviceActivationState, DeviceActivationState> get() = this + PLens(deviceActivationStateGet, deviceActivationStateSet)

val <S> Fold<S, AppState>.deviceActivationState: Fold<S, DeviceActivationState> get() = this + PLens(deviceActivationStateGet, deviceActivationStateSet)

val <S> PEvery<S, S, AppState, AppState>.deviceActivationState: PEvery<S, S, DeviceActivationState, DeviceActivationState> get() = this + PLens(deviceActivationStateGet, deviceActivationStateSet)

/**
 * From an iso onto AppState, this yields a lens on the creation state of the converted value.
 */
val <S> PIso<S, S, AppState, AppState>.deviceCreationState: PLens<S, S, DeviceCreationState, DeviceCreationState> get() = this + PLens(deviceCreationStateGet, deviceCreationStateSet)

val <S> PLens<S, S, AppState, AppState>.deviceCreationState: PLens<S, S, DeviceCreationState, DeviceCreationState> get() = this + PLens(deviceCreationStateGet, deviceCreationStateSet)

val <S> POptional<S, S, AppState, AppState>.deviceCreationState: POptional<S, S, DeviceCreationState, DeviceCreationState> get() = this + PLens(deviceCreationStateGet, deviceCreationStateSet)

/**
 * A prism followed by a lens is an optional: the creation state is present only when the prism
 * matches.
 */
val <S> PPrism<S, S, AppState, AppState>.deviceCreationState: POptional<S, S, DeviceCreationState, DeviceCreationState> get() = this + PLens(deviceCreationStateGet, deviceCreationStateSet)

val <S> Getter<S, AppState>.deviceCreationState: Getter<S, DeviceCreationState> get() = this + PLens(deviceCreationStateGet, deviceCreationStateSet)

val <S> PSetter<S, S, AppState, AppState>.deviceCreationState: PSetter<S, S, DeviceCreationState, DeviceCreationState> get() = this + PLens(deviceCreationStateGet, deviceCreationStateSet)

/**
 * Each targeted AppState gets its own copy with the new creation state; states outside the
 * traversal are not touched.
 */
val <S> PTraversal<S, S, AppState, AppState>.deviceCreationState: PTraversal<S, S, DeviceCreationState, DeviceCreationState> get() = this + PLens(deviceCreationStateGet, deviceCreationStateSet)

val <S> Fold<S, AppState>.deviceCreationState: Fold<S, DeviceCreationState> get() = this + PLens(deviceCreationStateGet, deviceCreationStateSet)

val <S> PEvery<S, S, AppState, AppState>.deviceCreationState: PEvery<S, S, DeviceCreationState, DeviceCreationState> get() = this + PLens(deviceCreationStateGet, deviceCreationStateSet)

/**
 * The pages lens is prefixed with this iso, so reading goes through the iso's get and writing
 * through its reverseGet.
 */
val <S> PIso<S, S, AppState, AppState>.pagesState: PLens<S, S, PagesState, PagesState> get() = this + PLens(pagesStateGet, pagesStateSet)

val <S> PLens<S, S, AppState, AppState>.pagesState: PLens<S, S, PagesState, PagesState> get() = this + PLens(pagesStateGet, pagesStateSet)

val <S> POptional<S, S, AppState, AppState>.pagesState: POptional<S, S, PagesState, PagesState> get() = this + PLens(pagesStateGet, pagesStateSet)

/**
 * If the prism fails to match S, get gives no pages state and set returns S unchanged.
 */
val <S> PPrism<S, S, AppState, AppState>.pagesState: POptional<S, S, PagesState, PagesState> get() = this + PLens(pagesStateGet, pagesStateSet)

val <S> Getter<S, AppState>.pagesState: Getter<S, PagesState> get() = this + PLens(pagesStateGet, pagesStateSet)

/**
 * This Setter form can write pages state into each targeted AppState but cannot read it back.
 */
val <S> PSetter<S, S, AppState, AppState>.pagesState: PSetter<S, S, PagesState, PagesState> get() = this + PLens(pagesStateGet, pagesStateSet)

val <S> PTraversal<S, S, AppState, AppState>.pagesState: PTraversal<S, S, PagesState, PagesState> get() = this + PLens(pagesStateGet, pagesStateSet)

/**
 * The fold yields one PagesState per AppState the outer fold reaches, in the order that fold
 * supplies them.
 */
val <S> Fold<S, AppState>.pagesState: Fold<S, PagesState> get() = this + PLens(pagesStateGet, pagesStateSet)

val <S> PEvery<S, S, AppState, AppState>.pagesState: PEvery<S, S, PagesState, PagesState> get() = this + PLens(pagesStateGet, pagesStateSet)

val <S> PIso<S, S, AppState, AppState>.incidentState: PLens<S, S, IncidentState, IncidentState> get() = this + PLens(incidentStateGet, incidentStateSet)

/**
 * For a root lens r, get equals incidentStateGet(r.get(s)), and set rewrites the root through r
 * with a copied AppState.
 */
val <S> PLens<S, S, AppState, AppState>.incidentState: PLens<S, S, IncidentState, IncidentState> get() = this + PLens(incidentStateGet, incidentStateSet)

val <S> POptional<S, S, AppState, AppState>.incidentState: POptional<S, S, IncidentState, IncidentState> get() = this + PLens(incidentStateGet, incidentStateSet)

val <S> PPrism<S, S, AppState, AppState>.incidentState: POptional<S, S, IncidentState, IncidentState> get() = this + PLens(incidentStateGet, incidentStateSet)

/**
 * It reads through the outer Getter, then takes the incident field, and offers no way to write.
 */
val <S> Getter<S, AppState>.incidentState: Getter<S, IncidentState> get() = this + PLens(incidentStateGet, incidentStateSet)

val <S> PSetter<S, S, AppState, AppState>.incidentState: PSetter<S, S, IncidentState, IncidentState> get() = this + PLens(incidentStateGet, incidentStateSet)

val <S> PTraversal<S, S, AppState, AppState>.incidentState: PTraversal<S, S, IncidentState, IncidentState> get() = this + PLens(incidentStateGet, incidentStateSet)

val <S> Fold<S, AppState>.incidentState: Fold<S, IncidentState> get() = this + PLens(incidentStateGet, incidentStateSet)

/**
 * Applies incident state changes across all AppState values the outer PEvery focuses on.
 */
val <S> PEvery<S, S, AppState, AppState>.incidentState: PEvery<S, S, IncidentState, IncidentState> get() = this + PLens(incidentStateGet, incidentStateSet)

val <S> PIso<S, S, AppState, AppState>.surveyState: PLens<S, S, SurveyState, SurveyState> get() = this + PLens(surveyStateGet, surveyStateSet)

/**
 * Composing two lenses yields a lens, so the survey state is always present in any root this lens
 * reaches.
 */
val <S> PLens<S, S, AppState, AppState>.surveyState: PLens<S, S, SurveyState, SurveyState> get() = this + PLens(surveyStateGet, surveyStateSet)

val <S> POptional<S, S, AppState, AppState>.surveyState: POptional<S, S, SurveyState, SurveyState> get() = this + PLens(surveyStateGet, surveyStateSet)

val <S> PPrism<S, S, AppState, AppState>.surveyState: POptional<S, S, SurveyState, SurveyState> get() = this + PLens(surveyStateGet, surveyStateSet)

/**
 * Read-only access to survey state through an outer Getter; there is no set on the result.
 */
val <S> Getter<S, AppState>.surveyState: Getter<S, SurveyState> get() = this + PLens(surveyStateGet, surveyStateSet)

val <S> PSetter<S, S, AppState, AppState>.surveyState: PSetter<S, S, SurveyState, SurveyState> get() = this + PLens(surveyStateGet, surveyStateSet)

val <S> PTraversal<S, S, AppState, AppState>.surveyState: PTraversal<S, S, SurveyState, SurveyState> get() = this + PLens(surveyStateGet, surveyStateSet)

val <S> Fold<S, AppState>.surveyState: Fold<S, SurveyState> get() = this + PLens(surveyStateGet, surveyStateSet)

/**
 * Updates the survey state in every focused AppState, with the other twelve slices of each kept as
 * they were.
 */
val <S> PEvery<S, S, AppState, AppState>.surveyState: PEvery<S, S, SurveyState, SurveyState> get() = this + PLens(surveyStateGet, surveyStateSet)

val <S> PIso<S, S, AppState, AppState>.readinessState: PLens<S, S, ReadinessState, ReadinessState> get() = this + PLens(readinessStateGet, readinessStateSet)

/**
 * Lets a root lens reach readiness state in one step; modify applies the function once per root.
 */
val <S> PLens<S, S, AppState, AppState>.readinessState: PLens<S, S, ReadinessState, ReadinessState> get() = this + PLens(readinessStateGet, readinessStateSet)

val <S> POptional<S, S, AppState, AppState>.readinessState: POptional<S, S, ReadinessState, ReadinessState> get() = this + PLens(readinessStateGet, readinessStateSet)

/**
 * The readiness focus is missing whenever the prism misses, so callers need to handle an empty
 * getOption result.
 */
val <S> PPrism<S, S, AppState, AppState>.readinessState: POptional<S, S, ReadinessState, ReadinessState> get() = this + PLens(readinessStateGet, readinessStateSet)

val <S> Getter<S, AppState>.readinessState: Getter<S, ReadinessState> get() = this + PLens(readinessStateGet, readinessStateSet)

val <S> PSetter<S, S, AppState, AppState>.readinessState: PSetter<S, S, ReadinessState, ReadinessState> get() = this + PLens(readinessStateGet, readinessStateSet)

val <S> PTraversal<S, S, AppState, AppState>.readinessState: PTraversal<S, S, ReadinessState, ReadinessState> get() = this + PLens(readinessStateGet, readinessStateSet)

/**
 * Reads readiness state from each AppState the outer fold reaches, without changing any of them.
 */
val <S> Fold<S, AppState>.readinessState: Fold<S, ReadinessState> get() = this + PLens(readinessStateGet, readinessStateSet)

val <S> PEvery<S, S, AppState, AppState>.readinessState: PEvery<S, S, ReadinessState, ReadinessState> get() = this + PLens(readinessStateGet, readinessStateSet)

val <S> PIso<S, S, AppState, AppState>.profileState: PLens<S, S, ProfileState, ProfileState> get() = this + PLens(profileStateGet, profileStateSet)

/**
 * Composes two lenses, so set on the profile state rebuilds both the AppState and the root around
 * it.
 */
val <S> PLens<S, S, AppState, AppState>.profileState: PLens<S, S, ProfileState, ProfileState> get() = this + PLens(profileStateGet, profileStateSet)

val <S> POptional<S, S, AppState, AppState>.profileState: POptional<S, S, ProfileState, ProfileState> get() = this + PLens(profileStateGet, profileStateSet)

/**
 * The result is optional: a prism mismatch leaves S as is and no profile state is read.
 */
val <S> PPrism<S, S, AppState, AppState>.profileState: POptional<S, S, ProfileState, ProfileState> get() = this + PLens(profileStateGet, profileStateSet)

val <S> Getter<S, AppState>.profileState: Getter<S, ProfileState> get() = this + PLens(profileStateGet, profileStateSet)

val <S> PSetter<S, S, AppState, AppState>.profileState: PSetter<S, S, ProfileState, ProfileState> get() = this + PLens(profileStateGet, profileStateSet)

val <S> PTraversal<S, S, AppState, AppState>.profileState: PTraversal<S, S, ProfileState, ProfileState> get() = this + PLens(profileStateGet, profileStateSet)

/**
 * Collects profile states from all reached AppState values, and the result is empty when the outer
 * fold finds none.
 */
val <S> Fold<S, AppState>.profileState: Fold<S, ProfileState> get() = this + PLens(profileStateGet, profileStateSet)

val <S> PEvery<S, S, AppState, AppState>.profileState: PEvery<S, S, ProfileState, ProfileState> get() = this + PLens(profileStateGet, profileStateSet)

val <S> PIso<S, S, AppState, AppState>.feedbackFormState: PLens<S, S, FeedbackFormState, FeedbackFormState> get() = this + PLens(feedbackFormStateGet, feedbackFormStateSet)

/**
 * Reaches the feedback form slice through a root lens; its get always succeeds.
 */
val <S> PLens<S, S, AppState, AppState>.feedbackFormState: PLens<S, S, FeedbackFormState, FeedbackFormState> get() = this + PLens(feedbackFormStateGet, feedbackFormStateSet)

val <S> POptional<S, S, AppState, AppState>.feedbackFormState: POptional<S, S, FeedbackFormState, FeedbackFormState> get() = this + PLens(feedbackFormStateGet, feedbackFormStateSet)

val <S> PPrism<S, S, AppState, AppState>.feedbackFormState: POptional<S, S, FeedbackFormState, FeedbackFormState> get() = this + PLens(feedbackFormStateGet, feedbackFormStateSet)

/**
 * Composed after a Getter, this gives read-only access to the feedback form state.
 */
val <S> Getter<S, AppState>.feedbackFormState: Getter<S, FeedbackFormState> get() = this + PLens(feedbackFormStateGet, feedbackFormStateSet)

val <S> PSetter<S, S, AppState, AppState>.feedbackFormState: PSetter<S, S, FeedbackFormState, FeedbackFormState> get() = this + PLens(feedbackFormStateGet, feedbackFormStateSet)

val <S> PTraversal<S, S, AppState, AppState>.feedbackFormState: PTraversal<S, S, FeedbackFormState, FeedbackFormState> get() = this + PLens(feedbackFormStateGet, feedbackFormStateSet)

/**
 * Folds over the feedback form state of every AppState the outer fold visits.
 */
val <S> Fold<S, AppState>.feedbackFormState: Fold<S, FeedbackFormState> get() = this + PLens(feedbackFormStateGet, feedbackFormStateSet)

val <S> PEvery<S, S, AppState, AppState>.feedbackFormState: PEvery<S, S, FeedbackFormState, FeedbackFormState> get() = this + PLens(feedbackFormStateGet, feedbackFormStateSet)

val <S> PIso<S, S, AppState, AppState>.sosProfileState: PLens<S, S, SosProfileState, SosProfileState> get() = this + PLens(sosProfileStateGet, sosProfileStateSet)

/**
 * This is the lens form for sos profile state under some root S.
 */
val <S> PLens<S, S, AppState, AppState>.sosProfileState: PLens<S, S, SosProfileState, SosProfileState> get() = this + PLens(sosProfileStateGet, sosProfileStateSet)

val <S> POptional<S, S, AppState, AppState>.sosProfileState: POptional<S, S, SosProfileState, SosProfileState> get() = this + PLens(sosProfileStateGet, sosProfileStateSet)

val <S> PPrism<S, S, AppState, AppState>.sosProfileState: POptional<S, S, SosProfileState, SosProfileState> get() = this + PLens(sosProfileStateGet, sosProfileStateSet)

/**
 * Reads sos profile state through an outer Getter and cannot set it.
 */
val <S> Getter<S, AppState>.sosProfileState: Getter<S, SosProfileState> get() = this + PLens(sosProfileStateGet, sosProfileStateSet)

val <S> PSetter<S, S, AppState, AppState>.sosProfileState: PSetter<S, S, SosProfileState, SosProfileState> get() = this + PLens(sosProfileStateGet, sosProfileStateSet)

val <S> PTraversal<S, S, AppState, AppState>.sosProfileState: PTraversal<S, S, SosProfileState, SosProfileState> get() = this + PLens(sosProfileStateGet, sosProfileStateSet)

/**
 * Yields sos profile states from every reached AppState, one per state.
 */
val <S> Fold<S, AppState>.sosProfileState: Fold<S, SosProfileState> get() = this + PLens(sosProfileStateGet, sosProfileStateSet)

val <S> PEvery<S, S, AppState, AppState>.sosProfileState: PEvery<S, S, SosProfileState, SosProfileState> get() = this + PLens(sosProfileStateGet, sosProfileStateSet)

val <S> PIso<S, S, AppState, AppState>.navigationState: PLens<S, S, NavigationState, NavigationState> get() = this + PLens(navigationStateGet, navigationStateSet)

/**
 * With a root lens to AppState, this reaches navigation state for both get and set.
 */
val <S> PLens<S, S, AppState, AppState>.navigationState: PLens<S, S, NavigationState, NavigationState> get() = this + PLens(navigationStateGet, navigationStateSet)

val <S> POptional<S, S, AppState, AppState>.navigationState: POptional<S, S, NavigationState, NavigationState> get() = this + PLens(navigationStateGet, navigationStateSet)

/**
 * A prism miss means no navigation state is found and set returns S unchanged.
 */
val <S> PPrism<S, S, AppState, AppState>.navigationState: POptional<S, S, NavigationState, NavigationState> get() = this + PLens(navigationStateGet, navigationStateSet)

val <S> Getter<S, AppState>.navigationState: Getter<S, NavigationState> get() = this + PLens(navigationStateGet, navigationStateSet)

val <S> PSetter<S, S, AppState, AppState>.navigationState: PSetter<S, S, NavigationState, NavigationState> get() = this + PLens(navigationStateGet, navigationStateSet)

/**
 * Updates navigation state in each AppState the traversal targets, one copy per target.
 */
val <S> PTraversal<S, S, AppState, AppState>.navigationState: PTraversal<S, S, NavigationState, NavigationState> get() = this + PLens(navigationStateGet, navigationStateSet)

val <S> Fold<S, AppState>.navigationState: Fold<S, NavigationState> get() = this + PLens(navigationStateGet, navigationStateSet)

val <S> PEvery<S, S, AppState, AppState>.navigationState: PEvery<S, S, NavigationState, NavigationState> get() = this + PLens(navigationStateGet, navigationStateSet)

val <S> PIso<S, S, AppState, AppState>.developerSettings: PLens<S, S, DeveloperSettings, DeveloperSettings> get() = this + PLens(developerSettingsGet, developerSettingsSet)

/**
 * This is the lens form for developer settings under a root; get never fails.
 */
val <S> PLens<S, S, AppState, AppState>.developerSettings: PLens<S, S, DeveloperSettings, DeveloperSettings> get() = this + PLens(developerSettingsGet, developerSettingsSet)

val <S> POptional<S, S, AppState, AppState>.developerSettings: POptional<S, S, DeveloperSettings, DeveloperSettings> get() = this + PLens(developerSettingsGet, developerSettingsSet)

val <S> PPrism<S, S, AppState, AppState>.developerSettings: POptional<S, S, DeveloperSettings, DeveloperSettings> get() = this + PLens(developerSettingsGet, developerSettingsSet)

/**
 * Composed after a Getter, it reads developer settings only.
 */
val <S> Getter<S, AppState>.developerSettings: Getter<S, DeveloperSettings> get() = this + PLens(developerSettingsGet, developerSettingsSet)

val <S> PSetter<S, S, AppState, AppState>.developerSettings: PSetter<S, S, DeveloperSettings, DeveloperSettings> get() = this + PLens(developerSettingsGet, developerSettingsSet)

val <S> PTraversal<S, S, AppState, AppState>.developerSettings: PTraversal<S, S, DeveloperSettings, DeveloperSettings> get() = this + PLens(developerSettingsGet, developerSettingsSet)

/**
 * Collects developer settings from each reached AppState.
 */
val <S> Fold<S, AppState>.developerSettings: Fold<S, DeveloperSettings> get() = this + PLens(developerSettingsGet, developerSettingsSet)

val <S> PEvery<S, S, AppState, AppState>.developerSettings: PEvery<S, S, DeveloperSettings, DeveloperSettings> get() = this + PLens(developerSettingsGet, developerSettingsSet)

/**
 * Composing with the nullable lens keeps null as a readable and writable value, so through an iso
 * this can also clear the connection.
 */
val <S> PIso<S, S, AppState, AppState>.nullableCarConnection: PLens<S, S, CarConnectionType?, CarConnectionType?> get() = this + PLens(nullableCarConnectionGet, nullableCarConnectionSet)

/**
 * Unlike the carConnection optional on a lens, this stays a lens: get returns null instead of
 * reporting a missing focus.
 */
val <S> PLens<S, S, AppState, AppState>.nullableCarConnection: PLens<S, S, CarConnectionType?, CarConnectionType?> get() = this + PLens(nullableCarConnectionGet, nullableCarConnectionSet)

val <S> POptional<S, S, AppState, AppState>.nullableCarConnection: POptional<S, S, CarConnectionType?, CarConnectionType?> get() = this + PLens(nullableCarConnectionGet, nullableCarConnectionSet)

val <S> PPrism<S, S, AppState, AppState>.nullableCarConnection: POptional<S, S, CarConnectionType?, CarConnectionType?> get() = this + PLens(nullableCarConnectionGet, nullableCarConnectionSet)

/**
 * Reads the connection or null through a Getter, so callers must handle null themselves.
 */
val <S> Getter<S, AppState>.nullableCarConnection: Getter<S, CarConnectionType?> get() = this + PLens(nullableCarConnectionGet, nullableCarConnectionSet)

val <S> PSetter<S, S, AppState, AppState>.nullableCarConnection: PSetter<S, S, CarConnectionType?, CarConnectionType?> get() = this + PLens(nullableCarConnectionGet, nullableCarConnectionSet)

/**
 * Setting null through this traversal clears the connection in every targeted AppState, which the
 * optional variant cannot do.
 */
val <S> PTraversal<S, S, AppState, AppState>.nullableCarConnection: PTraversal<S, S, CarConnectionType?, CarConnectionType?> get() = this + PLens(nullableCarConnectionGet, nullableCarConnectionSet)

/**
 * Unlike the optional variant, this fold yields one element per reached state, including nulls.
 */
val <S> Fold<S, AppState>.nullableCarConnection: Fold<S, CarConnectionType?> get() = this + PLens(nullableCarConnectionGet, nullableCarConnectionSet)

val <S> PEvery<S, S, AppState, AppState>.nullableCarConnection: PEvery<S, S, CarConnectionType?, CarConnectionType?> get() = this + PLens(nullableCarConnectionGet, nullableCarConnectionSet)

val <S> PIso<S, S, AppState, AppState>.snackbarState: PLens<S, S, SnackbarState, SnackbarState> get() = this + PLens(snackbarStateGet, snackbarStateSet)

/**
 * Reaches the snackbar slice through a root lens with both get and set.
 */
val <S> PLens<S, S, AppState, AppState>.snackbarState: PLens<S, S, SnackbarState, SnackbarState> get() = this + PLens(snackbarStateGet, snackbarStateSet)

val <S> POptional<S, S, AppState, AppState>.snackbarState: POptional<S, S, SnackbarState, SnackbarState> get() = this + PLens(snackbarStateGet, snackbarStateSet)

val <S> PPrism<S, S, AppState, AppState>.snackbarState: POptional<S, S, SnackbarState, SnackbarState> get() = this + PLens(snackbarStateGet, snackbarStateSet)

/**
 * Composed after a Getter, this gives read-only access to the snackbar state.
 */
val <S> Getter<S, AppState>.snackbarState: Getter<S, SnackbarState> get() = this + PLens(snackbarStateGet, snackbarStateSet)

val <S> PSetter<S, S, AppState, AppState>.snackbarState: PSetter<S, S, SnackbarState, SnackbarState> get() = this + PLens(snackbarStateGet, snackbarStateSet)

/**
 * Writes snackbar state into each AppState the traversal reaches; with no targets, S comes back
 * unchanged.
 */
val <S> PTraversal<S, S, AppState, AppState>.snackbarState: PTraversal<S, S, SnackbarState, SnackbarState> get() = this + PLens(snackbarStateGet, snackbarStateSet)

val <S> Fold<S, AppState>.snackbarState: Fold<S, SnackbarState> get() = this + PLens(snackbarStateGet, snackbarStateSet)

/**
 * Applies snackbar changes to every AppState under the outer PEvery, keeping all other slices of
 * each state.
 */
val <S> PEvery<S, S, AppState, AppState>.snackbarState: PEvery<S, S, SnackbarState, SnackbarState> get() = this + PLens(snackbarStateGet, snackbarStateSet)
