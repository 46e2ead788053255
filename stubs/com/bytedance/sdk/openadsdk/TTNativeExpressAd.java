// Stand-in for the com.bytedance.sdk.openadsdk ad SDK (not the real SDK): only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/**
 * An express ad, filled by whoever plays the network (expressAdView); the listeners it is handed
 * are kept in public fields, where the caller can fire them.
 */
public class TTNativeExpressAd {
    public View expressAdView;
    public ExpressVideoAdListener videoAdListener;
    public ExpressAdInteractionListener interactionListener;
    public Activity dislikeActivity;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public boolean rendered;

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    /** Starts rendering; the result comes through the interaction listener. */
    public void render() {
        rendered = true;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int internalError);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
