package com.zenvivel.switchmodel.util

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvivel.switchmodel.util.PreferenceStore.dataStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

class ReadStringPreference(
    private val context: Context, private val resultValue: Ref.ObjectRef<String>, private val key: String, private val defaultValue: String
) {

    // Takes only the first emitted snapshot and stores the value (or the default) into resultValue
    suspend fun read(): Preferences {
        return context.dataStore.data.first {
            val stored = it[stringPreferencesKey(key)]
            // A missing key falls back to defaultValue; a stored empty string is kept.
            resultValue.element = stored ?: defaultValue
            // Always true, so first() ends on the first emitted snapshot.
            true
        }
    }
}
