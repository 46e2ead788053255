// Stand-in for the com.tencent.mm.opensdk sign-in SDK (not the real SDK): only the members this project calls.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public static final String KEY_TYPE = "wx_req_type";

    public abstract int getType();

    /** The request as it travels in the intent that starts the sign-in app. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, getType());
        return bundle;
    }
}
