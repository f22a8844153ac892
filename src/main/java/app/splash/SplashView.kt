/*
 * Drives a splash screen: it inflates the layout into the builder's container and shows the app
 * icon and name. It then either runs a countdown when a logo is shown or tries the ad platforms in
 * builder.adPlatforms one at a time. start loads the first platform, and each platform listener
 * calls tryNextSdk on error, which advances sdkIndex until the list runs out and failWith ends the
 * splash. Timeout, skip, click and failure all go through finishWithResult, which finishes the
 * observer's SplashActivity; release then clears the builder's container and observer, so any
 * later result is ignored.
 */
package app.splash

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import api.splash.Splash_API_HW
import api.splash.Splash_API_KS
import api.splash.Splash_API_TT
import api.splash.Splash_API_TT_MORE
import api.splash.Splash_API_TX
import app.runner.TaskRunnable
import app.sticker.ui.ViewClickHandler
import com.zenvivel.switchmodel.R
import com.zenvivel.switchmodel.SMADVTypeEnum as AdPlatform
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.wmcamera.pages.splash.SplashActivity
import kotlin.jvm.internal.Ref
import splash.SplashBuilder

/**
 * Constructing it needs builder.container to be set, because init adds the inflated view to it.
 */
class SplashView(splashBuilder: SplashBuilder) {

    private val context: Context
        get() {
            return builder.context
        }

    /**
     * These are the result codes that finishWithResult handles; a result of 0, which the listeners
     * pass when an ad shows, returns without finishing.
     */
    @JvmField
    val resultTimeout = 1// 广告加载超时
    val resultClick = 2// 广告被点击
    private val resultFailed = 3// 全部sdk都没有展示, 或者网络不可用
    private val resultSkip = 4// 跳过广告


    /**
     * start overwrites this with builder.skipTime when the logo is shown.
     */
    var skipSeconds = 5 // 跳过倒计时


    /**
     * Holds the position in builder.adPlatforms of the platform now loading; start resets it to 0
     * and tryNextSdk advances it.
     */
    private var sdkIndex = 0

    private val builder = splashBuilder


    /**
     * This main-thread handler is shared with the listeners, which post click runnables on it 500
     * ms after a click; release removes only countdownTask from it.
     */
    val handler = Handler(Looper.getMainLooper())

    private val countdownTask = TaskRunnable(this, 22)

    /**
     * Inflated without a parent; init attaches it to builder.container.
     */
    private val splashView = LayoutInflater.from(splashBuilder.context).inflate(R.layout.splash_layout, null)

    private val appNameView = splashView.findViewById<TextView>(R.id.bottom_appName)!!

    /**
     * The listeners' onLoaded hides ggImg and iconLayout so the ad loaded into bodyLayout is
     * visible.
     */
    val ggImg = splashView.findViewById<ImageView>(R.id.GGImg)!!

    val skipButton = splashView.findViewById<TextView>(R.id.skipText)!!
    val bodyLayout = splashView.findViewById<FrameLayout>(R.id.sp_body_layout)!!
    val iconLayout = splashView.findViewById<RelativeLayout>(R.id.iconLayout)!!

    init {
        val iconView = splashView.findViewById<ImageView>(R.id.bottom_appIcon)!!
        // Adaptive icons exist only from API O, so older versions use the path that casts straight
        // to BitmapDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            iconView.setImageBitmap(getAppIcon(context, context.packageName))
        } else {
            iconView.setImageBitmap(getLegacyAppIcon(context, context.packageName))
        }
        appNameView.text = getAppName(context)
        builder.container.addView(splashView)

    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun getAppIcon(context: Context, packageName: String): Bitmap? {
        return try {
            val icon = context.packageManager.getApplicationIcon(packageName)
            // A BitmapDrawable's bitmap is returned as it is; any drawable type other than these
            // two yields null, which leaves the icon view empty.
            if (icon is BitmapDrawable) {
                icon.bitmap
            } else if (icon is AdaptiveIconDrawable) {
                // merge background and foreground layers into a single bitmap
                val layers = arrayOf(icon.background, icon.foreground)
                val drawable = LayerDrawable(layers)
                // The bitmap takes the LayerDrawable's intrinsic size, and the bounds are then set
                // to the canvas so both layers fill it.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            } else {
                null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Used below API O: the loaded icon is cast to BitmapDrawable to take its bitmap, and a
     * missing package yields null.
     */
    private fun getLegacyAppIcon(context: Context, packageName: String): Bitmap? {
        return try {
            val packageManager = context.packageManager
            (packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager) as BitmapDrawable).bitmap
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Any exception yields null, which init then sets as the app name text.
     */
    private fun getAppName(context: Context): String? {
        return try {
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null observer or a result of 0 returns at once, so calls after release, which clears the
     * observer, do nothing. Each of the four known codes finishes the SplashActivity held as the
     * observer's target and then calls release; any other value does nothing.
     */
    fun finishWithResult(result: Int) {
        val listener = builder.observer
        if (listener == null || result == 0) {
            return
        }
        val activity = listener.target as SplashActivity
        when (result) {
            resultTimeout -> {
                activity.finishSplash()
                release()
            }
            resultFailed -> {
                activity.finishSplash()
                release()
            }
            resultClick -> {
                activity.finishSplash()
                release()
            }
            resultSkip -> {
                activity.finishSplash()
                release()
            }
        }
    }

    /**
     * Stops the countdown and drops the builder's container and observer. An exception here is
     * reported as a flash_failed event carrying the file, line and method of its first stack
     * frame.
     */
    fun release() {
        try {
            handler.removeCallbacks(countdownTask)
            builder.container = null
            builder.observer = null
        } catch (t: Exception) {
            t.printStackTrace()
            val frame = t.stackTrace[0]
            val msg = "File=" + frame.fileName + "-Line=" + frame.lineNumber + "-Method=" + frame
                .methodName
            val map = HashMap<String, String>()
            map["detachError"] = msg
            UMPostUtils.onEventMap(context.applicationContext, "flash_failed", map)
        }
    }

    /**
     * The index advances before the check: with two platforms, a failure at index 0 loads index 1,
     * and a failure there makes sdkIndex 2, which is not below size 2, so the splash fails.
     */
    fun tryNextSdk() {
        val platforms = builder.adPlatforms
        sdkIndex++
        if (sdkIndex < platforms.size) {
            val platform = platforms[sdkIndex]
            loadSdk(platform)
        } else {
            failWith("All Sdk Failed")
        }
    }

    /**
     * Logs the reason and ends with resultFailed, which finishes and releases only while an
     * observer is still set.
     */
    fun failWith(msg: String) {

        Log.e("SwitchModel", "SplashView $msg")

        finishWithResult(resultFailed)
    }

    /**
     * Each event goes to UMPostUtils as event adkp, with the given name under the key type.
     */
    fun reportEvent(eventName: String) {
        val map = HashMap<String, String>()
        map["type"] = eventName
        UMPostUtils.onEventMap(context.applicationContext, "adkp", map)
    }

    /**
     * Call this after construction; sdkIndex is reset, so a repeated start begins again with the
     * first platform.
     */
    fun start() {
        sdkIndex = 0

        val builder = this.builder

        // 开屏logo
        if (builder.showLogo) {
            // 最短3s
            skipSeconds = builder.skipTime

            // The skip button is made visible and given a click handler only for a skip time of at
            // least 3 seconds.
            if (skipSeconds >= 3) {
                skipButton.setOnClickListener(
                    ViewClickHandler(
                        this,
                        17
                    )
                )
                skipButton.visibility = View.VISIBLE
            }
        }

        //检查网络可用性
        if (builder.showLogo) {
            // With the logo shown there is no network check and no ad load; only the countdown task
            // is posted.
            reportEvent("showLogo")
            handler.post(countdownTask)
        } else {
            // Without a ConnectivityManager the splash fails at once.
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (cm == null) {
                UMPostUtils.onEvent(context.applicationContext, "no_internet")
                Log.e("SwitchModel", "SplashView No NetWork")
                finishWithResult(resultFailed)
                return
            }

            val networkInfos = cm.allNetworkInfo ?: emptyArray<NetworkInfo>()
            var canStart = false
            // The first CONNECTED network starts loading, and break ends the loop, so the first
            // platform loads only once however many networks are connected. With none connected,
            // canStart stays false and the splash fails.
            for (info in networkInfos) {
                if (info.state == NetworkInfo.State.CONNECTED) {
                    canStart = true

                    val platforms = builder.adPlatforms
                    if (platforms != null && platforms.isNotEmpty()) {
                        UMPostUtils.onEvent(context.applicationContext, "flash_start")
                        // sdkIndex is 0 here, because it was reset at the top of start.
                        val platform = builder.adPlatforms[sdkIndex]
                        loadSdk(platform)
                    } else {
                        Log.e("SwitchModel", "SplashView No AdvOrderArr")
                        reportEvent("noAdOrderArr")
                        finishWithResult(resultFailed)
                    }
                    break
                }
            }
            if (!canStart) {

                UMPostUtils.onEvent(context.applicationContext, "no_internet")
                //无可用网络
                Log.e("SwitchModel", "SplashView No NetWork")
                finishWithResult(resultFailed)
            }
        }


    }

    /**
     * A missing SDK instance or position ID moves on with tryNextSdk. A platform not matched below
     * fails the whole splash at once, without trying the remaining ones.
     */
    fun loadSdk(platform: AdPlatform) {
        when (platform) {
            AdPlatform.KS -> {

                val splashAPI = Splash_API_KS.getInstance()

                if (splashAPI == null) {
                    Log.e("SwitchModel", "SplashView No KS SDK")

                    tryNextSdk()
                } else {
                    // getKSNativePosID() yields null, so this throws NullPointerException
                    val posID: String = builder.getKSNativePosID()
                }
            }
            AdPlatform.CSJ -> {
                val splashAPI = Splash_API_TT.getInstance()
                if (splashAPI == null) {
                    Log.e("SwitchModel", "SplashView No CSJ SDK")

                    tryNextSdk()
                } else {
                    val posID = builder.csjPosId
                    if (posID == null || posID.isEmpty()) {
                        Log.e("SwitchModel", "SplashView No CSJ PosID")

                        tryNextSdk()
                    } else {
                        // Each load gets a fresh flag, shared only by this listener's onClicked
                        // and onTimeOver, so a click on one platform cannot suppress another
                        // platform's timeout.
                        val clicked = Ref.BooleanRef()
                        splashAPI.LoadSplash(
                            context, posID, bodyLayout, 1,
                            CsjSplashListener(owner = this, clicked)
                        )

                    }
                }
            }
            AdPlatform.CSJMORE -> {
                val splashAPI = Splash_API_TT_MORE.getInstance()
                if (splashAPI == null) {
                    Log.e("SwitchModel", "SplashView No CSJMore SDK")
                    tryNextSdk()
                } else {
                    val posID = builder.csjMorePosId
                    if (posID == null || posID.isEmpty()) {
                        Log.e("SwitchModel", "SplashView No CSJMore PosID")

                        tryNextSdk()
                    } else {

                        val clicked = Ref.BooleanRef()
                        // This call casts context to Activity, so the builder's context must be an
                        // Activity for this platform.
                        splashAPI.LoadSplash(
                            context as Activity, posID, bodyLayout,
                            CsjMoreSplashListener(owner = this, clicked)
                        )
                    }

                }
            }

            AdPlatform.GDT -> {
                // Both outcomes call tryNextSdk, so this platform always passes on to the next
                // one.
                when (Splash_API_TX.getInstance()) {
                    null -> {
                        Log.e("SwitchModel", "SplashView No GDT SDK")
                        tryNextSdk()
                    }
                    else -> {
                        Log.e("SwitchModel", "SplashView No GDT PosID")

                        tryNextSdk()
                    }
                }
            }

            AdPlatform.HUAWEI -> {//检查是否是华为品牌
                val manufacturer = android.os.Build.MANUFACTURER
                // On devices whose manufacturer matches neither name, ignoring case, this platform
                // is skipped without logging.
                if (!(manufacturer.equals("HUAWEI", ignoreCase = true) || manufacturer.equals("HONOR", ignoreCase = true))) {
                    tryNextSdk()
                } else {
                    val splashAPI = Splash_API_HW.getInstance()
                    if (splashAPI == null) {
                        Log.e("SwitchModel", "SplashView No HW SDK")

                        tryNextSdk()
                    } else {
                        // Unlike the other platforms, no position ID is passed here, and the click
                        // flag is created inline.
                        splashAPI.LoadSplash(
                            context, null, bodyLayout, -1,
                            HwSplashListener(this, Ref.BooleanRef())
                        )
                    }
                }
            }
            else -> {
                Log.e("SwitchModel", "SplashView No Select SDK")
                failWith("No Select SDK")
            }
        }
    }
}
