/*
 * Binds a MediaBean to an item layout: a 200x200 thumbnail of its path in itemImg, timeText shown
 * only for videos, and mboundView3 shown only when selected. Setters and field-change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the lock and refreshes the views.
 */
package com.dorvalia.wmcamera.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dorvalia.wmcamera.bean.MediaBean

class ViewItemImgLayoutBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ViewItemImgLayoutBinding(
	bindingComponent, root, 1,
	bindings[1] as ImageView, bindings[2] as TextView
)
{
	/**
	 * Bit 1 marks a bean change and bit 2 a full invalidation. The starting value of -1 has every
	 * bit set, so the first executeBindings refreshes everything.
	 */
	private var mDirtyFlags = -1L

	private val mboundView0: RelativeLayout = bindings[0] as RelativeLayout
	private val mboundView3: ImageView = bindings[3] as ImageView
	
	/**
	 * mapBindings fills a 4-slot array: 0 the root RelativeLayout, 1 itemImg, 2 timeText, 3 the
	 * selection image.
	 */
	constructor(bindingComponent:DataBindingComponent?, root:View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds))
	
	init
	{
		this.itemImg.tag = null
		this.mboundView0.tag = null
		this.mboundView3.tag = null
		this.timeText.tag = null
		setRootTag(root)
		invalidateAll()
	}

	override fun hasPendingBindings():Boolean
	{
		synchronized(this)
		{
			if(this.mDirtyFlags == 0L)
			{
				return false
			}
		}
		return true
	}


	override fun invalidateAll()
	{
		synchronized(this)
        { 
        	this.mDirtyFlags = 2L
        }
		requestRebind()
	}

	override fun setVariable(variableId:Int, variable:Any?):Boolean
	{
		var variableSet = true
		if(1 == variableId)
		{
			setBean(variable as MediaBean?)
		}
		else
		{
			variableSet = false
		}
		return variableSet
	}

	override fun setBean(bean:MediaBean?)
	{
		// Registers the bean as observed field 0, so its property changes arrive through
		// onFieldChange.
		updateRegistration(0, bean)
		this.mBean = bean
		synchronized(this)
		{
			this.mDirtyFlags = (this.mDirtyFlags or 1L)
		}
		notifyPropertyChanged(1)
		super.requestRebind()
	}

	override fun executeBindings()
	{
		var dirtyFlags = 0L
		var beanNotSelected = false
		var beanNotVideo = false
		var beanSelected:Boolean
		var beanIsVideo:Boolean
		var beanPath:String? = null
		synchronized(this)
		{
			dirtyFlags = this.mDirtyFlags
			this.mDirtyFlags = 0L
		}
		val bean = this.mBean
		// Mask 3 covers both bits, so either a new bean or invalidateAll refreshes the views. With
		// a null bean both flags read false, which hides timeText and mboundView3.
		if((dirtyFlags and 3L) != 0L)
		{
			if(bean != null)
			{
				beanSelected = bean.isSelected
				beanPath = bean.path
				beanIsVideo = bean.isVideo
			}
			else
			{
				beanIsVideo = false
				beanSelected = false
			}
			beanNotSelected = !beanSelected
			beanNotVideo = !beanIsVideo
		}
		if((dirtyFlags and 3L) != 0L)
		{
			this.timeText.visibility = if (beanNotVideo) View.GONE else View.VISIBLE
			if(!beanPath.isNullOrEmpty())
			{
				// 200x200 center-cropped thumbnail with a cross-fade
				Glide.with(this.itemImg.context.applicationContext)
					.load(beanPath)
					.transition(DrawableTransitionOptions.withCrossFade())
					.centerCrop()
					.override(200, 200)
					.into(this.itemImg)
			}
			this.mboundView3.visibility = if(beanNotSelected) View.GONE else View.VISIBLE
		}
	}

	override fun onFieldChange(localFieldId:Int, variable:Any?, variableId:Int):Boolean
	{
		when(localFieldId)
		{
			0 ->
			{
				return this.onChangeBean(variable as MediaBean?, variableId)
			}
			else ->
			{
				return false
			}
		}
	}

	/**
	 * Only id 0, the whole-object change, marks the bean dirty and returns true. Other ids return
	 * false, so no rebind is requested from here.
	 */
	private fun onChangeBean(varBean:MediaBean?, variableId:Int):Boolean
	{
		when(variableId)
		{
			0 ->
			{
				synchronized(this)
				{
					this.mDirtyFlags = (this.mDirtyFlags or 1L)
				}
				return true
			}
			else ->
			{
				return false
			}
		}
	}
	
	companion object
	{
		private val sIncludes:ViewDataBinding.IncludedLayouts? = null
		private val sViewsWithIds:SparseIntArray? = null
	}
}
