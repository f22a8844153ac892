package com.vallelia.news.splashlibrary.commUtils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Wraps View and ViewGroup methods that only some platform versions have. Each method's presence
 * is checked once by reflection in the static block. Calls to missing methods are skipped instead
 * of throwing NoSuchMethodError.
 */
public class ViewMissed {
    static final boolean has_setMotionEventSplittingEnabled;
    static final boolean has_isHardwareAccelerated;
    static final boolean has_setLayerType;
    static final boolean has_buildLayer;
    static final boolean has_setCameraDistance;
    static final boolean has_getLayerType;
    static final boolean has_setLayerPaint;
    static final Method  method_invalidateChildFast;         // hidden
    static final int     FLAG_DRAWING_CACHE_VALID; 			 // 0x00008000 in public
    static final Field   fieldPrivateFlags;
    static final Field   fieldGroupFlags;

    static {
        Class<?> android_view_View      = ReflectionUtils.loadClassNoThrow(
                ClassLoader.getSystemClassLoader(), "android.view.View");
        Class<?> android_view_ViewGroup = ReflectionUtils.loadClassNoThrow(
                ClassLoader.getSystemClassLoader(), "android.view.ViewGroup");

        has_setMotionEventSplittingEnabled = (null != ReflectionUtils.findMethodNoThrow(android_view_ViewGroup, "setMotionEventSplittingEnabled", boolean.class));

        has_isHardwareAccelerated          = (null != ReflectionUtils.findMethodNoThrow(android_view_View,        "isHardwareAccelerated"));

        has_setLayerType                   = (null != ReflectionUtils.findMethodNoThrow(android_view_View,        "setLayerType", int.class, Paint.class));
        has_buildLayer                     = (null != ReflectionUtils.findMethodNoThrow(android_view_View,        "buildLayer"));
        has_setCameraDistance              = (null != ReflectionUtils.findMethodNoThrow(android_view_View,        "setCameraDistance", float.class));

        has_getLayerType                   = (null != ReflectionUtils.findMethodNoThrow(android_view_View,        "getLayerType"));
        has_setLayerPaint                  = (null != ReflectionUtils.findMethodNoThrow(android_view_View,        "setLayerPaint", Paint.class));

        method_invalidateChildFast         = ReflectionUtils.findMethodNoThrow(android_view_ViewGroup, "invalidateChildFast", View.class, Rect.class);

        // Tries PFLAG_DRAWING_CACHE_VALID first, then DRAWING_CACHE_VALID.
        Field field = ReflectionUtils.findFieldNoThrow(android_view_View, "PFLAG_DRAWING_CACHE_VALID");
        if(field == null)
            field =   ReflectionUtils.findFieldNoThrow(android_view_View, "DRAWING_CACHE_VALID");

        int flagValue = 0x00008000;  // default value of View.PFLAG_DRAWING_CACHE_VALID
        // If neither field was found, field is null. The NullPointerException is caught, so the
        // 0x00008000 default remains.
        try {
            field.setAccessible(true);
            flagValue = field.getInt(null);
        } catch (Exception ignore) {}
        FLAG_DRAWING_CACHE_VALID = flagValue;
        fieldPrivateFlags  = ReflectionUtils.findFieldNoThrow(android_view_View,       "mPrivateFlags");
        fieldGroupFlags    = ReflectionUtils.findFieldNoThrow(android_view_ViewGroup,  "mGroupFlags");
    }

    /**
     * Sets whether the ViewGroup is split up into touch events to send to its children.
     *
     * @param split {@code true} to split motion events to the children, {@code false} otherwise
     */
    public static void setMotionEventSplittingEnabled(ViewGroup viewGroup, boolean split) {
        // The check must come first. Calling the method directly where it is absent would throw
        // NoSuchMethodError.
        if(has_setMotionEventSplittingEnabled) {
            viewGroup.setMotionEventSplittingEnabled(split);
        }
    }

    /**
     * @return <code>true</code> if this view is rendered using hardware support.
     */
    public static boolean isHardwareAccelerated(View view) {
        if(has_isHardwareAccelerated) {
            return view.isHardwareAccelerated();
        }
        return false;
    }

    /**
     * Specifies the type of layer backing this view, if the platform supports it.
     *
     * @param layerType The type of layer to use with this view
     * @param paint     The paint used to compose the layer. This argument is optional
     *                  and can be null.
     */
    public static void setLayerType(View view, int layerType, Paint paint) {
        if(has_setLayerType)
            view.setLayerType(layerType, paint);
    }


    /**
     * Forces this view's layer to be created, if the platform supports it.
     */

    public static void buildLayer(View view) {
        if(has_buildLayer)
            view.buildLayer();
    }

    /**
     *
     *Sets the distance along the Z axis (orthogonal to the X/Y plane on which views are drawn) from the camera to this view.
     *
     * @param cameraDistance The distance in pixels.
     */
    public static void setCameraDistance(View view, float cameraDistance) {
        if(has_setCameraDistance)
            view.setCameraDistance(cameraDistance);
    }

    public static void invalidateChildFast(ViewGroup viewGroup, View child, final Rect dirty) {
        if(method_invalidateChildFast != null) {
            try {
                // A hidden method; any failure is printed and otherwise ignored.
                method_invalidateChildFast.invoke(viewGroup,child, dirty);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Indicates what type of layer is currently associated with this view.
     *
     * @return the layer type, or {@link View#LAYER_TYPE_NONE} if it cannot be queried
     */
    public static int getLayerType(View view) {
        if (has_getLayerType)
            return view.getLayerType();

        // The fallback when layer types cannot be queried.
        return View.LAYER_TYPE_NONE;
    }

    /**
     * Updates the Paint instance used to render this View's layer, if the platform supports it.
     *
     * @param paint The paint used to compose the layer. This argument is optional
     *              and can be null.
     */
    public static void setLayerPaint(View view, Paint paint) {
        if(has_setLayerPaint)
            view.setLayerPaint(paint);
    }

    public static boolean isDrawingCacheValid(View view) {
        if(view != null && fieldPrivateFlags != null) {
            try {
                int mPrivateFlags = fieldPrivateFlags.getInt(view);
                // Every bit of the flag must be set. A null view, a missing field or any
                // reflection failure gives false.
                if( (mPrivateFlags & FLAG_DRAWING_CACHE_VALID) == FLAG_DRAWING_CACHE_VALID ) {
                    return true;
                }

            } catch (Exception e) {

            }
        }

        return false;
    }

    /**
     * 0 means both "no flags set" and "flags unavailable"; callers cannot tell them apart.
     */
    public static int getPrivateFlags(View view) {
        if(view != null && fieldPrivateFlags != null) {
            try {
                return fieldPrivateFlags.getInt(view);

            } catch (Exception e) {

            }
        }

        return 0;
    }

    public static int getGroupFlags(ViewGroup view) {
        if(view != null && fieldGroupFlags != null) {
            try {
                return fieldGroupFlags.getInt(view);

            } catch (Exception e) {

            }
        }

        return 0;
    }
}
