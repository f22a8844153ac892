package com.dorvalia.wmcamera.service.fetch_ad_service;

import app.runner.ListState;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.f;

import d6.e_2;

import e7.h_2;

import retrofit2.v0_2;

import s5.b_2;

public class FetchADJobService extends JobIntentService {

    /**
     * The path is relative and is resolved against the base address given to the builder.
     */
    public interface ConfService {
        @g7.f("json/conf.json")
        t5.h_2<Object> getConfig();
    }

    public FetchADJobService() {
    }

    /**
     * Runs on the JobIntentService worker thread. The request itself is only subscribed here, and
     * its result arrives after this method returns.
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        Log.d("FetchADJobService", "onHandleWork: ");
        // A new client is built for every piece of work. Nothing is kept between runs.
        v0_2 builder = new v0_2();
        builder.a("http://api.example/");
        builder.d.add(new f7.a_2(new f()));
        //支持RxJava
        builder.e.add(new h_2());

        ConfService service = builder.b().b(ConfService.class);
        t5.h_2<Object> observable = service.getConfig();

        observable//订阅发生线程
                .d(e_2.b)
                //观察者订阅线程
                .a(b_2.a())
                .b(new ListState(this, 5));
    }
}
