/*
 * Loads and shows a draw-feed express ad through the openadsdk API and reports its events to the
 * MsCustomDrawAdapter base callbacks. loadCustomAd creates the native loader and picks a size,
 * then hands off to loadExpressAd. loadExpressAd requests the ad, keeps the first result in
 * drawAd, forwards its video and interaction events, reports load success and starts rendering.
 * showAd must come after a successful load, because it reads drawAd to set up the dislike callback
 * and to place the rendered view in a container.
 */
package com.kc.dw.gather.csj.draw;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.core.utils.DimensionUtils;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.draw.MsCustomDrawAdapter;

import java.util.List;

public class CSJDrawAdapter extends MsCustomDrawAdapter {
    private static final String TAG = "CSJDrawAdapter";

    /**
     * Created again on each loadCustomAd call and used only by loadExpressAd.
     */
    private TTAdNative ttAdNative;
    /**
     * Holds the first ad from the most recent successful load, which showAd then reads.
     */
    private TTNativeExpressAd drawAd;

    /**
     * Width and height arrive in pixels. They pass unchanged as the image size and are converted
     * to dp for the express view size, as the express template expects.
     */
    private void loadExpressAd(SsdAdSlot ssdAdSlot, int width, int height) {
        try {
            float expressViewWidth = DimensionUtils.px2dip(adLoader.getContext(), width);
            float expressViewHeight = DimensionUtils.px2dip(adLoader.getContext(), height);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ssdAdSlot.getPid())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    // 模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();

            // The request is asynchronous and results arrive on this listener. Exceptions thrown
            // while building the slot or sending the request fall to the catch and are reported as
            // load error 200001.
            ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    callLoadedError(code, message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty list triggers neither a success nor an error callback.
                    if (ads != null && !ads.isEmpty()) {
                        // Only the first ad is kept and any others are ignored.
                        drawAd = ads.get(0);
                        drawAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                            @Override
                            public void onVideoLoad() {
                                onVideoLoaded();
                            }

                            @Override
                            public void onVideoError(int errorCode, int internalError) {
                                // The SDK's internal error number is appended to the message text,
                                // and the outer error code is passed through.
                                CSJDrawAdapter.this.onVideoError(errorCode, "视频加载错误：" + internalError);
                            }

                            @Override
                            public void onVideoAdStartPlay() {
                                onVideoStart();
                            }

                            @Override
                            public void onVideoAdPaused() {
                                onVideoPause();
                            }

                            @Override
                            public void onVideoAdContinuePlay() {
                                onVideoResume();
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                                CSJDrawAdapter.this.onProgressUpdate(current, duration);
                            }

                            @Override
                            public void onVideoAdComplete() {
                                onVideoCompleted();
                            }

                            // A retry click is not forwarded to the base class.
                            @Override
                            public void onClickRetry() {

                            }
                        });

                        drawAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                callAdClicked();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                callAdExposure();
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                callRenderError(code, msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                callRenderSuccess();
                            }
                        });

                        // Load success is reported before rendering starts, so render success or
                        // failure arrives later through onRenderSuccess or onRenderFail.
                        callLoadedSuccess();
                        // 调用render开始渲染广告
                        drawAd.render();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            callLoadedError(200001, String.valueOf(e));
        }
    }

    @Override
    public void loadCustomAd(Context context, SsdAdSlot ssdAdSlot, CustomInfo customInfo) {
        try {
            // Uses the loader's context rather than the context parameter.
            ttAdNative = TTAdSdk.getAdManager().createAdNative(adLoader.getContext());
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // The slot size is used only when both sides are positive. For example, a 720x1280
            // slot replaces the screen size, while a 720x0 slot keeps the full screen width and
            // height.
            if (ssdAdSlot.getWidth() > 0 && ssdAdSlot.getHeight() > 0) {
                width = ssdAdSlot.getWidth();
                height = ssdAdSlot.getHeight();
            }
            loadExpressAd(ssdAdSlot, width, height);
        } catch (Throwable e) {
            e.printStackTrace();
            callLoadedError(200001, String.valueOf(e));
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        try {
            // The cast needs the container to sit in an Activity context. Otherwise the
            // ClassCastException is caught and reported as render error 200002.
            drawAd.setDislikeCallback((Activity) container.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Any dislike choice is treated as the ad being closed.
                    callAdClosed();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
            // The container is cleared before the ad view is fetched, so it ends up empty even
            // when no view is returned.
            container.removeAllViews();
            View adView = drawAd.getExpressAdView();
            if (adView == null) {
                return;
            }
            // The view is detached from any earlier parent, because addView throws
            // IllegalStateException for a view that already has a parent.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        } catch (Throwable e) {
            e.printStackTrace();
            callRenderError(200002, String.valueOf(e));
        }
    }
}
