/*
 * Keeps one zoom step, shared by all callers through the singleton, and moves it through a fixed
 * cycle on each updateRatio call; resetRatio puts it back at 1.0.
 */
package com.dorvalia.wmcamera.util;

public enum CameraZoomManager {
    INSTANCE;
    private ZOOM_RATIO mRatio = ZOOM_RATIO.RATIO_10;

    /**
     * The cycle is 1.0, 1.5, 2.0, 4.0, then back to 1.0, and only the 4.0 step is checked against
     * maxZoom. For example, with maxZoom 3.0 the step after 2.0 becomes 1.0.
     */
    public ZOOM_RATIO updateRatio(float maxZoom){
        if(mRatio == ZOOM_RATIO.RATIO_10){
            mRatio = ZOOM_RATIO.RATIO_15;
        }else if(mRatio == ZOOM_RATIO.RATIO_15){
            mRatio = ZOOM_RATIO.RATIO_20;
        }else if(mRatio == ZOOM_RATIO.RATIO_20){
            mRatio = ZOOM_RATIO.RATIO_40;
            if(ZOOM_RATIO.RATIO_40.getVal() > maxZoom){
                mRatio = ZOOM_RATIO.RATIO_10;
            }
        }else{
            mRatio = ZOOM_RATIO.RATIO_10;
        }
        return mRatio;
    }

    public void resetRatio() {
        mRatio = ZOOM_RATIO.RATIO_10;
    }

    public static enum ZOOM_RATIO {
        RATIO_10(1.0f,"1.0X"),
        RATIO_15(1.5f,"1.5X"),
        RATIO_20(2.0f,"2.0X"),
        RATIO_40(4.0f,"4.0X");

        private float val;
        private String text;

        ZOOM_RATIO(float val,String text) {
            this.val = val;
            this.text = text;
        }

        public float getVal() {
            return val;
        }
        public String getText() {
            return text;
        }
    }

}
