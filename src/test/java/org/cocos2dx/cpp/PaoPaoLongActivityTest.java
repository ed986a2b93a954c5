/*
 * Drives PaoPaoLongActivity under Robolectric through the static calls the game makes. ShadowGame
 * counts the two native callbacks, and the stubs.nofill system property chooses which ad services
 * have no fill. Each test launches a fresh activity and captures standard output, so shown ads can
 * be checked by their printed lines. idle() runs the main looper whenever an ad load must answer.
 * Static ad-state fields of the activity are read before and after idling: first they show the
 * waiting request, then the service that filled it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.pop.bubble.fizzy.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages="org.cocos2dx.cpp",shadows=ShadowGame.class)
public class PaoPaoLongActivityTest{
	/**
	 * The real standard output, put back after each test so later tests and the runner print
	 * normally.
	 */
	private final PrintStream console=System.out;
	/**
	 * Collects every line printed during a test; printed() searches it.
	 */
	private final ByteArrayOutputStream out=new ByteArrayOutputStream();
	private ActivityController<PaoPaoLongActivity> app;

	@Before
	public void launch(){
		// These counters are static, so they are zeroed before the launch can trigger any
		// callback.
		ShadowGame.rewards=0;
		ShadowGame.videosReady=0;
		// Autoflush makes each println reach the buffer at once, so printed() sees it without an
		// explicit flush.
		System.setOut(new PrintStream(out,true));
		app=Robolectric.buildActivity(PaoPaoLongActivity.class).setup();
	}

	@After
	public void restore(){
		System.setOut(console);
		// Clearing the no-fill switch keeps one test's failing services from reaching the next
		// test.
		System.clearProperty("stubs.nofill");
	}

	private static void idle(){
		// Runs the tasks posted to the main looper, which is where each ad load answers; before
		// this call a load is only pending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean printed(String line){
		return out.toString().contains(line);
	}

	private View banner(){
		return app.get().findViewById(R.id.adView);
	}

	@Test
	public void launchSetsTheActivityAndResetsTheAdStates(){
		// Non-default values set before a second launch, so the assertions below show that
		// launching puts each of them back.
		PaoPaoLongActivity.iInterAd=2;
		PaoPaoLongActivity.initInterAdType=1;
		PaoPaoLongActivity.initVideoAdType=3;
		PaoPaoLongActivity.bVideoAD=true;
		PaoPaoLongActivity.bInTollgate=true;
		PaoPaoLongActivity activity=Robolectric.buildActivity(PaoPaoLongActivity.class).setup().get();
		assertSame(activity,PaoPaoLongActivity.sObj);
		assertTrue(activity.bStart);
		assertEquals(-1,PaoPaoLongActivity.iInterAd);
		assertEquals(-1,PaoPaoLongActivity.initInterAdType);
		assertEquals(-1,PaoPaoLongActivity.initVideoAdType);
		assertFalse(PaoPaoLongActivity.bVideoAD);
		assertFalse(PaoPaoLongActivity.bInTollgate);
	}

	@Test
	public void bannerIsAddedOnceAndShownAgainOnLaterCalls(){
		// The call's banner work waits on the main looper until the idle adds and loads the
		// banner.
		PaoPaoLongActivity.showBannerGuangGao();
		idle();
		View banner=banner();
		assertEquals(View.VISIBLE,banner.getVisibility());
		// Hidden by hand so the second call must make this same view visible again.
		banner.setVisibility(View.GONE);
		PaoPaoLongActivity.showBannerGuangGao();
		idle();
		assertSame(banner,banner());
		// A single child shows the second call reused the banner instead of adding a copy.
		assertEquals(1,app.get().mFrameLayout.getChildCount());
		assertEquals(View.VISIBLE,banner.getVisibility());
	}

	@Test
	public void bannerThatFailsToLoadIsHidden(){
		// Google's request fails, and the banner is expected to be hidden after that failure.
		System.setProperty("stubs.nofill","google");
		PaoPaoLongActivity.showBannerGuangGao();
		idle();
		assertEquals(View.GONE,banner().getVisibility());
	}

	@Test
	public void levelsHideTheBannerAndShowItAgain(){
		PaoPaoLongActivity.startLevel("1");
		assertTrue(PaoPaoLongActivity.bInTollgate);
		PaoPaoLongActivity.showBannerGuangGao();
		idle();
		PaoPaoLongActivity.startLevel("2");
		assertEquals(View.GONE,banner().getVisibility());
		PaoPaoLongActivity.finishLevel("2");
		assertEquals(View.VISIBLE,banner().getVisibility());
		assertFalse(PaoPaoLongActivity.bInTollgate);
		PaoPaoLongActivity.startLevel("3");
		// A failed level ends the level just as a finished one does: banner back, bInTollgate
		// false.
		PaoPaoLongActivity.failLevel("3");
		assertEquals(View.VISIBLE,banner().getVisibility());
		assertFalse(PaoPaoLongActivity.bInTollgate);
	}

	@Test
	public void interstitialPreloadMarksFacebookReady(){
		PaoPaoLongActivity.initChaPingGuangGao(0);
		assertEquals(0,PaoPaoLongActivity.initInterAdType);
		// iInterAd holds the argument of the interstitial request in flight until its load
		// answers.
		assertEquals(0,PaoPaoLongActivity.iInterAd);
		idle();
		// After the idle the Facebook interstitial has loaded and the type reads 1; a preload
		// alone prints no display line.
		assertEquals(1,PaoPaoLongActivity.initInterAdType);
		assertFalse(printed("Interstitial ad Displayed!"));
	}

	@Test
	public void interstitialShowShowsThePreloadedOne(){
		PaoPaoLongActivity.initChaPingGuangGao(0);
		idle();
		PaoPaoLongActivity.showChaPingGuangGao(0);
		assertTrue(printed("Interstitial ad Displayed!"));
		assertEquals(-1,PaoPaoLongActivity.initInterAdType);
	}

	@Test
	public void interstitialAskedForDuringItsPreloadShowsWhenItLoads(){
		PaoPaoLongActivity.initChaPingGuangGao(0);
		// Asked for before the idle, the show cannot be served yet, so the type reads 4 and the ad
		// appears once the load answers.
		PaoPaoLongActivity.showChaPingGuangGao(0);
		assertEquals(4,PaoPaoLongActivity.initInterAdType);
		idle();
		assertTrue(printed("Interstitial ad Displayed!"));
		assertEquals(-1,PaoPaoLongActivity.initInterAdType);
	}

	@Test
	public void secondInterstitialPreloadInFlightIsDropped(){
		PaoPaoLongActivity.initChaPingGuangGao(0);
		// With request 0 still in flight, the second preload is ignored and iInterAd keeps 0.
		PaoPaoLongActivity.initChaPingGuangGao(2);
		assertEquals(0,PaoPaoLongActivity.iInterAd);
	}

	@Test
	public void lateInterstitialInsideALevelIsNotShownAndFreesTheSlot(){
		PaoPaoLongActivity.startLevel("1");
		// Inside a level the ad that loads later is not shown, yet its slot is still released.
		PaoPaoLongActivity.showChaPingGuangGao(1);
		assertEquals(1,PaoPaoLongActivity.iInterAd);
		idle();
		assertFalse(printed("Interstitial ad Displayed!"));
		assertEquals(-1,PaoPaoLongActivity.iInterAd);
	}

	@Test
	public void angleOutsideZeroToThreeIsRefusedByFacebookAndServedByGoogle(){
		// An angle of 4 gives an empty Facebook placement id, which the Facebook ad answers with
		// an error. The preload then takes Google and reads 2.
		assertEquals("",FacebookAd.getInterADID(4));
		PaoPaoLongActivity.initChaPingGuangGao(4);
		idle();
		assertEquals(2,PaoPaoLongActivity.initInterAdType);
	}

	@Test
	public void videoPreloadTellsTheGame(){
		PaoPaoLongActivity.initShiPinGuangGao();
		// 0 while the load is pending, 1 once Facebook answers; only then is initShiPinSuccess
		// counted.
		assertEquals(0,PaoPaoLongActivity.initVideoAdType);
		idle();
		assertEquals(1,PaoPaoLongActivity.initVideoAdType);
		assertEquals(1,ShadowGame.videosReady);
	}

	@Test
	public void videoShowRewardsTheGameWithOrWithoutAPreload(){
		// Without a preload, the show still rewards once the posted work runs.
		PaoPaoLongActivity.showShiPinGuangGao();
		idle();
		assertEquals(1,ShadowGame.rewards);
		PaoPaoLongActivity.initShiPinGuangGao();
		idle();
		PaoPaoLongActivity.showShiPinGuangGao();
		// With a preload, the reward comes at once, before any idle, and the type resets to -1.
		assertEquals(2,ShadowGame.rewards);
		assertTrue(PaoPaoLongActivity.bVideoAD);
		assertEquals(-1,PaoPaoLongActivity.initVideoAdType);
	}

	@Test
	public void videoStillLoadingGivesTheToastThenShowsWhenItLoads() throws InterruptedException{
		PaoPaoLongActivity.initShiPinGuangGao();
		// The game calls from its own thread, which has no message loop.
		Thread game=new Thread(PaoPaoLongActivity::showShiPinGuangGao);
		game.start();
		game.join();
		// The type is already reset when the game's thread returns, while the toast and the reward
		// only appear after the idle.
		assertEquals(-1,PaoPaoLongActivity.initVideoAdType);
		idle();
		assertEquals("No ads now.",ShadowToast.getTextOfLatestToast());
		assertEquals(1,ShadowGame.rewards);
	}

	@Test
	public void facebookWithoutFillFallsToGoogle(){
		// Facebook errors on both loads, so Google serves each: both types read 2, and the shown
		// interstitial prints Google's close line.
		System.setProperty("stubs.nofill","facebook");
		PaoPaoLongActivity.initChaPingGuangGao(0);
		PaoPaoLongActivity.initShiPinGuangGao();
		idle();
		assertEquals(2,PaoPaoLongActivity.initInterAdType);
		assertEquals(2,PaoPaoLongActivity.initVideoAdType);
		assertEquals(1,ShadowGame.videosReady);
		PaoPaoLongActivity.showChaPingGuangGao(0);
		assertTrue(printed("----GoogleInterAD close-----"));
		PaoPaoLongActivity.showShiPinGuangGao();
		assertEquals(1,ShadowGame.rewards);
	}

	@Test
	public void videoFallsToUnityWhenFacebookAndGoogleHaveNoFill(){
		// With Facebook and Google both failing, Unity serves the video and the type reads 3.
		System.setProperty("stubs.nofill","facebook,google");
		PaoPaoLongActivity.initShiPinGuangGao();
		idle();
		assertEquals(3,PaoPaoLongActivity.initVideoAdType);
		assertEquals(1,ShadowGame.videosReady);
		PaoPaoLongActivity.showShiPinGuangGao();
		assertEquals(1,ShadowGame.rewards);
	}

	@Test
	public void withNoVideoAnywhereTheShowGetsTheToastAndThePreloadNothing(){
		// With all three failing, a show gives the toast, while a preload ends quietly with no
		// second toast and no callback.
		System.setProperty("stubs.nofill","facebook,google,unity");
		PaoPaoLongActivity.showShiPinGuangGao();
		idle();
		assertEquals("No ads now.",ShadowToast.getTextOfLatestToast());
		PaoPaoLongActivity.initShiPinGuangGao();
		idle();
		assertEquals(1,ShadowToast.shownToastCount());
		assertEquals(0,ShadowGame.videosReady);
		assertEquals(0,ShadowGame.rewards);
	}

	@Test
	public void returningToTheGameShowsAnInterstitialThenFreesItsSlot(){
		// Coming back to the activity sets iInterAd to 3, and the ad is shown when the looper
		// idles.
		app.pause().resume();
		assertEquals(3,PaoPaoLongActivity.iInterAd);
		idle();
		assertTrue(printed("Interstitial ad Displayed!"));
		// A second return right after leaves no request pending.
		app.pause().resume();
		assertEquals(-1,PaoPaoLongActivity.iInterAd);
	}

	@Test
	public void returningFromARewardedVideoSkipsTheInterstitialOnce(){
		PaoPaoLongActivity.initShiPinGuangGao();
		idle();
		PaoPaoLongActivity.showShiPinGuangGao();
		// The pause and resume around the video clear bVideoAD and request no interstitial.
		app.pause().resume();
		assertFalse(PaoPaoLongActivity.bVideoAD);
		assertEquals(-1,PaoPaoLongActivity.iInterAd);
	}

	@Test
	public void closeDetachesTheBannerFrame(){
		PaoPaoLongActivity.showBannerGuangGao();
		idle();
		FrameLayout frame=app.get().mFrameLayout;
		// Destroying the activity takes the banner frame out of its parent and empties it.
		app.pause().stop().destroy();
		assertNull(frame.getParent());
		assertEquals(0,frame.getChildCount());
	}
}
