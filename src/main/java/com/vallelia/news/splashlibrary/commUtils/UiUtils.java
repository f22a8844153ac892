/*
 * Static helpers for unit conversion and screen metrics read from the application context's
 * default display, bitmap decoding and scaling, reflective teardown of views and of the
 * input-method manager's view references, and memory-based choices for hardware acceleration and
 * drawing cache. Metrics and choices are computed lazily and cached in static fields, where 0
 * (metrics) or -1 (choices) means not yet computed. onConfigurationChanged clears the metric
 * caches so the next getter reads the display again, while the two choices are made once per
 * process.
 */
package com.vallelia.news.splashlibrary.commUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UiUtils {
    /**
     * Reused by every getStatusBarHeight call as the output buffer for the visible frame.
     */
    private static Rect sRectStatusBar = new Rect();


    /**
     * Lazily filled display values; 0 means not yet read, and onConfigurationChanged resets all
     * four to 0.
     */
    private static float sDensity;
    private static int sDensityDpi;
    private static int sScreenWidth;
    private static int sScreenHeight;

    /**
     * Cached diagonal in inches; never reset, so it keeps its first value for the process.
     */
    private static double mScreenInches = 0;

    /**
     * In some devices, we have to disable hardware acceleration manually. <br/>
     * Some devices are restricted by their physical memory, we'll disable the drawing cache.
     * <br/>
     * These constants decide how to distinguish the device.
     */
    static final int MIN_SDK_LEVEL = 11;
    /**
     * Compared with DevicesUtils.getPhysicalMemoryKBs(); 320 * 1024 = 327680 is the 320M in the
     * trailing comment.
     */
    static final int MIN_PHYSCIAL_MEM_TO_ENABLE_DRAWING_CACHE_ICS = 320 * 1024;// 320M
    static final int MIN_PHYSCIAL_MEM_TO_ENABLE_DRAWING_CACHE     = 256 * 1024;// 256M
    /**
     * Heap limits in megabytes, compared with ActivityManager.getMemoryClass().
     */
    static final int MIN_MEMORY_CLASS                             = 48;
    static final int MIN_HEAP_TO_ENABLE_DRAWING_CACHE             = 24;
    static final int MIN_HEAP_TO_ENABLE_DRAWING_CACHE_ICS         = 32;

    static final int MIN_SYSTEM_PHYSICAL_MEM_TO_ENABLE_HARDWRE_ACCELERATION = 320 * 1024;// 320M
    /**
     * In bytes, unlike the physical limits, because it is compared with MemoryInfo.availMem: 32 *
     * 1024 * 1024 = 33554432.
     */
    static final int MIN_SYSTEM_FREE_MEM_TO_ENABLE_HARDWRE_ACCELERATION     = 32 * 1024 * 1024;// 32M

    /**
     * Tri-state caches: -1 undecided, 0 no, 1 yes; once set they are never reset.
     */
    static int sShouldEnableDrawingCache        = -1;
    static int sShouldEnableHardwareAcceleration = -1;

    /**
     * Decodes a resource bitmap without density scaling.
     */
    public static Bitmap decodeBitmapWithoutScale(int id) {
        // inScaled=false keeps the resource's stored pixel size; tagging the result with the
        // display density then lets it draw at that size without rescaling.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Resources res = Utilities.getApplicationContext().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, id, options);
        bitmap.setDensity(res.getDisplayMetrics().densityDpi);
        return bitmap;
    }


    public static Bitmap decodeBitmap(Resources resources, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = false;
        // Decoding scales to the given resources' density, after which the bitmap's density is
        // overwritten with the application display's density.
        options.inScaled = true;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id, options);

        Context context = Utilities.getApplicationContext();
        Resources r = context.getResources();
        bitmap.setDensity(r.getDisplayMetrics().densityDpi);
        return bitmap;
    }


    public static void destroyIMM() {
        try {
            // Nulls the root and served views held by the process-wide InputMethodManager
            // instance; every reflection failure, including NullPointerException from a null
            // instance, is swallowed, making the call a no-op where these fields are absent.
            ClassLoader cl = ClassLoader.getSystemClassLoader();
            Class<?> clazz = cl.loadClass("android.view.inputmethod.InputMethodManager");
            Field field = clazz.getDeclaredField("mInstance");
            field.setAccessible(true);
            Object obj = field.get(null);

            field = clazz.getDeclaredField("mCurRootView");
            field.setAccessible(true);
            field.set(obj, null);

            field = clazz.getDeclaredField("mServedView");
            field.setAccessible(true);
            field.set(obj, null);

            field = clazz.getDeclaredField("mNextServedView");
            field.setAccessible(true);
            field.set(obj, null);
        } catch (ClassNotFoundException | SecurityException | IllegalArgumentException | IllegalAccessException
                | NoSuchFieldException | NullPointerException e) {

        }
    }

    public static void destroyView(View view) {
        if (view == null) {
            return;
        }

        try {
            // Context and parent fields are nulled first; failures are ignored and the public
            // cleanup below still runs.
            Field field = null;
            ClassLoader cl = ClassLoader.getSystemClassLoader();
            Class<?> clazz = cl.loadClass("android.view.View");

            field = clazz.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, null);

            field = clazz.getDeclaredField("mParent");
            field.setAccessible(true);
            field.set(view, null);
        } catch (ClassNotFoundException | SecurityException | IllegalArgumentException | IllegalAccessException
                | NoSuchFieldException | NullPointerException e) {

        }

        try {
            // All remaining steps share one try, so an exception part way silently skips the rest
            // of this view's cleanup.
            view.setVisibility(View.GONE);
            view.destroyDrawingCache();

            ViewMissed.setLayerType(view, View.LAYER_TYPE_NONE, null);

            if (view.getBackground() != null) {
                view.setBackgroundDrawable(null);
            }
            view.setAnimation(null);
            view.setOnFocusChangeListener(null);
            view.setOnKeyListener(null);
            view.setOnLongClickListener(null);
            view.setOnTouchListener(null);
            // AdapterView throws on setOnClickListener and removeAllViews, so it is excluded here
            // and cleared through its adapter and item listeners instead.
            if (!(view instanceof AdapterView<?>)) {
                view.setOnClickListener(null);
            }
            if (view instanceof ViewGroup && !(view instanceof AdapterView<?>)) {
                ViewGroup parent = (ViewGroup) view;
                // Child count is read once and children are removed only after the loop, so
                // recursion never shifts indexes.
                for (int i = 0, size = parent.getChildCount(); i < size; i++) {
                    View child = parent.getChildAt(i);
                    if (child == null) {
                        continue;
                    }
                    destroyView(child);
                }
                parent.removeAllViews();
            } else if (view instanceof AdapterView<?>) {
                AdapterView<?> adapterView = (AdapterView<?>) view;
                adapterView.setAdapter(null);
                adapterView.setAnimation(null);
                adapterView.setOnItemClickListener(null);
                adapterView.setOnItemSelectedListener(null);
                adapterView.setOnItemLongClickListener(null);
            }
        } catch (Exception ex) {
        }
    }

    public static int dipToPx(int dip) {
        // Adds 0.5 before truncating to round: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dip * getDensity() + 0.5f);
    }

    public static float dipToPxFloat(int dip) {
        // Not rounded. For example, 3 dip at density 1.5 gives 4.5.
        return (float) (dip * getDensity());
    }

    public static void disableHardwareAcceleration() {

        // Level 10 and below are skipped; above it the hidden static
        // HardwareRenderer.disable(true) is called, and a missing class or method leaves
        // acceleration unchanged.
        if (Build.VERSION.SDK_INT <= 10) {
            return;
        }

        try {
            ClassLoader cl = ClassLoader.getSystemClassLoader();
            Class<?> hardRenderClass = cl.loadClass("android.view.HardwareRenderer");

            if (hardRenderClass != null) {
                Method method = hardRenderClass.getDeclaredMethod("disable", boolean.class);
                method.setAccessible(true);
                method.invoke(null, true);
            }

        } catch (SecurityException | ClassNotFoundException | NoSuchMethodException | IllegalArgumentException
                | IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static float getDensity() {
        // 0 marks unread; the first call reads the default display through the application
        // context.
        if (sDensity == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            Context context = Utilities.getApplicationContext();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            sDensity = metrics.density;
        }
        return sDensity;
    }

    public static int getDensityDpi() {
        if (sDensityDpi == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            Context context = Utilities.getApplicationContext();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            sDensityDpi = metrics.densityDpi;
        }
        return sDensityDpi;
    }

    private synchronized static void initScreenHeightWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        Context context = Utilities.getApplicationContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;

        // Stores the shorter side as width and the longer as height, so a landscape 1920x1080
        // reading becomes width 1080, height 1920.
        if (sScreenHeight < sScreenWidth) {
            sScreenHeight = sScreenWidth;
            sScreenWidth = metrics.heightPixels;
        }
    }

    public static int getScreenWidthPixels() {
        // After onConfigurationChanged resets the value, the next call re-reads the display.
        if (sScreenWidth == 0) {
            initScreenHeightWidth();
        }

        return sScreenWidth;
    }

    public static int getScreenHeightPixels() {
        if (sScreenHeight == 0) {
            initScreenHeightWidth();
        }

        return sScreenHeight;
    }

    public static int pxToDip(int px) {
        // Rounded like dipToPx: 5 px at density 1.5 is 3.33 + 0.5 = 3.83, truncated to 3.
        return (int) (px / getDensity() + 0.5f);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, Bitmap.Config config) {
        // Null or recycled input gives null; an exact size match returns the same bitmap
        // untouched.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }

        // Non-positive sizes or a null config also return the source without recycling it.
        if (bitmap == null || width <= 0 || height <= 0 || config == null) {
            return bitmap;
        }

        Bitmap scaledBitmap = Bitmap.createBitmap(width, height, config);
        scaledBitmap.setDensity(bitmap.getDensity());

        Canvas canvas = new Canvas(scaledBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);

        final Rect rect1 = new Rect();
        final Rect rect2 = new Rect();

        rect1.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        rect2.set(0, 0, width, height);
        // The whole source is stretched onto the target, so aspect ratio is not kept: 100x50 into
        // 200x200 doubles width and quadruples height.
        canvas.drawBitmap(bitmap, rect1, rect2, paint);
        // The source is recycled only on this path, so callers must switch to the returned bitmap.
        bitmap.recycle();

        return scaledBitmap;
    }

    public static void setDrawingParameters(View view, boolean flags) {
        if (view == null) {
            return;
        }

        // true makes the view draw and cache its drawing, false does the reverse; a ViewGroup also
        // toggles drawing children from cache.
        view.setWillNotDraw(!flags);
        view.setDrawingCacheEnabled(flags);
        view.setWillNotCacheDrawing(!flags);

        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setAlwaysDrawnWithCacheEnabled(flags);
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean shouldEnableDrawingCache() {

        if (sShouldEnableDrawingCache < 0) {

            // When hardware acceleration is chosen the drawing cache is turned off without
            // checking memory.
            if (shouldEnableHardwareAcceleration()) {
                sShouldEnableDrawingCache = 0;
            } else {
                Context context = Utilities.getApplicationContext();

                int memoryClass = 0;
                ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                memoryClass = activityManager.getMemoryClass();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                    // Before Honeycomb this needs over 256 MB physical memory and memory class at
                    // least 24, later over 320 MB and 32; a 524288 KB device with class 32 on API
                    // 14 gets 1. The *1L makes both comparisons long.
                    sShouldEnableDrawingCache = (DevicesUtils.getPhysicalMemoryKBs() > MIN_PHYSCIAL_MEM_TO_ENABLE_DRAWING_CACHE*1L
                            && memoryClass >= MIN_HEAP_TO_ENABLE_DRAWING_CACHE) ? 1 : 0;

                } else {
                    sShouldEnableDrawingCache = (DevicesUtils.getPhysicalMemoryKBs() > MIN_PHYSCIAL_MEM_TO_ENABLE_DRAWING_CACHE_ICS*1L
                            && memoryClass >= MIN_HEAP_TO_ENABLE_DRAWING_CACHE_ICS) ? 1 : 0;
                }
            }
        }

        return sShouldEnableDrawingCache > 0;
    }

    public static boolean shouldEnableHardwareAcceleration() {
        // Decided once from a snapshot: API 11 or higher, over 320 MB physical, memory class at
        // least 48 and over 32 MB available at the first call; class 64 with 100 MB free enables
        // it, and later memory changes do not alter the cached answer.
        if (sShouldEnableHardwareAcceleration < 0) {

            Context context = Utilities.getApplicationContext();

            final ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            // Default disable.
            sShouldEnableHardwareAcceleration = 0;

            // If the system is lower than Honeycomb, or system physical memory
            // lower than 320M, don't enable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && (DevicesUtils.getPhysicalMemoryKBs() > MIN_SYSTEM_PHYSICAL_MEM_TO_ENABLE_HARDWRE_ACCELERATION)) {

                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();

                int memoryClass = 0;
                memoryClass = activityManager.getMemoryClass();

                // If memory class lower than 48, don't enable.
                if (memoryClass >= MIN_MEMORY_CLASS) {

                    activityManager.getMemoryInfo(memInfo);

                    // If free memory lower than 32M, disable it.
                    if (memInfo.availMem > MIN_SYSTEM_FREE_MEM_TO_ENABLE_HARDWRE_ACCELERATION) {
                        sShouldEnableHardwareAcceleration = 1;
                    }
                }
            }
        }

        return sShouldEnableHardwareAcceleration > 0;
    }

    public static int spToPx(float sp) {
        // Uses scaledDensity, which includes the user's font scale, and is not cached: 14 sp at
        // 3.0 gives 42.5, truncated to 42.
        return (int) (sp * Utilities.getApplicationContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight(Activity act) {
        // The visible frame's top is taken as the status bar height; a null activity or a top of 0
        // gives 0.
        int sbHeight = 0;
        if (act != null) {
            final Window window = act.getWindow();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(sRectStatusBar);
            if (sRectStatusBar.top > 0) {
                sbHeight = sRectStatusBar.top;
            }
        }
        return sbHeight;
    }

    /**
     * 横竖屏切换需要调用
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        // newConfig is not read; clearing these makes the next getters read the display again,
        // while mScreenInches and the memory choices stay cached.
        sDensity = 0;
        sDensityDpi = 0;
        sScreenWidth = 0;
        sScreenHeight = 0;
    }

    public static double getScreenSizeOfDevice() {
        if (mScreenInches == 0) {
            int width = UiUtils.getScreenWidthPixels();
            int height = UiUtils.getScreenHeightPixels();
            float density = UiUtils.getDensity();
            // Pixel diagonal over density times the 160 baseline dpi: 1080x1920 at density 3.0
            // gives about 2202.9 / 480, near 4.59 inches. It uses the density bucket, not the
            // physical dpi, so it is an estimate.
            mScreenInches = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2)) / (density * 160);
        }
        return mScreenInches;
    }
}
