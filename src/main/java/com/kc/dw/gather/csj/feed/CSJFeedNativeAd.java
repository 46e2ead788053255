/*
 * Wraps a TTFeedAd so it can be used as an MsCustomRecyclerFeedAd. The constructor copies the SDK
 * ad's data into the base class's setters: text, image URLs and size, pattern and interaction
 * codes, logo, icon, compliance info and the media view. bindAdToView later registers the host
 * views with the SDK and turns its click and show callbacks into callAdClicked and callAdExposure.
 * A null ad sets nothing and makes binding do nothing.
 */
package com.kc.dw.gather.csj.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kc.dw.core.utils.LogUtil;
import com.kc.dw.platform.custom.recycler.MsCustomRecyclerFeedAd;

import java.util.List;

public class CSJFeedNativeAd extends MsCustomRecyclerFeedAd {
    private static final String TAG = "CSJFeedNativeAd";
    /**
     * May be null, so bindAdToView checks it before registering views.
     */
    private final TTFeedAd ttFeedAd;

    /**
     * 根据穿山甲信息流广告填充广告信息
     *
     * @param ttFeedAd 穿山甲信息流广告，可为空
     */
    public CSJFeedNativeAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
        if (ttFeedAd != null) {
            // Any exception from an SDK getter is printed and swallowed. Fields set before the
            // failure keep their values and the later ones stay at their defaults.
            try {
                setTitle(ttFeedAd.getTitle());//获取广告标题
                setDesc(ttFeedAd.getDescription());//获取广告描述或内容
                setActionText(ttFeedAd.getButtonText());//获取广告按钮文字
                setFrom(ttFeedAd.getSource());//获取广告来源

                List<TTImage> list = ttFeedAd.getImageList();//获取广告图片
                if (list != null && !list.isEmpty()) {
                    // The array holds one URL per image, in list order. Width and height come only
                    // from the first image, so a three-image group reports the size of image 0.
                    imgUrls = new String[list.size()];
                    int index = 0;
                    for (TTImage img : list) {
                        imgUrls[index++] = img.getImageUrl();
                    }
                    TTImage ttImage = list.get(0);
                    setWidth(ttImage.getWidth());
                    setHeight(ttImage.getHeight());
                }

                setAdPatternType(getAdPatternType(ttFeedAd));//获取广告样式种类
                setInteractionType(getInteractionType(ttFeedAd));//获取广告交互类型
                setFromLogoBitmap(ttFeedAd.getAdLogo());//获取广告来源logo资源
                if (ttFeedAd.getIcon() != null) {
                    setIconUrl(ttFeedAd.getIcon().getImageUrl());//获取广告来源Logo地址
                }

                if (ttFeedAd.getComplianceInfo() != null) {
                    ComplianceInfo complianceInfo = ttFeedAd.getComplianceInfo();
                    setAppName(complianceInfo.getAppName());//app名称
                    setAppVersion(complianceInfo.getAppVersion());//app版本
                    setDeveloper(complianceInfo.getDeveloperName());//开发者
                    setPrivacyAgreement(complianceInfo.getPrivacyUrl());//隐私协议地址
                    setAppPremissionUrl(complianceInfo.getPermissionUrl());//权限列表界面
                    setAppIntroUrl(complianceInfo.getFunctionDescUrl());//介绍界面
                }

                setMediaView(ttFeedAd.getAdView());//获取视频播放view
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static int getAdPatternType(TTFeedAd ttFeedAd) {
        // Maps the SDK image mode to the pattern code: 2 gives 11, 4 gives 13, both 5 and 15 give
        // 2, and any other mode gives 12.
        switch (ttFeedAd.getImageMode()) {
            case 2: {//图片
                return 11;
            }
            case 4: {//组图
                return 13;
            }
            case 5: {//视频
                return 2;
            }
            case 15: {//视频
                return 2;
            }
            default: {//未知
                return 12;
            }
        }
    }

    private static int getInteractionType(TTFeedAd ttFeedAd) {
        // Only SDK interaction type 4 becomes 1, and every other value maps to 0.
        if (ttFeedAd.getInteractionType() == 4) {//下载类广告
            return 1;
        }
        return 0;
    }

    @Override
    public void bindAdToView(Context context, ViewGroup container, List<View> clickableViews) {
        if (ttFeedAd != null) {
            // Each call registers a new listener object for the given container and clickable
            // views.
            ttFeedAd.registerViewForInteraction(container/*容纳广告的承载图层*/,
                    clickableViews/*可触摸点击的view的集合*/,
                    null, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            LogUtil.d(TAG, "CSJ onAdClicked");
                            callAdClicked();
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {//创意按钮被点击
                            // Clicks on the creative button go through onAdClicked, so each one
                            // logs and reports a single callAdClicked, just like a plain click.
                            onAdClicked(view, ad);
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            LogUtil.d(TAG, "CSJ onAdShow");
                            // The SDK's show callback is the only place exposure is reported to
                            // the base class.
                            callAdExposure();
                        }

                    });
        }
    }
}
