/*
 * Starts a WeChat OAuth login from React Native and leaves the promise pending in WechatAuthStore
 * instead of resolving it here. It rejects with a separate code for a missing AppID, a missing
 * Activity or WeChat not being installed. Otherwise it replaces any earlier pending request,
 * stores the promise, appId and a fresh nonce, and sends an auth request carrying that nonce as
 * state.
 */
package com.velralio.player

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID

class VelralioWechatLoginModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String = "VelralioWechatLogin"

  @ReactMethod
  fun login(promise: Promise) {
    val appId = BuildConfig.WECHAT_OPEN_APP_ID.trim()
    if (appId.isEmpty()) {
      promise.reject(
        "WECHAT_APP_ID_MISSING",
        "缺少微信开放平台 AppID，请在 android/gradle.properties 配置 WECHAT_OPEN_APP_ID",
      )
      return
    }

    val activity = currentActivity
    if (activity == null) {
      promise.reject("WECHAT_ACTIVITY_MISSING", "当前页面未就绪，无法调起微信授权")
      return
    }

    val wxApi = WXAPIFactory.createWXAPI(activity, appId, true)
    wxApi.registerApp(appId)

    if (!wxApi.isWXAppInstalled) {
      promise.reject("WECHAT_NOT_INSTALLED", "当前设备未安装微信，无法使用微信登录")
      return
    }

    // Rejecting the earlier promise first keeps at most one login outstanding, so the earlier
    // caller is not left waiting forever.
    WechatAuthStore.rejectPending("WECHAT_AUTH_REPLACED", "新的微信登录请求已发起")
    WechatAuthStore.pendingPromise = promise
    WechatAuthStore.appId = appId
    // Removing the dashes leaves 32 hex characters, which are sent as state so a reply can be
    // matched against them.
    WechatAuthStore.nonce = UUID.randomUUID().toString().replace("-", "")

    val request = SendAuth.Req().apply {
      scope = "snsapi_userinfo"
      state = WechatAuthStore.nonce
    }

    val accepted = wxApi.sendReq(request)
    if (!accepted) {
      // Only the promise is cleared here; appId and nonce keep this request's values.
      WechatAuthStore.pendingPromise = null
      promise.reject("WECHAT_AUTH_SEND_FAILED", "微信授权请求发送失败")
    }
  }
}
