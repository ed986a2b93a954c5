package com.unity3d.ads.mediation;

import com.unity3d.ads.UnityAds;

/** Stand-in for Unity Ads (an ad service, not rebuilt): the callbacks of its ads. */
public interface IUnityAdsExtendedListener{
	void onUnityAdsPlacementStateChanged(String placementId,UnityAds.PlacementState oldState,UnityAds.PlacementState newState);
	void onUnityAdsReady(String placementId);
	void onUnityAdsFinish(String placementId,UnityAds.FinishState finishState);
	void onUnityAdsError(UnityAds.UnityAdsError error,String message);
	void onUnityAdsClick(String placementId);
	void onUnityAdsStart(String placementId);
}
