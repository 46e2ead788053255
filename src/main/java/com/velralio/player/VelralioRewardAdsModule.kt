/*
 * Exposes two promise-based React Native methods that play OSET SDK ads: a rewarded video that
 * reports an event id once the reward is earned, and a splash ad drawn over the current activity's
 * content. Each call first goes through withInitialized, which runs the SDK init once and queues
 * any caller that arrives while init is in progress. The call then moves to the UI thread to load
 * and show the ad. Every call owns its own AtomicBoolean, and all settling goes through
 * resolveOnce and rejectOnce, so each promise settles exactly once even when several SDK callbacks
 * fire. Init state is shared across all calls and guarded by initLock.
 */
package com.velralio.player

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.kc.openset.ad.listener.OSETRewardAdLoadListener
import com.kc.openset.ad.listener.OSETRewardListener
import com.kc.openset.ad.listener.OSETSplashAdLoadListener
import com.kc.openset.ad.listener.OSETSplashListener
import com.kc.openset.ad.reward.OSETRewardAd
import com.kc.openset.ad.reward.OSETRewardVideo
import com.kc.openset.ad.splash.OSETSplash
import com.kc.openset.ad.splash.OSETSplashAd
import com.kc.openset.config.OSETSDK
import com.kc.openset.listener.OSETInitListener
import java.util.concurrent.atomic.AtomicBoolean

class VelralioRewardAdsModule(
  private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {
  /**
   * Guards initState and initCallbacks, which are read and written both by withInitialized and by
   * the SDK init listener.
   */
  private val initLock = Any()
  private var initState = InitState.NOT_STARTED
  /**
   * Callers waiting for init to finish; each receives null on success or an error message, and
   * completeInitialization drains the list.
   */
  private val initCallbacks = mutableListOf<(String?) -> Unit>()

  override fun getName(): String = "VelralioRewardAds"

  /**
   * Resolves with a map of adEventId and placementId only after the viewer earns the reward; load
   * failure, a play error, an early close or a finished activity all reject. Both inputs are
   * trimmed, so a token made only of spaces counts as missing.
   */
  @ReactMethod
  fun showRewardAd(input: ReadableMap, promise: Promise) {
    val activity = currentActivity
    if (!activity.isUsable()) {
      promise.reject("NO_ACTIVITY", "当前没有可用的 Android Activity")
      return
    }

    val placementId = input.getString("placementId").orEmpty().trim()
    val rewardCorrelationId = input.getString("token").orEmpty().trim()
    if (placementId.isBlank() || rewardCorrelationId.isBlank()) {
      promise.reject("INVALID_REWARD_AD_INPUT", "缺少神蓍广告位或复活凭证")
      return
    }

    // Shared by every callback of this one call; the first resolve or reject sets it, and any
    // later attempt becomes a no-op.
    val completed = AtomicBoolean(false)
    // The activity is checked again inside the callback because init may finish later, after the
    // page has already closed.
    withInitialized(activity!!.application) { initError ->
      activity.runOnUiThread {
        if (!activity.isUsable()) {
          rejectOnce(promise, completed, "NO_ACTIVITY", "广告加载前页面已关闭")
          return@runOnUiThread
        }
        if (initError != null) {
          rejectOnce(promise, completed, "SHENSHI_INIT_FAILED", initError)
          return@runOnUiThread
        }
        loadRewardAd(activity, placementId, rewardCorrelationId, promise, completed)
      }
    }
  }

  /**
   * Resolves with null once the splash ad closes. The placement id is a fixed constant rather than
   * a JS argument, and a blank id is rejected before init starts.
   */
  @ReactMethod
  fun showSplashAd(promise: Promise) {
    val activity = currentActivity
    if (!activity.isUsable()) {
      promise.reject("NO_ACTIVITY", "当前没有可用的 Android Activity")
      return
    }

    val placementId = "SHENSHI_SPLASH_POSITION_ID_PLACEHOLDER".trim()
    if (placementId.isBlank()) {
      promise.reject("SHENSHI_SPLASH_NOT_CONFIGURED", "缺少神蓍开屏广告位")
      return
    }

    val completed = AtomicBoolean(false)
    withInitialized(activity!!.application) { initError ->
      activity.runOnUiThread {
        if (!activity.isUsable()) {
          rejectOnce(promise, completed, "NO_ACTIVITY", "开屏广告加载前页面已关闭")
          return@runOnUiThread
        }
        if (initError != null) {
          rejectOnce(promise, completed, "SHENSHI_INIT_FAILED", initError)
          return@runOnUiThread
        }
        loadSplashAd(activity, placementId, promise, completed)
      }
    }
  }

  /**
   * Passes the token as the SDK user id on the load request. A synchronous throw from the builder
   * chain is turned into a rejection rather than escaping to the bridge.
   */
  private fun loadRewardAd(
    activity: Activity,
    placementId: String,
    rewardCorrelationId: String,
    promise: Promise,
    completed: AtomicBoolean
  ) {
    try {
      OSETRewardVideo.getInstance()
        .setContext(activity)
        .setPosId(placementId)
        .setUserId(rewardCorrelationId)
        .loadAd(object : OSETRewardAdLoadListener {
          override fun onLoadSuccess(rewardAd: OSETRewardAd) {
            activity.runOnUiThread {
              // If this call has already settled, or the page finished while the ad was loading,
              // the loaded ad is freed and not shown. The inner check avoids rejecting a promise
              // that is already settled.
              if (completed.get() || !activity.isUsable()) {
                rewardAd.destroy()
                if (!completed.get()) {
                  rejectOnce(promise, completed, "NO_ACTIVITY", "激励视频加载完成前页面已关闭")
                }
                return@runOnUiThread
              }
              showRewardAd(activity, rewardAd, placementId, rewardCorrelationId, promise, completed)
            }
          }

          override fun onLoadFail(code: String?, message: String?) {
            rejectOnce(
              promise,
              completed,
              "SHENSHI_REWARD_AD_LOAD_ERROR",
              formatSdkError(code, message, "神蓍激励视频加载失败")
            )
          }
        })
    } catch (error: Throwable) {
      rejectOnce(
        promise,
        completed,
        "SHENSHI_REWARD_AD_FAILED",
        error.message ?: "神蓍激励视频调用失败",
        error
      )
    }
  }

  /**
   * Must run on the UI thread; the caller reaches it through runOnUiThread.
   */
  private fun showRewardAd(
    activity: Activity,
    rewardAd: OSETRewardAd,
    placementId: String,
    rewardCorrelationId: String,
    promise: Promise,
    completed: AtomicBoolean
  ) {
    // A loaded ad that the SDK reports as unusable is freed and rejected with the expired code
    // instead of being shown.
    if (!rewardAd.isUsable) {
      rewardAd.destroy()
      rejectOnce(promise, completed, "SHENSHI_REWARD_AD_EXPIRED", "神蓍激励视频已失效，请重新加载")
      return
    }

    // The user id is set on the loaded ad as well as on the loader.
    rewardAd.setUserId(rewardCorrelationId)
    // Read before showing so the same id is reported when the reward fires; a blank request id is
    // treated as absent.
    val serverEventId = rewardAd.requestId?.takeIf { it.isNotBlank() }

    try {
      rewardAd.showAd(activity, object : OSETRewardListener {
        override fun onReward() {
          // Without a request id, a time-based id is built, for example
          // shenshi-reward-1700000000000.
          val eventId = serverEventId ?: "shenshi-reward-${System.currentTimeMillis()}"
          resolveOnce(promise, completed, placementId, eventId)
        }

        override fun onShow() = Unit

        override fun onClick() = Unit

        override fun onVideoStart() = Unit

        override fun onVideoEnd() = Unit

        // If onReward has already resolved the promise, this rejection is a no-op, so closing
        // after the reward still counts as success. Closing before the reward rejects.
        override fun onClose() {
          rewardAd.destroy()
          rejectOnce(promise, completed, "SHENSHI_REWARD_AD_CLOSED", "激励视频未产生奖励，不能发放复活")
        }

        override fun onServiceResponse(code: Int) = Unit

        override fun onError(code: String?, message: String?) {
          rewardAd.destroy()
          rejectOnce(
            promise,
            completed,
            "SHENSHI_REWARD_AD_ERROR",
            formatSdkError(code, message, "神蓍激励视频播放失败")
          )
        }
      })
    } catch (error: Throwable) {
      rewardAd.destroy()
      rejectOnce(
        promise,
        completed,
        "SHENSHI_REWARD_AD_SHOW_FAILED",
        error.message ?: "神蓍激励视频展示失败",
        error
      )
    }
  }

  /**
   * Mirrors loadRewardAd but without a user id; onLoadFail rejects directly, while a successful
   * load hops to the UI thread before touching views.
   */
  private fun loadSplashAd(
    activity: Activity,
    placementId: String,
    promise: Promise,
    completed: AtomicBoolean
  ) {
    try {
      OSETSplash.getInstance()
        .setContext(activity)
        .setPosId(placementId)
        .loadAd(object : OSETSplashAdLoadListener {
          override fun onLoadSuccess(splashAd: OSETSplashAd) {
            activity.runOnUiThread {
              // Same guard as the reward path: a late load after settling or after the page closed
              // is destroyed rather than attached.
              if (completed.get() || !activity.isUsable()) {
                splashAd.destroy()
                if (!completed.get()) {
                  rejectOnce(promise, completed, "NO_ACTIVITY", "开屏广告加载完成前页面已关闭")
                }
                return@runOnUiThread
              }
              showSplashAd(activity, splashAd, promise, completed)
            }
          }

          override fun onLoadFail(code: String?, message: String?) {
            rejectOnce(
              promise,
              completed,
              "SHENSHI_SPLASH_LOAD_ERROR",
              formatSdkError(code, message, "神蓍开屏广告加载失败")
            )
          }
        })
    } catch (error: Throwable) {
      rejectOnce(
        promise,
        completed,
        "SHENSHI_SPLASH_FAILED",
        error.message ?: "神蓍开屏广告调用失败",
        error
      )
    }
  }

  private fun showSplashAd(
    activity: Activity,
    splashAd: OSETSplashAd,
    promise: Promise,
    completed: AtomicBoolean
  ) {
    // The activity's content root hosts the splash; without it there is nothing to attach the
    // container to.
    val root = activity.findViewById<ViewGroup>(android.R.id.content)
    if (root == null) {
      splashAd.destroy()
      rejectOnce(promise, completed, "NO_SPLASH_CONTAINER", "当前页面无法承载开屏广告")
      return
    }

    // A full-size overlay is added above the existing content so the SDK draws into its own
    // container, which cleanup can remove later.
    val container = FrameLayout(activity)
    root.addView(
      container,
      ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    )

    // Posted to the UI thread because it is called from SDK callbacks and view removal must happen
    // there. Checking the parent first lets it run more than once without failing.
    val cleanup: () -> Unit = {
      activity.runOnUiThread {
        val parent = container.parent
        if (parent is ViewGroup) {
          parent.removeView(container)
        }
        splashAd.destroy()
      }
    }

    try {
      splashAd.showAd(activity, container, object : OSETSplashListener {
        override fun onShow() = Unit

        override fun onClick() = Unit

        // Closing is the normal end of a splash, so it resolves with null instead of rejecting.
        override fun onClose() {
          cleanup()
          resolveOnce(promise, completed, null)
        }

        override fun onError(code: String?, message: String?) {
          cleanup()
          rejectOnce(
            promise,
            completed,
            "SHENSHI_SPLASH_SHOW_ERROR",
            formatSdkError(code, message, "神蓍开屏广告展示失败")
          )
        }

        override fun onAdDetailViewClosed() = Unit
      })
    } catch (error: Throwable) {
      // A throw from showAd may leave the overlay attached, so it is removed before rejecting.
      cleanup()
      rejectOnce(
        promise,
        completed,
        "SHENSHI_SPLASH_SHOW_FAILED",
        error.message ?: "神蓍开屏广告展示失败",
        error
      )
    }
  }

  /**
   * Runs the callback with null at once when init is READY. Otherwise the callback is queued, and
   * only the caller that moves the state from NOT_STARTED to INITIALIZING starts the SDK init. For
   * example, two calls arriving during init both wait and are both called back by
   * completeInitialization.
   */
  private fun withInitialized(application: Application, callback: (String?) -> Unit) {
    val shouldInitialize = synchronized(initLock) {
      if (initState == InitState.READY) {
        callback(null)
        return
      }
      initCallbacks.add(callback)
      if (initState == InitState.NOT_STARTED) {
        initState = InitState.INITIALIZING
        true
      } else {
        false
      }
    }
    // Callers that only queued return here; the starting caller's init result reaches them through
    // completeInitialization.
    if (!shouldInitialize) return

    // A blank key fails init without calling the SDK, and still drains the queued callers with the
    // error.
    val appKey = "SHENSHI_APP_KEY_PLACEHOLDER".trim()
    if (appKey.isBlank()) {
      completeInitialization("缺少 SHENSHI_ANDROID_APP_KEY")
      return
    }

    try {
      OSETSDK.getInstance().init(application, appKey, object : OSETInitListener {
        override fun onSuccess() {
          completeInitialization(null)
        }

        override fun onError(message: String?) {
          completeInitialization(message?.takeIf { it.isNotBlank() } ?: "神蓍广告 SDK 初始化失败")
        }
      })
    } catch (error: Throwable) {
      completeInitialization(error.message ?: "神蓍广告 SDK 初始化失败")
    }
  }

  /**
   * On failure the state returns to NOT_STARTED, so the next call retries init. The queue is
   * copied and cleared under the lock, and the callbacks run after the lock is released.
   */
  private fun completeInitialization(error: String?) {
    val callbacks = synchronized(initLock) {
      initState = if (error == null) InitState.READY else InitState.NOT_STARTED
      val pending = initCallbacks.toList()
      initCallbacks.clear()
      pending
    }
    callbacks.forEach { it(error) }
  }

  /**
   * A null, finishing or destroyed activity cannot host an ad.
   */
  private fun Activity?.isUsable(): Boolean = this != null && !isFinishing && !isDestroyed

  /**
   * A null placementId resolves with null, as the splash path does; otherwise the result map
   * carries both ids.
   */
  private fun resolveOnce(
    promise: Promise,
    completed: AtomicBoolean,
    placementId: String?,
    adEventId: String? = null
  ) {
    if (!completed.compareAndSet(false, true)) return
    if (placementId == null) {
      promise.resolve(null)
      return
    }
    val map = Arguments.createMap()
    map.putString("adEventId", adEventId)
    map.putString("placementId", placementId)
    promise.resolve(map)
  }

  /**
   * The throwable is passed only when present, so JS receives the original cause's details
   * alongside the code.
   */
  private fun rejectOnce(
    promise: Promise,
    completed: AtomicBoolean,
    code: String,
    message: String,
    error: Throwable? = null
  ) {
    if (!completed.compareAndSet(false, true)) return
    if (error != null) {
      promise.reject(code, message, error)
    } else {
      promise.reject(code, message)
    }
  }

  /**
   * Joins the non-blank parts with a space: code "1001" with message "timeout" gives "1001
   * timeout", code alone gives "1001", and neither gives the fallback.
   */
  private fun formatSdkError(code: String?, message: String?, fallback: String): String {
    return listOfNotNull(code?.takeIf { it.isNotBlank() }, message?.takeIf { it.isNotBlank() })
      .joinToString(" ")
      .ifBlank { fallback }
  }

  /**
   * NOT_STARTED also stands for a failed init, which lets a later call retry.
   */
  private enum class InitState {
    NOT_STARTED,
    INITIALIZING,
    READY
  }
}
