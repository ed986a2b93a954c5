package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads (an ad service, not rebuilt): the reward of a watched video. */
public interface RewardItem{
}
