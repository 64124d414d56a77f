/*
 * Wraps a PageDao so that page subject and content are encrypted with the PAGE_DATA key when
 * written and decrypted in getPage and getPages, while other calls go straight through to the
 * wrapped DAO. Methods that take page ARNs reduce each one to its final colon-separated segment
 * before delegating. A bare id with no colon is therefore passed on unchanged. Because the wrapper
 * implements PageDao itself, it can be used anywhere the plain DAO is expected.
 */
package com.amazon.sos.storage

import com.amazon.sos.secure.Decryptor
import com.amazon.sos.secure.Encryptor
import com.amazon.sos.secure.SymmetricKeyAlias
import io.reactivex.Completable
import io.reactivex.Single

class PageDaoWrapper(
    private val pageDao: PageDao,
    private val encryptor: Encryptor,
    private val decryptor: Decryptor
) : PageDao {

    /**
     * Rows are returned as stored, so subject and content stay encrypted in this result.
     */
    override fun getExpiredPages(thresholdTimestamp: Long): Single<List<PageEntity>> =
        pageDao.getExpiredPages(thresholdTimestamp)

    // Pages are stored under the last ":"-separated segment of their ARN.
    override fun setReadTime(pageArn: String, readTime: Long) =
        pageDao.setReadTime(pageArn.split(":").last(), readTime)

    /**
     * Encryption happens eagerly when this method is called, on a copy, so the caller's entity
     * keeps its plaintext fields.
     */
    override fun insertPage(pageEntity: PageEntity): Completable =
        pageEntity
            .copy(
                subject = encryptor.encrypt(SymmetricKeyAlias.PAGE_DATA, pageEntity.subject),
                content = encryptor.encrypt(SymmetricKeyAlias.PAGE_DATA, pageEntity.content),
            )
            .let { pageDao.insertPage(it) }

    /**
     * Example: "x:y:page-7" is looked up as "page-7". Decryption runs inside map, only once the
     * Single emits a row.
     */
    override fun getPage(pageArn: String): Single<PageEntity> =
        pageDao
            .getPage(pageArn.split(":").last())
            .map {
                it.copy(
                    subject = decryptor.decrypt(SymmetricKeyAlias.PAGE_DATA, it.subject),
                    content = decryptor.decrypt(SymmetricKeyAlias.PAGE_DATA, it.content),
                )
            }

    /**
     * Blanks subject and content instead of decrypting them, so the decryptor is never called on
     * this path.
     */
    override fun getPageWithoutEncryptedData(pageArn: String): Single<PageEntity> =
        pageDao.getPage(pageArn.split(":").last()).map {
            it.copy(
                subject = "",
                content = "",
            )
        }

    override fun getIncidentIds(ownerId: String?) = pageDao.getIncidentIds(ownerId)

    override fun getPages(ownerId: String) =
        pageDao
            .getPages(ownerId)
            .map {
                // Decrypts every entity in the emitted list; an empty list maps to an empty list.
                it.map { pageEntity ->
                    pageEntity.copy(
                        subject = decryptor.decrypt(SymmetricKeyAlias.PAGE_DATA, pageEntity.subject),
                        content = decryptor.decrypt(SymmetricKeyAlias.PAGE_DATA, pageEntity.content),
                    )
                }
            }

    /**
     * The wrapped DAO receives content before subject, matching this method's own parameter order.
     * Both values are encrypted at call time, before any subscription.
     */
    override fun setPageContentAndSubject(pageArn: String, content: String, subject: String): Completable =
        pageDao.setPageContentAndSubject(
            pageArn.split(":").last(),
            encryptor.encrypt(SymmetricKeyAlias.PAGE_DATA, content),
            encryptor.encrypt(SymmetricKeyAlias.PAGE_DATA, subject)
        )

    /**
     * Each ARN in the list is trimmed the same way as the single-ARN methods; an empty list stays
     * empty.
     */
    override fun setIsDeletedIfIsLocallyRead(pageArns: List<String>): Completable =
        pageDao.setIsDeletedIfIsLocallyRead(pageArns.map { it.split(":").last() })

    override fun getDeletedPageIdsFrom(pageArns: List<String>) =
        pageDao.getDeletedPageIdsFrom(pageArns.map { it.split(":").last() })

    override fun setIsLocallyRead(pageArn: String) = pageDao.setIsLocallyRead(pageArn.split(":").last())

    override fun setSnoozeUntil(pageArn: String, snoozeUntil: Long?) = pageDao.setSnoozeUntil(pageArn.split(":").last(), snoozeUntil)
    override fun deletePage(pageArn: String) = pageDao.deletePage(pageArn.split(":").last())
    override fun deleteAllRows() = pageDao.deleteAllRows()
    
    /**
     * Incident ids are passed through unchanged, unlike page ARNs.
     */
    override fun setIsDeletedForLocallyReadPagesByIncidentIds(incidentIds: List<String>) =
        pageDao.setIsDeletedForLocallyReadPagesByIncidentIds(incidentIds)
    override fun getDeletedIncidentIdsFrom(incidentIds: List<String>) =
        pageDao.getDeletedIncidentIdsFrom(incidentIds)
    override fun setNotDeleted(pageIds: List<String>?) =
        pageDao.setNotDeleted(pageIds)
}
