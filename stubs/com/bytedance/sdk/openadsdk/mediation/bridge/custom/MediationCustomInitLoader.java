// Stand-in for the mediation host of the com.bytedance.sdk.openadsdk ad SDK (not the real SDK): only the members this project calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

/** A custom network's init loader, which the mediation host calls. */
public abstract class MediationCustomInitLoader {
    /** Set once the network reports its init done; the host loads its ads only after that. */
    public boolean initialized;

    public final void callInitSuccess() {
        initialized = true;
    }

    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> map);
}
