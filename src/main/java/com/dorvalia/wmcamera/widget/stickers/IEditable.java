/*
 * Interface for stickers whose extra content can be edited, with a listener that receives edit
 * results as string maps. Both types are Serializable.
 */
package com.dorvalia.wmcamera.widget.stickers;

import java.io.Serializable;
import java.util.Map;

/**
 * 可编辑接口 用于处理额外需要编辑的内容
 */
public interface IEditable extends Serializable {

    void edit();

    /**
     * Ignores every result, so it can serve wherever a listener is required.
     */
    static class NoOpEditResultListener implements EditResultListener, Serializable {
        @Override
        public void onEditResult(Map<String, String> map) {

        }
    }

    public interface EditResultListener extends Serializable {
        void onEditResult(Map<String, String> map);

    }

}
