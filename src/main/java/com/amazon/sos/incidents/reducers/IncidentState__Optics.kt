package com.amazon.sos.incidents.reducers

import arrow.core.Tuple7
import arrow.core.left
import arrow.core.right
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
 * PIso implementation for [IncidentState]
 */
inline val IncidentState.Companion.iso: PIso<IncidentState, IncidentState, Tuple7<Map<String, Incident>, List<String>, Set<String>, Map<String, CommentFragment>, Map<String, SynopsisFragment>, Map<String, HoldDetails>, String?>, Tuple7<Map<String, Incident>, List<String>, Set<String>, Map<String, CommentFragment>, Map<String, SynopsisFragment>, Map<String, HoldDetails>, String?>> inline get() =
    PIso(
        { incidentState: IncidentState -> Tuple7(incidentState.byId, incidentState.allIds, incidentState.selectedIds, incidentState.commentsById, incidentState.synopsisById, incidentState.holdDetailsById, incidentState.currentTicketId) },    // get
        { tuple: Tuple7<Map<String, Incident>, List<String>, Set<String>, Map<String, CommentFragment>, Map<String, SynopsisFragment>, Map<String, HoldDetails>, String?> ->
            IncidentState(tuple.first, tuple.second, tuple.third, tuple.fourth, tuple.fifth, tuple.sixth, tuple.seventh)
        } // reverseGet
    )

/**
 * PLens implementation for [IncidentState.byId]
 */
inline val IncidentState.Companion.byId: PLens<IncidentState, IncidentState, Map<String, Incident>, Map<String, Incident>> inline get() = PLens(
        { incidentState: IncidentState -> incidentState.byId }, // get
        { incidentState: IncidentState, value: Map<String, Incident> -> incidentState.copy(byId = value) } // set
    )
    
/**
 * PLens implementation for [IncidentState.allIds]
 */
inline val IncidentState.Companion.allIds: PLens<IncidentState, IncidentState, List<String>, List<String>> inline get() = PLens(
        { incidentState: IncidentState -> incidentState.allIds }, // get
        { incidentState: IncidentState, value: List<String> -> incidentState.copy(allIds = value) } // set
    )
    
/**
 * PLens implementation for [IncidentState.selectedIds]
 */
inline val IncidentState.Companion.selectedIds: PLens<IncidentState, IncidentState, Set<String>, Set<String>> inline get() = PLens(
        { incidentState: IncidentState -> incidentState.selectedIds }, // get
        { incidentState: IncidentState, value: Set<String> -> incidentState.copy(selectedIds = value) } // set
    )
    
/**
 * PLens implementation for [IncidentState.commentsById]
 */
inline val IncidentState.Companion.commentsById: PLens<IncidentState, IncidentState, Map<String, CommentFragment>, Map<String, CommentFragment>> inline get() = PLens(
        { incidentState: IncidentState -> incidentState.commentsById }, // get
        { incidentState: IncidentState, value: Map<String, CommentFragment> -> incidentState.copy(commentsById = value) } // set
    )
    
/**
 * PLens implementation for [IncidentState.synopsisById]
 */
inline val IncidentState.Companion.synopsisById: PLens<IncidentState, IncidentState, Map<String, SynopsisFragment>, Map<String, SynopsisFragment>> inline get() = PLens(
        { incidentState: IncidentState -> incidentState.synopsisById }, // get
        { incidentState: IncidentState, value: Map<String, SynopsisFragment> -> incidentState.copy(synopsisById = value) } // set
    )
    
/**
 * PLens implementation for [IncidentState.holdDetailsById]
 */
inline val IncidentState.Companion.holdDetailsById: PLens<IncidentState, IncidentState, Map<String, HoldDetails>, Map<String, HoldDetails>> inline get() = PLens(
        { incidentState: IncidentState -> incidentState.holdDetailsById }, // get
        { incidentState: IncidentState, value: Map<String, HoldDetails> -> incidentState.copy(holdDetailsById = value) } // set
    )
    
/**
 * PLens implementation for [IncidentState.currentTicketId]
 */
inline val IncidentState.Companion.nullableCurrentTicketId: PLens<IncidentState, IncidentState, String?, String?> inline get() = PLens(
        { incidentState: IncidentState -> incidentState.currentTicketId }, // get
        { incidentState: IncidentState, value: String? -> incidentState.copy(currentTicketId = value) } // set
    )
    
/**
 * POptional implementation for [IncidentState.currentTicketId]
 */
inline val IncidentState.Companion.currentTicketId: POptional<IncidentState, IncidentState, String, String> inline get() = POptional(
        { incidentState: IncidentState -> incidentState.currentTicketId?.right() ?: incidentState.left() }, // getOrModify
        { incidentState: IncidentState, value: String -> incidentState.copy(currentTicketId = value) } // set
    )
    
/**
 * POptional implementation for <S> [PIso of IncidentState]
 */
inline val <S> PIso<S, S, IncidentState, IncidentState>.currentTicketId: POptional<S, S, String, String> inline get() = this + IncidentState.currentTicketId
    
/**
 * POptional implementation for <S> [PLens of IncidentState]
 */
inline val <S> PLens<S, S, IncidentState, IncidentState>.currentTicketId: POptional<S, S, String, String> inline get() = this + IncidentState.currentTicketId
    
/**
 * POptional implementation for <S> [POptional of IncidentState]
 */
inline val <S> POptional<S, S, IncidentState, IncidentState>.currentTicketId: POptional<S, S, String, String> inline get() = this + IncidentState.currentTicketId
    
/**
 * POptional implementation for <S> [PPrism of IncidentState]
 */
inline val <S> PPrism<S, S, IncidentState, IncidentState>.currentTicketId: POptional<S, S, String, String> inline get() = this + IncidentState.currentTicketId
    
/**
 * PSetter implementation for <S> [PSetter of IncidentState]
 */
inline val <S> PSetter<S, S, IncidentState, IncidentState>.currentTicketId: PSetter<S, S, String, String> inline get() = this + IncidentState.currentTicketId
    
/**
 * PTraversal implementation for <S> [PTraversal of IncidentState]
 */
inline val <S> PTraversal<S, S, IncidentState, IncidentState>.currentTicketId: PTraversal<S, S, String, String> inline get() = this + IncidentState.currentTicketId
    
/**
 * Fold implementation for <S> [Fold of IncidentState]
 */
inline val <S> Fold<S, IncidentState>.currentTicketId: Fold<S, String> inline get() = this + IncidentState.currentTicketId
    
/**
 * PEvery implementation for <S> [PEvery of IncidentState]
 */
inline val <S> PEvery<S, S, IncidentState, IncidentState>.currentTicketId: PEvery<S, S, String, String> inline get() = this + IncidentState.currentTicketId
    
/**
 * PLens of <A> implementation for <S> [PIso of IncidentState]
 */
inline val <S> PIso<S, S, IncidentState, IncidentState>.byId: PLens<S, S, Map<String, Incident>, Map<String, Incident>> inline get() = this + IncidentState.byId
    
/**
 * PLens of <A> implementation for <S> [PLens of IncidentState]
 */
inline val <S> PLens<S, S, IncidentState, IncidentState>.byId: PLens<S, S, Map<String, Incident>, Map<String, Incident>> inline get() = this + IncidentState.byId
    
/**
 * POptional of <A> implementation for <S> [POptional of IncidentState]
 */
inline val <S> POptional<S, S, IncidentState, IncidentState>.byId: POptional<S, S, Map<String, Incident>, Map<String, Incident>> inline get() = this + IncidentState.byId
    
/**
 * POptional of <A> implementation for <S> [PPrism of IncidentState]
 */
inline val <S> PPrism<S, S, IncidentState, IncidentState>.byId: POptional<S, S, Map<String, Incident>, Map<String, Incident>> inline get() = this + IncidentState.byId
    
/**
 * Getter of <A> implementation for <S> [Getter of IncidentState]
 */
inline val <S> Getter<S, IncidentState>.byId: Getter<S, Map<String, Incident>> inline get() = this + IncidentState.byId
    
/**
 * PSetter of <A> implementation for <S> [PSetter of IncidentState]
 */
inline val <S> PSetter<S, S, IncidentState, IncidentState>.byId: PSetter<S, S, Map<String, Incident>, Map<String, Incident>> inline get() = this + IncidentState.byId
    
/**
 * PTraversal of <A> implementation for <S> [PTraversal of IncidentState]
 */
inline val <S> PTraversal<S, S, IncidentState, IncidentState>.byId: PTraversal<S, S, Map<String, Incident>, Map<String, Incident>> inline get() = this + IncidentState.byId
    
/**
 * Fold of <A> implementation for <S> [Fold of IncidentState]
 */
inline val <S> Fold<S, IncidentState>.byId: Fold<S, Map<String, Incident>> inline get() = this + IncidentState.byId
    
/**
 * PEvery of <A> implementation for <S> [PEvery of IncidentState]
 */
inline val <S> PEvery<S, S, IncidentState, IncidentState>.byId: PEvery<S, S, Map<String, Incident>, Map<String, Incident>> inline get() = this + IncidentState.byId
    
/**
 * PLens of <A> implementation for <S> [PIso of IncidentState]
 */
inline val <S> PIso<S, S, IncidentState, IncidentState>.allIds: PLens<S, S, List<String>, List<String>> inline get() = this + IncidentState.allIds
    
/**
 * PLens of <A> implementation for <S> [PLens of IncidentState]
 */
inline val <S> PLens<S, S, IncidentState, IncidentState>.allIds: PLens<S, S, List<String>, List<String>> inline get() = this + IncidentState.allIds
    
/**
 * POptional of <A> implementation for <S> [POptional of IncidentState]
 */
inline val <S> POptional<S, S, IncidentState, IncidentState>.allIds: POptional<S, S, List<String>, List<String>> inline get() = this + IncidentState.allIds
    
/**
 * POptional of <A> implementation for <S> [PPrism of IncidentState]
 */
inline val <S> PPrism<S, S, IncidentState, IncidentState>.allIds: POptional<S, S, List<String>, List<String>> inline get() = this + IncidentState.allIds
    
/**
 * Getter of <A> implementation for <S> [Getter of IncidentState]
 */
inline val <S> Getter<S, IncidentState>.allIds: Getter<S, List<String>> inline get() = this + IncidentState.allIds
    
/**
 * PSetter of <A> implementation for <S> [PSetter of IncidentState]
 */
inline val <S> PSetter<S, S, IncidentState, IncidentState>.allIds: PSetter<S, S, List<String>, List<String>> inline get() = this + IncidentState.allIds
    
/**
 * PTraversal of <A> implementation for <S> [PTraversal of IncidentState]
 */
inline val <S> PTraversal<S, S, IncidentState, IncidentState>.allIds: PTraversal<S, S, List<String>, List<String>> inline get() = this + IncidentState.allIds
    
/**
 * Fold of <A> implementation for <S> [Fold of IncidentState]
 */
inline val <S> Fold<S, IncidentState>.allIds: Fold<S, List<String>> inline get() = this + IncidentState.allIds
    
/**
 * PEvery of <A> implementation for <S> [PEvery of IncidentState]
 */
inline val <S> PEvery<S, S, IncidentState, IncidentState>.allIds: PEvery<S, S, List<String>, List<String>> inline get() = this + IncidentState.allIds
    
/**
 * PLens of <A> implementation for <S> [PIso of IncidentState]
 */
inline val <S> PIso<S, S, IncidentState, IncidentState>.selectedIds: PLens<S, S, Set<String>, Set<String>> inline get() = this + IncidentState.selectedIds
    
/**
 * PLens of <A> implementation for <S> [PLens of IncidentState]
 */
inline val <S> PLens<S, S, IncidentState, IncidentState>.selectedIds: PLens<S, S, Set<String>, Set<String>> inline get() = this + IncidentState.selectedIds
    
/**
 * POptional of <A> implementation for <S> [POptional of IncidentState]
 */
inline val <S> POptional<S, S, IncidentState, IncidentState>.selectedIds: POptional<S, S, Set<String>, Set<String>> inline get() = this + IncidentState.selectedIds
    
/**
 * POptional of <A> implementation for <S> [PPrism of IncidentState]
 */
inline val <S> PPrism<S, S, IncidentState, IncidentState>.selectedIds: POptional<S, S, Set<String>, Set<String>> inline get() = this + IncidentState.selectedIds
    
/**
 * Getter of <A> implementation for <S> [Getter of IncidentState]
 */
inline val <S> Getter<S, IncidentState>.selectedIds: Getter<S, Set<String>> inline get() = this + IncidentState.selectedIds
    
/**
 * PSetter of <A> implementation for <S> [PSetter of IncidentState]
 */
inline val <S> PSetter<S, S, IncidentState, IncidentState>.selectedIds: PSetter<S, S, Set<String>, Set<String>> inline get() = this + IncidentState.selectedIds
    
/**
 * PTraversal of <A> implementation for <S> [PTraversal of IncidentState]
 */
inline val <S> PTraversal<S, S, IncidentState, IncidentState>.selectedIds: PTraversal<S, S, Set<String>, Set<String>> inline get() = this + IncidentState.selectedIds
    
/**
 * Fold of <A> implementation for <S> [Fold of IncidentState]
 */
inline val <S> Fold<S, IncidentState>.selectedIds: Fold<S, Set<String>> inline get() = this + IncidentState.selectedIds
    
/**
 * PEvery of <A> implementation for <S> [PEvery of IncidentState]
 */
inline val <S> PEvery<S, S, IncidentState, IncidentState>.selectedIds: PEvery<S, S, Set<String>, Set<String>> inline get() = this + IncidentState.selectedIds
    
/**
 * PLens of <A> implementation for <S> [PIso of IncidentState]
 */
inline val <S> PIso<S, S, IncidentState, IncidentState>.commentsById: PLens<S, S, Map<String, CommentFragment>, Map<String, CommentFragment>> inline get() = this + IncidentState.commentsById
    
/**
 * PLens of <A> implementation for <S> [PLens of IncidentState]
 */
inline val <S> PLens<S, S, IncidentState, IncidentState>.commentsById: PLens<S, S, Map<String, CommentFragment>, Map<String, CommentFragment>> inline get() = this + IncidentState.commentsById
    
/**
 * POptional of <A> implementation for <S> [POptional of IncidentState]
 */
inline val <S> POptional<S, S, IncidentState, IncidentState>.commentsById: POptional<S, S, Map<String, CommentFragment>, Map<String, CommentFragment>> inline get() = this + IncidentState.commentsById
    
/**
 * POptional of <A> implementation for <S> [PPrism of IncidentState]
 */
inline val <S> PPrism<S, S, IncidentState, IncidentState>.commentsById: POptional<S, S, Map<String, CommentFragment>, Map<String, CommentFragment>> inline get() = this + IncidentState.commentsById
    
/**
 * Getter of <A> implementation for <S> [Getter of IncidentState]
 */
inline val <S> Getter<S, IncidentState>.commentsById: Getter<S, Map<String, CommentFragment>> inline get() = this + IncidentState.commentsById
    
/**
 * PSetter of <A> implementation for <S> [PSetter of IncidentState]
 */
inline val <S> PSetter<S, S, IncidentState, IncidentState>.commentsById: PSetter<S, S, Map<String, CommentFragment>, Map<String, CommentFragment>> inline get() = this + IncidentState.commentsById
    
/**
 * PTraversal of <A> implementation for <S> [PTraversal of IncidentState]
 */
inline val <S> PTraversal<S, S, IncidentState, IncidentState>.commentsById: PTraversal<S, S, Map<String, CommentFragment>, Map<String, CommentFragment>> inline get() = this + IncidentState.commentsById
    
/**
 * Fold of <A> implementation for <S> [Fold of IncidentState]
 */
inline val <S> Fold<S, IncidentState>.commentsById: Fold<S, Map<String, CommentFragment>> inline get() = this + IncidentState.commentsById
    
/**
 * PEvery of <A> implementation for <S> [PEvery of IncidentState]
 */
inline val <S> PEvery<S, S, IncidentState, IncidentState>.commentsById: PEvery<S, S, Map<String, CommentFragment>, Map<String, CommentFragment>> inline get() = this + IncidentState.commentsById
    
/**
 * PLens of <A> implementation for <S> [PIso of IncidentState]
 */
inline val <S> PIso<S, S, IncidentState, IncidentState>.synopsisById: PLens<S, S, Map<String, SynopsisFragment>, Map<String, SynopsisFragment>> inline get() = this + IncidentState.synopsisById
    
/**
 * PLens of <A> implementation for <S> [PLens of IncidentState]
 */
inline val <S> PLens<S, S, IncidentState, IncidentState>.synopsisById: PLens<S, S, Map<String, SynopsisFragment>, Map<String, SynopsisFragment>> inline get() = this + IncidentState.synopsisById
    
/**
 * POptional of <A> implementation for <S> [POptional of IncidentState]
 */
inline val <S> POptional<S, S, IncidentState, IncidentState>.synopsisById: POptional<S, S, Map<String, SynopsisFragment>, Map<String, SynopsisFragment>> inline get() = this + IncidentState.synopsisById
    
/**
 * POptional of <A> implementation for <S> [PPrism of IncidentState]
 */
inline val <S> PPrism<S, S, IncidentState, IncidentState>.synopsisById: POptional<S, S, Map<String, SynopsisFragment>, Map<String, SynopsisFragment>> inline get() = this + IncidentState.synopsisById
    
/**
 * Getter of <A> implementation for <S> [Getter of IncidentState]
 */
inline val <S> Getter<S, IncidentState>.synopsisById: Getter<S, Map<String, SynopsisFragment>> inline get() = this + IncidentState.synopsisById
    
/**
 * PSetter of <A> implementation for <S> [PSetter of IncidentState]
 */
inline val <S> PSetter<S, S, IncidentState, IncidentState>.synopsisById: PSetter<S, S, Map<String, SynopsisFragment>, Map<String, SynopsisFragment>> inline get() = this + IncidentState.synopsisById
    
/**
 * PTraversal of <A> implementation for <S> [PTraversal of IncidentState]
 */
inline val <S> PTraversal<S, S, IncidentState, IncidentState>.synopsisById: PTraversal<S, S, Map<String, SynopsisFragment>, Map<String, SynopsisFragment>> inline get() = this + IncidentState.synopsisById
    
/**
 * Fold of <A> implementation for <S> [Fold of IncidentState]
 */
inline val <S> Fold<S, IncidentState>.synopsisById: Fold<S, Map<String, SynopsisFragment>> inline get() = this + IncidentState.synopsisById
    
/**
 * PEvery of <A> implementation for <S> [PEvery of IncidentState]
 */
inline val <S> PEvery<S, S, IncidentState, IncidentState>.synopsisById: PEvery<S, S, Map<String, SynopsisFragment>, Map<String, SynopsisFragment>> inline get() = this + IncidentState.synopsisById
    
/**
 * PLens of <A> implementation for <S> [PIso of IncidentState]
 */
inline val <S> PIso<S, S, IncidentState, IncidentState>.holdDetailsById: PLens<S, S, Map<String, HoldDetails>, Map<String, HoldDetails>> inline get() = this + IncidentState.holdDetailsById
    
/**
 * PLens of <A> implementation for <S> [PLens of IncidentState]
 */
inline val <S> PLens<S, S, IncidentState, IncidentState>.holdDetailsById: PLens<S, S, Map<String, HoldDetails>, Map<String, HoldDetails>> inline get() = this + IncidentState.holdDetailsById
    
/**
 * POptional of <A> implementation for <S> [POptional of IncidentState]
 */
inline val <S> POptional<S, S, IncidentState, IncidentState>.holdDetailsById: POptional<S, S, Map<String, HoldDetails>, Map<String, HoldDetails>> inline get() = this + IncidentState.holdDetailsById
    
/**
 * POptional of <A> implementation for <S> [PPrism of IncidentState]
 */
inline val <S> PPrism<S, S, IncidentState, IncidentState>.holdDetailsById: POptional<S, S, Map<String, HoldDetails>, Map<String, HoldDetails>> inline get() = this + IncidentState.holdDetailsById
    
/**
 * Getter of <A> implementation for <S> [Getter of IncidentState]
 */
inline val <S> Getter<S, IncidentState>.holdDetailsById: Getter<S, Map<String, HoldDetails>> inline get() = this + IncidentState.holdDetailsById
    
/**
 * PSetter of <A> implementation for <S> [PSetter of IncidentState]
 */
inline val <S> PSetter<S, S, IncidentState, IncidentState>.holdDetailsById: PSetter<S, S, Map<String, HoldDetails>, Map<String, HoldDetails>> inline get() = this + IncidentState.holdDetailsById
    
/**
 * PTraversal of <A> implementation for <S> [PTraversal of IncidentState]
 */
inline val <S> PTraversal<S, S, IncidentState, IncidentState>.holdDetailsById: PTraversal<S, S, Map<String, HoldDetails>, Map<String, HoldDetails>> inline get() = this + IncidentState.holdDetailsById
    
/**
 * Fold of <A> implementation for <S> [Fold of IncidentState]
 */
inline val <S> Fold<S, IncidentState>.holdDetailsById: Fold<S, Map<String, HoldDetails>> inline get() = this + IncidentState.holdDetailsById
    
/**
 * PEvery of <A> implementation for <S> [PEvery of IncidentState]
 */
inline val <S> PEvery<S, S, IncidentState, IncidentState>.holdDetailsById: PEvery<S, S, Map<String, HoldDetails>, Map<String, HoldDetails>> inline get() = this + IncidentState.holdDetailsById
    
/**
 * PLens of <A> implementation for <S> [PIso of IncidentState]
 */
inline val <S> PIso<S, S, IncidentState, IncidentState>.nullableCurrentTicketId: PLens<S, S, String?, String?> inline get() = this + IncidentState.nullableCurrentTicketId
    
/**
 * PLens of <A> implementation for <S> [PLens of IncidentState]
 */
inline val <S> PLens<S, S, IncidentState, IncidentState>.nullableCurrentTicketId: PLens<S, S, String?, String?> inline get() = this + IncidentState.nullableCurrentTicketId
    
/**
 * POptional of <A> implementation for <S> [POptional of IncidentState]
 */
inline val <S> POptional<S, S, IncidentState, IncidentState>.nullableCurrentTicketId: POptional<S, S, String?, String?> inline get() = this + IncidentState.nullableCurrentTicketId
    
/**
 * POptional of <A> implementation for <S> [PPrism of IncidentState]
 */
inline val <S> PPrism<S, S, IncidentState, IncidentState>.nullableCurrentTicketId: POptional<S, S, String?, String?> inline get() = this + IncidentState.nullableCurrentTicketId
    
/**
 * Getter of <A> implementation for <S> [Getter of IncidentState]
 */
inline val <S> Getter<S, IncidentState>.nullableCurrentTicketId: Getter<S, String?> inline get() = this + IncidentState.nullableCurrentTicketId
    
/**
 * PSetter of <A> implementation for <S> [PSetter of IncidentState]
 */
inline val <S> PSetter<S, S, IncidentState, IncidentState>.nullableCurrentTicketId: PSetter<S, S, String?, String?> inline get() = this + IncidentState.nullableCurrentTicketId
    
/**
 * PTraversal of <A> implementation for <S> [PTraversal of IncidentState]
 */
inline val <S> PTraversal<S, S, IncidentState, IncidentState>.nullableCurrentTicketId: PTraversal<S, S, String?, String?> inline get() = this + IncidentState.nullableCurrentTicketId
    
/**
 * Fold of <A> implementation for <S> [Fold of IncidentState]
 */
inline val <S> Fold<S, IncidentState>.nullableCurrentTicketId: Fold<S, String?> inline get() = this + IncidentState.nullableCurrentTicketId
    
/**
 * PEvery of <A> implementation for <S> [PEvery of IncidentState]
 */
inline val <S> PEvery<S, S, IncidentState, IncidentState>.nullableCurrentTicketId: PEvery<S, S, String?, String?> inline get() = this + IncidentState.nullableCurrentTicketId
