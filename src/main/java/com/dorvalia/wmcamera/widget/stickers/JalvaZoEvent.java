/*
 * Pairs a class with a string map, carried as an event. The map is stored and returned without
 * copying, so the sender and receivers share it.
 */
package com.dorvalia.wmcamera.widget.stickers;

import java.util.Map;

public class JalvaZoEvent {
    private Class<?> clazz;
    private Map<String,String> map;

    public JalvaZoEvent(Class<?> clazz, Map<String, String> map) {
        this.clazz = clazz;
        this.map = map;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
