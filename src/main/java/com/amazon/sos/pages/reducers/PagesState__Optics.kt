package com.amazon.sos.pages.reducers

import arrow.core.Tuple15
import arrow.core.toOption
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.Optional
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal
import com.amazon.sos.events_list.reducers.SearchUiState
import com.amazon.sos.send_page.reducers.SearchContactsUiState
import com.amazon.sos.send_page.reducers.SendPageUiState
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.amazonaws.services.aws_android_sdk_sos.model.Plan

/**
 * The iso pairs positional destructuring with positional constructor calls. It is correct only
 * while the order of PagesState's componentN functions matches its constructor parameters and the
 * Tuple15 type arguments. Three slots share the type String? (the 4th, 14th and 15th). Reordering
 * searchText, viewingEventId or deepLinkedEventId in PagesState would still compile but would
 * silently move values between those slots. Every lens and optional below relies on the same
 * order.
 */
val PagesState.Companion.iso: PIso<PagesState, PagesState, Tuple15<SearchUiState, SearchContactsUiState, PageListState, String?, List<Contact>, List<Plan>, SendPageUiState, Int, BulkReadingState, Map<String, Page>, List<String>, Set<String>, Boolean, String?, String?>, Tuple15<SearchUiState, SearchContactsUiState, PageListState, String?, List<Contact>, List<Plan>, SendPageUiState, Int, BulkReadingState, Map<String, Page>, List<String>, Set<String>, Boolean, String?, String?>> get() = PIso(
   { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) -> Tuple15(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
   ,
   { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Each lens rebuilds a whole PagesState through the positional constructor. It copies the other
 * fourteen values and replaces only its own slot, so the source instance is left as it was. Adding
 * a field to PagesState therefore means a new tuple arity and an edit to every lens and optional
 * here, not just one new lens. get after set returns the value just set, and setting the value
 * that get returned gives an equal PagesState.
 */
val PagesState.Companion.searchUiState: PLens<PagesState, PagesState, SearchUiState, SearchUiState> get() = PLens(
   get = { (searchUiState, _, _, _, _, _, _, _, _, _, _, _, _, _, _) -> searchUiState },
   set = { (_, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), searchUiState -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * This lens focuses the second slot, the SearchContactsUiState value, under the name
 * searchContactsState. The composed extensions below use the same name.
 */
val PagesState.Companion.searchContactsState: PLens<PagesState, PagesState, SearchContactsUiState, SearchContactsUiState> get() = PLens(
   get = { (_, searchContactsUiState, _, _, _, _, _, _, _, _, _, _, _, _, _) -> searchContactsUiState },
   set = { (searchUiState, _, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), searchContactsUiState -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Focuses the third slot. Composing a further lens after this one reaches a field inside
 * PageListState without rebuilding PagesState by hand.
 */
val PagesState.Companion.pageListState: PLens<PagesState, PagesState, PageListState, PageListState> get() = PLens(
   get = { (_, _, pageListState, _, _, _, _, _, _, _, _, _, _, _, _) -> pageListState },
   set = { (searchUiState, searchContactsUiState, _, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), pageListState -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Focuses the raw String? in the fourth position, so get can return null and set can store null. A
 * traversal or fold built on this lens visits every PagesState, whatever its text. One built on
 * searchText visits only states whose text is non-null. Example: over three states where one has
 * null text, this lens yields 3 elements and searchText yields 2.
 */
val PagesState.Companion.nullableSearchText: PLens<PagesState, PagesState, String?, String?> get() = PLens(
   get = { (_, _, _, searchText, _, _, _, _, _, _, _, _, _, _, _) -> searchText },
   set = { (searchUiState, searchContactsUiState, pageListState, _, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), searchText -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * set replaces the whole contact list. Appending one Contact means modify { it + contact }, which
 * keeps the existing entries and their order.
 */
val PagesState.Companion.contactList: PLens<PagesState, PagesState, List<Contact>, List<Contact>> get() = PLens(
   get = { (_, _, _, _, contactList, _, _, _, _, _, _, _, _, _, _) -> contactList },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, _, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), contactList -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * set replaces the whole plan list. An empty list is stored as given, with no fallback to the
 * previous list.
 */
val PagesState.Companion.planList: PLens<PagesState, PagesState, List<Plan>, List<Plan>> get() = PLens(
   get = { (_, _, _, _, _, planList, _, _, _, _, _, _, _, _, _) -> planList },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, _, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), planList -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Focuses the seventh slot. The other fourteen values pass through unchanged, so send-page edits
 * never touch the list or search state.
 */
val PagesState.Companion.sendPageUiState: PLens<PagesState, PagesState, SendPageUiState, SendPageUiState> get() = PLens(
   get = { (_, _, _, _, _, _, sendPageUiState, _, _, _, _, _, _, _, _) -> sendPageUiState },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, _, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), sendPageUiState -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Any Int is accepted here, including zero and negative values; this lens checks no range.
 * Example: modify { it + 1 } turns 4 into 5. At Int.MAX_VALUE the same call wraps to Int.MIN_VALUE
 * under Kotlin's Int arithmetic.
 */
val PagesState.Companion.numOfAcceptedPagesThroughBulkOperation: PLens<PagesState, PagesState, Int, Int> get() = PLens(
   get = { (_, _, _, _, _, _, _, numOfAcceptedPagesThroughBulkOperation, _, _, _, _, _, _, _) -> numOfAcceptedPagesThroughBulkOperation },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, _, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), numOfAcceptedPagesThroughBulkOperation -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Focuses the ninth slot. Setting it alone changes neither numOfAcceptedPagesThroughBulkOperation
 * nor selectedIds.
 */
val PagesState.Companion.bulkReadingState: PLens<PagesState, PagesState, BulkReadingState, BulkReadingState> get() = PLens(
   get = { (_, _, _, _, _, _, _, _, bulkReadingState, _, _, _, _, _, _) -> bulkReadingState },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, _, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), bulkReadingState -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Setting byId leaves allIds and selectedIds exactly as they were. Nothing in these optics keeps
 * the three in step, so a caller that needs them aligned has to set each one. The whole map is the
 * focus, and set replaces it entirely. Changing a single Page means modify with a map that keeps
 * the other entries.
 */
val PagesState.Companion.byId: PLens<PagesState, PagesState, Map<String, Page>, Map<String, Page>> get() = PLens(
   get = { (_, _, _, _, _, _, _, _, _, byId, _, _, _, _, _) -> byId },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, _, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), byId -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * allIds is a List, so order and duplicates are kept exactly as given, and set replaces the whole
 * list. Example: modify { it + "x" } on a list of 2 ids gives 3 ids, even if "x" was already
 * present.
 */
val PagesState.Companion.allIds: PLens<PagesState, PagesState, List<String>, List<String>> get() = PLens(
   get = { (_, _, _, _, _, _, _, _, _, _, allIds, _, _, _, _) -> allIds },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, _, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), allIds -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * selectedIds is a Set, so adding an id that is already selected leaves its size unchanged.
 * Example: modify { it + "a" } on {"a", "b"} still has 2 elements. set replaces the whole set, so
 * selecting one more id takes modify rather than set.
 */
val PagesState.Companion.selectedIds: PLens<PagesState, PagesState, Set<String>, Set<String>> get() = PLens(
   get = { (_, _, _, _, _, _, _, _, _, _, _, selectedIds, _, _, _) -> selectedIds },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, _, staySelecting, viewingEventId, deepLinkedEventId), selectedIds -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Focuses the 13th slot. Both true and false are stored as given, and toggling is modify { !it }.
 */
val PagesState.Companion.staySelecting: PLens<PagesState, PagesState, Boolean, Boolean> get() = PLens(
   get = { (_, _, _, _, _, _, _, _, _, _, _, _, staySelecting, _, _) -> staySelecting },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, _, viewingEventId, deepLinkedEventId), staySelecting -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Focuses the 14th slot as String?, so set can write null and get can return it. Traversals and
 * folds built on this lens visit every state. One built on viewingEventId visits only states with
 * a non-null id.
 */
val PagesState.Companion.nullableViewingEventId: PLens<PagesState, PagesState, String?, String?> get() = PLens(
   get = { (_, _, _, _, _, _, _, _, _, _, _, _, _, viewingEventId, _) -> viewingEventId },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, _, deepLinkedEventId), viewingEventId -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Focuses the 15th slot as String?, so set can write null and get can return it. Unlike
 * deepLinkedEventId, a fold through this lens yields one element per state even when the id is
 * null.
 */
val PagesState.Companion.nullableDeepLinkedEventId: PLens<PagesState, PagesState, String?, String?> get() = PLens(
   get = { (_, _, _, _, _, _, _, _, _, _, _, _, _, _, deepLinkedEventId) -> deepLinkedEventId },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, _), deepLinkedEventId -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * This optional focuses a non-null String, unlike nullableSearchText. getOption turns a null
 * searchText into None through toOption, so modify, traversals and folds skip a null field and
 * return the state unchanged. set still writes its argument, so it can turn null into text. It can
 * never write null, so clearing the text has to go through nullableSearchText.
 */
val PagesState.Companion.searchText: POptional<PagesState, PagesState, String, String> get() = Optional(
   getOption = { (_, _, _, searchText, _, _, _, _, _, _, _, _, _, _, _) -> searchText.toOption() },
   set = { (searchUiState, searchContactsUiState, pageListState, _, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId), searchText -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Same shape as searchText: getOption is None when viewingEventId is null, so modify and
 * traversals leave such a state untouched. set always stores the given non-null id. Clearing it
 * needs nullableViewingEventId.
 */
val PagesState.Companion.viewingEventId: POptional<PagesState, PagesState, String, String> get() = Optional(
   getOption = { (_, _, _, _, _, _, _, _, _, _, _, _, _, viewingEventId, _) -> viewingEventId.toOption() },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, _, deepLinkedEventId), viewingEventId -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * Same shape as searchText: getOption is None when deepLinkedEventId is null, so modify and
 * traversals leave such a state untouched. set always stores the given non-null id. Clearing it
 * needs nullableDeepLinkedEventId.
 */
val PagesState.Companion.deepLinkedEventId: POptional<PagesState, PagesState, String, String> get() = Optional(
   getOption = { (_, _, _, _, _, _, _, _, _, _, _, _, _, _, deepLinkedEventId) -> deepLinkedEventId.toOption() },
   set = { (searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, _), deepLinkedEventId -> PagesState(searchUiState, searchContactsUiState, pageListState, searchText, contactList, planList, sendPageUiState, numOfAcceptedPagesThroughBulkOperation, bulkReadingState, byId, allIds, selectedIds, staySelecting, viewingEventId, deepLinkedEventId) }
)
/**
 * These extensions continue a path that already ends at PagesState into searchText. Because the
 * right side is an optional, an iso, lens or prism on the left loses its guaranteed get and
 * becomes a POptional. A setter, traversal, fold or every keeps its own kind. Example: a lens from
 * a larger state to PagesState plus searchText gives a POptional whose getOption is None whenever
 * the text is null.
 */
val <S> PIso<S, S, PagesState, PagesState>.searchText: POptional<S, S, String, String> get() = this + PagesState.searchText // Compose left iso with right optional
val <S> PLens<S, S, PagesState, PagesState>.searchText: POptional<S, S, String, String> get() = this + PagesState.searchText // Compose left lens with right optional
val <S> POptional<S, S, PagesState, PagesState>.searchText: POptional<S, S, String, String> get() = this + PagesState.searchText // Compose left optional with right optional
val <S> PPrism<S, S, PagesState, PagesState>.searchText: POptional<S, S, String, String> get() = this + PagesState.searchText // Compose left prism with right optional
val <S> PSetter<S, S, PagesState, PagesState>.searchText: PSetter<S, S, String, String> get() = this + PagesState.searchText // Compose left setter with right optional
val <S> PTraversal<S, S, PagesState, PagesState>.searchText: PTraversal<S, S, String, String> get() = this + PagesState.searchText // Compose left traversal with right optional
/**
 * A fold through this optional yields nothing for a state with null text. Example: folding over
 * three states with texts "a", null and "b" yields 2 strings, not 3.
 */
val <S> Fold<S, PagesState>.searchText: Fold<S, String> get() = this + PagesState.searchText // Compose left fold with right optional
val <S> PEvery<S, S, PagesState, PagesState>.searchText: PEvery<S, S, String, String> get() = this + PagesState.searchText // Compose left every with right optional
/**
 * Same composition rules as searchText. A left lens, iso or prism ends in a POptional that is
 * empty whenever viewingEventId is null. Traversals and folds skip such states.
 */
val <S> PIso<S, S, PagesState, PagesState>.viewingEventId: POptional<S, S, String, String> get() = this + PagesState.viewingEventId // Compose left iso with right optional
val <S> PLens<S, S, PagesState, PagesState>.viewingEventId: POptional<S, S, String, String> get() = this + PagesState.viewingEventId // Compose left lens with right optional
val <S> POptional<S, S, PagesState, PagesState>.viewingEventId: POptional<S, S, String, String> get() = this + PagesState.viewingEventId // Compose left optional with right optional
val <S> PPrism<S, S, PagesState, PagesState>.viewingEventId: POptional<S, S, String, String> get() = this + PagesState.viewingEventId // Compose left prism with right optional
val <S> PSetter<S, S, PagesState, PagesState>.viewingEventId: PSetter<S, S, String, String> get() = this + PagesState.viewingEventId // Compose left setter with right optional
val <S> PTraversal<S, S, PagesState, PagesState>.viewingEventId: PTraversal<S, S, String, String> get() = this + PagesState.viewingEventId // Compose left traversal with right optional
val <S> Fold<S, PagesState>.viewingEventId: Fold<S, String> get() = this + PagesState.viewingEventId // Compose left fold with right optional
val <S> PEvery<S, S, PagesState, PagesState>.viewingEventId: PEvery<S, S, String, String> get() = this + PagesState.viewingEventId // Compose left every with right optional
/**
 * Same composition rules as searchText. A left lens, iso or prism ends in a POptional that is
 * empty whenever deepLinkedEventId is null. modify on such a path leaves the whole source
 * unchanged.
 */
val <S> PIso<S, S, PagesState, PagesState>.deepLinkedEventId: POptional<S, S, String, String> get() = this + PagesState.deepLinkedEventId // Compose left iso with right optional
val <S> PLens<S, S, PagesState, PagesState>.deepLinkedEventId: POptional<S, S, String, String> get() = this + PagesState.deepLinkedEventId // Compose left lens with right optional
val <S> POptional<S, S, PagesState, PagesState>.deepLinkedEventId: POptional<S, S, String, String> get() = this + PagesState.deepLinkedEventId // Compose left optional with right optional
val <S> PPrism<S, S, PagesState, PagesState>.deepLinkedEventId: POptional<S, S, String, String> get() = this + PagesState.deepLinkedEventId // Compose left prism with right optional
val <S> PSetter<S, S, PagesState, PagesState>.deepLinkedEventId: PSetter<S, S, String, String> get() = this + PagesState.deepLinkedEventId // Compose left setter with right optional
val <S> PTraversal<S, S, PagesState, PagesState>.deepLinkedEventId: PTraversal<S, S, String, String> get() = this + PagesState.deepLinkedEventId // Compose left traversal with right optional
val <S> Fold<S, PagesState>.deepLinkedEventId: Fold<S, String> get() = this + PagesState.deepLinkedEventId // Compose left fold with right optional
val <S> PEvery<S, S, PagesState, PagesState>.deepLinkedEventId: PEvery<S, S, String, String> get() = this + PagesState.deepLinkedEventId // Compose left every with right optional
/**
 * Composing with a total lens keeps the left kind for a lens, optional, getter, setter, traversal,
 * fold and every, and turns an iso into a lens. Only a prism drops to an optional, because its
 * match can fail, so the composition has no total get.
 */
val <S> PIso<S, S, PagesState, PagesState>.searchUiState: PLens<S, S, SearchUiState, SearchUiState> get() = this + PagesState.searchUiState // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.searchUiState: PLens<S, S, SearchUiState, SearchUiState> get() = this + PagesState.searchUiState // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.searchUiState: POptional<S, S, SearchUiState, SearchUiState> get() = this + PagesState.searchUiState // Compose left optional with right lens
/**
 * When the left prism does not match, getOption returns None and modify returns the source
 * unchanged.
 */
val <S> PPrism<S, S, PagesState, PagesState>.searchUiState: POptional<S, S, SearchUiState, SearchUiState> get() = this + PagesState.searchUiState // Compose left prism with right lens
/**
 * A getter is read-only, so this path can read searchUiState but never write it.
 */
val <S> Getter<S, PagesState>.searchUiState: Getter<S, SearchUiState> get() = this + PagesState.searchUiState // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.searchUiState: PSetter<S, S, SearchUiState, SearchUiState> get() = this + PagesState.searchUiState // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.searchUiState: PTraversal<S, S, SearchUiState, SearchUiState> get() = this + PagesState.searchUiState // Compose left traversal with right lens
val <S> Fold<S, PagesState>.searchUiState: Fold<S, SearchUiState> get() = this + PagesState.searchUiState // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.searchUiState: PEvery<S, S, SearchUiState, SearchUiState> get() = this + PagesState.searchUiState // Compose left every with right lens
/**
 * Same rules as the searchUiState group, for the second slot reached under the name
 * searchContactsState.
 */
val <S> PIso<S, S, PagesState, PagesState>.searchContactsState: PLens<S, S, SearchContactsUiState, SearchContactsUiState> get() = this + PagesState.searchContactsState // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.searchContactsState: PLens<S, S, SearchContactsUiState, SearchContactsUiState> get() = this + PagesState.searchContactsState // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.searchContactsState: POptional<S, S, SearchContactsUiState, SearchContactsUiState> get() = this + PagesState.searchContactsState // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.searchContactsState: POptional<S, S, SearchContactsUiState, SearchContactsUiState> get() = this + PagesState.searchContactsState // Compose left prism with right lens
val <S> Getter<S, PagesState>.searchContactsState: Getter<S, SearchContactsUiState> get() = this + PagesState.searchContactsState // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.searchContactsState: PSetter<S, S, SearchContactsUiState, SearchContactsUiState> get() = this + PagesState.searchContactsState // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.searchContactsState: PTraversal<S, S, SearchContactsUiState, SearchContactsUiState> get() = this + PagesState.searchContactsState // Compose left traversal with right lens
val <S> Fold<S, PagesState>.searchContactsState: Fold<S, SearchContactsUiState> get() = this + PagesState.searchContactsState // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.searchContactsState: PEvery<S, S, SearchContactsUiState, SearchContactsUiState> get() = this + PagesState.searchContactsState // Compose left every with right lens
/**
 * Same rules as the searchUiState group. From a traversal or every, each PagesState reached
 * contributes exactly one PageListState.
 */
val <S> PIso<S, S, PagesState, PagesState>.pageListState: PLens<S, S, PageListState, PageListState> get() = this + PagesState.pageListState // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.pageListState: PLens<S, S, PageListState, PageListState> get() = this + PagesState.pageListState // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.pageListState: POptional<S, S, PageListState, PageListState> get() = this + PagesState.pageListState // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.pageListState: POptional<S, S, PageListState, PageListState> get() = this + PagesState.pageListState // Compose left prism with right lens
val <S> Getter<S, PagesState>.pageListState: Getter<S, PageListState> get() = this + PagesState.pageListState // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.pageListState: PSetter<S, S, PageListState, PageListState> get() = this + PagesState.pageListState // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.pageListState: PTraversal<S, S, PageListState, PageListState> get() = this + PagesState.pageListState // Compose left traversal with right lens
val <S> Fold<S, PagesState>.pageListState: Fold<S, PageListState> get() = this + PagesState.pageListState // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.pageListState: PEvery<S, S, PageListState, PageListState> get() = this + PagesState.pageListState // Compose left every with right lens
/**
 * The focus here is String?, so a traversal, fold or every built through these visits null texts
 * too. The searchText group skips them. A setter from this group can write null into every
 * PagesState it reaches.
 */
val <S> PIso<S, S, PagesState, PagesState>.nullableSearchText: PLens<S, S, String?, String?> get() = this + PagesState.nullableSearchText // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.nullableSearchText: PLens<S, S, String?, String?> get() = this + PagesState.nullableSearchText // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.nullableSearchText: POptional<S, S, String?, String?> get() = this + PagesState.nullableSearchText // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.nullableSearchText: POptional<S, S, String?, String?> get() = this + PagesState.nullableSearchText // Compose left prism with right lens
val <S> Getter<S, PagesState>.nullableSearchText: Getter<S, String?> get() = this + PagesState.nullableSearchText // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.nullableSearchText: PSetter<S, S, String?, String?> get() = this + PagesState.nullableSearchText // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.nullableSearchText: PTraversal<S, S, String?, String?> get() = this + PagesState.nullableSearchText // Compose left traversal with right lens
val <S> Fold<S, PagesState>.nullableSearchText: Fold<S, String?> get() = this + PagesState.nullableSearchText // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.nullableSearchText: PEvery<S, S, String?, String?> get() = this + PagesState.nullableSearchText // Compose left every with right lens
/**
 * Each PagesState reached contributes its whole contact list as one focus. A fold yields lists,
 * not single contacts.
 */
val <S> PIso<S, S, PagesState, PagesState>.contactList: PLens<S, S, List<Contact>, List<Contact>> get() = this + PagesState.contactList // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.contactList: PLens<S, S, List<Contact>, List<Contact>> get() = this + PagesState.contactList // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.contactList: POptional<S, S, List<Contact>, List<Contact>> get() = this + PagesState.contactList // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.contactList: POptional<S, S, List<Contact>, List<Contact>> get() = this + PagesState.contactList // Compose left prism with right lens
val <S> Getter<S, PagesState>.contactList: Getter<S, List<Contact>> get() = this + PagesState.contactList // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.contactList: PSetter<S, S, List<Contact>, List<Contact>> get() = this + PagesState.contactList // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.contactList: PTraversal<S, S, List<Contact>, List<Contact>> get() = this + PagesState.contactList // Compose left traversal with right lens
val <S> Fold<S, PagesState>.contactList: Fold<S, List<Contact>> get() = this + PagesState.contactList // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.contactList: PEvery<S, S, List<Contact>, List<Contact>> get() = this + PagesState.contactList // Compose left every with right lens
/**
 * Each PagesState reached contributes its whole plan list as one focus. An empty list still counts
 * as one element in a fold.
 */
val <S> PIso<S, S, PagesState, PagesState>.planList: PLens<S, S, List<Plan>, List<Plan>> get() = this + PagesState.planList // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.planList: PLens<S, S, List<Plan>, List<Plan>> get() = this + PagesState.planList // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.planList: POptional<S, S, List<Plan>, List<Plan>> get() = this + PagesState.planList // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.planList: POptional<S, S, List<Plan>, List<Plan>> get() = this + PagesState.planList // Compose left prism with right lens
val <S> Getter<S, PagesState>.planList: Getter<S, List<Plan>> get() = this + PagesState.planList // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.planList: PSetter<S, S, List<Plan>, List<Plan>> get() = this + PagesState.planList // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.planList: PTraversal<S, S, List<Plan>, List<Plan>> get() = this + PagesState.planList // Compose left traversal with right lens
val <S> Fold<S, PagesState>.planList: Fold<S, List<Plan>> get() = this + PagesState.planList // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.planList: PEvery<S, S, List<Plan>, List<Plan>> get() = this + PagesState.planList // Compose left every with right lens
/**
 * Same rules as the searchUiState group, for the seventh slot.
 */
val <S> PIso<S, S, PagesState, PagesState>.sendPageUiState: PLens<S, S, SendPageUiState, SendPageUiState> get() = this + PagesState.sendPageUiState // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.sendPageUiState: PLens<S, S, SendPageUiState, SendPageUiState> get() = this + PagesState.sendPageUiState // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.sendPageUiState: POptional<S, S, SendPageUiState, SendPageUiState> get() = this + PagesState.sendPageUiState // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.sendPageUiState: POptional<S, S, SendPageUiState, SendPageUiState> get() = this + PagesState.sendPageUiState // Compose left prism with right lens
val <S> Getter<S, PagesState>.sendPageUiState: Getter<S, SendPageUiState> get() = this + PagesState.sendPageUiState // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.sendPageUiState: PSetter<S, S, SendPageUiState, SendPageUiState> get() = this + PagesState.sendPageUiState // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.sendPageUiState: PTraversal<S, S, SendPageUiState, SendPageUiState> get() = this + PagesState.sendPageUiState // Compose left traversal with right lens
val <S> Fold<S, PagesState>.sendPageUiState: Fold<S, SendPageUiState> get() = this + PagesState.sendPageUiState // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.sendPageUiState: PEvery<S, S, SendPageUiState, SendPageUiState> get() = this + PagesState.sendPageUiState // Compose left every with right lens
/**
 * Each PagesState reached contributes one Int. Example: a fold over two states holding 3 and 4
 * yields 3 and 4, which sum to 7. A setter from this group writes the same number into every state
 * it reaches.
 */
val <S> PIso<S, S, PagesState, PagesState>.numOfAcceptedPagesThroughBulkOperation: PLens<S, S, Int, Int> get() = this + PagesState.numOfAcceptedPagesThroughBulkOperation // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.numOfAcceptedPagesThroughBulkOperation: PLens<S, S, Int, Int> get() = this + PagesState.numOfAcceptedPagesThroughBulkOperation // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.numOfAcceptedPagesThroughBulkOperation: POptional<S, S, Int, Int> get() = this + PagesState.numOfAcceptedPagesThroughBulkOperation // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.numOfAcceptedPagesThroughBulkOperation: POptional<S, S, Int, Int> get() = this + PagesState.numOfAcceptedPagesThroughBulkOperation // Compose left prism with right lens
val <S> Getter<S, PagesState>.numOfAcceptedPagesThroughBulkOperation: Getter<S, Int> get() = this + PagesState.numOfAcceptedPagesThroughBulkOperation // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.numOfAcceptedPagesThroughBulkOperation: PSetter<S, S, Int, Int> get() = this + PagesState.numOfAcceptedPagesThroughBulkOperation // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.numOfAcceptedPagesThroughBulkOperation: PTraversal<S, S, Int, Int> get() = this + PagesState.numOfAcceptedPagesThroughBulkOperation // Compose left traversal with right lens
val <S> Fold<S, PagesState>.numOfAcceptedPagesThroughBulkOperation: Fold<S, Int> get() = this + PagesState.numOfAcceptedPagesThroughBulkOperation // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.numOfAcceptedPagesThroughBulkOperation: PEvery<S, S, Int, Int> get() = this + PagesState.numOfAcceptedPagesThroughBulkOperation // Compose left every with right lens
/**
 * Same rules as the searchUiState group, for the ninth slot.
 */
val <S> PIso<S, S, PagesState, PagesState>.bulkReadingState: PLens<S, S, BulkReadingState, BulkReadingState> get() = this + PagesState.bulkReadingState // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.bulkReadingState: PLens<S, S, BulkReadingState, BulkReadingState> get() = this + PagesState.bulkReadingState // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.bulkReadingState: POptional<S, S, BulkReadingState, BulkReadingState> get() = this + PagesState.bulkReadingState // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.bulkReadingState: POptional<S, S, BulkReadingState, BulkReadingState> get() = this + PagesState.bulkReadingState // Compose left prism with right lens
val <S> Getter<S, PagesState>.bulkReadingState: Getter<S, BulkReadingState> get() = this + PagesState.bulkReadingState // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.bulkReadingState: PSetter<S, S, BulkReadingState, BulkReadingState> get() = this + PagesState.bulkReadingState // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.bulkReadingState: PTraversal<S, S, BulkReadingState, BulkReadingState> get() = this + PagesState.bulkReadingState // Compose left traversal with right lens
val <S> Fold<S, PagesState>.bulkReadingState: Fold<S, BulkReadingState> get() = this + PagesState.bulkReadingState // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.bulkReadingState: PEvery<S, S, BulkReadingState, BulkReadingState> get() = this + PagesState.bulkReadingState // Compose left every with right lens
/**
 * The focus is the whole map for each PagesState reached. Setting through a traversal or setter
 * here replaces byId in every reached state and leaves their allIds and selectedIds alone.
 */
val <S> PIso<S, S, PagesState, PagesState>.byId: PLens<S, S, Map<String, Page>, Map<String, Page>> get() = this + PagesState.byId // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.byId: PLens<S, S, Map<String, Page>, Map<String, Page>> get() = this + PagesState.byId // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.byId: POptional<S, S, Map<String, Page>, Map<String, Page>> get() = this + PagesState.byId // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.byId: POptional<S, S, Map<String, Page>, Map<String, Page>> get() = this + PagesState.byId // Compose left prism with right lens
val <S> Getter<S, PagesState>.byId: Getter<S, Map<String, Page>> get() = this + PagesState.byId // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.byId: PSetter<S, S, Map<String, Page>, Map<String, Page>> get() = this + PagesState.byId // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.byId: PTraversal<S, S, Map<String, Page>, Map<String, Page>> get() = this + PagesState.byId // Compose left traversal with right lens
val <S> Fold<S, PagesState>.byId: Fold<S, Map<String, Page>> get() = this + PagesState.byId // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.byId: PEvery<S, S, Map<String, Page>, Map<String, Page>> get() = this + PagesState.byId // Compose left every with right lens
/**
 * The focus is the whole ordered list for each PagesState reached. Writes through these paths do
 * not touch byId.
 */
val <S> PIso<S, S, PagesState, PagesState>.allIds: PLens<S, S, List<String>, List<String>> get() = this + PagesState.allIds // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.allIds: PLens<S, S, List<String>, List<String>> get() = this + PagesState.allIds // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.allIds: POptional<S, S, List<String>, List<String>> get() = this + PagesState.allIds // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.allIds: POptional<S, S, List<String>, List<String>> get() = this + PagesState.allIds // Compose left prism with right lens
val <S> Getter<S, PagesState>.allIds: Getter<S, List<String>> get() = this + PagesState.allIds // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.allIds: PSetter<S, S, List<String>, List<String>> get() = this + PagesState.allIds // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.allIds: PTraversal<S, S, List<String>, List<String>> get() = this + PagesState.allIds // Compose left traversal with right lens
val <S> Fold<S, PagesState>.allIds: Fold<S, List<String>> get() = this + PagesState.allIds // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.allIds: PEvery<S, S, List<String>, List<String>> get() = this + PagesState.allIds // Compose left every with right lens
/**
 * The focus is the whole set for each PagesState reached. A setter here can clear every selection
 * at once with an empty set.
 */
val <S> PIso<S, S, PagesState, PagesState>.selectedIds: PLens<S, S, Set<String>, Set<String>> get() = this + PagesState.selectedIds // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.selectedIds: PLens<S, S, Set<String>, Set<String>> get() = this + PagesState.selectedIds // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.selectedIds: POptional<S, S, Set<String>, Set<String>> get() = this + PagesState.selectedIds // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.selectedIds: POptional<S, S, Set<String>, Set<String>> get() = this + PagesState.selectedIds // Compose left prism with right lens
val <S> Getter<S, PagesState>.selectedIds: Getter<S, Set<String>> get() = this + PagesState.selectedIds // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.selectedIds: PSetter<S, S, Set<String>, Set<String>> get() = this + PagesState.selectedIds // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.selectedIds: PTraversal<S, S, Set<String>, Set<String>> get() = this + PagesState.selectedIds // Compose left traversal with right lens
val <S> Fold<S, PagesState>.selectedIds: Fold<S, Set<String>> get() = this + PagesState.selectedIds // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.selectedIds: PEvery<S, S, Set<String>, Set<String>> get() = this + PagesState.selectedIds // Compose left every with right lens
/**
 * A setter from this group writes the same Boolean into every PagesState it reaches.
 */
val <S> PIso<S, S, PagesState, PagesState>.staySelecting: PLens<S, S, Boolean, Boolean> get() = this + PagesState.staySelecting // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.staySelecting: PLens<S, S, Boolean, Boolean> get() = this + PagesState.staySelecting // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.staySelecting: POptional<S, S, Boolean, Boolean> get() = this + PagesState.staySelecting // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.staySelecting: POptional<S, S, Boolean, Boolean> get() = this + PagesState.staySelecting // Compose left prism with right lens
val <S> Getter<S, PagesState>.staySelecting: Getter<S, Boolean> get() = this + PagesState.staySelecting // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.staySelecting: PSetter<S, S, Boolean, Boolean> get() = this + PagesState.staySelecting // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.staySelecting: PTraversal<S, S, Boolean, Boolean> get() = this + PagesState.staySelecting // Compose left traversal with right lens
val <S> Fold<S, PagesState>.staySelecting: Fold<S, Boolean> get() = this + PagesState.staySelecting // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.staySelecting: PEvery<S, S, Boolean, Boolean> get() = this + PagesState.staySelecting // Compose left every with right lens
/**
 * The focus is String?, so folds and traversals through these paths include states whose
 * viewingEventId is null. Writing null through them is allowed.
 */
val <S> PIso<S, S, PagesState, PagesState>.nullableViewingEventId: PLens<S, S, String?, String?> get() = this + PagesState.nullableViewingEventId // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.nullableViewingEventId: PLens<S, S, String?, String?> get() = this + PagesState.nullableViewingEventId // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.nullableViewingEventId: POptional<S, S, String?, String?> get() = this + PagesState.nullableViewingEventId // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.nullableViewingEventId: POptional<S, S, String?, String?> get() = this + PagesState.nullableViewingEventId // Compose left prism with right lens
val <S> Getter<S, PagesState>.nullableViewingEventId: Getter<S, String?> get() = this + PagesState.nullableViewingEventId // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.nullableViewingEventId: PSetter<S, S, String?, String?> get() = this + PagesState.nullableViewingEventId // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.nullableViewingEventId: PTraversal<S, S, String?, String?> get() = this + PagesState.nullableViewingEventId // Compose left traversal with right lens
val <S> Fold<S, PagesState>.nullableViewingEventId: Fold<S, String?> get() = this + PagesState.nullableViewingEventId // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.nullableViewingEventId: PEvery<S, S, String?, String?> get() = this + PagesState.nullableViewingEventId // Compose left every with right lens
/**
 * The focus is String?, so folds and traversals through these paths include states whose
 * deepLinkedEventId is null. Writing null through them is allowed.
 */
val <S> PIso<S, S, PagesState, PagesState>.nullableDeepLinkedEventId: PLens<S, S, String?, String?> get() = this + PagesState.nullableDeepLinkedEventId // Compose left iso with right lens
val <S> PLens<S, S, PagesState, PagesState>.nullableDeepLinkedEventId: PLens<S, S, String?, String?> get() = this + PagesState.nullableDeepLinkedEventId // Compose left lens with right lens
val <S> POptional<S, S, PagesState, PagesState>.nullableDeepLinkedEventId: POptional<S, S, String?, String?> get() = this + PagesState.nullableDeepLinkedEventId // Compose left optional with right lens
val <S> PPrism<S, S, PagesState, PagesState>.nullableDeepLinkedEventId: POptional<S, S, String?, String?> get() = this + PagesState.nullableDeepLinkedEventId // Compose left prism with right lens
val <S> Getter<S, PagesState>.nullableDeepLinkedEventId: Getter<S, String?> get() = this + PagesState.nullableDeepLinkedEventId // Compose left getter with right lens
val <S> PSetter<S, S, PagesState, PagesState>.nullableDeepLinkedEventId: PSetter<S, S, String?, String?> get() = this + PagesState.nullableDeepLinkedEventId // Compose left setter with right lens
val <S> PTraversal<S, S, PagesState, PagesState>.nullableDeepLinkedEventId: PTraversal<S, S, String?, String?> get() = this + PagesState.nullableDeepLinkedEventId // Compose left traversal with right lens
val <S> Fold<S, PagesState>.nullableDeepLinkedEventId: Fold<S, String?> get() = this + PagesState.nullableDeepLinkedEventId // Compose left fold with right lens
val <S> PEvery<S, S, PagesState, PagesState>.nullableDeepLinkedEventId: PEvery<S, S, String?, String?> get() = this + PagesState.nullableDeepLinkedEventId // Compose left every with right lens
