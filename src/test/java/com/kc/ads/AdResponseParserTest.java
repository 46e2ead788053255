/*
 * Pins down how AdResponseParser turns a response string and an AdSlot into an AdResult, which
 * holds either ads or an error code. It also checks how the parser reads a config that is
 * encrypted, plain or broken. Small helpers build the JSON inline: q swaps quotes, parse wraps a
 * slot, and one builds a single-ad response with chosen top-level fields. The tests cover field
 * mapping, per-slot-type style checks, the self-render bypass, malformed input, the configUpdate
 * message and exposure-area defaults.
 */
package com.kc.ads;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.util.Base64;

import com.kc.ads.AdResponseParser.AdResult;
import com.kc.aw.lib.model.AdSlot;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdResponseParserTest {

    /**
     * Lets JSON be written with single quotes. A value can therefore never hold a literal single
     * quote, and \\' in the Java source turns into an escaped double quote.
     */
    private static String q(String s) {
        return s.replace('\'', '"');
    }

    private static AdResult parse(int type, boolean self, String json) {
        return AdResponseParser.parseAdResponse(new AdSlot(type, self), q(json));
    }

    /**
     * top is spliced in before r9 unchanged, so it must be empty or end with a comma.
     */
    private static AdResult one(int type, boolean self, String style, String top) {
        return parse(type, self, "{" + top + "'r9':[{'a4':'" + style + "'}]}");
    }

    @Test
    public void parsesAdsForSlot() {
        // r10 carries routing settings; its pre object goes to the PreloadManager singleton rather
        // than to any ad.
        AdResult r = parse(8, false, "{'r1':'R','r6':5,'r8':{'c4':true,'c12':true},"
                + "'r10':{'pre':{'n':2},'commonConfig':{'k':1},'exposureArea':0.5,'interstitialConfig':{'screenType':2}},"
                + "'r9':[{'a2':'C','a4':'301','a6':'T','a10':'x%2Fy','a12':{'enprice':'E','mlt':3},"
                + "'a13':{'i2':'N','i9':{'w1':7,'w2':'W'}},'imp':{'0':['u0'],'3':['u3']},"
                + "'a19':{'b1':[{'p1':'ch','p2':9},{'p2':1}],'b2':{'p1':'S','p6':'tk'},'b4':'win'}},"
                + "{'a4':'302','a6':'T2'}]}");
        assertTrue(r.success);
        assertEquals(5, r.response.requestTime);
        AdItem a = r.response.ads.get(0);
        AdItem b = r.response.ads.get(1);
        assertEquals("301", a.getStyleId());
        assertEquals("R", b.responseId);
        assertEquals("T2", b.title);
        assertEquals(8, b.slotType);
        assertEquals("C", a.creativeId);
        // a10 is URL-decoded, so x%2Fy becomes x/y.
        assertEquals("x/y", a.sws);
        assertEquals("E", a.priceInfo.encryptedPrice);
        assertEquals(3, a.priceInfo.mlt);
        assertEquals("N", a.appInfo.getName());
        assertEquals(7, a.appInfo.getWechatExt().aid);
        assertEquals("W", a.appInfo.getWechatExt().appId);
        assertEquals(Arrays.asList("u0"), a.impressionUrls);
        // Key 0 of imp fills impressionUrls. Every other key becomes a Long delay mapped to its
        // URLs, here 3 -> [u3].
        assertEquals(Collections.singletonMap(3L, Arrays.asList("u3")), a.delayedImpressionUrls);
        // The second b1 entry has no p1 channel, so only one bid price survives.
        assertEquals(1, a.bidData.bidPrices.size());
        assertEquals("ch", a.bidData.bidPrices.get(0).channel);
        assertEquals(9, a.bidData.bidPrices.get(0).price);
        assertEquals("tk", a.bidData.selfBid.token);
        assertEquals("win", a.bidData.winUrl);
        // An ad without a19 gets a null bidData, not an empty one.
        assertNull(b.bidData);
        // r8 is parsed once, and the same AdConfig instance is attached to every ad.
        assertSame(a.config, b.config);
        assertTrue(b.config.isMuted());
        assertEquals("true", b.sundryParams.get("iReportM"));
        assertEquals(0.5f, b.exposureArea, 0);
        assertEquals(2, b.interstitialConfig.screenType);
        assertEquals(1, b.commonConfig.json.optInt("k"));
        assertEquals(2, PreloadManager.get().json.optInt("n"));
    }

    @Test
    public void parsesEncryptedConfig() throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ConfigKey.get().getBytes(UTF_8), "AES"));
        // c22 is a JSON string holding JSON: after q it reads "{\"k\":1}", which becomes extraMap
        // with the number stored as the string "1".
        String json = q("{'c2':1502,'c4':true,'c16':true,'c19':[3],'c22':'{\\'k\\':1}'}");
        AdConfig a = AdResponseParser.parseConfig(
                Base64.encodeToString(c.doFinal(json.getBytes(UTF_8)), Base64.NO_WRAP));
        assertEquals(1502, a.styleType);
        // 1501 is not in the input; the test expects the parser to supply it for c2 1502.
        assertEquals(1501, a.backupStyleType);
        assertTrue(a.isMuted());
        assertTrue(a.isReportEnabled());
        assertEquals(Arrays.asList(3), a.subtitleIds);
        assertEquals("1", a.extraMap.get("k"));
    }

    @Test
    public void plainOrMalformedConfig() {
        // Plain JSON is accepted too. The unparseable c22 leaves extraMap null while the rest of
        // the config still loads.
        AdConfig plain = AdResponseParser.parseConfig(q("{'c2':7,'c22':'{'}"));
        assertEquals(7, plain.styleType);
        assertEquals(36f, plain.iconWidth, 0);
        assertNull(plain.subtitleIds);
        assertNull(plain.extraMap);
        assertTrue(plain.blacklistTags.isEmpty());
        // Input that is neither encrypted nor JSON gives a default AdConfig: styleType 0 and a
        // null blacklistTags, unlike the empty list a parsed config gets.
        AdConfig bad = AdResponseParser.parseConfig("x{");
        assertEquals(0, bad.styleType);
        assertNull(bad.blacklistTags);
    }

    @Test
    public void noAds() {
        // An empty r9 turns r2 and r3 into the error code and message; with no r2 at all, the code
        // is 10001.
        AdResult r = parse(6, false, "{'r2':40,'r3':'m','r9':[]}");
        assertEquals(40, r.error.getCode());
        assertEquals("m", r.error.getMessage());
        assertEquals(10001, parse(6, false, "{}").error.getCode());
    }

    @Test
    public void styleCheckedPerSlotType() {
        // The arrays pair by index: type 6 accepts 101, 8 accepts 301, 5 accepts 501, 7 accepts
        // 201 and 100 accepts 401. 999 fails each of them with 10027.
        int[] types = {6, 8, 5, 7, 100};
        String[] good = {"101", "301", "501", "201", "401"};
        for (int i = 0; i < types.length; i++) {
            assertTrue(one(types[i], false, good[i], "").success);
            AdResult r = one(types[i], false, "999", "");
            assertFalse(r.success);
            assertEquals(10027, r.error.getCode());
        }
        // A neighbouring id is still rejected, and type 3, which is absent from the table, rejects
        // 101.
        assertEquals(10027, one(8, false, "302", "").error.getCode());
        assertEquals(10027, one(5, false, "502", "").error.getCode());
        assertEquals(10027, one(3, false, "101", "").error.getCode());
    }

    @Test
    public void selfRenderSkipsStyleAndGetsHeatmap() {
        // A self-render slot skips the style check, so 999 passes. reportHeatmap needs both
        // self-render and c16 in r8.
        AdResult r = one(6, true, "999", "'r8':{'c16':true},");
        assertTrue(r.success);
        assertTrue(r.response.ads.get(0).reportHeatmap);
        assertFalse(one(6, false, "101", "'r8':{'c16':true},").response.ads.get(0).reportHeatmap);
        assertFalse(one(6, true, "999", "").response.ads.get(0).reportHeatmap);
    }

    @Test
    public void malformedJsonGives1004() {
        assertEquals(1004, parse(6, false, "{").error.getCode());
        assertEquals(1004, parse(6, false, "{'r9':[{'a4':'101','a10':'%'}]}").error.getCode());
    }

    @Test
    public void configUpdateTellsSubscribers() {
        int[] told = {0};
        // told is an array so the lambda can change it; the subscriber list is created if the
        // topic has none yet.
        MessageBus.INSTANCE.subscribers.computeIfAbsent("configUpdate", k -> new CopyOnWriteArrayList<>())
                .add(m -> told[0]++);
        // updateConfig '1' publishes one configUpdate message; '0' publishes none, so the count
        // stays at 1.
        one(6, false, "101", "'r10':{'updateConfig':'1'},");
        assertEquals(1, told[0]);
        one(6, false, "101", "'r10':{'updateConfig':'0'},");
        assertEquals(1, told[0]);
    }

    @Test
    public void exposureAreaOutOfRangeOrBadRouting() {
        // 1.5 and -1 both fall back to 0.1, while the 0.5 in the first test is kept.
        assertEquals(0.1f, one(6, false, "101", "'r10':{'exposureArea':1.5},").response.ads.get(0).exposureArea, 0);
        assertEquals(0.1f, one(6, false, "101", "'r10':{'exposureArea':-1},").response.ads.get(0).exposureArea, 0);
        // An r10 that is a string instead of an object still parses: defaults apply and
        // interstitialConfig stays null.
        AdItem a = one(6, false, "101", "'r10':'x',").response.ads.get(0);
        assertEquals(0.1f, a.exposureArea, 0);
        assertNull(a.interstitialConfig);
    }
}
