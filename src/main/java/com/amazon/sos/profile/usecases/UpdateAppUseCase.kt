/*
 * Exposes an app update action as a callable use case; invoking it returns a Single that emits
 * true at once, whatever link, context or download settings were passed in.
 */
package com.amazon.sos.profile.usecases

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class UpdateAppUseCase (
    private val updateLink: String,
    private val context: Context,
    private var uriParser: (url: String) -> Uri,
    private var downloadUpdateEventBus: BehaviorSubject<Boolean> = BehaviorSubject.create(),
    private var downloadManagerRequest: DownloadManager.Request? = null,
    private var downloadManager: DownloadManager? = null
    ) {

    operator fun invoke() : Single<Boolean> {
        // The value is ready on subscription, so callers never wait on a download.
        return Single.just(true)
    }

    companion object {
        const val TAG = "UpdateAppUseCase"
    }

}
