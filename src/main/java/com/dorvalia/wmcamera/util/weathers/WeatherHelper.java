/*
 * Turns weather data into display values: a condition code becomes an icon resource id, and a wind
 * speed becomes a Chinese wind-level label. Both lookups hold no state.
 */
package com.dorvalia.wmcamera.util.weathers;

import com.dorvalia.wmcamera.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

public enum WeatherHelper {
    INSTANCE;

    /**
     * The scan runs on an io scheduler, but blockingFirst makes the calling thread wait for the
     * single value, so the result comes back synchronously.
     */
    public int parseWeatherIcon(int weatherIconCode) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                WeatherEnum[] weathers = WeatherEnum.values();
                // This default is returned for codes with no constant, so 9 or 0 give ic_w_sun,
                // while 33 gives ic_w_moon.
                int icon = R.mipmap.ic_w_sun;
                // The loop does not stop at a match, but codes are unique, so at most one constant
                // matches.
                for(WeatherEnum weather : weathers){
                    if(weather.getWeatherCode() == weatherIconCode){
                        icon = weather.getRes();
                    }
                }
                // A single value is emitted with no onComplete, and blockingFirst returns as soon
                // as it arrives.
                emitter.onNext(icon);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .blockingFirst();
    }

    /**
     * 获取风力等级
     *
     * @param speed 风速
     */
    public String parseWindLevel(double speed) {
        String desc = "零级";
        // Each band excludes its lower bound and includes its upper one. For example, 3.3 gives
        // "二级" and 3.4 gives "三级".
        if (speed > 0 && speed <= 0.2) {
            desc = "零级";
        } else if (speed > 0.2 && speed <= 1.5) {
            desc = "一级";
        } else if (speed > 1.5 && speed <= 3.3) {
            desc = "二级";
        } else if (speed > 3.3 && speed <= 5.4) {
            desc = "三级";
        } else if (speed > 5.4 && speed <= 7.9) {
            desc = "四级";
        } else if (speed > 7.9 && speed <= 10.7) {
            desc = "五级";
        } else if (speed > 10.7 && speed <= 13.8) {
            desc = "六级";
        } else if (speed > 13.8 && speed <= 17.1) {
            desc = "七级";
        } else if (speed > 17.1 && speed <= 20.7) {
            desc = "八级";
        } else if (speed > 20.7 && speed <= 24.4) {
            desc = "九级";
        } else if (speed > 24.4 && speed <= 28.4) {
            desc = "十级";
        } else if (speed > 28.4 && speed <= 32.6) {
            desc = "十一级";
        } else if (speed > 32.6 && speed <= 36.9) {
            desc = "十二级";
        } else if (speed > 36.9 && speed <= 41.4) {
            desc = "十三级";
        } else if (speed > 41.4 && speed <= 46.1) {
            desc = "十四级";
        } else if (speed > 46.1 && speed <= 50.9) {
            desc = "十五级";
        } else if (speed > 50.9 && speed <= 56.0) {
            desc = "十六级";
        } else if (speed > 56.0 && speed < 100) {
            desc = "十七级";
        }
        return desc;
    }


}
