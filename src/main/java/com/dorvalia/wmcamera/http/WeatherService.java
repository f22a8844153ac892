package com.dorvalia.wmcamera.http;

import com.dorvalia.wmcamera.orm.weather.CityBO;
import com.dorvalia.wmcamera.orm.weather.CurrentWeatherBO;
import com.dorvalia.wmcamera.orm.weather.ForecastWeatherBO;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The weather server: each call sends its options as query parameters.
 */
public interface WeatherService {

    /** The city at q = "lat,lon". */
    @GET("getCityByGeo")
    Observable<CityBO> getCityByGeo(@QueryMap Map<String, String> options);

    /** The weather now at locationKey. */
    @GET("getCurrentWeather")
    Observable<CurrentWeatherBO> getCurrentWeather(@QueryMap Map<String, String> options);

    /** The days ahead at locationKey. */
    @GET("getForecastWeather")
    Observable<ForecastWeatherBO> getForecastWeather(@QueryMap Map<String, String> options);
}
