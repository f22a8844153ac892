/*
 * Fetches the remote configuration as a JobIntentService. For each queued work item it builds a
 * Retrofit client against FetchAdService.CONFIG_URL, requests json/conf.json with Gson conversion,
 * and passes the result to a handler on the main thread.
 */
package com.dorvalia.wmcamera.service.fetch_ad_service;

import app.runner.ListState;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class FetchADJobService extends JobIntentService {

    /**
     * The path is relative to CONFIG_URL, so that base must end with a slash or Retrofit's builder
     * rejects it.
     */
    public interface ConfService {
        @GET("json/conf.json")
        Observable<Object> getConfig();
    }

    public FetchADJobService() {
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        Log.d("FetchADJobService", "onHandleWork: ");
        // A new client is built on every call, and none is kept between work items.
        ConfService service = new Retrofit.Builder()
                .baseUrl(FetchAdService.CONFIG_URL)
                .addConverterFactory(GsonConverterFactory.create())
                //支持RxJava
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(ConfService.class);
        Observable<Object> observable = service.getConfig();

        // subscribe returns at once, so onHandleWork finishes before the response arrives.
        observable//订阅发生线程
                .subscribeOn(Schedulers.io())
                //观察者订阅线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListState(this, 5));
    }
}
