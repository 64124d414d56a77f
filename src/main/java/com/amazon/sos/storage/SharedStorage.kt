/*
 * Wraps one private SharedPreferences file with typed get and set calls for strings, booleans and
 * longs, and stores SharedStore as Gson JSON under sharedSettingsDataKey. The set* overloads write
 * through apply(), which updates memory at once and saves to disk later. setItem and deleteItem
 * use commit(), which writes before returning and reports success. The default constructor reads
 * MainApplication.context with !!, so building one before that context is set throws
 * NullPointerException.
 */
package com.amazon.sos.storage

import android.content.Context
import android.content.SharedPreferences

import com.amazon.sos.MainApplication
import com.amazon.sos.constant.SharedStore
import com.amazon.sos.login.usecases.sharedSettingsDataKey
import com.google.gson.Gson

/**
 * Key-value settings of the app, kept in the app's private shared preferences. Built after
 * MainApplication has set its context.
 */
class SharedStorage(context: Context = MainApplication.context!!) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(SHARED_STORAGE_FILE_NAME, Context.MODE_PRIVATE)

    fun getSharedItem(key: String): String? = preferences.getString(key, null)

    /**
     * A key must keep one type across these overloads: SharedPreferences throws ClassCastException
     * when, say, a key stored as a String is read with getBoolean.
     */
    fun getSharedItem(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun getSharedItem(key: String, default: Long): Long = preferences.getLong(key, default)

    fun setSharedItem(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun setSharedItem(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun setSharedItem(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * Stores the default when the key has no value yet, so later reads give the same value.
     */
    fun getAndSetDefaultSharedItem(key: String, default: Long): Long {
        if (!preferences.contains(key)) {
            // apply() updates the in-memory map right away, so the getLong below already sees this
            // value.
            setSharedItem(key, default)
        }
        return preferences.getLong(key, default)
    }

    fun getItem(key: String): String? = getSharedItem(key)

    fun setItem(key: String, value: String?): Boolean = preferences.edit().putString(key, value).commit()

    fun deleteItem(key: String): Boolean = preferences.edit().remove(key).commit()

    /**
     * The persisted shared settings (JSON of SharedStore); null when none are stored.
     */
    fun getSharedStore(): SharedStore? = Gson().fromJson(getItem(sharedSettingsDataKey), SharedStore::class.java)

    fun setSharedStore(sharedStore: SharedStore): Boolean = setItem(sharedSettingsDataKey, Gson().toJson(sharedStore))

    companion object {
        private const val SHARED_STORAGE_FILE_NAME = "shared_storage"
    }
}
