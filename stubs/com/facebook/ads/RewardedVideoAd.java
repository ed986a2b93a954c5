package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network rewarded video (an ad service, not rebuilt): shown, it plays to its end, then closes. */
public class RewardedVideoAd extends Ad{
	public RewardedVideoAd(Context context,String placementId){
		super(placementId);
	}

	public void setAdListener(RewardedVideoAdListener listener){
		this.listener=listener;
	}

	public void show(){
		if(showLoaded("rewarded video")){
			((RewardedVideoAdListener)listener).onRewardedVideoCompleted();
			((RewardedVideoAdListener)listener).onRewardedVideoClosed();
		}
	}
}
