/*
 * Base activity for data-binding screens. Its final onCreate fixes the order: status-bar styling,
 * initData, layout inflation into binding, then initView, so subclasses only supply the layout id
 * and the two hooks. getResources also forces the font scale to 1, so text ignores the system font
 * size.
 */
package com.dorvalia.wmcamera.base

import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class BaseDataBindingActivity<B : ViewDataBinding> : AppCompatActivity() {

	abstract fun getLayoutId(): Int

	abstract fun initView()

	abstract fun initData()

	private val handler = Handler(Looper.getMainLooper())

	lateinit var binding: B

	var viewModelProvider: ViewModelProvider? = null

	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The light status bar flag exists from API 23; on older systems the bar background is
		// painted gray instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// 设置状态栏图标颜色为深色
			window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
		} else {
			// 低于Android 6.0的系统，设置状态栏颜色为灰色
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			window.statusBarColor = Color.GRAY  // 设置状态栏颜色（这里使用了颜色常量）
		}
		// Runs before setContentView, so binding is not yet initialized here and must not be
		// touched.
		initData()
		binding = DataBindingUtil.setContentView(this, getLayoutId())
		// With a lifecycle owner set, LiveData used in the layout updates the views only while the
		// activity is active.
		binding.lifecycleOwner = this
		initView()
	}

	override fun onDestroy() {
		super.onDestroy()
		handler.removeCallbacksAndMessages(this)
	}

	override fun getResources(): Resources {
		val resources = super.getResources()
		if (resources != null) {
			val configuration = resources.configuration
			// The configuration is rewritten only when the scale differs, for example a system
			// scale of 1.3 reset to 1, so later calls skip the update.
			if (configuration.fontScale != 1f) {
				configuration.fontScale = 1f//设置固定字体大小
				resources.updateConfiguration(configuration, resources.displayMetrics)
			}
		}
		return resources!!
	}

}
