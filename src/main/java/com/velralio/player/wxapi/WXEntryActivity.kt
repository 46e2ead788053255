/*
 * Receives WeChat SDK callbacks for a login request and settles the pending React Native promise
 * held by WechatAuthStore. Each intent goes to the SDK, which calls onReq or onResp. onResp checks
 * the response type, error code, state and code in turn, then resolves with code and state; each
 * callback path ends with finish().
 */
package com.velralio.player.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.facebook.react.bridge.Arguments
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velralio.player.WechatAuthStore

class WXEntryActivity : Activity(), IWXAPIEventHandler {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    handleIntent(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replaces the stored intent so later getIntent calls see the new one.
    setIntent(intent)
    handleIntent(intent)
  }

  override fun onReq(req: BaseReq?) {
    finish()
  }

  override fun onResp(resp: BaseResp?) {
    val promise = WechatAuthStore.takePromise()
    // With no pending promise there is nothing to settle, so the activity just closes.
    if (promise == null) {
      finish()
      return
    }

    if (resp?.type != ConstantsAPI.COMMAND_SENDAUTH) {
      promise.reject("WECHAT_AUTH_INVALID", "微信授权返回结果无效")
      finish()
      return
    }

    // Reached only when the type is COMMAND_SENDAUTH.
    resp as SendAuth.Resp

    if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
      val message =
        when (resp.errCode) {
          BaseResp.ErrCode.ERR_AUTH_DENIED -> "微信授权被拒绝"
          BaseResp.ErrCode.ERR_USER_CANCEL -> "用户取消了微信授权"
          else -> resp.errStr ?: "微信授权失败"
        }
      promise.reject("WECHAT_AUTH_FAILED", message)
      finish()
      return
    }

    // The returned state must equal WechatAuthStore.nonce; any other value rejects instead of
    // resolving.
    if (resp.state != WechatAuthStore.nonce) {
      promise.reject("WECHAT_AUTH_STATE_MISMATCH", "微信授权状态校验失败，请重试")
      finish()
      return
    }

    val authCode = resp.code
    if (authCode.isNullOrBlank()) {
      promise.reject("WECHAT_AUTH_CODE_MISSING", "微信授权未返回有效登录凭证")
      finish()
      return
    }

    val result =
      Arguments.createMap().apply {
        putString("code", authCode)
        putString("state", resp.state)
      }

    promise.resolve(result)
    finish()
  }

  private fun handleIntent(intent: Intent?) {
    val api = WXAPIFactory.createWXAPI(this, WechatAuthStore.appId, false)
    val handled = api.handleIntent(intent, this)
    // When the SDK does not handle the intent, rejectPending settles the pending promise so the
    // caller is not left waiting.
    if (!handled) {
      WechatAuthStore.rejectPending("WECHAT_AUTH_HANDLE_FAILED", "微信授权回调处理失败")
      finish()
    }
  }
}
