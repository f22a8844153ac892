/*
 * Loads a vertical, muted rewarded video through the TTAdSdk ad manager and relays its lifecycle
 * to the caller's TTRewardListener. LoadTTReward builds an AdSlot for one ad with mediation
 * settings, then requests it asynchronously. Load failures go straight to listener.onError. Once
 * the ad is cached, the code attaches an interaction listener that forwards show, click, close,
 * completion, skip and reward events. Only then does it show the ad on the same activity that was
 * passed in.
 */
package com.vallelia.morelibrary

import android.app.Activity
import android.os.Bundle

import api.reward.Reward_API_TT_More

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class TT_More_RewardVideo : Reward_API_TT_More() {
    override fun LoadTTReward(context: Activity, adposid: String, listener: TTRewardListener) {

        val mTTAdManager = TTAdSdk.getAdManager()

        // The native loader is bound to the given activity, which is also the one later used to
        // display the ad.
        val mTTAdNative = mTTAdManager.createAdNative(context)

        //创建激励视频广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(adposid) //广告位id
            .setAdCount(1)
            .setUserID("1234")
            .setOrientation(TTAdConstant.VERTICAL) //竖屏
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true) //静音
                    .setVolume(0.5F)
                    .setBidNotify(true)
                    .setScenarioId("scenarioid") //激励视频场景id
                    .setRewardName("rewardname") //激励视频奖励名称
                    .setRewardAmount(5) //激励视频奖励数量
                    .build()
            )
            .build()
        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            // Request failures reach the caller with the SDK's own code and message unchanged.
            override fun onError(code: Int, message: String) {
                listener.onError(code, message)
            }

            // The no-argument cache callback does nothing; display happens only in the overload
            // below that receives the ad.
            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {

                // Reports that ad data arrived without showing it; display waits until the cached
                // callback below.
                listener.onLoaded()
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                ad?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        listener.onShow()
                    }

                    override fun onAdVideoBarClick() {
                        listener.onVideoBarClick()
                    }

                    override fun onAdClose() {
                        listener.onClose()
                    }

                    override fun onVideoComplete() {
                        listener.onVideoComplete()
                    }

                    override fun onVideoError() {
                        // Playback errors reuse the caller's onError with the fixed code 555 and a
                        // fixed message, so the caller sees them through the same callback as load
                        // failures.
                        listener.onError(555,"视频错误")
                    }

                    // The SDK's onRewardVerify is ignored; the caller's onRewardVerify is driven
                    // by onRewardArrived instead.
                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                    }

                    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                        // Passes validity, reward type and the extra Bundle through unchanged; the
                        // Bundle may be null.
                        listener.onRewardVerify(isRewardValid,rewardType,extraInfo)
                    }

                    override fun onSkippedVideo() {
                        listener.onSkippedVideo()
                    }
                })

                //广告缓存完成后展示
                ad.showRewardVideoAd(context)
            }


        })

    }

}
