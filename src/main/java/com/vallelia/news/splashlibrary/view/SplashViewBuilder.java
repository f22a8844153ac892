/*
 * Collects the settings for a splash view: ad IDs for three providers, display flags, a callback,
 * a Context and a host ViewGroup. Each setter returns the builder, so calls can be chained. creat
 * hands the builder itself to the SplashView constructor. clean later drops the Context and
 * ViewGroup references while keeping every other setting.
 */
package com.vallelia.news.splashlibrary.view;

import android.content.Context;
import android.view.ViewGroup;

import com.vallelia.news.splashlibrary.callback.SplashCallBack;

public class SplashViewBuilder {

    private boolean isFullShow;
    private boolean showIcon;
    private SplashCallBack callBack;

    private String TxNativePosID;
    private String BdAppId;
    private String BdNativePosID;
    private String TtAppId;
    private String TtNativePosID;
    private Context context;
    private ViewGroup viewGroup;

    /**
     * Only the Context is fixed at construction. Every other field stays null or false until its
     * setter runs.
     */
    public SplashViewBuilder(Context context) {
        this.context = context;
    }

    public String getTxNativePosID() {
        return TxNativePosID;
    }

    public SplashViewBuilder setTxNativePosID(String txNativePosID) {
        TxNativePosID = txNativePosID;
        return this;
    }

    public String getBdAppId() {
        return BdAppId;
    }

    public SplashViewBuilder setBdAppId(String bdAppId) {
        BdAppId = bdAppId;
        return this;
    }

    public String getBdNativePosID() {
        return BdNativePosID;
    }

    public SplashViewBuilder setBdNativePosID(String bdNativePosID) {
        BdNativePosID = bdNativePosID;
        return this;
    }

    public String getTtAppId() {
        return TtAppId;
    }

    public SplashViewBuilder setTtAppId(String ttAppId) {
        TtAppId = ttAppId;
        return this;
    }

    public String getTtNativePosID() {
        return TtNativePosID;
    }

    public SplashViewBuilder setTtNativePosID(String ttNativePosID) {
        TtNativePosID = ttNativePosID;
        return this;
    }

    public boolean isFullShow() {
        return isFullShow;
    }

    public SplashViewBuilder setIsFullShow(boolean isFullShow) {
        this.isFullShow = isFullShow;
        return this;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public SplashViewBuilder setIsShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public SplashCallBack getCallBack() {
        return callBack;
    }

    public SplashViewBuilder setCallBack(SplashCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public SplashViewBuilder setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        return this;
    }

    /**
     * SplashView receives this builder rather than copies of its values, so it sees whatever the
     * fields hold when it reads them. Call all setters before creat.
     */
    public SplashView creat(){
        SplashView splashView = new SplashView(this);
        return splashView;
    }

    /**
     * Only the Context and ViewGroup are cleared, and getContext and getViewGroup return null
     * afterwards. The IDs, flags and callback stay set.
     */
    public void clean(){
        context = null;
        viewGroup = null;
    }
}
