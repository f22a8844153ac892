package com.dorvalia.wmcamera.util.weathers;

import static org.junit.Assert.assertEquals;

import com.dorvalia.wmcamera.R;

import org.junit.Test;

/**
 * Issue 11: the weather sticker's icon for the server's icon code, and the wind level for a wind
 * speed (bands open at the bottom, closed at the top).
 */
public class WeatherHelperTest {
    private final WeatherHelper helper = WeatherHelper.INSTANCE;

    @Test
    public void knownCodesGiveTheirIconAndOthersTheSun() {
        assertEquals(R.mipmap.ic_w_storm, helper.parseWeatherIcon(15));
        assertEquals(R.mipmap.ic_w_moon, helper.parseWeatherIcon(33));
        assertEquals(R.mipmap.ic_w_sun, helper.parseWeatherIcon(9));
        assertEquals(R.mipmap.ic_w_sun, helper.parseWeatherIcon(99));
    }

    @Test
    public void windLevelsFollowTheBandEdges() {
        assertEquals("零级", helper.parseWindLevel(0));
        assertEquals("零级", helper.parseWindLevel(0.2));
        assertEquals("一级", helper.parseWindLevel(0.21));
        assertEquals("一级", helper.parseWindLevel(1.5));
        assertEquals("二级", helper.parseWindLevel(1.51));
        assertEquals("十二级", helper.parseWindLevel(36.9));
        assertEquals("十七级", helper.parseWindLevel(99.9));
        assertEquals("零级", helper.parseWindLevel(100));
    }
}
