package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

/**
 * Stand-in for Unity Ads (an ad service, not rebuilt). A placement is ready once Unity is
 * initialized with a game id, unless the system property stubs.nofill names unity. show() of a
 * ready placement prints a line, then tells the listener last set that it started and finished.
 */
public class UnityAds{
	public enum PlacementState{}
	public enum FinishState{COMPLETED}
	public enum UnityAdsError{}

	private static String gameId;
	private static IUnityAdsExtendedListener listener;

	public static void initialize(Activity activity,String gameId,IUnityAdsExtendedListener listener){
		UnityAds.gameId=gameId;
		UnityAds.listener=listener;
	}

	public static void setListener(IUnityAdsExtendedListener listener){
		UnityAds.listener=listener;
	}

	public static boolean isReady(String placementId){
		return gameId!=null&&!System.getProperty("stubs.nofill","").contains("unity");
	}

	public static void show(Activity activity,String placementId){
		if(isReady(placementId)){
			System.out.println("[unity rewarded video shown: "+placementId+"]");
			listener.onUnityAdsStart(placementId);
			listener.onUnityAdsFinish(placementId,FinishState.COMPLETED);
		}
	}
}
