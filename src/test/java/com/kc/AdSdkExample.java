/*
 * Runs the ad stack end to end in one Robolectric test and prints results instead of asserting
 * them. It first parses an ad response and an AES-encrypted config. It then initialises the SDK
 * through MsCBInitConfig and builds one anonymous AdLoader, bound to the activity, that prints
 * every adapter event. Each adapter is loaded, and the test fires the listeners the adapter
 * registered on the network objects in load, render, show, click and close order, so the printed
 * event lines follow that sequence.
 */
package com.kc;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kc.ads.AdConfig;
import com.kc.ads.AdItem;
import com.kc.ads.AdResponseParser;
import com.kc.ads.ConfigKey;
import com.kc.aw.lib.model.AdSlot;
import com.kc.dw.core.AdSdk;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.gather.csj.draw.CSJDrawAdapter;
import com.kc.dw.gather.csj.feed.CSJFeedNativeAd;
import com.kc.dw.gather.gdt.intertitial.GDTIntertitialAdapter;
import com.kc.dw.platform.csjblend.MsCBInitConfig;
import com.kc.dw.platform.custom.AdLoader;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.SdkAdInfo;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ad SDK's caller: parses a response and a config, inits, and loads and shows one ad through each adapter. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkExample {

    @Test
    public void run() throws Exception {
        // One ad with style "101", which is the accepted style for slot type 6, so parsing
        // succeeds. The r8 block becomes the AdConfig shared by the response's ads.
        String response = "{\"r1\":\"resp-1\",\"r8\":{\"c2\":1502,\"c4\":true},"
                + "\"r9\":[{\"a2\":\"cr-1\",\"a4\":\"101\",\"a6\":\"Sample title\"}]}";
        AdResponseParser.AdResult result = AdResponseParser.parseAdResponse(new AdSlot(6, false), response);
        // get(0) relies on the parse succeeding; any other style would give error 10027 instead of
        // ads.
        AdItem ad = result.response.ads.get(0);
        System.out.println("parseAdResponse: success=" + result.success + " title=" + ad.title
                + " style=" + ad.getStyleId() + " styleType=" + ad.config.styleType + " muted=" + ad.config.isMuted());

        // Encrypts the config JSON the way parseConfig reads it: AES/ECB/PKCS5Padding keyed by the
        // UTF-8 bytes of ConfigKey.get(), then single-line Base64 (NO_WRAP).
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ConfigKey.get().getBytes(UTF_8), "AES"));
        String encrypted = Base64.encodeToString(
                cipher.doFinal("{\"c2\":1503,\"c16\":true}".getBytes(UTF_8)), Base64.NO_WRAP);
        // parseConfig also takes plain JSON, so this shows only the encrypted form; c2 becomes
        // styleType 1503.
        AdConfig config = AdResponseParser.parseConfig(encrypted);
        System.out.println("parseConfig(" + encrypted + "): styleType=" + config.styleType
                + " reportEnabled=" + config.isReportEnabled());

        // setup() brings the activity to resumed, so the later controller.pause() can deliver the
        // pause that auto-closes the interstitial.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        MsCBInitConfig init = new MsCBInitConfig();
        // Initialises AdSdk with the app id from the MediationCustomInitConfig; AdSdk.getConfig()
        // below reads it back.
        init.initializeADN(activity, new MediationCustomInitConfig("example-app-id"), new HashMap<>());
        System.out.println("AdSdk initialised with appId=" + AdSdk.getConfig().getAppId()
                + ", network SDK version " + init.getNetworkSdkVersion() + ", init reported: " + init.initialized);

        // The adapters and the feed ad all report through this loader; an event without arguments
        // prints its name alone.
        AdLoader loader = new AdLoader() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public void onAdEvent(String event, Object... args) {
                System.out.println("   heard " + event + (args.length > 0 ? " " + Arrays.toString(args) : ""));
            }
        };

        System.out.println("GDT interstitial");
        GDTIntertitialAdapter gdt = new GDTIntertitialAdapter();
        gdt.setAdLoader(loader);
        gdt.setSdkAdInfo(new SdkAdInfo(0.9, 300));
        // The true in SsdAdSlot enables auto-close when the activity pauses, as long as the ad was
        // not clicked.
        gdt.loadCustomAd(activity, new SsdAdSlot("gdt-pos", 0, 0, true), new CustomInfo("gdt-pos"));
        UnifiedInterstitialAD network = UnifiedInterstitialAD.last;
        // The price is set before onADReceive, matching the order the adapter test uses before it
        // checks getEcpm.
        network.ecpm = 500;
        network.listener.onADReceive();
        gdt.showAd(activity);
        network.listener.onRenderSuccess();
        network.listener.onADExposure();
        // Pausing the resumed activity closes the shown ad because auto-close is on and no click
        // came; the close callback is delivered on the next line.
        controller.pause();
        System.out.println("   closed on pause: " + network.closed);
        network.listener.onADClosed();
        // Reports a win at price 400. The notification map holds expectCostPrice and
        // highestLossPrice, as AdSdkAdaptersTest checks.
        gdt.sendGdtWinResult(true, 400);
        System.out.println("   win notification: " + network.winNotification);

        System.out.println("CSJ draw");
        CSJDrawAdapter draw = new CSJDrawAdapter();
        draw.setAdLoader(loader);
        // Width and height are pixels, which the adapter turns into dp for the express view; a
        // zero height makes it use the screen size instead.
        draw.loadCustomAd(activity, new SsdAdSlot("draw-pid", 1080, 1920, false), new CustomInfo("draw-pid"));
        System.out.println("   asked for " + TTAdNative.last.slot.getExpressViewAcceptedWidth() + " x "
                + TTAdNative.last.slot.getExpressViewAcceptedHeight() + " dp");
        TTNativeExpressAd drawAd = new TTNativeExpressAd();
        drawAd.expressAdView = new View(activity);
        // Delivering the loaded list makes the adapter render the ad and install the interaction,
        // video and dislike listeners used below.
        TTAdNative.last.listener.onNativeExpressAdLoad(Collections.singletonList(drawAd));
        drawAd.interactionListener.onRenderSuccess(drawAd.expressAdView, 360, 640);
        FrameLayout container = new FrameLayout(activity);
        // showAd moves the rendered express view into the container and detaches it from any
        // earlier parent.
        draw.showAd(container);
        System.out.println("   shown in container: " + (drawAd.expressAdView.getParent() == container));
        drawAd.videoAdListener.onVideoAdStartPlay();
        drawAd.interactionListener.onAdShow(drawAd.expressAdView, 1);
        drawAd.interactionListener.onAdClicked(drawAd.expressAdView, 1);
        // Choosing a dislike reason is reported as adClosed.
        drawAd.dislikeCallback.onSelected(0, "not interested", false);

        System.out.println("CSJ feed");
        TTFeedAd feedAd = new TTFeedAd();
        feedAd.title = "Feed title";
        // imageMode 2 maps to ad pattern 11, as in the feed mapping test.
        feedAd.imageMode = 2;
        feedAd.imageList = Collections.singletonList(new TTImage(690, 388, "https://example.com/a.png"));
        // Width and height come from the first image, 690 x 388 here; getImgUrls lists the URL of
        // every image.
        CSJFeedNativeAd feed = new CSJFeedNativeAd(feedAd);
        feed.setAdLoader(loader);
        System.out.println("   " + feed.getTitle() + " " + Arrays.toString(feed.getImgUrls()) + " "
                + feed.getWidth() + "x" + feed.getHeight() + " pattern=" + feed.getAdPatternType());
        View button = new View(activity);
        // Binding registers the feed ad's interaction listener, and the next two lines call it to
        // produce adExposure and adClicked.
        feed.bindAdToView(activity, container, Collections.singletonList(button));
        feedAd.interactionListener.onAdShow(feedAd);
        feedAd.interactionListener.onAdClicked(button, feedAd);
    }
}
