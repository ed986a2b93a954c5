package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads (an ad service, not rebuilt): the callbacks of a rewarded video. */
public interface RewardedVideoAdListener{
	void onRewardedVideoAdLoaded();
	void onRewardedVideoAdFailedToLoad(int errorCode);
	void onRewardedVideoAdOpened();
	void onRewardedVideoStarted();
	void onRewardedVideoAdClosed();
	void onRewarded(RewardItem rewardItem);
	void onRewardedVideoAdLeftApplication();
	void onRewardedVideoCompleted();
}
