package com.zenvivel.switchmodel

import android.content.Context
import app.core.TaskHandler
import callback.MultiCallback
import com.zenvivel.switchmodel.bean.SMResponseData
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import switchmodel.SwitchModelManager

/**
 * Entry point of the switch model. init fetches this app's switches from the server, which keeps
 * them in DataStore; isOpen and getADVModeOrder answer from the switches last stored.
 */
class SMHolder private constructor() {

    /**
     * GET <base>switchmodel/config?packageName=..&versionCode=..&channel=.. answered with
     * SMResponseData JSON. The base URL is the system property switchmodel.baseUrl.
     */
    fun init(context: Context, packageName: String, versionCode: Int, channel: String?) {
        val url = (System.getProperty("switchmodel.baseUrl", DEFAULT_BASE_URL) + "switchmodel/config").toHttpUrl()
            .newBuilder()
            .addQueryParameter("packageName", packageName)
            .addQueryParameter("versionCode", versionCode.toString())
            .addQueryParameter("channel", channel ?: "")
            .build()
        // MultiCallback takes every kind but 2 as the switch-model callback: it checks the reply and
        // stores it.
        client.newCall(Request.Builder().url(url).build())
            .enqueue(MultiCallback(context.applicationContext, 0, manager(), false))
    }

    fun isOpen(context: Context, key: String): Boolean = manager().canShow(context, key)

    /**
     * The platforms of the key's uadSdkSort in order; null without such a switch or a known name.
     */
    fun getADVModeOrder(context: Context, key: String): Array<SMADVTypeEnum>? {
        val handler = manager().switchHandler!!
        handler.loadConfig(context)
        val sort = (handler.value as SMResponseData?)?.data?.firstOrNull { it.uadActionKey == key }?.uadSdkSort
            ?: return null
        val order = sort.split(',').mapNotNull { name ->
            SMADVTypeEnum.values().firstOrNull { it.name.equals(name.trim(), true) }
        }
        return if (order.isEmpty()) null else order.toTypedArray()
    }

    private fun manager(): SwitchModelManager {
        if (SwitchModelManager.instance == null) {
            synchronized(SwitchModelManager::class.java) {
                if (SwitchModelManager.instance == null) {
                    val created = SwitchModelManager()
                    created.switchHandler = TaskHandler(22, false)
                    SwitchModelManager.instance = created
                }
            }
        }
        return SwitchModelManager.instance!!
    }

    companion object {
        const val DEFAULT_BASE_URL = "http://api.example/"

        private val holder = SMHolder()
        private val client = OkHttpClient()

        fun getInstance(): SMHolder = holder
    }
}
