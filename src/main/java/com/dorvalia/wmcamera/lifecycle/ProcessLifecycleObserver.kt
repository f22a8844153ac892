/*
 * Watches the whole process lifecycle. onStop records when the app went to the background, and
 * each later onStart decides whether to launch FullVideoActivity. A launch needs the switch
 * manager to allow "full_video", the time away to exceed the configured interval, and the top
 * activity's simple name to be absent from excludedActivities.
 */
package com.dorvalia.wmcamera.lifecycle

import android.content.Intent
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvivel.switchmodel.bean.SMResponseData
import com.dorvalia.wmcamera.FullVideoActivity
import com.dorvalia.wmcamera.app.BaseApp
import app.core.TaskHandler
import switchmodel.SwitchModelManager

class ProcessLifecycleObserver(val application: BaseApp) : DefaultLifecycleObserver
{
	var firstStart = true
	var stopTime: Long = 0
	var intervalSeconds = 1
	var topActivityName: String? = null
	@JvmField var excludedActivities: Array<String> = arrayOf("SplashActivity")
	override fun onCreate(owner:LifecycleOwner)
	{
		Log.e("AppObserver", "onCreate")
	}
	
	override fun onStart(owner:LifecycleOwner)
	{
		// The first onStart is the initial launch rather than a return from the background, so it
		// only clears the flag.
		if(firstStart)
		{
			firstStart = false
		}
		else
		{
			try
			{
				// lazily create the shared switch manager
				if(SwitchModelManager.instance == null)
				{
					synchronized(SwitchModelManager::class.java)
					{
						if(SwitchModelManager.instance == null)
						{
							val created = SwitchModelManager()
							created.switchHandler = TaskHandler(22, false)
							SwitchModelManager.instance = created
						}
					}
				}
				val manager = SwitchModelManager.instance!!
				if(manager.canShow(application, "full_video"))
				{
					// default interval when no usable config is found
					intervalSeconds = 5
					(manager.switchHandler!!.value as SMResponseData?)?.let {
						for(data in (it.data))
						{
							if("full_video" == data.uadActionKey)
							{
								// A configured interval below 1 falls back to 5 seconds.
								intervalSeconds = if(data.uadIntervalSeconds<1) 5 else data.uadIntervalSeconds
								break
							}
						}
						
					}
					// Integer division truncates. A stop at 10000 ms and a start at 15900 ms give
					// 5, which does not exceed an interval of 5.
					val secondsAway = (System.currentTimeMillis() - stopTime) / 1000
					if(secondsAway > intervalSeconds && intervalSeconds > 0)
					{
						topActivityName?.let {
							if((it.isNotEmpty()))
							{
								val simpleName = topActivityName!!.split(".").run {
									if((this.isNotEmpty()))
									{
										// Keeps the part after the last dot, so
										// "a.b.SplashActivity" becomes "SplashActivity" and
										// matches the exclusion list.
										if(this.size>1) this[this.size - 1]
										else this[0]
									}else null
								}
								simpleName?.let {
									var isShow = true
									for(excludedActivity in excludedActivities)
									{
										if(it == excludedActivity)
										{
											isShow = false
											break
										}
									}
									if(isShow)
									{
										val intent = Intent(application, FullVideoActivity::class.java)
										// Starting an activity from the application context, which
										// is not an activity, requires the new-task flag.
										intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
										application.startActivity(intent)
									}
								}
							}
						}
					}
				}
			}catch(e:Exception)
			{
				// Any failure is printed and swallowed, so onStart still finishes and logs.
				e.printStackTrace()
			}
		}
		Log.e("AppObserver", "onStart")
		// 从后台进入前台
	}
	
	override fun onResume(owner:LifecycleOwner)
	{
		Log.e("AppObserver", "onResume")
	}
	
	override fun onPause(owner:LifecycleOwner)
	{
		Log.e("AppObserver", "onPause")
	}
	
	override fun onStop(owner:LifecycleOwner)
	{
		Log.e("AppObserver", "onStop")
		// 进入后台
		stopTime = System.currentTimeMillis()
		
	}
	
	override fun onDestroy(owner:LifecycleOwner)
	{
		super.onDestroy(owner)
		// 进程销毁
	}
}
