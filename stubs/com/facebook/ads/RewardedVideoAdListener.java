package com.facebook.ads;

/** Stand-in for Facebook Audience Network (an ad service, not rebuilt): the callbacks of a rewarded video. */
public interface RewardedVideoAdListener extends AdListener{
	void onRewardedVideoCompleted();
	void onRewardedVideoClosed();
}
