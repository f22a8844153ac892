/*
 * Stores one string value under a string key in the shared preferences DataStore and suspends
 * until the edit is saved.
 */
package com.zenvivel.switchmodel.util

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.zenvivel.switchmodel.util.PreferenceStore.dataStore

class WriteStringPreference(
    private val context: Context, private val key: String, private val value: String
) {
    suspend fun write() {
        context.dataStore.edit {
            // Overwrites any earlier value for the key, and the edit is applied as a single
            // transaction.
            it[stringPreferencesKey(key)] = value
        }
    }
}
