package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial (an ad service, not rebuilt). A load answers
 * later on the main looper; show() of a loaded ad prints a line, then opens and closes it.
 */
public class InterstitialAd{
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context){
	}

	public void setAdUnitId(String adUnitId){
		this.adUnitId=adUnitId;
	}

	public void setAdListener(AdListener listener){
		this.listener=listener;
	}

	public void loadAd(AdRequest request){
		request.answer(()->{
			loaded=true;
			listener.onAdLoaded();
		},()->listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
	}

	public boolean isLoaded(){
		return loaded;
	}

	public void show(){
		if(loaded){
			loaded=false;
			System.out.println("[google interstitial shown: "+adUnitId+"]");
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
