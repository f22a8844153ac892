/*
 * Publishes the application and a single AppViewModel through companion fields before any SDK
 * setup runs. It then starts analytics and ads, and starts other third-party SDKs only if the
 * policy was already agreed. Process-level and activity-level lifecycle tracking share one
 * observer. On Android versions after Q it points image and video storage at folders under DCIM.
 */
package com.dorvalia.wmcamera.app

import android.app.Application
import android.os.Build
import android.os.Environment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.zenvivel.toutiaolibrary.TTManagerHolder
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.wmcamera.lifecycle.ProcessLifecycleObserver
import com.dorvalia.wmcamera.sp.SPManager.INSTANCE as SettingPrefs
import com.dorvalia.wmcamera.util.DtUtils
import com.dorvalia.wmcamera.util.youmeng.UMUtils
import app.camera.StorageDirs
import java.io.File

class BaseApp : Application() {

    companion object {
        // Public backing fields: Java reads BaseApp.instance and BaseApp.appViewModel.
        lateinit var instance: BaseApp

        /**
         * Reading either field before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit var appViewModel: AppViewModel
    }

    /**
     * Built on first access, the addObserver call below, and then shared with ActivityTracker.
     */
    @Suppress("UNCHECKED_CAST")
    val lifecycleObserver by lazy(ProcessObserverProvider(this, 0) as () -> ProcessLifecycleObserver)


    override fun onCreate() {
        super.onCreate()
        instance = this
        // create() builds the view model outside any ViewModelStore, so it is never cleared and
        // its viewModelScope lasts as long as the process.
        appViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            .create(AppViewModel::class.java)

        // 友盟初始化
        UMPostUtils.INSTANCE.preInit(
            this,
            "YOUR_UMENG_APP_KEY",
            UMUtils.getUmengChannel(this)
        )

        // 广告初始化
        TTManagerHolder.init(this, "YOUR_TT_APP_ID", false)

        // 同意隐私政策后初始化
        if (SettingPrefs.agreePolicy) {
            // If the policy is not yet agreed, this call is skipped for the current launch.
            DtUtils.init3rdSdk(this)
        }

        // 监听应用生命周期
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        // 监听activity生命周期(监听顶部界面)
        registerActivityLifecycleCallbacks(ActivityTracker(this))

        // Android 10 以上设置自定义图片、视频路径
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // This gives "<DCIM path>/WMCAMERA/IMAGES/", with a trailing separator so file names
            // can be appended directly.
            StorageDirs.imageDir =
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath}${File.separator}WMCAMERA${File.separator}IMAGES${File.separator}"
            StorageDirs.videoDir =
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath}${File.separator}WMCAMERA${File.separator}VIDEO${File.separator}"
        }
    }
}
