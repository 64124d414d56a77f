/*
 * Builds Arrow optics for MaxisTicketEngagement so callers can read and rewrite single fields of
 * an engagement, or of a larger structure that holds one, without hand-written copy calls. An
 * isomorphism maps the engagement to and from a seven-element tuple. Each nullable field gets two
 * accessors: a lens that sees the raw String? and an optional that sees only a non-null String. A
 * block of extension properties then lets each field optic be appended to any Arrow optic whose
 * focus is an engagement, so a path from an outer type to one field is written as a chain of
 * properties.
 */
package com.amazon.sos.backend

import arrow.core.Tuple7
import arrow.core.toOption
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

/**
 * Round-trips an engagement through a Tuple7 in the order id, email, status, reason, pagingText,
 * lastCheckedInByIdentity, lastUpdatedDate. reverseGet destructures the tuple and passes the parts
 * positionally to the constructor, so the tuple order must match the constructor's parameter
 * order. Six of the seven slots share the type String?, so swapping two of them would still
 * compile and would silently move values between fields.
 */
inline val MaxisTicketEngagement.Companion.iso: PIso<MaxisTicketEngagement, MaxisTicketEngagement, Tuple7<kotlin.String, kotlin.String?, kotlin.String?, kotlin.String?, kotlin.String?, kotlin.String?, kotlin.String?>, Tuple7<kotlin.String, kotlin.String?, kotlin.String?, kotlin.String?, kotlin.String?, kotlin.String?, kotlin.String?>> get() =  PIso(
    get = { x -> Tuple7(x.id, x.email, x.status, x.reason, x.pagingText, x.lastCheckedInByIdentity, x.lastUpdatedDate) },
    reverseGet = { (id, email, status, reason, pagingText, lastCheckedInByIdentity, lastUpdatedDate) -> MaxisTicketEngagement(id, email, status, reason, pagingText, lastCheckedInByIdentity, lastUpdatedDate) }
)

/**
 * Lens on id. Because id is non-null, this is a plain lens rather than an optional, and get always
 * yields a value. The set lambda takes the engagement first and the new value second. Set goes
 * through copy, so the other six fields carry over.
 */
inline val MaxisTicketEngagement.Companion.id: PLens<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String, kotlin.String> get() =  PLens(
    get = { engagement -> engagement.id },
    set = { engagement, id -> engagement.copy(id = id) }
)

/**
 * Lens on the raw nullable email. Get can return null, and set can store null, which clears the
 * field through copy. Prefer this over the email optional when null itself is a value the caller
 * wants to read or write.
 */
inline val MaxisTicketEngagement.Companion.nullableEmail: PLens<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String?, kotlin.String?> get() =  PLens(
    get = { engagement -> engagement.email },
    set = { engagement, email -> engagement.copy(email = email) }
)

/**
 * Same shape as nullableEmail, for status: null is a legal focus both on read and on write.
 */
inline val MaxisTicketEngagement.Companion.nullableStatus: PLens<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String?, kotlin.String?> get() =  PLens(
    get = { engagement -> engagement.status },
    set = { engagement, status -> engagement.copy(status = status) }
)

/**
 * Nullable lens on reason; setting null writes null and leaves the other six fields as they were.
 */
inline val MaxisTicketEngagement.Companion.nullableReason: PLens<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String?, kotlin.String?> get() =  PLens(
    get = { engagement -> engagement.reason },
    set = { engagement, reason -> engagement.copy(reason = reason) }
)

/**
 * Nullable lens on pagingText, with the same null handling as the other nullable lenses.
 */
inline val MaxisTicketEngagement.Companion.nullablePagingText: PLens<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String?, kotlin.String?> get() =  PLens(
    get = { engagement -> engagement.pagingText },
    set = { engagement, pagingText -> engagement.copy(pagingText = pagingText) }
)

/**
 * Nullable lens on lastCheckedInByIdentity; get returns the stored value even when it is null.
 */
inline val MaxisTicketEngagement.Companion.nullableLastCheckedInByIdentity: PLens<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String?, kotlin.String?> get() =  PLens(
    get = { engagement -> engagement.lastCheckedInByIdentity },
    set = { engagement, lastCheckedInByIdentity -> engagement.copy(lastCheckedInByIdentity = lastCheckedInByIdentity) }
)

/**
 * Nullable lens on lastUpdatedDate, which is held as a String? rather than a date type, so no
 * parsing happens here.
 */
inline val MaxisTicketEngagement.Companion.nullableLastUpdatedDate: PLens<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String?, kotlin.String?> get() =  PLens(
    get = { engagement -> engagement.lastUpdatedDate },
    set = { engagement, lastUpdatedDate -> engagement.copy(lastUpdatedDate = lastUpdatedDate) }
)

/**
 * Optional on email that focuses only a non-null value. getOrModify turns the field into an Option
 * and then an Either: a present email gives Right(email), and a null email gives Left holding the
 * untouched engagement. For example, modify with an uppercase function on an engagement whose
 * email is "x" yields "X", while on one whose email is null it returns the same engagement. The
 * set lambda copies the new value in directly, without checking the current one.
 */
inline val MaxisTicketEngagement.Companion.email: POptional<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String, kotlin.String> get() =  POptional(
    getOrModify = { engagement -> engagement.email.toOption().toEither { engagement } },
    set = { engagement, email -> engagement.copy(email = email) }
)

/**
 * Optional on status, built like email: a null status makes getOrModify return Left with the
 * engagement, so modify has nothing to change.
 */
inline val MaxisTicketEngagement.Companion.status: POptional<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String, kotlin.String> get() =  POptional(
    getOrModify = { engagement -> engagement.status.toOption().toEither { engagement } },
    set = { engagement, status -> engagement.copy(status = status) }
)

/**
 * Optional on reason; it focuses zero values when reason is null and one value otherwise.
 */
inline val MaxisTicketEngagement.Companion.reason: POptional<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String, kotlin.String> get() =  POptional(
    getOrModify = { engagement -> engagement.reason.toOption().toEither { engagement } },
    set = { engagement, reason -> engagement.copy(reason = reason) }
)

/**
 * Optional on pagingText, following the same Right-when-present, Left-when-null rule as the other
 * optionals.
 */
inline val MaxisTicketEngagement.Companion.pagingText: POptional<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String, kotlin.String> get() =  POptional(
    getOrModify = { engagement -> engagement.pagingText.toOption().toEither { engagement } },
    set = { engagement, pagingText -> engagement.copy(pagingText = pagingText) }
)

/**
 * Optional on lastCheckedInByIdentity; reading through it yields no value rather than null when
 * the field is unset.
 */
inline val MaxisTicketEngagement.Companion.lastCheckedInByIdentity: POptional<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String, kotlin.String> get() =  POptional(
    getOrModify = { engagement -> engagement.lastCheckedInByIdentity.toOption().toEither { engagement } },
    set = { engagement, lastCheckedInByIdentity -> engagement.copy(lastCheckedInByIdentity = lastCheckedInByIdentity) }
)

/**
 * Optional on lastUpdatedDate, the last of the six non-null views; id has a lens instead because
 * it is never null.
 */
inline val MaxisTicketEngagement.Companion.lastUpdatedDate: POptional<MaxisTicketEngagement, MaxisTicketEngagement, kotlin.String, kotlin.String> get() =  POptional(
    getOrModify = { engagement -> engagement.lastUpdatedDate.toOption().toEither { engagement } },
    set = { engagement, lastUpdatedDate -> engagement.copy(lastUpdatedDate = lastUpdatedDate) }
)

/**
 * Appends the email optional to an iso whose focus is an engagement. Composing an iso with an
 * optional gives an optional, so the chained path may find no email.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.email: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.email

/**
 * Lens plus optional narrows to an optional: the lens always reaches the engagement, but the email
 * under it may be null.
 */
inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.email: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.email

/**
 * Optional plus optional stays an optional. The path focuses a value only when both the outer step
 * and the email are present.
 */
inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.email: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.email

/**
 * A prism composed with an optional gives an optional, because the composed path can only be read,
 * not built back from an email alone.
 */
inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.email: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.email

/**
 * Setter composition yields a setter on the email. It can modify the value but not read it.
 */
inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.email: PSetter<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.email

/**
 * Traversal composition visits the email of every engagement the outer traversal reaches, skipping
 * those whose email is null.
 */
inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.email: PTraversal<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.email

/**
 * Read-only fold over emails. An engagement with a null email contributes nothing, so the result
 * can hold fewer items than there are engagements.
 */
inline val <S> Fold<S,MaxisTicketEngagement>.email: Fold<S,kotlin.String> get() =  this + MaxisTicketEngagement.email

/**
 * Every composition, which supports both folding and modifying; it uses the same null-skipping
 * focus as the traversal form.
 */
inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.email: PEvery<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.email

/**
 * Status extensions start here. They repeat the email set over the same eight outer optic kinds,
 * with the same result types.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.status: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.status

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.status: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.status

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.status: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.status

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.status: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.status

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.status: PSetter<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.status

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.status: PTraversal<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.status

/**
 * Folding status drops engagements whose status is null; use nullableStatus to keep them as null
 * entries.
 */
inline val <S> Fold<S,MaxisTicketEngagement>.status: Fold<S,kotlin.String> get() =  this + MaxisTicketEngagement.status

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.status: PEvery<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.status

/**
 * Reason extensions follow the same pattern; the iso, lens, optional and prism forms all give an
 * optional because reason may be absent.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.reason: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.reason

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.reason: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.reason

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.reason: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.reason

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.reason: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.reason

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.reason: PSetter<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.reason

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.reason: PTraversal<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.reason

inline val <S> Fold<S,MaxisTicketEngagement>.reason: Fold<S,kotlin.String> get() =  this + MaxisTicketEngagement.reason

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.reason: PEvery<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.reason

/**
 * PagingText extensions; each appends the pagingText optional to the outer optic.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.pagingText: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.pagingText

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.pagingText: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.pagingText

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.pagingText: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.pagingText

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.pagingText: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.pagingText

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.pagingText: PSetter<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.pagingText

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.pagingText: PTraversal<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.pagingText

inline val <S> Fold<S,MaxisTicketEngagement>.pagingText: Fold<S,kotlin.String> get() =  this + MaxisTicketEngagement.pagingText

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.pagingText: PEvery<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.pagingText

/**
 * LastCheckedInByIdentity extensions, following the same eight-kind pattern.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastCheckedInByIdentity: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastCheckedInByIdentity

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastCheckedInByIdentity: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastCheckedInByIdentity

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastCheckedInByIdentity: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastCheckedInByIdentity

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastCheckedInByIdentity: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastCheckedInByIdentity

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastCheckedInByIdentity: PSetter<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastCheckedInByIdentity

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastCheckedInByIdentity: PTraversal<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastCheckedInByIdentity

inline val <S> Fold<S,MaxisTicketEngagement>.lastCheckedInByIdentity: Fold<S,kotlin.String> get() =  this + MaxisTicketEngagement.lastCheckedInByIdentity

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastCheckedInByIdentity: PEvery<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastCheckedInByIdentity

/**
 * LastUpdatedDate extensions. No Getter form exists for any of the six optional fields, since a
 * getter must always return a value and these may be null.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastUpdatedDate: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastUpdatedDate

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastUpdatedDate: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastUpdatedDate

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastUpdatedDate: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastUpdatedDate

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastUpdatedDate: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastUpdatedDate

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastUpdatedDate: PSetter<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastUpdatedDate

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastUpdatedDate: PTraversal<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastUpdatedDate

inline val <S> Fold<S,MaxisTicketEngagement>.lastUpdatedDate: Fold<S,kotlin.String> get() =  this + MaxisTicketEngagement.lastUpdatedDate

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.lastUpdatedDate: PEvery<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.lastUpdatedDate

/**
 * Id extensions start here. Because the id optic is a lens, iso plus lens stays a lens, and the
 * path always reaches an id.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.id: PLens<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.id

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.id: PLens<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.id

/**
 * An optional outer step still makes the id path optional, even though id itself is never null.
 */
inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.id: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.id

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.id: POptional<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.id

/**
 * Getter composition exists for id because a lens can serve as a getter; the result always yields
 * a non-null String.
 */
inline val <S> Getter<S,MaxisTicketEngagement>.id: Getter<S,kotlin.String> get() =  this + MaxisTicketEngagement.id

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.id: PSetter<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.id

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.id: PTraversal<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.id

/**
 * Folding id yields one id for each engagement the outer fold reaches.
 */
inline val <S> Fold<S,MaxisTicketEngagement>.id: Fold<S,kotlin.String> get() =  this + MaxisTicketEngagement.id

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.id: PEvery<S,S,kotlin.String,kotlin.String> get() =  this + MaxisTicketEngagement.id

/**
 * NullableEmail extensions start here. They mirror the id set, including a Getter form, because
 * the nullable field optics are lenses rather than optionals.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableEmail: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableEmail

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableEmail: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableEmail

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableEmail: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableEmail

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableEmail: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableEmail

/**
 * Getter on the raw email; the composed getter returns null when the field is unset instead of
 * yielding nothing.
 */
inline val <S> Getter<S,MaxisTicketEngagement>.nullableEmail: Getter<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableEmail

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableEmail: PSetter<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableEmail

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableEmail: PTraversal<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableEmail

/**
 * Unlike the email fold, this fold includes one entry per engagement, and entries are null where
 * the email is unset.
 */
inline val <S> Fold<S,MaxisTicketEngagement>.nullableEmail: Fold<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableEmail

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableEmail: PEvery<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableEmail

/**
 * NullableStatus extensions, with the same lens-based result types as nullableEmail.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableStatus: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableStatus

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableStatus: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableStatus

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableStatus: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableStatus

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableStatus: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableStatus

inline val <S> Getter<S,MaxisTicketEngagement>.nullableStatus: Getter<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableStatus

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableStatus: PSetter<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableStatus

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableStatus: PTraversal<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableStatus

inline val <S> Fold<S,MaxisTicketEngagement>.nullableStatus: Fold<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableStatus

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableStatus: PEvery<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableStatus

/**
 * NullableReason extensions; writing null through them clears reason.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableReason: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableReason

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableReason: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableReason

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableReason: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableReason

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableReason: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableReason

inline val <S> Getter<S,MaxisTicketEngagement>.nullableReason: Getter<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableReason

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableReason: PSetter<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableReason

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableReason: PTraversal<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableReason

inline val <S> Fold<S,MaxisTicketEngagement>.nullableReason: Fold<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableReason

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableReason: PEvery<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableReason

/**
 * NullablePagingText extensions, where null is a regular focus value.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullablePagingText: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullablePagingText

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullablePagingText: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullablePagingText

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullablePagingText: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullablePagingText

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullablePagingText: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullablePagingText

inline val <S> Getter<S,MaxisTicketEngagement>.nullablePagingText: Getter<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullablePagingText

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullablePagingText: PSetter<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullablePagingText

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullablePagingText: PTraversal<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullablePagingText

inline val <S> Fold<S,MaxisTicketEngagement>.nullablePagingText: Fold<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullablePagingText

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullablePagingText: PEvery<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullablePagingText

/**
 * NullableLastCheckedInByIdentity extensions, still lens-typed under an iso or a lens.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastCheckedInByIdentity: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastCheckedInByIdentity

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastCheckedInByIdentity: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastCheckedInByIdentity

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastCheckedInByIdentity: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastCheckedInByIdentity

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastCheckedInByIdentity: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastCheckedInByIdentity

inline val <S> Getter<S,MaxisTicketEngagement>.nullableLastCheckedInByIdentity: Getter<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastCheckedInByIdentity

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastCheckedInByIdentity: PSetter<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastCheckedInByIdentity

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastCheckedInByIdentity: PTraversal<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastCheckedInByIdentity

inline val <S> Fold<S,MaxisTicketEngagement>.nullableLastCheckedInByIdentity: Fold<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastCheckedInByIdentity

inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastCheckedInByIdentity: PEvery<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastCheckedInByIdentity

/**
 * NullableLastUpdatedDate extensions, the last field; the prism and optional forms below produce
 * optionals.
 */
inline val <S> PIso<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastUpdatedDate: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastUpdatedDate

inline val <S> PLens<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastUpdatedDate: PLens<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastUpdatedDate

inline val <S> POptional<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastUpdatedDate: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastUpdatedDate

inline val <S> PPrism<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastUpdatedDate: POptional<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastUpdatedDate

/**
 * Getter path to the raw lastUpdatedDate string, which may be null.
 */
inline val <S> Getter<S,MaxisTicketEngagement>.nullableLastUpdatedDate: Getter<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastUpdatedDate

inline val <S> PSetter<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastUpdatedDate: PSetter<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastUpdatedDate

inline val <S> PTraversal<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastUpdatedDate: PTraversal<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastUpdatedDate

inline val <S> Fold<S,MaxisTicketEngagement>.nullableLastUpdatedDate: Fold<S,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastUpdatedDate

/**
 * Every over the nullable lastUpdatedDate; a modify function passed here receives null for
 * engagements with no date and must handle it.
 */
inline val <S> PEvery<S,S,MaxisTicketEngagement,MaxisTicketEngagement>.nullableLastUpdatedDate: PEvery<S,S,kotlin.String?,kotlin.String?> get() =  this + MaxisTicketEngagement.nullableLastUpdatedDate
