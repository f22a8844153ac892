package com.dorvalia.wmcamera.base;

import com.dorvalia.wmcamera.http.WeatherService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the repositories. The weather server's address is the system property
 * "wmcamera.weather.url" (read when a repository builds its service), or the local stand-in
 * server when it is not set.
 */
public class BaseRepository {
    public static final String WEATHER_URL = "http://127.0.0.1:8089/weather/";

    protected WeatherService mWeatherService;

    /**
     * Builds the service on the first call and keeps it.
     */
    public WeatherService getWeatherService() {
        if (mWeatherService == null) {
            mWeatherService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("wmcamera.weather.url", WEATHER_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(WeatherService.class);
        }
        return mWeatherService;
    }
}
