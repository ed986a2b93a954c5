package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads rewarded video (an ad service, not rebuilt). A load answers
 * later on the main looper; show() of a loaded video prints a line and plays it to its reward.
 */
public class RewardedVideoAd{
	private RewardedVideoAdListener listener;
	private String adUnitId;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener){
		this.listener=listener;
	}

	public void loadAd(String adUnitId,AdRequest request){
		this.adUnitId=adUnitId;
		request.answer(()->{
			loaded=true;
			listener.onRewardedVideoAdLoaded();
		},()->listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
	}

	public boolean isLoaded(){
		return loaded;
	}

	public void show(){
		if(loaded){
			loaded=false;
			System.out.println("[google rewarded video shown: "+adUnitId+"]");
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewardedVideoCompleted();
			listener.onRewarded(new RewardItem(){});
			listener.onRewardedVideoAdClosed();
		}
	}
}
