package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Stand-in for Google Mobile Ads (an ad service, not rebuilt): start-up and the one shared rewarded video. */
public class MobileAds{
	private static RewardedVideoAd rewardedVideoAd;

	public static void initialize(Context context,String applicationCode){
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context){
		if(rewardedVideoAd==null){
			rewardedVideoAd=new RewardedVideoAd();
		}
		return rewardedVideoAd;
	}
}
