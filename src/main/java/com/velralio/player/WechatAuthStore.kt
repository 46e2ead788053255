/*
 * Process-wide holder for the single pending WeChat login promise with its nonce and appId;
 * takePromise hands that promise out only once.
 */
package com.velralio.player

import com.facebook.react.bridge.Promise

object WechatAuthStore {
  var pendingPromise: Promise? = null

  var nonce: String = ""

  var appId: String = ""

  fun takePromise(): Promise? {
    val promise = pendingPromise
    pendingPromise = null
    return promise
  }

  fun rejectPending(code: String, message: String) {
    takePromise()?.reject(code, message)
  }
}
