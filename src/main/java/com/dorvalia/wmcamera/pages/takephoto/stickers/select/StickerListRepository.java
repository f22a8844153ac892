/*
 * Serves the sticker selection screen with fixed lists of StickersEnum values per category, each
 * wrapped in an RxJava Observable. Every method builds a fresh ArrayList inside Observable.create
 * when subscribed and emits it once with onNext. onComplete is never called, so the stream stays
 * open after the list arrives. Work runs on the io scheduler, and the list is delivered on the
 * Android main thread. The order of the add calls is the order subscribers see, and no state is
 * kept between calls.
 */
package com.dorvalia.wmcamera.pages.takephoto.stickers.select;

import com.dorvalia.wmcamera.base.BaseRepository;
import com.dorvalia.wmcamera.stickers.StickersEnum;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StickerListRepository extends BaseRepository {


    /**
     * Mood category: four entries starting with MOOD_NEW0. The list is rebuilt on every
     * subscription, so changes one subscriber makes to it don't reach later subscribers.
     */
    public Observable<List<StickersEnum>> getMoodStickers(){
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                arr.add(StickersEnum.MOOD_NEW0);
                arr.add(StickersEnum.MOOD_NEW1);
                arr.add(StickersEnum.MOOD0);
                arr.add(StickersEnum.MOOD3);
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Baby category: BABY0 through BABY3 in ascending order.
     */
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
     * Weather category with nine entries in an order that is not numeric. WEATHER_NEW1 sits
     * between WEATHER6 and WEATHER8 and WEATHER7 comes last, so sorting the list would change what
     * subscribers receive.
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
                arr.add(StickersEnum.WEATHER_NEW1);
                arr.add(StickersEnum.WEATHER8);
                arr.add(StickersEnum.WEATHER_NEW0);
                arr.add(StickersEnum.WEATHER7);
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Project category with eight entries; PROJECT_DK1 and PROJECT10 are placed at fixed positions
     * inside the numbered sequence.
     */
    public Observable<List<StickersEnum>> getProjectStickers() {
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                arr.add(StickersEnum.PROJECT0);
                arr.add(StickersEnum.PROJECT1);
                arr.add(StickersEnum.PROJECT_DK1);
                arr.add(StickersEnum.PROJECT3);
                arr.add(StickersEnum.PROJECT4);
                arr.add(StickersEnum.PROJECT5);
                arr.add(StickersEnum.PROJECT10);
                arr.add(StickersEnum.PROJECT8);
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits an empty list on each subscription, so subscribers must handle size 0.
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
     * Sport category: SPORT0 through SPORT5, six entries in ascending order.
     */
    public Observable<List<StickersEnum>> getSportStickers() {
        return Observable.create(new ObservableOnSubscribe<List<StickersEnum>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickersEnum>> emitter) throws Throwable {
                List<StickersEnum> arr = new ArrayList<>();
                arr.add(StickersEnum.SPORT0);
                arr.add(StickersEnum.SPORT1);
                arr.add(StickersEnum.SPORT2);
                arr.add(StickersEnum.SPORT3);
                arr.add(StickersEnum.SPORT4);
                arr.add(StickersEnum.SPORT5);
                emitter.onNext(arr);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every StickersEnum constant in declaration order, so a constant added to the enum appears
     * here without changes to this method.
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
}
