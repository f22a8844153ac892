package switchmodel

import android.content.Context
import android.util.Log
import app.core.TaskHandler
import com.zenvivel.switchmodel.bean.SMResponseData

/**
 * Shared state of the switch model: the stored switches and the splash screen in use.
 */
class SwitchModelManager {
    /**
     * Kind 22: loads and saves the switch config (DataStore switchmodel_dataStore_config, key
     * configJson) and keeps the parsed SMResponseData in value.
     */
    @JvmField
    var switchHandler: TaskHandler? = null

    /**
     * Kind 23: its value is the SplashView of the latest splash screen.
     */
    @JvmField
    var splashHandler: TaskHandler? = null

    /**
     * True when the stored config has the switch named key and it is open.
     */
    fun canShow(context: Context, key: String): Boolean {
        val handler = switchHandler!!
        handler.loadConfig(context)
        val config = handler.value as SMResponseData? ?: return false
        return config.data.any { it.uadActionKey == key && it.adIsOpen }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SwitchModelManager? = null

        /**
         * A failed fetch; the switches stored before stay in use.
         */
        @JvmStatic
        fun reportError(context: Context, message: String) {
            Log.w("SwitchModel", context.packageName + " config not updated: " + message)
        }
    }
}
