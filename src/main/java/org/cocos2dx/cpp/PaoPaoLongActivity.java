/*
 * Drives banner, interstitial and rewarded video ads for the Cocos2d-x game through static entry
 * points that all work on the single activity stored in sObj. Interstitials try Facebook, then
 * Google. Videos try Facebook, then Google, then Unity, with each failure callback starting the
 * next network. The static ints initInterAdType and initVideoAdType hold the shared state: an init
 * call preloads and records which network is ready, and a show call plays that network or starts a
 * load that plays as soon as it succeeds. iInterAd, bInTollgate and bVideoAD decide whether
 * onResume shows an interstitial.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pop.bubble.fizzy.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PaoPaoLongActivity extends Cocos2dxActivity{
	FrameLayout mFrameLayout;
	FrameLayout.LayoutParams params;
	LayoutInflater inflater;
	/**
	 * The single activity instance, used by every static method and by FacebookAd; it is set in
	 * onCreate, so none of them work before that.
	 */
	public static PaoPaoLongActivity sObj;
	/**
	 * Stays false until the first onResume, which follows onCreate and is skipped so that no
	 * interstitial shows at launch.
	 */
	public boolean bStart;
	/**
	 * Slot number of the interstitial request in flight, or -1 when there is none; any value of 0
	 * or more blocks new requests in initChaPingGuangGao and showChaPingGuangGao.
	 */
	public static int iInterAd;
	/**
	 * True while a level is running; interstitials that finish loading then are not shown.
	 */
	public static boolean bInTollgate;
	public static boolean bVideoAD;
	/**
	 * Interstitial state: -1 idle (a finished load shows at once), 0 preloading, 1 Facebook ready,
	 * 2 Google ready, 4 show requested while preloading.
	 */
	public static int initInterAdType;
	/**
	 * Video state: -1 idle (load and play), 0 preloading, 1 Facebook ready, 2 Google ready, 3
	 * Unity ready.
	 */
	public static int initVideoAdType;
	public static String interAdClickEvent="qm4kb4";
	public static String interAdViewEvent="2exjfb";
	public static String bannerAdClickEvent="7ch8xq";
	public static String bannerAdViewEvent="adtunp";
	public static String videoAdClickEvent="rpp1ok";
	public static String videoAdViewEvent="gyeev0";
	private InterstitialAd mgoogleInterstitialAd;
	/**
	 * Native methods: getReward is called when any video network reaches its reward point, and
	 * initShiPinSuccess when a preloaded video becomes ready.
	 */
	public static native void getReward();
	public static native void initShiPinSuccess();
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        sObj=this;
        mFrameLayout=new FrameLayout(this);
        params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.BOTTOM;
        inflater=LayoutInflater.from(this);
        bStart=false;
        iInterAd=-1;
        bInTollgate=false;
        bVideoAD=false;
        initInterAdType=-1;
        initVideoAdType=-1;
        // Google and Unity receive their app ids at startup, and the Unity listener passed here
        // also receives the finish event that grants the reward.
        MobileAds.initialize(sObj,"ADMOB_APP_ID");
        unitylis= new IUnityAdsExtendedListener() {
			@Override
			public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
			}
			
			@Override
			public void onUnityAdsReady(String placementId) {
			}
			
			@Override
			public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
				System.out.println("----UnityVideoAD finish-----");
				// Called for every finish state, so a skipped Unity video also calls getReward.
				getReward();
			}
			
			@Override
			public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
				System.out.println("----UnityVideoAD Error-----");
				Toast.makeText(sObj, "No ads now.", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onUnityAdsClick(String placementId) {
				System.out.println("----UnityVideoAD click-----");
			}

			@Override
			public void onUnityAdsStart(String placementId) {
				System.out.println("----UnityVideoAD Start-----");
			}
		};
        UnityAds.initialize(sObj,"UNITY_GAME_ID",unitylis);
	}
	
	public static void startLevel(String levelName){
		bInTollgate=true;
		System.out.println("startLevel "+levelName);
		// The banner is hidden during a level and shown again on finish or failure.
		sObj.displayGoogleBannerAD(false);
	}
	
	public static void finishLevel(String levelName){
		bInTollgate=false;
		System.out.println("finishLevel "+levelName);
		sObj.displayGoogleBannerAD(true);
	}
	
	public static void failLevel(String levelName){
		bInTollgate=false;
		System.out.println("failLevel "+levelName);
		sObj.displayGoogleBannerAD(true);
	}
	
	
	/**
	 * Only toggles a banner that already exists, posting to the UI thread because Android views
	 * may only be changed there; before showBannerGuangGao creates the banner nothing happens.
	 */
	private void displayGoogleBannerAD(final boolean bView){
		if(mbannerView!=null){
			sObj.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(bView){
						mbannerView.setVisibility(View.VISIBLE);
		        	}else{
		        		mbannerView.setVisibility(View.GONE);
		        	}
				}
			});
		}
	}
	
	/**
	 * Only logs the event token.
	 */
	public static void addAdjustEvent(String eventName){
		System.out.println("------------addAdjustEvent-----pingBi------:"+eventName);
	}
	
	/*插屏广告接口*/
	public static void initChaPingGuangGao(int iangle){
		System.out.println("------------initChaPing AD-----------:"+iInterAd);
		// A request already in flight wins, and the new slot is dropped.
		if(iInterAd>=0){
			return;
		}
		initInterAdType=0;
		iInterAd=iangle;
		sObj.displayFacebookInterAD(iangle);
	}
	
	public static void showChaPingGuangGao(int iangle){
		System.out.println("------------showChaPing AD----------:"+iangle);
		// States 1 and 2 show the ready ad and return to idle. State 0 means the preload is still
		// running, so 4 records that the load callback should show the ad.
		if(initInterAdType==1){
			System.out.println("------------showChaPing FacebookAd----------");
			if (FacebookAd.interstitialAd != null) {
				FacebookAd.interstitialAd.show();
        	}
			initInterAdType=-1;
        }else if(initInterAdType==2){
        	System.out.println("------------showChaPing googleAd----------");
        	if(sObj.mgoogleInterstitialAd!=null){
				sObj.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						System.out.println("------------showChaPing googleAd-----!=Null-----");
						if (sObj.mgoogleInterstitialAd.isLoaded()) {
							System.out.println("------------showChaPing googleAd-----isLoaded-----");
							sObj.mgoogleInterstitialAd.show();
				        }
					}
				});
        	}
			initInterAdType=-1;
		}else if(initInterAdType==0){
			initInterAdType=4;
		}else{
			// When idle, a fresh Facebook load starts with state -1 so the ad shows as soon as it
			// loads, unless a request is already pending.
			if(iInterAd>=0){
				return;
			}
			initInterAdType=-1;
			iInterAd=iangle;
			sObj.displayFacebookInterAD(iangle);
		}
    }
	
	/**
	 * The ad objects are created and loaded on the UI thread.
	 */
	private void displayFacebookInterAD(final int iangle){
		sObj.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FacebookAd.displayFacebookInterAD(iangle);
			}
		});
	}
	
	public static void displayGoogleInterAD(final int iangle){
		System.out.println("------------displayGoogleInterAD----------");
		// Each call creates a new Google interstitial that replaces any earlier one; its load
		// result follows the same states as the Facebook listener.
		sObj.mgoogleInterstitialAd = new InterstitialAd(sObj);
        sObj.mgoogleInterstitialAd.setAdUnitId("ADMOB_INTERSTITIAL_AD_UNIT_ID");
        sObj.mgoogleInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	System.out.println("----GoogleInterAD load-----");
            	// Google reports ready as 2. States -1 and 4 show the ad at once outside a level;
            	// inside a level the slot is freed instead.
            	if(initInterAdType==0){
            		initInterAdType=2;
            	}else if(!bInTollgate){
            		if(sObj.mgoogleInterstitialAd!=null){
            			sObj.mgoogleInterstitialAd.show();
    				}
    				initInterAdType=-1;
            	}else{
    				iInterAd=-1;
    			}
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            	System.out.println("----GoogleInterAD faile load-----");
            	// End of the interstitial chain, so the request slot and the state are freed for the
            	// next call.
            	iInterAd=-1;
            	initInterAdType=-1;
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            	System.out.println("----GoogleInterAD LeftApplication-----");
            }

            @Override
            public void onAdClosed() {
            	System.out.println("----GoogleInterAD close-----");
            }
        });
        sObj.mgoogleInterstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	/*Banner广告接口*/
	public static void showBannerGuangGao(){
		System.out.println("showBanner AD");
		sObj.displayGoogleBannerAD();
	}
	
	private AdView mbannerView;
	/**
	 * Creates the banner once: it inflates the layout into mFrameLayout, attaches that to the
	 * window's decor view at the bottom, then loads. Later calls only make the banner visible.
	 */
	private void displayGoogleBannerAD(){
		sObj.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mbannerView!=null){
					mbannerView.setVisibility(View.VISIBLE);
				}else{
					View layout = sObj.inflater.inflate(R.layout.activity_banner,null);
					sObj.mFrameLayout.addView(layout);
					FrameLayout winContent=(FrameLayout) sObj.getWindow().getDecorView();
					winContent.addView(sObj.mFrameLayout,sObj.params);
					// The view is found only because the inflated layout was added to the window
					// just above.
					mbannerView = findViewById(R.id.adView);
				    final AdRequest request = new AdRequest.Builder().build();
				    mbannerView.setAdListener(new AdListener(){
				    	@Override
			            public void onAdLoaded() {
				    		System.out.println("GoogleBanner load");
			            	mbannerView.setVisibility(View.VISIBLE);
			            }
						@Override
			            public void onAdFailedToLoad(int errorCode) {
			            	System.out.println("GoogleBanner load fail");
			            	mbannerView.setVisibility(View.GONE);
			            }

			            @Override
			            public void onAdOpened() {
			            }

			            @Override
			            public void onAdLeftApplication() {
			            	System.out.println("GoogleBanner LeftApplication");
			            }

			            @Override
			            public void onAdClosed() {
			            }
				    });
					mbannerView.loadAd(request);
				}
			}
		});
	}
	
	/*视频广告接口*/
	private IUnityAdsExtendedListener unitylis;
	public static void initShiPinGuangGao(){
		System.out.println("initShiPin AD");
		// State 0 makes each network's load callback mark itself ready instead of playing.
		initVideoAdType=0;
		sObj.displayFacebookVideoAd();
    }
	
	public static void showShiPinGuangGao(){
		// Each ready state plays its network and returns to -1; bVideoAD is set so the following
		// onResume does not show an interstitial.
		if(initVideoAdType==1){
			System.out.println("-------showShiPin facebookAD-------");
			if (FacebookAd.rewardedVideoAd != null){
    			FacebookAd.rewardedVideoAd.show();
    			bVideoAD=true;
    		}
			initVideoAdType=-1;
		}else if(initVideoAdType==2){
			System.out.println("-------showShiPin googleAD-------");
			if(sObj.mgoogleRewardedVideoAd!=null){
				sObj.runOnUiThread(new Runnable(){
					public void run() {
						if (sObj.mgoogleRewardedVideoAd.isLoaded()) {
							sObj.mgoogleRewardedVideoAd.show();
							bVideoAD=true;
				        }
					}
				});
			}
			initVideoAdType=-1;
		}else if(initVideoAdType==3){
			System.out.println("-------showShiPin unityAD-------");
			UnityAds.show(sObj,"rewardedVideo");
    		initVideoAdType=-1;
    		bVideoAD=true;
		}else if(initVideoAdType==0){
			sObj.runOnUiThread(new Runnable(){
				public void run() {
					Toast.makeText(sObj, "No ads now.", Toast.LENGTH_SHORT).show();
				}
			});
            initVideoAdType=-1;
		}else{
			// When idle, this starts the Facebook, Google, Unity chain with state -1 so the first
			// network to load plays.
			System.out.println("-------showShiPin AD-------");
			initVideoAdType=-1;
			sObj.displayFacebookVideoAd();
		}
    }
	
	private void displayFacebookVideoAd(){
		sObj.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FacebookAd.displayFacebookVideoAd();
			}
		});
	}
	
	private RewardedVideoAd mgoogleRewardedVideoAd;
	/**
	 * Uses the shared Google rewarded instance, and each call sets a new listener and starts a new
	 * load on it.
	 */
	public static void displayGoogleVideoAd(){
		sObj.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sObj.mgoogleRewardedVideoAd=MobileAds.getRewardedVideoAdInstance(sObj);
				sObj.mgoogleRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener(){
					@Override
				    public void onRewardedVideoAdLoaded() {
						// Same states as the Facebook listener: 0 becomes 2 and notifies native
						// code, and a negative value plays at once.
						if(initVideoAdType==0){
		            		initVideoAdType=2;
		            		initShiPinSuccess();
		            	}else if(initVideoAdType<0){
		            		if (sObj.mgoogleRewardedVideoAd != null) {
		            			sObj.mgoogleRewardedVideoAd.show();
		            			initVideoAdType=-1;
		            			bVideoAD=true;
				            }
		            	}
				    }
					@Override
				    public void onRewardedVideoAdFailedToLoad(int errorCode) {
				    	System.out.println("----GoogleVideoAD FailedToLoad-----");
				    	// Unity is the last network tried for video.
				    	sObj.displayUnityVideoAd();
				    }
					@Override
				    public void onRewardedVideoAdOpened() {
				    }
					@Override
				    public void onRewardedVideoStarted() {
				    }
					@Override
				    public void onRewardedVideoAdClosed() {
				    }
					@Override
				    public void onRewarded(RewardItem rewardItem) {
				    	System.out.println("----GoogleVideoAD onRewarded-----");
				    	getReward();
				    }
					@Override
				    public void onRewardedVideoAdLeftApplication() {
				    	System.out.println("----GoogleVideoAD LeftApplication-----");
				    }
					@Override
				    public void onRewardedVideoCompleted(){
				    }
				});
				sObj.mgoogleRewardedVideoAd.loadAd("ADMOB_REWARDED_AD_UNIT_ID ", new AdRequest.Builder().build());
			}
		});
	}
	
	private void displayUnityVideoAd(){
		sObj.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Unity is not asked to load here; only its readiness is checked, and that
				// preparation rests on UnityAds.initialize in onCreate.
				if(UnityAds.isReady("rewardedVideo")){
					if(initVideoAdType==0){
	            		System.out.println("----UnityVideoAd init-----");
	            		initVideoAdType=3;
	            		initShiPinSuccess();
	            	}else if(initVideoAdType<0){
	            		System.out.println("----UnityVideoAd show-----");
	            		UnityAds.show(sObj,"rewardedVideo");
	            		initVideoAdType=-1;
	            		bVideoAD=true;
	            	}
					UnityAds.setListener(unitylis);
				}else{
		            System.out.println("----No ads now.-----");
					// During a preload the failure stays silent; a toast only answers a show
					// request.
					if(initVideoAdType!=0){
			            Toast.makeText(sObj, "No ads now.", Toast.LENGTH_SHORT).show();
					}
				}
			}
        });
    }
	
    @Override
    protected void onResume(){
    	super.onResume();
    	System.out.println("----onResume-----");
    	// The first resume after onCreate only sets bStart. On later resumes, an iInterAd of 0 or
    	// more is freed instead of showing another interstitial. A return from a video only clears
    	// bVideoAD. Any other return shows an interstitial with slot 3.
    	if(bStart){
        	System.out.println("----onResume-----iInterAd"+iInterAd);
        	if(iInterAd>=0){
        		System.out.println("----onResume--set---");
        		iInterAd=-1;
        	}else{
        		if(bVideoAD){
        			bVideoAD=false;
        			return;
        		}
        		showChaPingGuangGao(3);
        	}
        }else{
        	bStart=true;
        }
    }
    
    @Override
    protected void onPause(){
        System.out.println("----onPause-----");
    	super.onPause();
    }
    
    @Override
    public void onDestroy(){
    	// The banner frame is detached from the decor view before the activity is torn down.
    	mFrameLayout.removeAllViews();
    	FrameLayout winContent=(FrameLayout) getWindow().getDecorView();
    	winContent.removeView(mFrameLayout);
    	super.onDestroy();
    }

}
