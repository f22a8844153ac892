package prefs

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The sticker preferences file (sp_stickers), opened on first use. It keeps the index of the
 * sticker page last shown under "select_all_sticker_index".
 */
object PrefsStore {
    @JvmField
    val preferences: Lazy<SharedPreferences> = lazy {
        Utils.getApp().getSharedPreferences("sp_stickers", Context.MODE_PRIVATE)
    }
}
