/*
 * An observable base bean that records the watermark edit mode it belongs to.
 */
package com.dorvalia.wmcamera.bean

import com.dorvalia.wmcamera.base.BaseObservableBean

open class WaterMarkEditBaseBean(val editMode: WaterMarkEditEnumMode) :
	BaseObservableBean()
