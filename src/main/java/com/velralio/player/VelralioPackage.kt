/*
 * Exposes VelralioPushModule, VelralioRewardAdsModule and VelralioWechatLoginModule to React
 * Native, building each with the given context on every createNativeModules call;
 * createViewManagers returns an empty list, so no native views are added.
 */
package com.velralio.player

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class VelralioPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(
      VelralioPushModule(reactContext),
      VelralioRewardAdsModule(reactContext),
      VelralioWechatLoginModule(reactContext)
    )

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager> = emptyList()
}
