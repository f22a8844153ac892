/*
 * Supplies the take-photo page with weather data for a location and with fixed lists of sticker
 * types, all as RxJava Observables. getWeather first asks the weather service for the city at the
 * given latitude and longitude. It then flatMaps that city into requestWeather, which fires the
 * current-conditions and forecast calls and zips them with the location and city into one
 * WeatherVO. Each request map passes through HttpSignUtil.setAppSign before it reaches
 * mWeatherService. The sticker methods each build a list of StickersEnum values on the io
 * scheduler and deliver it on the Android main thread.
 */
package com.dorvalia.wmcamera.pages.takephoto;

import android.util.Log;

import com.dorvalia.wmcamera.base.BaseRepository;
import com.dorvalia.wmcamera.http.utils.HttpSignUtil;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.orm.weather.CityBO;
import com.dorvalia.wmcamera.orm.weather.CurrentWeatherBO;
import com.dorvalia.wmcamera.orm.weather.ForecastWeatherBO;
import com.dorvalia.wmcamera.stickers.StickersEnum;
import com.dorvalia.wmcamera.util.weathers.WeatherHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePhotoRepository extends BaseRepository {

    private static final String TAG = "TakePhotoRepository";

    /**
     * getWeatherService() runs here, once per instance, before any request method reads
     * mWeatherService.
     */
    public TakePhotoRepository() {
        super();
        getWeatherService();
    }

    /**
     * Builds one WeatherVO for a city that getWeather has already resolved. zip waits until all
     * four sources have emitted once. Location and city come from Observable.just, so at most one
     * WeatherVO is produced, and an error from either network call fails the whole stream.
     */
    private Observable<WeatherVO> requestWeather(final LocationBO locationBo, CityBO cityBo) {

        Observable<LocationBO> locationObservable = Observable.just(locationBo);

        Map<String, String> weatherOption = new HashMap<>();
        // The city's id is the location key of the weather calls.
        weatherOption.put("locationKey", cityBo.getData().getId());
        // Values in the signed map are Strings, so the flag is sent as the text "true".
        weatherOption.put("details", Boolean.toString(true));
        Map<String, String> currentMap = HttpSignUtil.setAppSign(weatherOption);
        Observable<CurrentWeatherBO> currentWeather = mWeatherService.getCurrentWeather(currentMap);

        // A separate map is built and signed for the forecast call; it repeats locationKey and
        // details and adds day=10day and metric=true.
        Map<String, String> forecastOption = new HashMap<>();
        forecastOption.put("locationKey", cityBo.getData().getId());
        forecastOption.put("details", Boolean.toString(true));
        forecastOption.put("day", "10day");
        forecastOption.put("metric", Boolean.toString(true));
        Map<String, String> forecastMap = HttpSignUtil.setAppSign(forecastOption);
        Observable<ForecastWeatherBO> forecastWeather = mWeatherService.getForecastWeather(forecastMap);

        // subscribeOn(io) runs both requests off the main thread, and observeOn(mainThread)
        // delivers the WeatherVO on the UI thread, so callers can touch views in onNext.
        return Observable.zip(locationObservable, Observable.just(cityBo), currentWeather, forecastWeather,
                (location, city, currentWeatherBO, forecastWeatherBO) -> {
                    WeatherVO vo = new WeatherVO();
                    // Only the first current-conditions entry and the first daily forecast are
                    // read. An empty data or dailyForecasts list throws IndexOutOfBoundsException
                    // here, and zip turns that into onError.
                    CurrentWeatherBO.DataBean currentBO = currentWeatherBO.getData().get(0);
                    ForecastWeatherBO.DataBean.DailyForecastsBean dailyForecastBO = forecastWeatherBO.getData().getDailyForecasts().get(0);

                    vo.setCity(city);
                    vo.setLocationBO(location);
                    // The current temperature comes from the metric reading of the current
                    // response, while high and low come from the first daily forecast of the other
                    // response.
                    vo.setTemperature(currentBO.getTemperature().getMetric().getValue());
                    vo.setTemperatureHigh(dailyForecastBO.getTemperature().getMaximum().getValue());
                    vo.setTemperatureLow(dailyForecastBO.getTemperature().getMinimum().getValue());
                    vo.setWeatherIcon(currentBO.getWeatherIcon());
                    vo.setWeatherText(currentBO.getWeatherText());
                    vo.setWindDirection(currentBO.getWind().getDirection().getLocalized());
                    // WeatherHelper converts the metric wind speed into a level; the direction is
                    // stored as the localized text, not as degrees.
                    vo.setWindLevel(WeatherHelper.INSTANCE.parseWindLevel(currentBO.getWind().getSpeed().getMetric().getValue()));

                    return vo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Entry point for weather: it resolves the city for the given coordinates and then chains into
     * requestWeather. The result arrives on the main thread because requestWeather ends with
     * observeOn(mainThread).
     */
    public Observable<WeatherVO> getWeather(LocationBO locationBO) {

        // 用经纬度获取城市信息
        Map<String, String> cityOption = new HashMap<>();
        cityOption.put("details",  Boolean.toString(false));
        // The query is plain string concatenation of latitude, comma and longitude, e.g. lat 31.2
        // and lon 121.5 give "31.2,121.5".
        cityOption.put("q", locationBO.getLat() + "," + locationBO.getLon());
        Map<String, String> cityMap = HttpSignUtil.setAppSign(cityOption);
        Observable<CityBO> cityBOObservable = mWeatherService.getCityByGeo(cityMap);

        // subscribeOn(io) moves the city lookup off the main thread, and flatMap starts one
        // weather request for each emitted city.
        return cityBOObservable
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CityBO, ObservableSource<WeatherVO>>() {
                    @Override
                    public ObservableSource<WeatherVO> apply(CityBO cityBO) throws Throwable {
                        // Logs the whole CityBO through its toString at debug level.
                        Log.d(TAG, "apply: " + cityBO);
                        return requestWeather(locationBO, cityBO);
                    }
                });
    }

    /**
     * Emits every StickersEnum constant in declaration order as a new ArrayList. Only onNext is
     * called, so subscribers receive one list and no completion signal; the same holds for each
     * sticker method below.
     */
    public Observable<List<StickersEnum>> getAllStickers(){
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                for (StickersEnum e : StickersEnum.values()) {
                    arr.add(e);
                }
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mood stickers start with MOOD_NEW1; the order of the add calls is the order subscribers
     * receive.
     */
    public Observable<List<StickersEnum>> getMoodStickers(){
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                arr.add(StickersEnum.MOOD_NEW1);
                arr.add(StickersEnum.MOOD_NEW0);
                arr.add(StickersEnum.MOOD0);
                arr.add(StickersEnum.MOOD3);
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<StickersEnum>> getBabyStickers() {
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                arr.add(StickersEnum.BABY0);
                arr.add(StickersEnum.BABY1);
                arr.add(StickersEnum.BABY2);
                arr.add(StickersEnum.BABY3);
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Weather stickers: nine fixed entries, delivered in the order they are added.
     */
    public Observable<List<StickersEnum>> getWeatherStickers() {
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                arr.add(StickersEnum.WEATHER0);
                arr.add(StickersEnum.WEATHER1);
                arr.add(StickersEnum.WEATHER2);
                arr.add(StickersEnum.WEATHER5);
                arr.add(StickersEnum.WEATHER6);
                arr.add(StickersEnum.WEATHER7);
                arr.add(StickersEnum.WEATHER8);
                arr.add(StickersEnum.WEATHER_NEW0);
                arr.add(StickersEnum.WEATHER_NEW1);
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Project stickers: six fixed entries, not a contiguous numeric range.
     */
    public Observable<List<StickersEnum>> getProjectStickers() {
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                arr.add(StickersEnum.PROJECT0);
                arr.add(StickersEnum.PROJECT1);
                arr.add(StickersEnum.PROJECT3);
                arr.add(StickersEnum.PROJECT4);
                arr.add(StickersEnum.PROJECT5);
                arr.add(StickersEnum.PROJECT8);
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits an empty list, so subscribers get a list of size 0 rather than an error or no
     * emission.
     */
    public Observable<List<StickersEnum>> getAltitudeStickers() {
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also emits an empty list of size 0.
     */
    public Observable<List<StickersEnum>> getSportsStickers() {
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
