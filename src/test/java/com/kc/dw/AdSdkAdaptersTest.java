/*
 * Checks the mediation init and the GDT interstitial, CSJ draw and CSJ feed adapters. Each
 * adapter's network-side callbacks are driven by hand, and the events the adapter reports are
 * compared as one list. Heard collects every event as a string, so a single toString comparison
 * checks names, arguments and order. JUnit builds a new instance for each test, so heard and the
 * resumed activity start fresh. The gdt and draw helpers load an adapter and leave the network
 * object in ad or TTAdNative.last for the test to drive.
 */
package com.kc.dw;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.*;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kc.dw.core.*;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.core.utils.PriceCalculator;
import com.kc.dw.gather.csj.draw.CSJDrawAdapter;
import com.kc.dw.gather.csj.feed.CSJFeedNativeAd;
import com.kc.dw.gather.gdt.intertitial.GDTIntertitialAdapter;
import com.kc.dw.platform.csjblend.MsCBInitConfig;
import com.kc.dw.platform.custom.*;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The mediation init, the adapters and the feed ad; Heard is the caller's loader. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkAdaptersTest {
    /**
     * Also serves the application as context, which the draw and mediation tests use where no
     * activity is needed.
     */
    static class Heard extends ArrayList<String> implements AdLoader {
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        public void onAdEvent(String e, Object... a) {
            // An event with arguments is stored as its name plus Arrays.toString, for example
            // renderError[3, bad].
            add(a.length == 0 ? e : e + Arrays.toString(a));
        }
    }

    private final Heard heard = new Heard();
    private final ActivityController<Activity> act = Robolectric.buildActivity(Activity.class).setup();
    /**
     * gdt() sets this to UnifiedInterstitialAD.last after each load, so every call replaces it.
     */
    private UnifiedInterstitialAD ad;

    @Test
    public void mediationInitsAdSdkWithAppIdAndSwitches() {
        // These two static switches, set before init, must reach AdSdk's config; the two flags
        // checked after them are on without being set.
        MsCBInitConfig.setEnableOaid(false);
        MsCBInitConfig.setEnableBootId(false);
        var loader = new MsCBInitConfig();
        loader.initializeADN(heard.getContext(), new MediationCustomInitConfig("a1"), new HashMap<>());
        var c = AdSdk.getConfig();
        assertEquals("a1", c.getAppId());
        assertFalse(c.isEnableOaid() || c.isEnableBootId());
        assertTrue(c.isEnableInstallBroadcast() && c.isEnableSdkPersonalRecommend());
        assertSame(heard.getContext(), AdSdk.getContext());
        // The network SDK version reported to mediation is AdSdk's own version name.
        assertEquals(AdSdk.getVersionName(), loader.getNetworkSdkVersion());
        assertTrue(loader.initialized);
    }

    private GDTIntertitialAdapter gdt(boolean autoClose, int ecpm) {
        GDTIntertitialAdapter a = new GDTIntertitialAdapter();
        a.setAdLoader(heard);
        a.setSdkAdInfo(new SdkAdInfo(0.5, 300));
        // The last SsdAdSlot argument is autoClose, and p1 from CustomInfo becomes the network
        // posId.
        a.loadCustomAd(act.get(), new SsdAdSlot("s", 0, 0, autoClose), new CustomInfo("p1"));
        ad = UnifiedInterstitialAD.last;
        ad.ecpm = ecpm;
        // Fires the load callback after the price is set; the adapter reports loadedSuccess, and
        // getEcpm then returns the ecpm.
        ad.listener.onADReceive();
        return a;
    }

    @Test
    public void gdtLoadEventsShowAutoCloseAndBidResults() {
        var a = gdt(true, 500);
        assertEquals("p1", ad.posId);
        assertEquals(500, a.getEcpm());
        var l = ad.listener;
        l.onRenderSuccess();
        // A render failure carries no code of its own, so the adapter reports 200002 with the
        // callback's name.
        l.onRenderFail();
        l.onADExposure();
        l.onADClosed();
        // The network's error code and message pass through unchanged as loadedError.
        l.onNoAD(new AdError(5004, "none"));
        assertEquals("[loadedSuccess, renderSuccess, renderError[200002, onRenderFail], adExposure, adClosed, "
                + "loadedError[5004, none]]", heard.toString());
        a.showAd(act.get());
        assertSame(act.get(), ad.shownOn);
        // Pausing after showAd closes the ad because the slot allows auto-close and nothing was
        // clicked.
        act.pause();
        assertTrue(ad.closed);
        a.sendGdtWinResult(true, 400);
        // Win at 400 against an ecpm of 500 with SdkAdInfo(0.5, 300): the map carries 500 as
        // expectCostPrice and 200 as highestLossPrice.
        assertEquals(Map.of("expectCostPrice", 500, "highestLossPrice", 200), ad.winNotification);
        a.sendGdtWinResult(false, 600);
        // A loss reports the winning price, loss reason 1 and adnId "2".
        assertEquals(Map.of("winPrice", 600, "lossReason", 1, "adnId", "2"), ad.lossNotification);
    }

    @Test
    public void gdtEcpmIfPositiveAutoCloseIfAllowedAndUnclicked() {
        // A negative ecpm reads back as 0.
        assertEquals(0, gdt(true, -1).getEcpm());
        // With auto-close off, pausing and resuming leave the ad open.
        gdt(false, 1).showAd(act.get());
        act.pause().resume();
        assertFalse(ad.closed);
        var a = gdt(true, 1);
        // A click before showAd stops the later pause from closing the ad.
        ad.listener.onADClicked();
        a.showAd(act.get());
        act.pause();
        assertFalse(ad.closed);
        assertTrue(heard.contains("adClicked"));
    }

    @Test
    public void lossPriceFromPassedOrOwnPriceBelowEcpm() {
        // With no passed price, the expected result is 0.5 x 300 = 150.
        assertEquals(150, PriceCalculator.calculateHighestLossPrice(500, 0, 0.5, 300));
        // A passed price of 2000 is not below the ecpm of 500, and the expected result is 499, one
        // under the ecpm.
        assertEquals(499, PriceCalculator.calculateHighestLossPrice(500, 2000, 0.5, 300));
    }

    private CSJDrawAdapter draw(int w, int h) {
        CSJDrawAdapter a = new CSJDrawAdapter();
        a.setAdLoader(heard);
        a.loadCustomAd(heard.getContext(), new SsdAdSlot("d1", w, h, false), new CustomInfo("d1"));
        return a;
    }

    @Test
    public void drawLoadRenderVideoClicksShowAndDislike() {
        var a = draw(0, 0);
        Activity c = act.get();
        TTNativeExpressAd ad = new TTNativeExpressAd();
        ad.expressAdView = new View(c);
        // Delivering the list makes the adapter render the ad itself, which sets rendered.
        TTAdNative.last.listener.onNativeExpressAdLoad(List.of(ad));
        assertTrue(ad.rendered);
        var i = ad.interactionListener;
        var v = ad.videoAdListener;
        i.onRenderSuccess(null, 1, 1);
        i.onRenderFail(null, "bad", 3);
        v.onVideoLoad();
        // videoError keeps the first code and folds the second into a message text, giving [7,
        // ...8].
        v.onVideoError(7, 8);
        v.onVideoAdStartPlay();
        v.onVideoAdPaused();
        v.onVideoAdContinuePlay();
        v.onProgressUpdate(5, 9);
        v.onVideoAdComplete();
        i.onAdShow(null, 1);
        i.onAdClicked(null, 1);
        // A later load error is still reported even though an ad was already delivered.
        TTAdNative.last.listener.onError(4, "none");
        FrameLayout old = new FrameLayout(c), box = new FrameLayout(c);
        // The express view starts inside another parent, and box already has a child. showAd must
        // detach the view from old and leave it as box's only child, so the two child counts sum
        // to 1.
        old.addView(ad.expressAdView);
        box.addView(new View(c));
        a.showAd(box);
        assertSame(ad.expressAdView, box.getChildAt(0));
        assertEquals(1, box.getChildCount() + old.getChildCount());
        // Dislike is reported as adClosed, the last event in the list.
        ad.dislikeCallback.onSelected(0, "x", false);
        assertEquals("[loadedSuccess, renderSuccess, renderError[3, bad], videoLoaded, videoError[7, 视频加载错误：8], "
                + "videoStart, videoPause, videoResume, progressUpdate[5, 9], videoCompleted, adExposure, adClicked, "
                + "loadedError[4, none], adClosed]", heard.toString());
    }

    @Test
    public void drawLoadThatThrowsIsReportedAsLoadError() {
        CSJDrawAdapter a = new CSJDrawAdapter();
        a.setAdLoader(heard);
        // A null slot makes loading throw; the adapter catches the exception and reports
        // loadedError with 200001 and the exception text.
        a.loadCustomAd(heard.getContext(), null, new CustomInfo("d1"));
        assertTrue(heard.toString(), heard.toString().startsWith("[loadedError[200001, java.lang.NullPointerException"));
    }

    /**
     * Returns the image width, then the express width x height in dp, as the adapter set them on
     * the CSJ AdSlot.
     */
    private String size(int w, int h) {
        draw(w, h);
        AdSlot s = TTAdNative.last.slot;
        return s.getImgAcceptedWidth() + " " + s.getExpressViewAcceptedWidth() + "x" + s.getExpressViewAcceptedHeight();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void drawDpSizeFromSlotElseScreen() {
        // At xxhdpi (3 px per dp), 300 x 600 px becomes 100 x 200 dp, and the image width keeps
        // the 300 px.
        assertEquals("300 100.0x200.0", size(300, 600));
        // A zero height drops the slot size: the screen's 360 x 640 dp is used, and the image
        // width becomes the 1080 px screen width.
        assertEquals("1080 360.0x640.0", size(300, 0));
    }

    @Test
    public void feedFieldsAndBindReportsEvents() {
        TTFeedAd f = new TTFeedAd();
        f.title = "t";
        f.description = "d";
        f.buttonText = "b";
        f.source = "s";
        f.imageList = List.of(new TTImage(10, 20, "u1"), new TTImage(30, 40, "u2"));
        f.icon = new TTImage(1, 1, "i");
        f.complianceInfo = new ComplianceInfo();
        f.complianceInfo.appName = "n";
        // Width and height come from the first image (10, 20). getImgUrls lists all images, and
        // getAppName reads complianceInfo.
        var ad = new CSJFeedNativeAd(f);
        assertEquals("[t, d, b, s, [u1, u2], 10, 20, i, n]", Arrays.deepToString(new Object[] {ad.getTitle(),
                ad.getDesc(), ad.getActionText(), ad.getFrom(), ad.getImgUrls(), ad.getWidth(), ad.getHeight(),
                ad.getIconUrl(), ad.getAppName()}));
        ad.setAdLoader(heard);
        ad.bindAdToView(act.get(), new FrameLayout(act.get()), new ArrayList<>());
        var l = f.interactionListener;
        // Both click callbacks, plain and creative, are reported as adClicked.
        l.onAdClicked(null, f);
        l.onAdCreativeClick(null, f);
        l.onAdShow(f);
        assertEquals("[adClicked, adClicked, adExposure]", heard.toString());
    }

    @Test
    public void feedPatternAndInteractionMappings() {
        TTFeedAd f = new TTFeedAd();
        // Each row is {imageMode and interactionType, expected pattern, expected interaction}.
        // Only 4 maps to interaction 1, and 5 and 15 share pattern 2.
        for (int[] c : new int[][] {{2, 11, 0}, {4, 13, 1}, {5, 2, 0}, {15, 2, 0}, {3, 12, 0}}) {
            f.imageMode = f.interactionType = c[0];
            // A new wrapper for each row reads the current fields of the reused TTFeedAd.
            var ad = new CSJFeedNativeAd(f);
            assertEquals(c[1], ad.getAdPatternType());
            assertEquals(c[2], ad.getInteractionType());
        }
    }
}
