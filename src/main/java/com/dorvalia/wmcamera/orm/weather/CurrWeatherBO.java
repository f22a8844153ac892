/*
 * Marked deprecated. Gson's SerializedName maps capitalized keys such as WeatherIcon and Wind onto
 * private fields that have no accessors, so only reflection can read them.
 */
package com.dorvalia.wmcamera.orm.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class CurrWeatherBO {

    @SerializedName("data")
    private List<CurrentWeatherDataBean> data;


    public static class CurrentWeatherDataBean {
        @SerializedName("WeatherIcon")
        private int weatherIcon;
        @SerializedName("WeatherText")
        private String weatherText;
        @SerializedName("Wind")
        private WindBean windBean;
        @SerializedName("Temperature")
        private TemperatureBean temperatureBean;

        /**
         * Both nested beans are empty, so the contents of Wind and Temperature are discarded.
         */
        static public class WindBean {
        }

        static public class TemperatureBean {
        }

    }

}
