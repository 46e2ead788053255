// Stand-in for the com.kc.openset ad SDK (not the real SDK): only the members this project calls.
package com.kc.openset.ad.listener;

import com.kc.openset.ad.reward.OSETRewardAd;

public interface OSETRewardAdLoadListener {
    void onLoadSuccess(OSETRewardAd rewardAd);

    void onLoadFail(String code, String message);
}
