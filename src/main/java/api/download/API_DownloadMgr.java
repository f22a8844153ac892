/*
 * Abstract download-manager facade whose implementation is loaded by reflection from the class
 * name in clazz, plus a DL_TYPE code for where a download started. getInstance builds that class
 * on first use and holds it only through a SoftReference, so it is reused until the garbage
 * collector clears it. logicDlTYPE turns source and tab flags into a DL_TYPE, and DL_TYPE.valueOf
 * maps stored integers back.
 */
package api.download;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.SoftReference;

/**
 * <pre>
 *
 * 1.warpper [DLManager_API]: 下载管理
 *
 * </pre>
 */
public abstract class API_DownloadMgr {


    /**
     * Must name a public subclass with a no-argument constructor and be set before the first
     * getInstance call, because a cached instance is returned without rereading it.
     */
    static public String clazz = "api.download.DlManager_API";//default

    //safe thread
    public synchronized static API_DownloadMgr getInstance() {
        API_DownloadMgr t = null;
        // A new instance is built only when nothing is cached or the reference was cleared, so two
        // calls can return different objects.
        if (sf == null || sf.get() == null) {
            Object tObj = null;

            try {
                // Reflection failures are printed and swallowed, leaving tObj null; a class that
                // is not an API_DownloadMgr makes the cast below throw ClassCastException.
                tObj = Class.forName(clazz).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (tObj != null) {
                sf = new SoftReference<>((API_DownloadMgr) tObj);
                return (API_DownloadMgr) tObj;
            }

        }

        // After a failed load the reference is absent or cleared, so callers must handle null.
        if (sf != null) {
            t = sf.get();
        }
        return t;

    }

    private static SoftReference<API_DownloadMgr> sf;

    //启动下载界面
    public abstract void startDLActivity(Context context);

    //获取下载界面Intent
    public abstract Intent getDlIntent(Context context);

    //获取未完成下载数目
    public abstract int getDownloadNoFinishCount(Context context);

    public enum DL_TYPE {

        FRAME(0),
        NOTI_TAB1(1),
        NOTI_TAB2(2),
        APP_TAB1(3),
        APP_TAB2(4),
        BANNER(5),
        WEBVIEW(6),
        FOLDER(7),
        EXIT_GLITTER(8),
        DLMGR_RE(9),
        Flash(10),
        H5BOX(11),
        OTHER(99)

        ;
        private int value = 0;

        private DL_TYPE(int value) {
            this.value = value;
        }

        /**
         * Reverse of value(); codes without a constant fall to the default, so 12 or -1 both
         * return APP_TAB1.
         */
        public static DL_TYPE valueOf(int value) {
            switch (value) {
                case 0:
                    return FRAME;
                case 1:
                    return NOTI_TAB1;
                case 2:
                    return NOTI_TAB2;
                case 3:
                    return APP_TAB1;
                case 4:
                    return APP_TAB2;

                case 5:
                    return BANNER;
                case 6:
                    return WEBVIEW;
                case 7:
                    return FOLDER;
                case 8:
                    return EXIT_GLITTER;
                case 9:
                    return DLMGR_RE;
                case 10:
                    return Flash;
                case 11:
                    return H5BOX;
                case 99:
                    return OTHER;
                default:
                    return APP_TAB1;

            }
        }

        public int value() {
            return this.value;
        }
    }//end DL_TYPE


    /**
     * <pre>
     * Banner comes first, then frame, then web view.
     *   Otherwise the type depends on whether the download was started from a
     *   notification and whether tab 2 is active.
     * </pre>
     */
    public static DL_TYPE logicDlTYPE(boolean isFFrame,
                                      boolean isFFromBanner,
                                      boolean isTab2,
                                      boolean isFFromNoti,
                                      boolean isFWebView) {

        // Fixed priority: banner over frame over web view, so banner and frame both true gives
        // BANNER.
        if (isFFromBanner) {
            return DL_TYPE.BANNER;
        } else {
            if (isFFrame) {
                return DL_TYPE.FRAME;
            } else {
                if (isFWebView) {
                    return DL_TYPE.WEBVIEW;
                } else {
                    // Only with the first three flags false do isTab2 and isFFromNoti choose;
                    // isTab2=true, isFFromNoti=false gives APP_TAB2 (value 4).
                    if (isTab2 && isFFromNoti) {
                        return DL_TYPE.NOTI_TAB2;
                    } else {
                        if (!isTab2 && isFFromNoti) {
                            return DL_TYPE.NOTI_TAB1;
                        } else {
                            if (isTab2 && !isFFromNoti) {
                                return DL_TYPE.APP_TAB2;
                            } else {
                                if (!isTab2 && !isFFromNoti) {
                                    return DL_TYPE.APP_TAB1;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The four checks above cover every combination, so this return only satisfies the
        // compiler.
        return DL_TYPE.APP_TAB1;
    }

}
