/*
 * Tests the three native modules the package creates (push tokens, reward and splash ads, and
 * sign-in) by calling them directly with one recording Promise. Resolved values and rejection
 * codes go into got in order, so a single list comparison checks outcomes and their sequence. The
 * ad SDK objects from getInstance and WechatAuthStore outlive a test instance, so setUp clears
 * their listeners and login state. The tests then fire the SDK and sign-in callbacks themselves,
 * in the order the modules wait for them.
 */
package com.velralio.player

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.ViewGroup
import cn.jpush.android.api.JPushInterface
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.igexin.sdk.PushManager
import com.kc.openset.ad.reward.OSETRewardAd
import com.kc.openset.ad.reward.OSETRewardVideo
import com.kc.openset.ad.splash.OSETSplash
import com.kc.openset.ad.splash.OSETSplashAd
import com.kc.openset.config.OSETSDK
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.velralio.player.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VelralioModulesTest {
  private val app = RuntimeEnvironment.getApplication()
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  /**
   * Holds each resolve value and only the code of each rejection, in call order.
   */
  private val got = mutableListOf<Any?>()
  private val promise = object : Promise {
    override fun resolve(value: Any?) { got += value }
    override fun reject(code: String, message: String) { got += code }
    override fun reject(code: String, message: String, e: Throwable) { got += code }
  }
  private lateinit var push: VelralioPushModule
  private lateinit var ads: VelralioRewardAdsModule
  private lateinit var login: VelralioWechatLoginModule
  private val sdk = OSETSDK.getInstance()
  private val video = OSETRewardVideo.getInstance()
  private val splash = OSETSplash.getInstance()

  @Before
  fun setUp() {
    // onHostResume gives the modules a current activity, which the splash overlay and the sign-in
    // launch use.
    val ctx = ReactApplicationContext(app).apply { onHostResume(activity) }
    val modules = VelralioPackage().createNativeModules(ctx).associateBy { it.name }
    push = modules["VelralioPush"] as VelralioPushModule
    ads = modules["VelralioRewardAds"] as VelralioRewardAdsModule
    login = modules["VelralioWechatLogin"] as VelralioWechatLoginModule
    // Clearing these means each test reads the listener that its own call registered.
    sdk.listener = null
    video.listener = null
    splash.listener = null
    WechatAuthStore.pendingPromise = null
    WechatAuthStore.nonce = ""
  }

  private fun input(placementId: String, token: String) =
    Arguments.createMap().apply { putString("placementId", placementId); putString("token", token) }

  private fun map(i: Int) = got[i] as ReadableMap

  private fun installSignInApp() =
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

  /** Plays the sign-in app answering: its callback intent reaches WXEntryActivity. */
  private fun callback(state: String?, err: Int = ErrCode.ERR_OK) {
    val resp = SendAuth.Resp().apply { code = "c1"; this.state = state; errCode = err }
    Robolectric.buildActivity(WXEntryActivity::class.java, Intent(app, WXEntryActivity::class.java).putExtras(resp.toBundle())).setup()
  }

  @Test
  fun pushGivesEachProvidersTokenIgnoringCaseAndSpaces() {
    // Provider names are trimmed and lowercased, so " JPush " and "GETUI " select jpush and getui.
    push.getDeviceToken(" JPush ", promise)
    push.getDeviceToken("GETUI ", promise)
    assertEquals(listOf("jpush", JPushInterface.getRegistrationID(app), "android"), listOf("provider", "token", "platform").map(map(0)::getString))
    assertEquals(listOf("getui", PushManager.getInstance().getClientid(app), "android"), listOf("provider", "token", "platform").map(map(1)::getString))
  }

  @Test
  fun pushRejectsUnknownProvider() {
    // A provider other than jpush or getui is rejected with APP_PUSH_TOKEN_FAILED.
    push.getDeviceToken("apns", promise)
    assertEquals(listOf("APP_PUSH_TOKEN_FAILED"), got)
  }

  @Test
  fun rewardResolvesWithTheAdsRequestId() {
    // placementId is trimmed, so " p1 " is used as p1; loading waits for the SDK's init success.
    ads.showRewardAd(input(" p1 ", "t1"), promise)
    sdk.listener.onSuccess()
    assertEquals(listOf("p1", "t1"), listOf(video.posId, video.userId))
    val ad = OSETRewardAd("req-9")
    video.listener.onLoadSuccess(ad)
    ad.listener.onReward()
    ad.listener.onClose()
    assertEquals(listOf("req-9", "p1"), listOf(map(0).getString("adEventId"), map(0).getString("placementId")))
    // Closing after the reward adds nothing, so the promise settled exactly once, with the request
    // id.
    assertEquals(1, got.size)
  }

  @Test
  fun rewardRejectsBadInputInitFailureLoadFailureAndCloseWithoutReward() {
    // Values that are blank after trimming are rejected at once, before any init.
    ads.showRewardAd(input(" ", "t"), promise)
    ads.showRewardAd(input("p", " "), promise)
    ads.showRewardAd(input("p", "t"), promise)
    val firstInit = sdk.listener
    firstInit.onError("down")
    // After an init failure, the next call starts init again with a new listener.
    ads.showRewardAd(input("p", "t"), promise)
    assertNotSame(firstInit, sdk.listener)
    sdk.listener.onSuccess()
    video.listener.onLoadFail("E1", "timeout")
    ads.showRewardAd(input("p", "t"), promise)
    val ad = OSETRewardAd("r")
    video.listener.onLoadSuccess(ad)
    // Closing without a reward rejects, and the ad is no longer usable.
    ad.listener.onClose()
    assertEquals(
      listOf("INVALID_REWARD_AD_INPUT", "INVALID_REWARD_AD_INPUT", "SHENSHI_INIT_FAILED", "SHENSHI_REWARD_AD_LOAD_ERROR", "SHENSHI_REWARD_AD_CLOSED"),
      got
    )
    assertFalse(ad.isUsable)
  }

  @Test
  fun splashResolvesNullAndRemovesItsOverlay() {
    ads.showSplashAd(promise)
    sdk.listener.onSuccess()
    val ad = OSETSplashAd()
    splash.listener.onLoadSuccess(ad)
    assertSame(activity.findViewById<ViewGroup>(android.R.id.content), ad.container.parent)
    ad.listener.onClose()
    // Removing the overlay is posted to the main looper, so the test runs the looper before
    // checking the parent.
    ShadowLooper.idleMainLooper()
    assertEquals(listOf(null), got)
    assertNull(ad.container.parent)
  }

  @Test
  fun loginResolvesCodeAndStateFromTheCallback() {
    installSignInApp()
    login.login(promise)
    // login launches the sign-in app by package, with a request whose state the callback must
    // echo.
    val sent = shadowOf(activity).nextStartedActivity
    assertEquals("com.tencent.mm", sent.`package`)
    val state = SendAuth.Req.fromBundle(sent.extras!!).state
    callback(state)
    assertEquals(listOf("c1", state), listOf(map(0).getString("code"), map(0).getString("state")))
  }

  @Test
  fun loginRejectsNotInstalledCancelStateMismatchAndIgnoresUnaskedCallback() {
    login.login(promise)
    // The first call rejects because the app is not installed yet.
    installSignInApp()
    login.login(promise)
    // A user cancel that carries the right state rejects as an auth failure.
    callback(WechatAuthStore.nonce, ErrCode.ERR_USER_CANCEL)
    login.login(promise)
    callback("other")
    // This callback comes after the mismatch has already settled the request, so it adds nothing
    // to got.
    callback(WechatAuthStore.nonce)
    assertEquals(listOf("WECHAT_NOT_INSTALLED", "WECHAT_AUTH_FAILED", "WECHAT_AUTH_STATE_MISMATCH"), got)
  }
}
