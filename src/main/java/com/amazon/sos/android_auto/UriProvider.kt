package com.amazon.sos.android_auto

import android.content.ContentResolver
import android.net.Uri

open class UriProvider {
    companion object {
        private const val CAR_CONNECTION_AUTHORITY = "androidx.car.app.connection"
    }

    open fun getProjectionHostUri(): Uri {
        return Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(CAR_CONNECTION_AUTHORITY)
                .build()
    }
}
