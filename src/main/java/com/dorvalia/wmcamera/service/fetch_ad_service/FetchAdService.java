/*
 * A started, unbound Service that fetches the same remote configuration. Each start command builds
 * a Retrofit client, requests json/conf.json off the main thread and delivers the result on the
 * main thread. It also owns CONFIG_URL, the base address the job service reuses.
 */
package com.dorvalia.wmcamera.service.fetch_ad_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core.TaskHandler;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

@Deprecated
public class FetchAdService extends Service {

    /** Base address of the config server; the setting wmcamera.config.url points it elsewhere. */
    public static final String CONFIG_URL = System.getProperty("wmcamera.config.url", "http://api.example/");

    public interface ConfService {
        @GET("json/conf.json")
        Observable<Object> getConfig();
    }

    public FetchAdService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start the service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ConfService service = new Retrofit.Builder()
                .baseUrl(CONFIG_URL)
                .addConverterFactory(GsonConverterFactory.create())
                //支持RxJava
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(ConfService.class);
        Observable<Object> observable = service.getConfig();

        observable//订阅发生线程
                .subscribeOn(Schedulers.io())
                //观察者订阅线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskHandler(this, 7));//处理结果的线程

        // Returns the base Service restart mode. The request keeps running after this method
        // returns.
        return super.onStartCommand(intent, flags, startId);
    }
}
