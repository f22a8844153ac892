/*
 * Splash screen that keeps the font scale fixed, sends launch analytics, prepares an ad view and
 * then moves on to the photo-taking screen. onCreate wraps a SplashBuilder around the layout
 * container in a SplashView and stores it in the shared SwitchModelManager's splash handler. If
 * the policy has not been accepted, onCreate shows a privacy dialog that cannot be cancelled;
 * otherwise it calls loadSplashAd at once. loadSplashAd posts one of two SplashRunnable steps on
 * the activity's handler, and both permission callbacks call it too. The only startActivity call
 * sits in openTakePhoto, which uses the resumed flag so that TakePhotoActivity starts only while
 * this activity is in the foreground.
 */
package com.dorvalia.wmcamera.pages.splash

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.adapter.AdapterClickListener
import app.core.TaskHandler
import splash.SplashBuilder
import app.splash.SplashView
import observer.ObserverAdapter

import com.zenvivel.dtcommon.R as DtcommonR
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoActivity
import com.tools.permissions.library.DOPermissions

import com.dorvalia.wmcamera.sp.SPManager.INSTANCE as SettingPrefs

import listener.PrivacyAgreeListener

import privacy.PrivacyClickListener
import privacy.PrivacyDialogState

import switchmodel.SwitchModelManager

import runner.SplashRunnable

/**
 * DOPermissions reports its results through the two callback methods below, and both of them
 * continue into loadSplashAd whatever the outcome.
 */
class SplashActivity : FragmentActivity(), DOPermissions.DOPermissionsCallbacks {

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Container view from the layout, handed to the SplashBuilder in onCreate.
     */
    var container: FrameLayout? = null
    var adBuilder: SplashBuilder? = null
    /**
     * Created once in onCreate with argument 0, and posted by loadSplashAd after a 300 ms delay
     * when the interaction check fails.
     */
    var jumpRunnable: SplashRunnable? = null
    var adRunnable: SplashRunnable? = null
    /**
     * Read from the "isIcon" intent extra, defaulting to true, and used here only to pick the
     * analytics value.
     */
    var showIcon = true
    var adType = 2
    /**
     * Set on the first delayed post of jumpRunnable, so repeated loadSplashAd calls (from onCreate
     * or either permission callback) queue it at most once.
     */
    var jumpPending = false
    var counter = 0
    /**
     * Bound to the looper of the thread that creates the activity; onDestroy clears everything
     * posted to it.
     */
    val handler = Handler()

    /**
     * Acts as a latch: onResume and openTakePhoto each set it, onPause clears it, and
     * openTakePhoto navigates only when it is already true. Trace: the first onResume sets it, so
     * a later openTakePhoto starts the camera. If the splash ends while paused, openTakePhoto only
     * sets it, and the next onResume sees true and navigates.
     */
    var resumed = false

    /**
     * Becomes true only on the interaction-ad path and is forwarded to TakePhotoActivity as the
     * "isShowHalfSplash" extra.
     */
    var showHalfSplash = false

    /**
     * Keeps text at font scale 1. When the system scale differs, a default configuration is pushed
     * into the same Resources object before it is returned, so later lookups use the reset values.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources.configuration.fontScale != 1.0f) {
            val configuration = Configuration()
            configuration.setToDefaults()
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources here runs the override above, so a font scale change is undone before
        // the superclass handles the new configuration.
        if (newConfig.fontScale != 1.0f) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before setContentView, which is why it comes
        // directly after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        container = findViewById(R.id.container)
        val iconView: ImageView = findViewById<ImageView>(R.id.logo_icon)!!
        if (intent != null) {
            showIcon = intent.getBooleanExtra("isIcon", true)
            // Analytics payload: "isIcon" or "noIcon" under the "splash" key.
            val maps = HashMap<String, String>()
            if (showIcon) {
                maps["splash"] = "isIcon"
            } else {
                maps["splash"] = "noIcon"
            }
            // Events are sent only after the user has accepted the policy, so nothing is reported
            // on a first launch.
            if (SettingPrefs.agreePolicy) {
                UMPostUtils.onEventMap(this, "flash_show_in_app", maps)
                UMPostUtils.onEvent(this, "splash_activity_create")
            }
        }
        if (jumpRunnable == null) {
            jumpRunnable = SplashRunnable(this, 0)
        }
        // Ad settings with a 3 second timeout; the builder is wrapped in a SplashView below.
        adBuilder = SplashBuilder().apply {
            this.activity = this@SplashActivity
            this.container = this@SplashActivity.container
            this.appId = "AD_APP_ID"
            this.posId = "AD_POS_ID"
            this.observer = ObserverAdapter(this@SplashActivity)
            this.timeoutSeconds = 3
        }
        // 懒加载单例
        if (SwitchModelManager.instance == null) {
            // Double-checked creation: the inner re-check stops a thread that waited on the lock
            // from replacing an instance created in the meantime. The same block appears in
            // loadSplashAd, so either path may create the manager.
            synchronized(SwitchModelManager::class.java) {
                if (SwitchModelManager.instance == null) {
                    val created = SwitchModelManager()
                    created.switchHandler = TaskHandler(22, false)
                    SwitchModelManager.instance = created
                }
            }
        }
        val manager = SwitchModelManager.instance!!
        // The splash handler is created on first use and kept on the shared manager rather than on
        // this activity.
        if (manager.splashHandler == null) {
            manager.splashHandler = TaskHandler(23, false)
        }
        val splashHandler = manager.splashHandler!!
        // 释放旧的开屏广告后换上新的
        val oldSplash = splashHandler.value as SplashView?
        oldSplash?.release()
        // The new view holds adBuilder, which refers back to this activity and its container.
        splashHandler.value = SplashView(adBuilder!!)

        // Until the policy is accepted, nothing is loaded and the dialog's buttons take over from
        // here, while the else branch starts loading at once.
        if (!SettingPrefs.agreePolicy) {
            PrivacyDialogState().apply {
                dialog = null
                activityHolder = null
                dialogBuilder = AlertDialog.Builder(this@SplashActivity, DtcommonR.style.Privacy_Dialog_Style)
                dialogView = LayoutInflater.from(this@SplashActivity).inflate(DtcommonR.layout.privacy_dialog, null, false)
                val bodyView: LinearLayout = dialogView!!.findViewById<LinearLayout>(DtcommonR.id.privacy_body)!!
                val privacyOk: TextView = dialogView!!.findViewById<TextView>(DtcommonR.id.user_privacy_ok)!!
                val privacyNone: TextView = dialogView!!.findViewById<TextView>(DtcommonR.id.user_privacy_none)!!
                val msgText: TextView = dialogView!!.findViewById<TextView>(DtcommonR.id.msg)!!
                val contentText: TextView = dialogView!!.findViewById<TextView>(DtcommonR.id.content)!!
                // Inside apply, a plain this is the PrivacyDialogState, so the listeners receive
                // the dialog state, and this@SplashActivity names the activity.
                userAgreementSpan = PrivacyClickListener(this@SplashActivity, true)
                privacyPolicySpan = PrivacyClickListener(this@SplashActivity, false)
                val msg = "欢迎使用本产品，本产品非常重视您的隐私和个人信息。在您使用本产品前，请认真阅读"
                val user = "《用户协议》"
                val and = "及"
                val privacy = "《隐私政策》"
                val msgSpan = SpannableString(msg)
                val userSpan = SpannableString(user)
                val privacySpan = SpannableString(privacy)
                // Offsets 1 to 5 cover the four characters between the brackets of each
                // six-character title, so only the name itself carries the span.
                userSpan.setSpan(userAgreementSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                privacySpan.setSpan(privacyPolicySpan, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Message order: intro, user agreement, the joining word, privacy policy, then the
                // protocol sentence appended further down. The long permission list goes to
                // contentText instead.
                val spanBuilder = SpannableStringBuilder(msgSpan)
                spanBuilder.append(userSpan)
                spanBuilder.append(SpannableString(and))
                spanBuilder.append(privacySpan)

                // Converts dp to px with rounding: at density 3, 400 dp gives 1200.5, which is
                // truncated to 1200 px, and the 20 dp margin gives 60 px.
                val bodyParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    (resources.displayMetrics.density * 400 + 0.5f).toInt()
                )
                val bodyMargin = (resources.displayMetrics.density * 20 + 0.5f).toInt()
                bodyParams.setMargins(bodyMargin, bodyMargin, bodyMargin, bodyMargin)
                bodyView.layoutParams = bodyParams
                contentText.text = "1.友盟SDK(com.umeng):将收集您的设备信息：（电话权限/Mac地址/IMEI/Android ID/IDFA/OPENUDID/GUID/SIM卡IMSI/ICCID/IP/粗略位置）以及应用安装列表和运行中进程，用于进行统计分析服务，提供基础反作弊能力。\n2.穿山甲SDK（com.bykv,com.bytedance）、优量汇SDK：将收集您的设备信息：（电话权限/IMEI/Android ID/OAID/IMSI/ICCID/GAID/MEID/MAC/BSSID/SSID/传感器信息(矢量、加速度、陀螺仪)）以及应用安装列表和运行中进程信息，提升广告效果及监测归因，反作弊能力并提供可靠稳定的服务以及提升广告效果。\n3.优量汇SDK(原名广点通:com.qq.e.ads，com.qq.e.comm)：个人信息类型：粗略位置信息、设备信息（如设备制造商、设备型号、操作系统版本等）、设备标识符（如IMEI、AndroidID、OAID、IDFA等）、应用信息（宿主应用的包名、版本号）、广告数据（如曝光、点击数据等）。\n4.存储权限(含SD卡及通过uri获取相册)：为了体重数据的存储功能可以正常使用,我们会申请存储权限.\n5.网络访问权限：用于获取当前网络状态。\n6.获取wifi状态：用于获取wifi状态判断网络质量。\n7.应用程序列表信息：穿山甲SDK和优汇量SDK需要该权限提升广告效果。\n8.相机权限：相机拍照功能，我们会申请相机权限。\n9.运行中的进程：穿山甲SDK和优量汇SDK需要该权限信息提升广告效果。\n10.陀螺仪传感器：穿山甲SDK和优汇量SDK需要该权限提升广告效果。 \n11.加速度传感器：穿山甲SDK和优汇量SDK需要该权限提升广告效果。 \n12.线性加速度传感器：穿山甲SDK和优汇量SDK需要该权限提升广告效果。\n13.录音权限:视频录制功能需用录音权限。\n14.高德定位（com.amap.api）：位置信息（经纬度、精确位置、粗略位置）；设备标识信息（IMEI、IDFA、IDFV、Android ID、MEID、MAC地址、OAID、IMSI、ICCID、硬件序列号）、当前应用信息（应用名、应用版本号）、设备参数及系统信息（系统属性、设备型号、操作系统、运营商信息）；设备信息【如IP 地址、GNSS信息、WiFi状态、WiFi参数、WiFi列表、SSID、BSSID、基站信息、信号强度的信息、蓝牙信息、传感器信息（矢量、加速度、压力）、设备信号强度信息、外部存储目录】 为了给应用返回用户位置信息，并供开发者基于用户的位置信息提供相应服务\n"
                val protocol = "您接受并同意条款后即可开始使用本产品。另外为了更好地使用产品功能，为了保障产品的核心功能以及其他功能正常运行，需征求您的允许，我们会收集您的部分必要信息和权限:"
                spanBuilder.append(SpannableString(protocol))
                msgText.text = spanBuilder
                // 使TextView文本可点击
                msgText.movementMethod = LinkMovementMethod.getInstance()
                // 使TextView点击高亮部分显示白色
                msgText.highlightColor = Color.WHITE
                privacyOk.setOnClickListener(PrivacyAgreeListener(this, 2))
                privacyNone.setOnClickListener(AdapterClickListener(this, this@SplashActivity))
                activityHolder = TaskHandler(this@SplashActivity, 28)
                dialog = dialogBuilder!!.setView(dialogView).create()
                // Neither outside taps nor the back key dismiss it, which leaves the two buttons
                // as the way out.
                dialog!!.setCanceledOnTouchOutside(false)
                dialog!!.setCancelable(false)
                // Window attributes are changed after create() and then reassigned, so the dialog
                // wraps its content and is centred.
                val layoutParams = dialog!!.window!!.attributes
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.gravity = Gravity.CENTER
                dialog!!.window!!.attributes = layoutParams
                dialog!!.show()
            }
        } else {
            loadSplashAd()
        }
    }

    fun loadSplashAd() {
        // 懒加载单例
        if (SwitchModelManager.instance == null) {
            synchronized(SwitchModelManager::class.java) {
                if (SwitchModelManager.instance == null) {
                    val created = SwitchModelManager()
                    created.switchHandler = TaskHandler(22, false)
                    SwitchModelManager.instance = created
                }
            }
        }
        val manager = SwitchModelManager.instance!!
        // The "interaction" check picks the path. When it passes, the ad step is posted at once
        // and showHalfSplash is recorded for the next screen; otherwise the jump step follows
        // after 300 ms.
        if (manager.canShow(this, "interaction")) {
            try {
                showHalfSplash = true
                adRunnable = SplashRunnable(this, 1)
                handler.post(adRunnable!!)
            } catch (exception: Exception) {
                exception.printStackTrace()
                openTakePhoto()
            }
        } else {
            if (!jumpPending) {
                jumpPending = true
                handler.postDelayed(jumpRunnable!!, 300)
            }
        }
    }

    /**
     * Starts TakePhotoActivity and finishes this one only when resumed is already true; otherwise
     * it only arms the flag for the next onResume.
     */
    fun openTakePhoto() {
        if (resumed) {
            startActivity(Intent(this@SplashActivity, TakePhotoActivity::class.java).apply {
                putExtra("isShowHalfSplash", showHalfSplash)
            })
            finish()
        } else {
            resumed = true
        }

    }

    /**
     * The splash view is done (ad shown, skipped, timed out or none loaded): on to the camera.
     */
    fun finishSplash() {
        openTakePhoto()
    }

    /**
     * Back presses never reach super.onKeyDown and report false; all other keys go to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return event.keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event)
    }

    override fun onPermissionGranted() {
        loadSplashAd()
    }

    override fun onPermissionDenied() {
        loadSplashAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The jump and ad steps posted here do not outlive this activity.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clearing the flag means an openTakePhoto call during the pause only re-arms it, which delays
     * navigation until the next onResume.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray,
    ) {
        // Results are also forwarded to DOPermissions, with this activity passed as the callbacks
        // object.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DOPermissions.getInstance()
        DOPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // This is true here only if openTakePhoto was called since the last pause or before the
        // first resume, so the deferred jump to the camera happens now.
        if (resumed) {
            openTakePhoto()
        }
        resumed = true
    }
}
