/*
 * Returns the device's push registration identifier to React Native for either the jpush or getui
 * SDK, reaching each SDK only through reflection at runtime. getDeviceToken needs a current
 * Activity, moves to the UI thread, normalizes the provider name and hands off to one helper per
 * SDK. Each helper checks a build-time key, initializes its SDK at most once per module instance
 * through an AtomicBoolean flag, then reads the identifier and wraps it in a map with provider,
 * token and platform. Any exception, including reflection errors and a blank identifier, rejects
 * the promise.
 */
package com.velralio.player

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

class VelralioPushModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  private val jpushInitialized = AtomicBoolean(false)
  private val getuiInitialized = AtomicBoolean(false)

  override fun getName(): String = "VelralioPush"

  @ReactMethod
  fun getDeviceToken(provider: String, promise: Promise) {
    val activity = currentActivity
    if (activity == null) {
      promise.reject("NO_ACTIVITY", "当前没有可用的 Android Activity")
      return
    }

    activity.runOnUiThread {
      try {
        // Trimming and lowercasing lets " JPush " select the jpush branch; any other value throws,
        // and the catch below turns that into a rejection.
        val normalizedProvider = provider.trim().lowercase()
        val payload = when (normalizedProvider) {
          "jpush" -> getJPushToken(activity)
          "getui" -> getGetuiToken(activity)
          else -> throw IllegalArgumentException("App 推送平台必须是 jpush 或 getui")
        }
        promise.resolve(payload)
      } catch (error: Throwable) {
        // Exceptions thrown inside the SDK arrive wrapped by reflection and may carry no message,
        // in which case the fixed text is used.
        promise.reject("APP_PUSH_TOKEN_FAILED", error.message ?: "获取系统推送设备标识失败", error)
      }
    }
  }

  private fun getJPushToken(activity: Activity): WritableMap {
    val appKey = BuildConfig.JPUSH_APP_KEY
    if (appKey.isBlank()) {
      throw IllegalStateException("缺少 JPUSH_APP_KEY")
    }

    val jPushInterface = classOf("cn.jpush.android.api.JPushInterface")
    callStaticIfExists(jPushInterface, "setDebugMode", arrayOf(Boolean::class.javaPrimitiveType!!), false)
    // The flag is set before init runs, so init is never retried in this instance even if it
    // throws.
    if (jpushInitialized.compareAndSet(false, true)) {
      callStaticIfExists(jPushInterface, "init", arrayOf(Context::class.java), activity.applicationContext)
    }

    // Unlike the optional calls above, this lookup is required; a missing method throws
    // NoSuchMethodException, which reaches the caller's catch.
    val getRegistrationIdMethod: Method = jPushInterface.getMethod("getRegistrationID", Context::class.java)
    val registrationId = getRegistrationIdMethod.invoke(null, activity.applicationContext)?.toString().orEmpty()
    // A null result becomes "" through orEmpty, so a null and a blank identifier both mean it is
    // not generated yet and the caller should retry.
    if (registrationId.isBlank()) {
      throw IllegalStateException("极光 registrationId 暂未生成，请稍后重试")
    }

    return Arguments.createMap().apply {
      putString("provider", "jpush")
      putString("token", registrationId)
      putString("platform", "android")
    }
  }

  private fun getGetuiToken(activity: Activity): WritableMap {
    val appId = BuildConfig.GETUI_APP_ID
    if (appId.isBlank()) {
      throw IllegalStateException("缺少 GETUI_APP_ID")
    }

    val pushManagerClass = classOf("com.igexin.sdk.PushManager")
    val getInstanceMethod: Method = pushManagerClass.getMethod("getInstance")
    val pushManager = getInstanceMethod.invoke(null)
    if (pushManager == null) {
      throw IllegalStateException("个推 PushManager 初始化失败")
    }

    if (getuiInitialized.compareAndSet(false, true)) {
      callIfExists(pushManager, "initialize", arrayOf(Context::class.java), activity.applicationContext)
    }

    // The method is looked up on the runtime class of the returned instance, not on PushManager
    // itself.
    val getClientIdMethod: Method = pushManager.javaClass.getMethod("getClientid", Context::class.java)
    val cid = getClientIdMethod.invoke(pushManager, activity.applicationContext)?.toString().orEmpty()
    if (cid.isBlank()) {
      throw IllegalStateException("个推 CID 暂未生成，请稍后重试")
    }

    return Arguments.createMap().apply {
      putString("provider", "getui")
      putString("token", cid)
      putString("platform", "android")
    }
  }

  private fun classOf(name: String): Class<*> = Class.forName(name)

  /**
   * Only NoSuchMethodException is swallowed, so a missing optional method is skipped; access and
   * invocation errors still reach getDeviceToken's catch.
   */
  private fun callStaticIfExists(clazz: Class<*>, name: String, parameterTypes: Array<Class<*>>, vararg args: Any?) {
    try {
      val method = clazz.getMethod(name, *parameterTypes)
      method.invoke(null, *args)
    } catch (_: NoSuchMethodException) {
    }
  }

  private fun callIfExists(target: Any, name: String, parameterTypes: Array<Class<*>>, vararg args: Any?) {
    try {
      val method = target.javaClass.getMethod(name, *parameterTypes)
      method.invoke(target, *args)
    } catch (_: NoSuchMethodException) {
    }
  }
}
