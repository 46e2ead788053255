package com.velralio.player

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.kc.openset.ad.reward.OSETRewardAd
import com.kc.openset.ad.reward.OSETRewardVideo
import com.kc.openset.ad.splash.OSETSplash
import com.kc.openset.ad.splash.OSETSplashAd
import com.kc.openset.config.OSETSDK
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.velralio.player.wxapi.WXEntryActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part, under Robolectric: run with `mvn -B -ntp test -Dtest=ReactHostExample`.
 * The outside world (push services, ad network and viewer, the sign-in app) is played through the stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ReactHostExample {
  private lateinit var modules: Map<String, NativeModule>

  /** As the host does: the module by its name, the @ReactMethod by its name, a Promise last. */
  private fun call(module: String, method: String, vararg args: Any) {
    val target = modules.getValue(module)
    val job = "$module.$method"
    val promise = object : Promise {
      override fun resolve(value: Any?) = println("$job resolved: $value")
      override fun reject(code: String, message: String) = println("$job rejected: $code $message")
      override fun reject(code: String, message: String, e: Throwable) = reject(code, message)
    }
    target.javaClass.methods
      .single { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }
      .invoke(target, *args, promise)
  }

  @Test
  fun run() {
    val app = RuntimeEnvironment.getApplication()
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val context = ReactApplicationContext(app).apply { onHostResume(activity) }
    modules = VelralioPackage().createNativeModules(context).associateBy { it.name }
    println("modules: ${modules.keys}")

    // Both push services register this install when initialised.
    call("VelralioPush", "getDeviceToken", "jpush")
    call("VelralioPush", "getDeviceToken", "getui")

    // The ad SDK inits, the network fills the ad, the viewer watches it to the reward.
    val input = Arguments.createMap().apply {
      putString("placementId", "reward-slot-1")
      putString("token", "revive-42")
    }
    call("VelralioRewardAds", "showRewardAd", input)
    OSETSDK.getInstance().listener.onSuccess()
    val reward = OSETRewardAd("ad-request-7001")
    OSETRewardVideo.getInstance().listener.onLoadSuccess(reward)
    reward.listener.run { onShow(); onVideoStart(); onVideoEnd(); onReward(); onClose() }

    // The splash is filled, shown in the overlay and closed.
    call("VelralioRewardAds", "showSplashAd")
    val splash = OSETSplashAd()
    OSETSplash.getInstance().listener.onLoadSuccess(splash)
    println("splash overlay on the content root: ${splash.container.parent === activity.findViewById(android.R.id.content)}")
    splash.listener.run { onShow(); onClose() }
    ShadowLooper.idleMainLooper()
    println("splash overlay still attached: ${splash.container.parent != null}")

    // The sign-in app is installed, receives the request, approves and calls back.
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    call("VelralioWechatLogin", "login")
    val sent = shadowOf(activity).nextStartedActivity
    val request = SendAuth.Req.fromBundle(sent.extras!!)
    println("sign-in app ${sent.`package`} got scope=${request.scope} state=${request.state}")
    val answer = SendAuth.Resp().apply { code = "auth-code-123"; state = request.state }
    val callback = Intent(app, WXEntryActivity::class.java).putExtras(answer.toBundle())
    Robolectric.buildActivity(WXEntryActivity::class.java, callback).setup()
  }
}
