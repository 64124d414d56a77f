/*
 * Builds Arrow optics for IncidentState by hand: an iso to a seven-field tuple, companion lenses
 * for byId, allIds and selectedIds, and extension properties that append those lenses to any optic
 * already focused on an IncidentState. Each lens reads its field directly and writes through the
 * data class copy, so the other six fields carry over unchanged. Composition uses the `+`
 * operator, and the result takes the weaker of the two optic kinds, as the declared return types
 * show. Of the seven fields, only these three get lenses here, so the others are reached only
 * through the iso.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Tuple7
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.SynopsisFragment

/**
 * The tuple's order matches the constructor's order: byId, allIds, selectedIds, commentsById,
 * synopsisById, holdDetailsById, then currentTicketId. If the constructor's parameters are
 * reordered, both lambdas must change together. Otherwise the round trip swaps fields.
 */
val IncidentState.Companion.iso: PIso<IncidentState,IncidentState,Tuple7<Map<String,Incident>,List<String>,Set<String>,Map<String,CommentFragment>,Map<String,SynopsisFragment>,Map<String,HoldDetails>,String?>,Tuple7<Map<String,Incident>,List<String>,Set<String>,Map<String,CommentFragment>,Map<String,SynopsisFragment>,Map<String,HoldDetails>,String?>>
            get() =  PIso({ incidentState ->
                    Tuple7(incidentState.byId,incidentState.allIds,incidentState.selectedIds,incidentState.commentsById,incidentState.synopsisById,incidentState.holdDetailsById,incidentState.currentTicketId) }, { tuple->
IncidentState(tuple.first,tuple.second,tuple.third,tuple.fourth,tuple.fifth,tuple.sixth,tuple.seventh)})

/**
 * The setter replaces only byId, so changing the map's keys here leaves allIds and selectedIds
 * untouched. For example, setting byId to {b→y} on a state whose allIds is [a] still leaves allIds
 * as [a].
 */
val IncidentState.Companion.byId: PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>> get() = PLens(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)}
)
/**
* optics that can see the focus '[IncidentState.allIds] ' in the source '[IncidentState]'
*/
val IncidentState.Companion.allIds: PLens<IncidentState,IncidentState,List<String>,List<String>> get() = PLens(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)}
)
/**
* optics that can see the focus '[IncidentState.selectedIds] ' in the source '[IncidentState]'
*/
val IncidentState.Companion.selectedIds: PLens<IncidentState,IncidentState,Set<String>,Set<String>> get() = PLens(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)}
)
/**
* optics that can see the focus '[IncidentState.byId] ' in the source '[IncidentState]'
*/
val <S> PIso<S, S, IncidentState, IncidentState>.byId: PLens<S,S,Map<String,Incident>,Map<String,Incident>> get() = this + PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>>(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)})

/**
 * Lens plus lens stays a lens. Get runs the outer getter and then reads byId. Set rebuilds the
 * outer IncidentState through copy and hands it back to the outer setter.
 */
val <S> PLens<S, S, IncidentState, IncidentState>.byId: PLens<S,S,Map<String,Incident>,Map<String,Incident>> get() = this + PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>>(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)})

/**
 * The result is an optional. When the outer optional finds no IncidentState, reading gives no map
 * and setting returns the source as it was.
 */
val <S> POptional<S,S, IncidentState, IncidentState>.byId: POptional<S,S,Map<String,Incident>,Map<String,Incident>> get() = this + PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>>(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)})

/**
 * A prism combined with a lens drops to an optional. The lens cannot build a whole IncidentState
 * from a map alone, so reverseGet is lost.
 */
val <S> PPrism<S,S, IncidentState, IncidentState>.byId: POptional<S,S,Map<String,Incident>,Map<String,Incident>> get() = this + PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>>(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)})

/**
 * The result is read-only. Of the lens, only its getter lambda is used, and the copy-based setter
 * plays no part.
 */
val <S> Getter<S, IncidentState>.byId: Getter<S,Map<String,Incident>> get() = this + PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>>(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)})

/**
 * The result is write-only. Modify applies the copy-based setter to each IncidentState the outer
 * setter reaches, and nothing can be read back.
 */
val <S> PSetter<S,S, IncidentState, IncidentState>.byId: PSetter<S,S,Map<String,Incident>,Map<String,Incident>> get() = this + PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>>(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)})

/**
 * Every IncidentState the traversal visits gets its own byId replaced. For example, setting an
 * empty map through a traversal over three states yields three states, each with an empty byId.
 */
val <S> PTraversal<S,S, IncidentState, IncidentState>.byId: PTraversal<S,S,Map<String,Incident>,Map<String,Incident>> get() = this + PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>>(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)})

/**
 * Folding gathers the byId map of each IncidentState in the fold's order. A fold with no foci
 * yields nothing.
 */
val <S> Fold<S, IncidentState>.byId: Fold<S,Map<String,Incident>> get() = this + PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>>(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)})

/**
 * The result is again a PEvery, so it can both read and write each byId map it reaches.
 */
val <S> PEvery<S,S, IncidentState, IncidentState>.byId: PEvery<S,S,Map<String,Incident>,Map<String,Incident>> get() = this + PLens<IncidentState,IncidentState,Map<String,Incident>,Map<String,Incident>>(
{ incidentState-> incidentState.byId },
{ incidentState, value-> incidentState.copy(byId = value)})
/**
* optics that can see the focus '[IncidentState.allIds] ' in the source '[IncidentState]'
*/
val <S> PIso<S, S, IncidentState, IncidentState>.allIds: PLens<S,S,List<String>,List<String>> get() = this + PLens<IncidentState,IncidentState,List<String>,List<String>>(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)})

/**
 * An iso plus a lens yields a lens. Get reads allIds as stored, order included, and set swaps the
 * whole list in a copy.
 */
val <S> PLens<S, S, IncidentState, IncidentState>.allIds: PLens<S,S,List<String>,List<String>> get() = this + PLens<IncidentState,IncidentState,List<String>,List<String>>(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)})

/**
 * If the outer optional misses, setting allIds leaves the source unchanged rather than creating an
 * IncidentState.
 */
val <S> POptional<S,S, IncidentState, IncidentState>.allIds: POptional<S,S,List<String>,List<String>> get() = this + PLens<IncidentState,IncidentState,List<String>,List<String>>(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)})

/**
 * The prism's ability to build S is lost, because a List<String> alone cannot rebuild an
 * IncidentState.
 */
val <S> PPrism<S,S, IncidentState, IncidentState>.allIds: POptional<S,S,List<String>,List<String>> get() = this + PLens<IncidentState,IncidentState,List<String>,List<String>>(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)})

/**
 * A read-only path to allIds. The list comes back exactly as stored, duplicates and order
 * included.
 */
val <S> Getter<S, IncidentState>.allIds: Getter<S,List<String>> get() = this + PLens<IncidentState,IncidentState,List<String>,List<String>>(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)})

/**
 * Modify works on the whole list at once. For example, mapping [a, b] to [b] rewrites allIds to
 * [b] and leaves byId as it was.
 */
val <S> PSetter<S,S, IncidentState, IncidentState>.allIds: PSetter<S,S,List<String>,List<String>> get() = this + PLens<IncidentState,IncidentState,List<String>,List<String>>(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)})

/**
 * Each visited state receives the same new list when set is used, or its own transformed list when
 * modify is used.
 */
val <S> PTraversal<S,S, IncidentState, IncidentState>.allIds: PTraversal<S,S,List<String>,List<String>> get() = this + PLens<IncidentState,IncidentState,List<String>,List<String>>(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)})

/**
 * Yields one List<String> per IncidentState focus. It does not flatten them into a single list.
 */
val <S> Fold<S, IncidentState>.allIds: Fold<S,List<String>> get() = this + PLens<IncidentState,IncidentState,List<String>,List<String>>(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)})

/**
 * Keeps the PEvery kind, so each focused state's allIds list can be both read and replaced.
 */
val <S> PEvery<S,S, IncidentState, IncidentState>.allIds: PEvery<S,S,List<String>,List<String>> get() = this + PLens<IncidentState,IncidentState,List<String>,List<String>>(
{ incidentState-> incidentState.allIds },
{ incidentState, value-> incidentState.copy(allIds = value)})
/**
* optics that can see the focus '[IncidentState.selectedIds] ' in the source '[IncidentState]'
*/
val <S> PIso<S, S, IncidentState, IncidentState>.selectedIds: PLens<S,S,Set<String>,Set<String>> get() = this + PLens<IncidentState,IncidentState,Set<String>,Set<String>>(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)})

/**
 * The set is read and replaced whole. Adding an id means modifying with `it + id`, and because the
 * collection is a Set, adding an id that is already there leaves it unchanged.
 */
val <S> PLens<S, S, IncidentState, IncidentState>.selectedIds: PLens<S,S,Set<String>,Set<String>> get() = this + PLens<IncidentState,IncidentState,Set<String>,Set<String>>(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)})

/**
 * When the outer optional has no focus, selection changes are silently dropped and the source is
 * returned as given.
 */
val <S> POptional<S,S, IncidentState, IncidentState>.selectedIds: POptional<S,S,Set<String>,Set<String>> get() = this + PLens<IncidentState,IncidentState,Set<String>,Set<String>>(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)})

/**
 * Drops to an optional, because a lens onto selectedIds cannot supply the reverseGet that a prism
 * needs.
 */
val <S> PPrism<S,S, IncidentState, IncidentState>.selectedIds: POptional<S,S,Set<String>,Set<String>> get() = this + PLens<IncidentState,IncidentState,Set<String>,Set<String>>(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)})

/**
 * Read-only access to the selection. Building it does not call the copy-based setter lambda.
 */
val <S> Getter<S, IncidentState>.selectedIds: Getter<S,Set<String>> get() = this + PLens<IncidentState,IncidentState,Set<String>,Set<String>>(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)})

/**
 * For example, modify { emptySet() } clears the selection on each reached state while byId and
 * allIds stay the same.
 */
val <S> PSetter<S,S, IncidentState, IncidentState>.selectedIds: PSetter<S,S,Set<String>,Set<String>> get() = this + PLens<IncidentState,IncidentState,Set<String>,Set<String>>(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)})

/**
 * The traversal applies the change to every visited state independently, so each state keeps its
 * own selection set.
 */
val <S> PTraversal<S,S, IncidentState, IncidentState>.selectedIds: PTraversal<S,S,Set<String>,Set<String>> get() = this + PLens<IncidentState,IncidentState,Set<String>,Set<String>>(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)})

/**
 * Produces one Set<String> per focused IncidentState, and each set is read as stored.
 */
val <S> Fold<S, IncidentState>.selectedIds: Fold<S,Set<String>> get() = this + PLens<IncidentState,IncidentState,Set<String>,Set<String>>(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)})

/**
 * Keeps the PEvery kind, so the selection can be both read and updated on every state it reaches.
 */
val <S> PEvery<S,S, IncidentState, IncidentState>.selectedIds: PEvery<S,S,Set<String>,Set<String>> get() = this + PLens<IncidentState,IncidentState,Set<String>,Set<String>>(
{ incidentState-> incidentState.selectedIds },
{ incidentState, value-> incidentState.copy(selectedIds = value)})
