package com.dorvalia.wmcamera.orm.weather;

import e3.b_2;

import java.util.List;

/**
 * Has no getters or setters, so its fields can only be reached by reflection. WindBean and
 * TemperatureBean hold no fields.
 */
@Deprecated
public class CurrWeatherBO {

    @b_2("data")
    private List<CurrentWeatherDataBean> data;


    public static class CurrentWeatherDataBean {
        @b_2("WeatherIcon")
        private int weatherIcon;
        @b_2("WeatherText")
        private String weatherText;
        @b_2("Wind")
        private WindBean windBean;
        @b_2("Temperature")
        private TemperatureBean temperatureBean;

        static public class WindBean {
        }

        static public class TemperatureBean {
        }

    }

}
