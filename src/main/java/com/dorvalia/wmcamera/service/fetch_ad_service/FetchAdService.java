package com.dorvalia.wmcamera.service.fetch_ad_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.gson.f;

import d6.e_2;

import e7.h_2;

import app.core.TaskHandler;

import retrofit2.v0_2;

import s5.b_2;

@Deprecated
public class FetchAdService extends Service {

    public interface ConfService {
        @g7.f("json/conf.json")
        t5.h_2<Object> getConfig();
    }

    public FetchAdService() {
    }

    /**
     * Start-only service: binding gets no interface.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the main thread. The network call is moved off it by the subscribe-side scheduler.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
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
                .b(new TaskHandler(this, 7));//处理结果的线程

        // Returns Service's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
