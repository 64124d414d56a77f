/*
 * Lets code that already holds an Arrow optic focused on a SosProfileState reach one of its fields
 * with a single property access instead of writing the `+` composition by hand. Each property
 * composes the receiver with the matching optic defined on SosProfileState, so the result's kind
 * follows Arrow's composition rules: isos and lenses give lenses, optionals and prisms give
 * optionals, and getters, setters, folds, traversals and every keep their own kind. The source
 * type S passes through unchanged, so a property can be appended to any optic path that ends at a
 * SosProfileState.
 */
package com.amazon.sos.sos_profile.reducers

import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

import com.amazon.sos.GetBooksQuery
import com.amazon.sos.GetSosProfileQuery

// Extension properties that compose the SosProfileState lenses for the book list, the nullable contact,
// the nullable plans, the nullable default plan ARN and all device ARNs onto each optic kind.

inline val <S> PSetter<S, S, SosProfileState, SosProfileState>.books
    : PSetter<S, S, List<GetBooksQuery.Book>, List<GetBooksQuery.Book>> get() = this + SosProfileState.books

/**
 * The focus is the whole book list of each SosProfileState the traversal visits, not the
 * individual books, so a modify function receives and returns a complete list.
 */
inline val <S> PTraversal<S, S, SosProfileState, SosProfileState>.books
    : PTraversal<S, S, List<GetBooksQuery.Book>, List<GetBooksQuery.Book>> get() = this + SosProfileState.books

/**
 * A fold can only read, so this yields one book list per focused state with no way to write it
 * back.
 */
inline val <S> Fold<S, SosProfileState>.books: Fold<S, List<GetBooksQuery.Book>> get() = this + SosProfileState.books

/**
 * As with the traversal, the whole list of every focused state is one focus.
 */
inline val <S> PEvery<S, S, SosProfileState, SosProfileState>.books
    : PEvery<S, S, List<GetBooksQuery.Book>, List<GetBooksQuery.Book>> get() = this + SosProfileState.books

/**
 * An iso always matches both ways, so composing it with the field lens still gives a total PLens
 * rather than an optional.
 */
inline val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableContact
    : PLens<S, S, GetSosProfileQuery.Contact?, GetSosProfileQuery.Contact?> get() = this + SosProfileState.nullableContact

/**
 * The focus type is itself nullable, so reading a state without a contact returns null, and
 * setting null stores null.
 */
inline val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableContact
    : PLens<S, S, GetSosProfileQuery.Contact?, GetSosProfileQuery.Contact?> get() = this + SosProfileState.nullableContact

/**
 * If the outer optional misses, setting does nothing and reading yields nothing; if it hits, the
 * focus can still be a null contact.
 */
inline val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableContact
    : POptional<S, S, GetSosProfileQuery.Contact?, GetSosProfileQuery.Contact?> get() = this + SosProfileState.nullableContact

/**
 * A prism composed with a lens cannot rebuild S from the contact alone, so the result drops to
 * POptional, as the declared type shows.
 */
inline val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableContact
    : POptional<S, S, GetSosProfileQuery.Contact?, GetSosProfileQuery.Contact?> get() = this + SosProfileState.nullableContact

/**
 * Read-only: gives the contact or null for each S, with no setter.
 */
inline val <S> Getter<S, SosProfileState>.nullableContact: Getter<S, GetSosProfileQuery.Contact?> get() = this + SosProfileState.nullableContact

inline val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableContact
    : PSetter<S, S, GetSosProfileQuery.Contact?, GetSosProfileQuery.Contact?> get() = this + SosProfileState.nullableContact

/**
 * Every SosProfileState the traversal visits contributes its contact, null ones included, so a
 * modify function must accept null.
 */
inline val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableContact
    : PTraversal<S, S, GetSosProfileQuery.Contact?, GetSosProfileQuery.Contact?> get() = this + SosProfileState.nullableContact

/**
 * Nulls are folded like any other value, so a count over this fold includes states that have no
 * contact.
 */
inline val <S> Fold<S, SosProfileState>.nullableContact: Fold<S, GetSosProfileQuery.Contact?> get() = this + SosProfileState.nullableContact

inline val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableContact
    : PEvery<S, S, GetSosProfileQuery.Contact?, GetSosProfileQuery.Contact?> get() = this + SosProfileState.nullableContact

/**
 * The focus is the whole nullable plan list, so a null list and an empty list stay distinct values
 * through get and set.
 */
inline val <S> PIso<S, S, SosProfileState, SosProfileState>.nullablePlans
    : PLens<S, S, List<GetSosProfileQuery.Plan>?, List<GetSosProfileQuery.Plan>?> get() = this + SosProfileState.nullablePlans

inline val <S> PLens<S, S, SosProfileState, SosProfileState>.nullablePlans
    : PLens<S, S, List<GetSosProfileQuery.Plan>?, List<GetSosProfileQuery.Plan>?> get() = this + SosProfileState.nullablePlans

/**
 * As with the contact, a hit on the outer optional can still yield a null plan list.
 */
inline val <S> POptional<S, S, SosProfileState, SosProfileState>.nullablePlans
    : POptional<S, S, List<GetSosProfileQuery.Plan>?, List<GetSosProfileQuery.Plan>?> get() = this + SosProfileState.nullablePlans

inline val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullablePlans
    : POptional<S, S, List<GetSosProfileQuery.Plan>?, List<GetSosProfileQuery.Plan>?> get() = this + SosProfileState.nullablePlans

inline val <S> Getter<S, SosProfileState>.nullablePlans: Getter<S, List<GetSosProfileQuery.Plan>?> get() = this + SosProfileState.nullablePlans

inline val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullablePlans
    : PSetter<S, S, List<GetSosProfileQuery.Plan>?, List<GetSosProfileQuery.Plan>?> get() = this + SosProfileState.nullablePlans

inline val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullablePlans
    : PTraversal<S, S, List<GetSosProfileQuery.Plan>?, List<GetSosProfileQuery.Plan>?> get() = this + SosProfileState.nullablePlans

inline val <S> Fold<S, SosProfileState>.nullablePlans: Fold<S, List<GetSosProfileQuery.Plan>?> get() = this + SosProfileState.nullablePlans

inline val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullablePlans
    : PEvery<S, S, List<GetSosProfileQuery.Plan>?, List<GetSosProfileQuery.Plan>?> get() = this + SosProfileState.nullablePlans

/**
 * The default plan ARN is a nullable string focus; writing null clears it instead of skipping the
 * write.
 */
inline val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableDefaultPlanArn
    : PLens<S, S, String?, String?> get() = this + SosProfileState.nullableDefaultPlanArn

inline val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableDefaultPlanArn
    : PLens<S, S, String?, String?> get() = this + SosProfileState.nullableDefaultPlanArn

inline val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableDefaultPlanArn
    : POptional<S, S, String?, String?> get() = this + SosProfileState.nullableDefaultPlanArn

/**
 * The prism-to-optional drop applies here too, so a miss leaves S unchanged on set.
 */
inline val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableDefaultPlanArn
    : POptional<S, S, String?, String?> get() = this + SosProfileState.nullableDefaultPlanArn

inline val <S> Getter<S, SosProfileState>.nullableDefaultPlanArn: Getter<S, String?> get() = this + SosProfileState.nullableDefaultPlanArn

inline val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableDefaultPlanArn
    : PSetter<S, S, String?, String?> get() = this + SosProfileState.nullableDefaultPlanArn

inline val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableDefaultPlanArn
    : PTraversal<S, S, String?, String?> get() = this + SosProfileState.nullableDefaultPlanArn

inline val <S> Fold<S, SosProfileState>.nullableDefaultPlanArn: Fold<S, String?> get() = this + SosProfileState.nullableDefaultPlanArn

inline val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableDefaultPlanArn
    : PEvery<S, S, String?, String?> get() = this + SosProfileState.nullableDefaultPlanArn

/**
 * The device ARN list is a non-null focus, so through an iso or lens, reading always yields a
 * list.
 */
inline val <S> PIso<S, S, SosProfileState, SosProfileState>.allDeviceArns
    : PLens<S, S, List<String>, List<String>> get() = this + SosProfileState.allDeviceArns

inline val <S> PLens<S, S, SosProfileState, SosProfileState>.allDeviceArns
    : PLens<S, S, List<String>, List<String>> get() = this + SosProfileState.allDeviceArns

inline val <S> POptional<S, S, SosProfileState, SosProfileState>.allDeviceArns
    : POptional<S, S, List<String>, List<String>> get() = this + SosProfileState.allDeviceArns

/**
 * Composing a prism with this lens gives an optional that reaches the list only when the prism
 * matches.
 */
inline val <S> PPrism<S, S, SosProfileState, SosProfileState>.allDeviceArns
    : POptional<S, S, List<String>, List<String>> get() = this + SosProfileState.allDeviceArns

/**
 * Read-only view of each state's device ARN list.
 */
inline val <S> Getter<S, SosProfileState>.allDeviceArns: Getter<S, List<String>> get() = this + SosProfileState.allDeviceArns
