/*
 * Gives the AppState root state a set of Arrow optics, so that code can read or replace one of its
 * eleven sub-states without rebuilding the others by hand. An isomorphism converts an AppState to
 * and from an eleven-element tuple, and one lens per field reads that field and writes it through
 * copy. For each field, nine extension properties attach that lens to any outer optic whose focus
 * is AppState, so a path such as outer.pagesState reaches the sub-state from a larger structure S.
 * Nothing here holds state: every getter builds a new optic each time it is read.
 */
package com.amazon.sos.app.reducers

import arrow.core.Tuple11
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

import com.amazon.sos.device_health.reducers.DeviceHealthState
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

/**
 * Tuple positions follow the order of AppState's constructor parameters, and the reverse function
 * below depends on that same order. All eleven element types differ, so if the constructor is
 * reordered, the positional call below fails to compile instead of putting a value in the wrong
 * slot. Converting an AppState to a tuple and back keeps each of the eleven values in its own
 * position.
 */
val AppState.Companion.iso: PIso<AppState, AppState, Tuple11<DeviceActivationState, DeviceCreationState, PagesState, IncidentState, ReadinessState, DeviceHealthState, ProfileState, FeedbackFormState, SosProfileState, NavigationState, SnackbarState>, Tuple11<DeviceActivationState, DeviceCreationState, PagesState, IncidentState, ReadinessState, DeviceHealthState, ProfileState, FeedbackFormState, SosProfileState, NavigationState, SnackbarState>>
 get() = PIso(
  { appState: AppState ->
    Tuple11(
      appState.deviceActivationState,
      appState.deviceCreationState,
      appState.pagesState,
      appState.incidentState,
      appState.readinessState,
      appState.deviceHealthState,
      appState.profileState,
      appState.feedbackFormState,
      appState.sosProfileState,
      appState.navigationState,
      appState.snackbarState
    )
  },
  { tuple: Tuple11<DeviceActivationState, DeviceCreationState, PagesState, IncidentState, ReadinessState, DeviceHealthState, ProfileState, FeedbackFormState, SosProfileState, NavigationState, SnackbarState> ->
    val (deviceActivation, deviceCreation, pages, incident, readiness, deviceHealth, profile, feedbackForm, sosProfile, navigation, snackbar) = tuple
    // The arguments are positional here, unlike the named copy calls in the lenses below. Adding,
    // removing or reordering an AppState constructor parameter therefore means editing this call,
    // the destructuring above and both tuple types in the signature together.
    AppState(deviceActivation, deviceCreation, pages, incident, readiness, deviceHealth, profile, feedbackForm, sosProfile, navigation, snackbar)
  }
)

/**
 * The get side returns the field as it is. The set side calls copy with only deviceActivationState
 * named, so the other ten fields keep their values. For example,
 * AppState.deviceActivationState.set(state, newActivation) gives a state whose
 * deviceActivationState is newActivation, while its pagesState, snackbarState and the rest come
 * from state.
 */
val AppState.Companion.deviceActivationState: PLens<AppState, AppState, DeviceActivationState, DeviceActivationState>
  /**
   * The getter is inlined and constructs a new PLens on every access, so two reads of this
   * property are different objects; compare lenses by what they do, never by identity.
   */
  inline get() = PLens(
    { appState: AppState -> appState.deviceActivationState },
    { appState: AppState, value: DeviceActivationState -> appState.copy(deviceActivationState = value) }
  )

/**
 * An iso followed by a lens gives a lens. get maps S to AppState and reads the field. set maps S
 * to AppState, copies in the new value and maps the result back to S.
 */
inline val <S> PIso<S, S, AppState, AppState>.deviceActivationState: PLens<S, S, DeviceActivationState, DeviceActivationState>
  get() = this + AppState.deviceActivationState

/**
 * A lens followed by a lens stays a lens, so exactly one value is read or replaced. set reads the
 * AppState through the outer lens, replaces the field through copy, then writes the new AppState
 * back through the outer lens.
 */
inline val <S> PLens<S, S, AppState, AppState>.deviceActivationState: PLens<S, S, DeviceActivationState, DeviceActivationState>
  get() = this + AppState.deviceActivationState

/**
 * The outer optional may find no AppState in S. The composed optic then reads nothing, and set
 * returns S as it was.
 */
inline val <S> POptional<S, S, AppState, AppState>.deviceActivationState: POptional<S, S, DeviceActivationState, DeviceActivationState>
  get() = this + AppState.deviceActivationState

/**
 * A prism reaches an AppState only when S is the matching case, so adding the lens gives an
 * optional rather than a lens. For an S of any other case, nothing is read and set returns S as it
 * was.
 */
inline val <S> PPrism<S, S, AppState, AppState>.deviceActivationState: POptional<S, S, DeviceActivationState, DeviceActivationState>
  get() = this + AppState.deviceActivationState

/**
 * The composition can only read. It fetches the field from S but offers no write, because a getter
 * cannot rebuild S.
 */
inline val <S> Getter<S, AppState>.deviceActivationState: Getter<S, DeviceActivationState>
  get() = this + AppState.deviceActivationState

/**
 * The composition can only modify. It applies a function to the field inside each AppState the
 * outer setter reaches and never exposes the value itself.
 */
inline val <S> PSetter<S, S, AppState, AppState>.deviceActivationState: PSetter<S, S, DeviceActivationState, DeviceActivationState>
  get() = this + AppState.deviceActivationState

/**
 * Each AppState that the outer traversal visits has its field focused, so one modify call updates
 * all of them. If S contains zero AppStates, the modify call changes nothing.
 */
inline val <S> PTraversal<S, S, AppState, AppState>.deviceActivationState: PTraversal<S, S, DeviceActivationState, DeviceActivationState>
  get() = this + AppState.deviceActivationState

/**
 * Read-only. The result collects the field from each AppState the outer fold visits, in the fold's
 * order, and is empty when there are none.
 */
inline val <S> Fold<S, AppState>.deviceActivationState: Fold<S, DeviceActivationState>
  get() = this + AppState.deviceActivationState

/**
 * Every combines traversal and fold, so the result can both read and modify, with one focused
 * field per AppState reached.
 */
inline val <S> PEvery<S, S, AppState, AppState>.deviceActivationState: PEvery<S, S, DeviceActivationState, DeviceActivationState>
  get() = this + AppState.deviceActivationState

/**
 * Each set starts from the state it is given. Setting deviceActivationState and then
 * deviceCreationState on the result keeps both changes, because the second copy carries over the
 * first one's value.
 */
val AppState.Companion.deviceCreationState: PLens<AppState, AppState, DeviceCreationState, DeviceCreationState>
  inline get() = PLens(
    { appState: AppState -> appState.deviceCreationState },
    { appState: AppState, value: DeviceCreationState -> appState.copy(deviceCreationState = value) }
  )

/**
 * AppState.iso above goes from AppState to a tuple, so it cannot be the receiver here. The
 * receiver must be an iso whose target is AppState.
 */
inline val <S> PIso<S, S, AppState, AppState>.deviceCreationState: PLens<S, S, DeviceCreationState, DeviceCreationState>
  get() = this + AppState.deviceCreationState

inline val <S> PLens<S, S, AppState, AppState>.deviceCreationState: PLens<S, S, DeviceCreationState, DeviceCreationState>
  get() = this + AppState.deviceCreationState

inline val <S> POptional<S, S, AppState, AppState>.deviceCreationState: POptional<S, S, DeviceCreationState, DeviceCreationState>
  get() = this + AppState.deviceCreationState

/**
 * The result is an optional even though every AppState has this field, because the prism step
 * before it can fail to match.
 */
inline val <S> PPrism<S, S, AppState, AppState>.deviceCreationState: POptional<S, S, DeviceCreationState, DeviceCreationState>
  get() = this + AppState.deviceCreationState

inline val <S> Getter<S, AppState>.deviceCreationState: Getter<S, DeviceCreationState>
  get() = this + AppState.deviceCreationState

inline val <S> PSetter<S, S, AppState, AppState>.deviceCreationState: PSetter<S, S, DeviceCreationState, DeviceCreationState>
  get() = this + AppState.deviceCreationState

inline val <S> PTraversal<S, S, AppState, AppState>.deviceCreationState: PTraversal<S, S, DeviceCreationState, DeviceCreationState>
  get() = this + AppState.deviceCreationState

inline val <S> Fold<S, AppState>.deviceCreationState: Fold<S, DeviceCreationState>
  get() = this + AppState.deviceCreationState

inline val <S> PEvery<S, S, AppState, AppState>.deviceCreationState: PEvery<S, S, DeviceCreationState, DeviceCreationState>
  get() = this + AppState.deviceCreationState

/**
 * AppState.pagesState.modify(state) { f(it) } reads pagesState, calls f once, and stores the
 * result through copy. f sees only the PagesState, never the other sub-states.
 */
val AppState.Companion.pagesState: PLens<AppState, AppState, PagesState, PagesState>
  inline get() = PLens(
    { appState: AppState -> appState.pagesState },
    { appState: AppState, value: PagesState -> appState.copy(pagesState = value) }
  )

/**
 * Through an iso, each get or set runs one conversion in each direction as needed. The field value
 * itself passes through unchanged.
 */
inline val <S> PIso<S, S, AppState, AppState>.pagesState: PLens<S, S, PagesState, PagesState>
  get() = this + AppState.pagesState

inline val <S> PLens<S, S, AppState, AppState>.pagesState: PLens<S, S, PagesState, PagesState>
  get() = this + AppState.pagesState

/**
 * The receiver forces POptional as the return type, not PLens, since the outer step may find no
 * AppState.
 */
inline val <S> POptional<S, S, AppState, AppState>.pagesState: POptional<S, S, PagesState, PagesState>
  get() = this + AppState.pagesState

inline val <S> PPrism<S, S, AppState, AppState>.pagesState: POptional<S, S, PagesState, PagesState>
  get() = this + AppState.pagesState

inline val <S> Getter<S, AppState>.pagesState: Getter<S, PagesState>
  get() = this + AppState.pagesState

/**
 * Setter composition still writes through copy, so the other ten sub-states of each reached
 * AppState are kept.
 */
inline val <S> PSetter<S, S, AppState, AppState>.pagesState: PSetter<S, S, PagesState, PagesState>
  get() = this + AppState.pagesState

inline val <S> PTraversal<S, S, AppState, AppState>.pagesState: PTraversal<S, S, PagesState, PagesState>
  get() = this + AppState.pagesState

inline val <S> Fold<S, AppState>.pagesState: Fold<S, PagesState>
  get() = this + AppState.pagesState

inline val <S> PEvery<S, S, AppState, AppState>.pagesState: PEvery<S, S, PagesState, PagesState>
  get() = this + AppState.pagesState

/**
 * Writing incidentState through this lens leaves navigationState, snackbarState and every other
 * field as they were, so code that handles incidents cannot overwrite them this way.
 */
val AppState.Companion.incidentState: PLens<AppState, AppState, IncidentState, IncidentState>
  inline get() = PLens(
    { appState: AppState -> appState.incidentState },
    { appState: AppState, value: IncidentState -> appState.copy(incidentState = value) }
  )

inline val <S> PIso<S, S, AppState, AppState>.incidentState: PLens<S, S, IncidentState, IncidentState>
  get() = this + AppState.incidentState

inline val <S> PLens<S, S, AppState, AppState>.incidentState: PLens<S, S, IncidentState, IncidentState>
  get() = this + AppState.incidentState

inline val <S> POptional<S, S, AppState, AppState>.incidentState: POptional<S, S, IncidentState, IncidentState>
  get() = this + AppState.incidentState

inline val <S> PPrism<S, S, AppState, AppState>.incidentState: POptional<S, S, IncidentState, IncidentState>
  get() = this + AppState.incidentState

inline val <S> Getter<S, AppState>.incidentState: Getter<S, IncidentState>
  get() = this + AppState.incidentState

inline val <S> PSetter<S, S, AppState, AppState>.incidentState: PSetter<S, S, IncidentState, IncidentState>
  get() = this + AppState.incidentState

inline val <S> PTraversal<S, S, AppState, AppState>.incidentState: PTraversal<S, S, IncidentState, IncidentState>
  get() = this + AppState.incidentState

/**
 * Through a Fold the field can be read but never set, whatever the outer fold's source S is.
 */
inline val <S> Fold<S, AppState>.incidentState: Fold<S, IncidentState>
  get() = this + AppState.incidentState

inline val <S> PEvery<S, S, AppState, AppState>.incidentState: PEvery<S, S, IncidentState, IncidentState>
  get() = this + AppState.incidentState

/**
 * Because the getter builds a new lens on each access, code that uses it many times in a loop can
 * keep it in a local val to avoid building one per iteration.
 */
val AppState.Companion.readinessState: PLens<AppState, AppState, ReadinessState, ReadinessState>
  inline get() = PLens(
    { appState: AppState -> appState.readinessState },
    { appState: AppState, value: ReadinessState -> appState.copy(readinessState = value) }
  )

inline val <S> PIso<S, S, AppState, AppState>.readinessState: PLens<S, S, ReadinessState, ReadinessState>
  get() = this + AppState.readinessState

inline val <S> PLens<S, S, AppState, AppState>.readinessState: PLens<S, S, ReadinessState, ReadinessState>
  get() = this + AppState.readinessState

inline val <S> POptional<S, S, AppState, AppState>.readinessState: POptional<S, S, ReadinessState, ReadinessState>
  get() = this + AppState.readinessState

inline val <S> PPrism<S, S, AppState, AppState>.readinessState: POptional<S, S, ReadinessState, ReadinessState>
  get() = this + AppState.readinessState

inline val <S> Getter<S, AppState>.readinessState: Getter<S, ReadinessState>
  get() = this + AppState.readinessState

inline val <S> PSetter<S, S, AppState, AppState>.readinessState: PSetter<S, S, ReadinessState, ReadinessState>
  get() = this + AppState.readinessState

/**
 * The type parameters are the same before and after: a traversal over AppState becomes a traversal
 * over ReadinessState, with S kept.
 */
inline val <S> PTraversal<S, S, AppState, AppState>.readinessState: PTraversal<S, S, ReadinessState, ReadinessState>
  get() = this + AppState.readinessState

inline val <S> Fold<S, AppState>.readinessState: Fold<S, ReadinessState>
  get() = this + AppState.readinessState

inline val <S> PEvery<S, S, AppState, AppState>.readinessState: PEvery<S, S, ReadinessState, ReadinessState>
  get() = this + AppState.readinessState

/**
 * S and T are both S, and A and B are both DeviceHealthState, so a set can replace the value but
 * never change its type.
 */
val AppState.Companion.deviceHealthState: PLens<AppState, AppState, DeviceHealthState, DeviceHealthState>
  inline get() = PLens(
    { appState: AppState -> appState.deviceHealthState },
    { appState: AppState, value: DeviceHealthState -> appState.copy(deviceHealthState = value) }
  )

inline val <S> PIso<S, S, AppState, AppState>.deviceHealthState: PLens<S, S, DeviceHealthState, DeviceHealthState>
  get() = this + AppState.deviceHealthState

inline val <S> PLens<S, S, AppState, AppState>.deviceHealthState: PLens<S, S, DeviceHealthState, DeviceHealthState>
  get() = this + AppState.deviceHealthState

inline val <S> POptional<S, S, AppState, AppState>.deviceHealthState: POptional<S, S, DeviceHealthState, DeviceHealthState>
  get() = this + AppState.deviceHealthState

inline val <S> PPrism<S, S, AppState, AppState>.deviceHealthState: POptional<S, S, DeviceHealthState, DeviceHealthState>
  get() = this + AppState.deviceHealthState

/**
 * Reading through this getter runs the outer getter and then takes deviceHealthState. It has no
 * effect on S.
 */
inline val <S> Getter<S, AppState>.deviceHealthState: Getter<S, DeviceHealthState>
  get() = this + AppState.deviceHealthState

inline val <S> PSetter<S, S, AppState, AppState>.deviceHealthState: PSetter<S, S, DeviceHealthState, DeviceHealthState>
  get() = this + AppState.deviceHealthState

inline val <S> PTraversal<S, S, AppState, AppState>.deviceHealthState: PTraversal<S, S, DeviceHealthState, DeviceHealthState>
  get() = this + AppState.deviceHealthState

inline val <S> Fold<S, AppState>.deviceHealthState: Fold<S, DeviceHealthState>
  get() = this + AppState.deviceHealthState

inline val <S> PEvery<S, S, AppState, AppState>.deviceHealthState: PEvery<S, S, DeviceHealthState, DeviceHealthState>
  get() = this + AppState.deviceHealthState

/**
 * AppState.iso.get(state) holds state.profileState as its seventh element, so reading through the
 * tuple and through this lens gives the same value.
 */
val AppState.Companion.profileState: PLens<AppState, AppState, ProfileState, ProfileState>
  inline get() = PLens(
    { appState: AppState -> appState.profileState },
    { appState: AppState, value: ProfileState -> appState.copy(profileState = value) }
  )

inline val <S> PIso<S, S, AppState, AppState>.profileState: PLens<S, S, ProfileState, ProfileState>
  get() = this + AppState.profileState

inline val <S> PLens<S, S, AppState, AppState>.profileState: PLens<S, S, ProfileState, ProfileState>
  get() = this + AppState.profileState

inline val <S> POptional<S, S, AppState, AppState>.profileState: POptional<S, S, ProfileState, ProfileState>
  get() = this + AppState.profileState

inline val <S> PPrism<S, S, AppState, AppState>.profileState: POptional<S, S, ProfileState, ProfileState>
  get() = this + AppState.profileState

inline val <S> Getter<S, AppState>.profileState: Getter<S, ProfileState>
  get() = this + AppState.profileState

/**
 * Only modify is available here. There is no get, because a setter cannot produce the ProfileState
 * it writes.
 */
inline val <S> PSetter<S, S, AppState, AppState>.profileState: PSetter<S, S, ProfileState, ProfileState>
  get() = this + AppState.profileState

inline val <S> PTraversal<S, S, AppState, AppState>.profileState: PTraversal<S, S, ProfileState, ProfileState>
  get() = this + AppState.profileState

inline val <S> Fold<S, AppState>.profileState: Fold<S, ProfileState>
  get() = this + AppState.profileState

inline val <S> PEvery<S, S, AppState, AppState>.profileState: PEvery<S, S, ProfileState, ProfileState>
  get() = this + AppState.profileState

/**
 * FeedbackFormState sits in the eighth tuple position of AppState.iso. A set through this lens and
 * a reverseGet with a changed eighth element give AppStates with the same eleven values.
 */
val AppState.Companion.feedbackFormState: PLens<AppState, AppState, FeedbackFormState, FeedbackFormState>
  inline get() = PLens(
    { appState: AppState -> appState.feedbackFormState },
    { appState: AppState, value: FeedbackFormState -> appState.copy(feedbackFormState = value) }
  )

inline val <S> PIso<S, S, AppState, AppState>.feedbackFormState: PLens<S, S, FeedbackFormState, FeedbackFormState>
  get() = this + AppState.feedbackFormState

inline val <S> PLens<S, S, AppState, AppState>.feedbackFormState: PLens<S, S, FeedbackFormState, FeedbackFormState>
  get() = this + AppState.feedbackFormState

inline val <S> POptional<S, S, AppState, AppState>.feedbackFormState: POptional<S, S, FeedbackFormState, FeedbackFormState>
  get() = this + AppState.feedbackFormState

inline val <S> PPrism<S, S, AppState, AppState>.feedbackFormState: POptional<S, S, FeedbackFormState, FeedbackFormState>
  get() = this + AppState.feedbackFormState

inline val <S> Getter<S, AppState>.feedbackFormState: Getter<S, FeedbackFormState>
  get() = this + AppState.feedbackFormState

/**
 * Each AppState that the outer setter reaches gets a separate copy call, so the same function is
 * applied once per reached AppState.
 */
inline val <S> PSetter<S, S, AppState, AppState>.feedbackFormState: PSetter<S, S, FeedbackFormState, FeedbackFormState>
  get() = this + AppState.feedbackFormState

inline val <S> PTraversal<S, S, AppState, AppState>.feedbackFormState: PTraversal<S, S, FeedbackFormState, FeedbackFormState>
  get() = this + AppState.feedbackFormState

inline val <S> Fold<S, AppState>.feedbackFormState: Fold<S, FeedbackFormState>
  get() = this + AppState.feedbackFormState

inline val <S> PEvery<S, S, AppState, AppState>.feedbackFormState: PEvery<S, S, FeedbackFormState, FeedbackFormState>
  get() = this + AppState.feedbackFormState

/**
 * sosProfileState and profileState are separate fields with separate lenses. Writing one through
 * its lens leaves the other as it was.
 */
val AppState.Companion.sosProfileState: PLens<AppState, AppState, SosProfileState, SosProfileState>
  inline get() = PLens(
    { appState: AppState -> appState.sosProfileState },
    { appState: AppState, value: SosProfileState -> appState.copy(sosProfileState = value) }
  )

inline val <S> PIso<S, S, AppState, AppState>.sosProfileState: PLens<S, S, SosProfileState, SosProfileState>
  get() = this + AppState.sosProfileState

inline val <S> PLens<S, S, AppState, AppState>.sosProfileState: PLens<S, S, SosProfileState, SosProfileState>
  get() = this + AppState.sosProfileState

inline val <S> POptional<S, S, AppState, AppState>.sosProfileState: POptional<S, S, SosProfileState, SosProfileState>
  get() = this + AppState.sosProfileState

inline val <S> PPrism<S, S, AppState, AppState>.sosProfileState: POptional<S, S, SosProfileState, SosProfileState>
  get() = this + AppState.sosProfileState

inline val <S> Getter<S, AppState>.sosProfileState: Getter<S, SosProfileState>
  get() = this + AppState.sosProfileState

/**
 * Setter composition writes only sosProfileState, the ninth tuple element, in each AppState
 * reached.
 */
inline val <S> PSetter<S, S, AppState, AppState>.sosProfileState: PSetter<S, S, SosProfileState, SosProfileState>
  get() = this + AppState.sosProfileState

inline val <S> PTraversal<S, S, AppState, AppState>.sosProfileState: PTraversal<S, S, SosProfileState, SosProfileState>
  get() = this + AppState.sosProfileState

inline val <S> Fold<S, AppState>.sosProfileState: Fold<S, SosProfileState>
  get() = this + AppState.sosProfileState

inline val <S> PEvery<S, S, AppState, AppState>.sosProfileState: PEvery<S, S, SosProfileState, SosProfileState>
  get() = this + AppState.sosProfileState

/**
 * NavigationState is the tenth tuple element. This lens replaces it through copy and leaves the
 * other ten fields as they were.
 */
val AppState.Companion.navigationState: PLens<AppState, AppState, NavigationState, NavigationState>
  inline get() = PLens(
    { appState: AppState -> appState.navigationState },
    { appState: AppState, value: NavigationState -> appState.copy(navigationState = value) }
  )

inline val <S> PIso<S, S, AppState, AppState>.navigationState: PLens<S, S, NavigationState, NavigationState>
  get() = this + AppState.navigationState

inline val <S> PLens<S, S, AppState, AppState>.navigationState: PLens<S, S, NavigationState, NavigationState>
  get() = this + AppState.navigationState

inline val <S> POptional<S, S, AppState, AppState>.navigationState: POptional<S, S, NavigationState, NavigationState>
  get() = this + AppState.navigationState

inline val <S> PPrism<S, S, AppState, AppState>.navigationState: POptional<S, S, NavigationState, NavigationState>
  get() = this + AppState.navigationState

/**
 * Read-only path from S to navigationState, built by running the outer getter first.
 */
inline val <S> Getter<S, AppState>.navigationState: Getter<S, NavigationState>
  get() = this + AppState.navigationState

inline val <S> PSetter<S, S, AppState, AppState>.navigationState: PSetter<S, S, NavigationState, NavigationState>
  get() = this + AppState.navigationState

inline val <S> PTraversal<S, S, AppState, AppState>.navigationState: PTraversal<S, S, NavigationState, NavigationState>
  get() = this + AppState.navigationState

inline val <S> Fold<S, AppState>.navigationState: Fold<S, NavigationState>
  get() = this + AppState.navigationState

inline val <S> PEvery<S, S, AppState, AppState>.navigationState: PEvery<S, S, NavigationState, NavigationState>
  get() = this + AppState.navigationState

/**
 * SnackbarState is the eleventh and last tuple element in AppState.iso. Its lens works like the
 * others: read the field, or replace only it through copy.
 */
val AppState.Companion.snackbarState: PLens<AppState, AppState, SnackbarState, SnackbarState>
  inline get() = PLens(
    { appState: AppState -> appState.snackbarState },
    { appState: AppState, value: SnackbarState -> appState.copy(snackbarState = value) }
  )

inline val <S> PIso<S, S, AppState, AppState>.snackbarState: PLens<S, S, SnackbarState, SnackbarState>
  get() = this + AppState.snackbarState

inline val <S> PLens<S, S, AppState, AppState>.snackbarState: PLens<S, S, SnackbarState, SnackbarState>
  get() = this + AppState.snackbarState

inline val <S> POptional<S, S, AppState, AppState>.snackbarState: POptional<S, S, SnackbarState, SnackbarState>
  get() = this + AppState.snackbarState

inline val <S> PPrism<S, S, AppState, AppState>.snackbarState: POptional<S, S, SnackbarState, SnackbarState>
  get() = this + AppState.snackbarState

inline val <S> Getter<S, AppState>.snackbarState: Getter<S, SnackbarState>
  get() = this + AppState.snackbarState

inline val <S> PSetter<S, S, AppState, AppState>.snackbarState: PSetter<S, S, SnackbarState, SnackbarState>
  get() = this + AppState.snackbarState

/**
 * Modifying through this traversal touches snackbarState in every AppState the outer traversal
 * visits, and nothing when there are none.
 */
inline val <S> PTraversal<S, S, AppState, AppState>.snackbarState: PTraversal<S, S, SnackbarState, SnackbarState>
  get() = this + AppState.snackbarState

inline val <S> Fold<S, AppState>.snackbarState: Fold<S, SnackbarState>
  get() = this + AppState.snackbarState

/**
 * As with every PEvery composition in this file, the result can fold over all reached
 * snackbarState values and also modify each of them.
 */
inline val <S> PEvery<S, S, AppState, AppState>.snackbarState: PEvery<S, S, SnackbarState, SnackbarState>
  get() = this + AppState.snackbarState
