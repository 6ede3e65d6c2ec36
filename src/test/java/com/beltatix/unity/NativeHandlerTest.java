/*
 * Robolectric tests of NativeHandler's ad and app-filter calls. start points System.out at a
 * buffer and sets up GameActivity, so each line that UnityPlayer.UnitySendMessage prints lands in
 * told, where count tallies it; restore puts System.out back after each test. The stubbed ad SDKs
 * fill, show and close only when the main looper runs, so idle decides when their callbacks
 * arrive.
 */
package com.beltatix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.unity3d.ads.UnityAds;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each test starts GameActivity and reads what Unity was told from the engine stand-in's output. */
@RunWith(RobolectricTestRunner.class)
public class NativeHandlerTest {

    /**
     * Kept so that restore can put the real stream back after each test.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream told = new ByteArrayOutputStream();
    private ActivityController<GameActivity> game;

    @Before
    public void start() {
        System.setOut(new PrintStream(told, true));
        // setup takes the activity through create and resume, and by its end the queued loads have
        // filled, as the first test checks without calling idle.
        game = Robolectric.buildActivity(GameActivity.class).setup();
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    /**
     * A prefix match on "UnitySendMessage " plus the object and method, so passing just "nullapp
     * OnAppsFiltered" counts every filter result, whatever list it carries.
     */
    private int count(String message) {
        return (int) told.toString().lines().filter(l -> l.startsWith("UnitySendMessage " + message)).count();
    }

    /**
     * Runs every task queued on the main looper, where the stubbed SDKs post their loads, displays
     * and closes.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers bare PackageInfo entries with the shadow PackageManager, so getPackageInfo finds
     * these names.
     */
    private void install(String... packageNames) {
        for (String name : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(game.get().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void startLoadsAllThreeAds() {
        // Both interstitials are loaded and OnRewardedAdReady has been sent once, all during
        // setup.
        assertTrue(NativeHandler.admobController.isReady() && NativeHandler.facebookController.isReady());
        assertEquals(1, count("game OnRewardedAdReady"));
    }

    // Each show uses the first network's ad until the main looper runs, so the next show must
    // fall back to the other network and the third finds none.
    @Test
    public void showAdmobFirstFallsBackToFacebookThenNotReady() {
        NativeHandler.showAdmobFirst();
        assertFalse(NativeHandler.admobController.isReady());
        assertTrue(NativeHandler.facebookController.isReady());
        NativeHandler.showAdmobFirst();
        assertFalse(NativeHandler.facebookController.isReady());
        // The second show still found the Facebook ad, so nothing has reported not-ready yet.
        assertEquals(0, count("game OnAdsNotReady"));
        NativeHandler.showAdmobFirst();
        assertEquals(1, count("game OnAdsNotReady"));
        // Idle delivers both closes, and each close starts a reload that fills within the same
        // idle, so both networks are ready again afterwards.
        idle();
        assertEquals(2, count("game OnInterstitialClosed"));
        assertTrue(NativeHandler.admobController.isReady() && NativeHandler.facebookController.isReady());
    }

    @Test
    public void showFacebookFirstFallsBackToAdmobThenNotReady() {
        NativeHandler.showFacebookFirst();
        assertFalse(NativeHandler.facebookController.isReady());
        assertTrue(NativeHandler.admobController.isReady());
        NativeHandler.showFacebookFirst();
        assertFalse(NativeHandler.admobController.isReady());
        // Neither network now has a loaded ad, so this third call sends the one OnAdsNotReady.
        NativeHandler.showFacebookFirst();
        assertEquals(1, count("game OnAdsNotReady"));
        idle();
        assertEquals(2, count("game OnInterstitialClosed"));
    }

    @Test
    public void facebookClickThenDismissClosesOnce() {
        NativeHandler.showFacebookFirst();
        // A click that arrives before the dismissal must not add a second close, so after idle the
        // count is still one.
        NativeHandler.facebookController.onAdClicked(null);
        idle();
        assertEquals(1, count("game OnInterstitialClosed"));
    }

    @Test
    public void rewardedAdCompletesOnlyWhenReady() {
        NativeHandler.showRewardedAd();
        // The first show cleared ready at once, and readiness returns only when the looper runs,
        // so this call finds no video and only one completion is sent.
        NativeHandler.showRewardedAd();
        idle();
        assertEquals(1, count("game OnRewardedAdCompleted"));
        // One ready comes from setup and one after the completed video, since the Unity Ads stub
        // readies the next video.
        assertEquals(2, count("game OnRewardedAdReady"));
    }

    @Test
    public void skippedRewardedAdIsNotCompleted() {
        // Calls the listener directly with SKIPPED, which the stub's show never produces.
        NativeHandler.rewardedAdController.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        assertEquals(0, count("game OnRewardedAdCompleted"));
    }

    @Test
    public void filterKeepsFirstNotInstalledOfEachGroup() {
        install("a");
        // The expected result reads '-' as splitting groups and ',' as splitting candidates: with
        // a installed, group a,b gives b, and groups c and d give themselves, hence b,c,d.
        NativeHandler.filterInstalledApps("a,b-c-d");
        assertEquals(1, count("nullapp OnAppsFiltered b,c,d"));
    }

    @Test
    public void filterSendsDefaultsForInstalledGroupsAndIgnoresBadInput() {
        install("a", "c", "d");
        NativeHandler.filterInstalledApps("a-c-d-e");
        // Groups a, c and d are all installed, and the expected line holds three fixed package
        // names in their places, with nothing for the fourth group e.
        assertEquals(1, count("nullapp OnAppsFiltered com.beltatix.drifttrafficracer,"
                + "com.beltatix.hillarmytransport,com.beltatix.racer.incarracing"));
        NativeHandler.filterInstalledApps(null);
        NativeHandler.filterInstalledApps("a,b-c");
        // Neither null nor a,b-c sends a result, so the prefix count still finds only the line
        // from the first call.
        assertEquals(1, count("nullapp OnAppsFiltered"));
    }

    @Test
    public void destroyReleasesInterstitials() {
        NativeHandler.showAdmobFirst();
        NativeHandler.showAdmobFirst();
        // Two closes are still queued when destroy runs, so the idle after it must deliver none
        // and leave both controllers cleared.
        game.pause().resume().pause().stop().destroy();
        idle();
        assertEquals(0, count("game OnInterstitialClosed"));
        assertNull(NativeHandler.admobController);
        assertNull(NativeHandler.facebookController);
    }
}
