/*
 * Keeps app-wide LiveData lists of images and videos, filled by media queries run on the IO
 * dispatcher and published on the main thread. It also sets up a one-shot, high-accuracy location
 * client and option on the shared LocationHelper, which that helper then holds.
 */
package com.dorvalia.wmcamera.app

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.dorvalia.wmcamera.bean.MediaBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationHelper
import app.gallery.MediaFileUtils

class AppViewModel(app: Application) : AndroidViewModel(app) {
    private val application = app

    /**
     * Exposed as a plain field so Java callers read images and videos directly.
     */
    @JvmField
    val images = MutableLiveData<ArrayList<MediaBean>>()
    @JvmField
    val videos = MutableLiveData<ArrayList<MediaBean>>()
    val profitEvent = MutableLiveData<Any>()
    val myFollowList = MutableLiveData<Any>()
    val myFansList = MutableLiveData<Any>()

    /**
     * 加载图片列表
     */
    fun loadImages(context: Context) {
        // Each call starts its own coroutine, so overlapping calls may finish in any order and the
        // last one to finish sets the list.
        viewModelScope.launch(Dispatchers.IO) {
            // The application context is passed so the coroutine, which can outlive an activity,
            // holds no activity; false here and true in loadVideos is the only difference between
            // the two loaders.
            val list = MediaFileUtils.queryMedia(context.applicationContext, false)
            // LiveData.value may only be set on the main thread, hence the switch back before
            // assigning.
            withContext(Dispatchers.Main) {
                images.value = list
            }
        }
    }

    /**
     * 加载视频列表
     */
    fun loadVideos(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = MediaFileUtils.queryMedia(context.applicationContext, true)
            withContext(Dispatchers.Main) {
                videos.value = list
            }
        }
    }

    /**
     * 初始化定位客户端，设置单次高精度定位参数
     */
    fun startLocation() {
        val helper = LocationHelper.getInstance(application)
        val context = helper.context
        // Privacy show and agree flags are reported before the client is built, which the AMap SDK
        // requires before a client can be created.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        try {
            helper.locationClient = AMapLocationClient(context.applicationContext)
            helper.locationClient.setLocationListener(helper.locationListener)
            helper.locationOption = AMapLocationClientOption()
            // The options are applied and the client stopped once here, then changed below and
            // applied again, so the settings that take effect are those from the last
            // setLocationOption call.
            helper.locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
            val client = helper.locationClient
            if (client != null) {
                client.setLocationOption(helper.locationOption)
                helper.locationClient.stopLocation()
            }
            // Together these ask for one high-accuracy fix per start and never a cached result.
            helper.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            helper.locationOption.setOnceLocation(true)
            helper.locationOption.setOnceLocationLatest(true)
            helper.locationOption.setLocationCacheEnable(false)
            helper.locationClient.setLocationOption(helper.locationOption)
        } catch (e: Exception) {
            // A failure is only printed, which can leave the helper with a client but not the
            // final options.
            e.printStackTrace()
        }
    }
}
