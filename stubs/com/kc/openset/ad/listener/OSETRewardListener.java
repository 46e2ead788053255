// Stand-in for the com.kc.openset ad SDK (not the real SDK): only the members this project calls.
package com.kc.openset.ad.listener;

public interface OSETRewardListener {
    void onReward();

    void onShow();

    void onClick();

    void onVideoStart();

    void onVideoEnd();

    void onClose();

    void onServiceResponse(int code);

    void onError(String code, String message);
}
