/*
 * Exposes one preferences DataStore, stored under the name switchmodel_dataStore_config, as a
 * Context extension that the string read and write helpers import.
 */
package com.zenvivel.switchmodel.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object PreferenceStore {
    /**
     * The delegate keeps a single instance for this name in the process, so every caller shares
     * the same store.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore("switchmodel_dataStore_config")
}
