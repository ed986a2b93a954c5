/*
 * Creates and loads Facebook Audience Network interstitial and rewarded video ads for
 * PaoPaoLongActivity, keeping the current ad in a static field that the activity's show methods
 * read. Each load replaces the previous ad. Its listener reads the activity's static state to
 * decide whether a loaded ad is only marked ready or shown at once. A load error hands over to the
 * activity's Google loader, and the activity calls both loaders from the UI thread.
 */
package org.cocos2dx.cpp;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FacebookAd {
	/**
	 * Current interstitial; replaced on every load request and shown directly by
	 * showChaPingGuangGao when initInterAdType is 1.
	 */
	public static InterstitialAd interstitialAd;
	/**
	 * Current rewarded video; replaced on every load request and shown directly by
	 * showShiPinGuangGao when initVideoAdType is 1.
	 */
	public static RewardedVideoAd rewardedVideoAd;
	public static void displayFacebookInterAD(int iangle){
    	// Destroying the previous instance first keeps a single Facebook interstitial alive
    	// instead of leaving the old ad and its listener behind.
    	if (interstitialAd != null) {
    		interstitialAd.destroy();
    		interstitialAd = null;
        }
    	interstitialAd = new InterstitialAd(PaoPaoLongActivity.sObj, getInterADID(iangle));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            	System.out.println("Interstitial ad Displayed!");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
            	System.out.println("Interstitial ad Dismissed!");
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            	System.out.println("Interstitial ad failed to load: " + adError.getErrorMessage());
            	// The Google interstitial receives the same slot number that was stored in
            	// iInterAd and is the last step of the chain.
            	PaoPaoLongActivity.displayGoogleInterAD(PaoPaoLongActivity.iInterAd);
            }
            @Override
            public void onAdLoaded(Ad ad) {
            	// State 0 is a preload from initChaPingGuangGao, so the ad is only marked ready as
            	// 1. Other values, such as -1 or the 4 set when a show was asked during loading,
            	// show it at once.
            	if(PaoPaoLongActivity.initInterAdType==0){
            		System.out.println("----------facebook init-----");
            		PaoPaoLongActivity.initInterAdType=1;
            	}else{
            		System.out.println("----------facebook show-----");
            		// Inside a level the ad is not shown, and clearing iInterAd frees the slot so
            		// a later request can load again.
            		if(!PaoPaoLongActivity.bInTollgate){
                		if (interstitialAd != null) {
                			interstitialAd.show();
                			PaoPaoLongActivity.addAdjustEvent(PaoPaoLongActivity.interAdViewEvent);
                			PaoPaoLongActivity.initInterAdType=-1;
                        }
                	}else{
                		PaoPaoLongActivity.iInterAd=-1;
                	}
            	}
            }
            @Override
            public void onAdClicked(Ad ad) {
            	System.out.println("Interstitial ad clicked!");
            	PaoPaoLongActivity.addAdjustEvent(PaoPaoLongActivity.interAdClickEvent);
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            	System.out.println("Interstitial ad Impression!");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }
	
	/**
	 * Slots 0, 1 and 3 share one placement id and slot 2 has its own; other values keep the
	 * initial value.
	 */
	public static String getInterADID(int iangle){
		String interADID="";
		switch(iangle){
		case 0:interADID="FACEBOOK_INTERSTITIAL_PLACEMENT_ID";break;
		case 1:interADID="FACEBOOK_INTERSTITIAL_PLACEMENT_ID";break;
		case 2:interADID="FACEBOOK_INTERSTITIAL_PLACEMENT_ID_2";break;
		case 3:interADID="FACEBOOK_INTERSTITIAL_PLACEMENT_ID";break;
		default:break;
		}
		return interADID;
	}
	
	public static void  displayFacebookVideoAd(){
		if (rewardedVideoAd != null) {
			rewardedVideoAd.destroy();
			rewardedVideoAd = null;
        }
		rewardedVideoAd = new RewardedVideoAd(PaoPaoLongActivity.sObj, "FACEBOOK_REWARDED_VIDEO_PLACEMENT_ID");
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                System.out.println(
                        "rewardedVideo ad failed to load, code: " +
                                error.getErrorCode() + " string: " + error.getErrorMessage());
                PaoPaoLongActivity.displayGoogleVideoAd();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
            	System.out.println("rewardedVideo ad loaded!");
            	// 0 is a preload from initShiPinGuangGao, so Facebook is marked ready (1) and the
            	// native side is told through initShiPinSuccess. A negative value means a show
            	// request is waiting, so the video plays immediately. Positive values are left
            	// alone.
            	if(PaoPaoLongActivity.initVideoAdType==0){
            		PaoPaoLongActivity.initVideoAdType=1;
            		PaoPaoLongActivity.initShiPinSuccess();
            	}else if(PaoPaoLongActivity.initVideoAdType<0){
                    // Rewarded Video ad did load, show it
            		if (rewardedVideoAd != null){
            			rewardedVideoAd.show();
            			PaoPaoLongActivity.addAdjustEvent(PaoPaoLongActivity.videoAdViewEvent);
            			PaoPaoLongActivity.initVideoAdType=-1;
            			// bVideoAD tells onResume that the return comes from a video, so no
            			// interstitial follows it.
            			PaoPaoLongActivity.bVideoAD=true;
            		}
            	}
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
            	System.out.println("rewardedVideo ad clicked!");
            	PaoPaoLongActivity.addAdjustEvent(PaoPaoLongActivity.videoAdClickEvent);
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression
            	System.out.println("rewardedVideo ad impression!");
            }
            @Override
            public void onRewardedVideoCompleted() {
                // Called after rewarded video is completed - the video has played to the end.
            	System.out.println("rewardedVideo ad completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
            	System.out.println("rewardedVideo ad closed!");
            	// The reward is granted on close, not on completion, so closing early also calls
            	// getReward.
            	PaoPaoLongActivity.getReward();
            }
        };
        rewardedVideoAd.setAdListener(listener);
        rewardedVideoAd.loadAd();
    }
	
}
