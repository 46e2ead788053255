// Stand-in for the com.tencent.mm.opensdk sign-in SDK (not the real SDK): only the members this project calls.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    public static final String KEY_SCOPE = "wx_auth_scope";
    public static final String KEY_STATE = "wx_auth_state";
    public static final String KEY_CODE = "wx_auth_code";

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }

        /**
         * This stub returns a new Bundle, whereas the WeChat OpenSDK's toBundle fills a Bundle it
         * is handed and returns nothing.
         */
        @Override
        public Bundle toBundle() {
            Bundle bundle = super.toBundle();
            bundle.putString(KEY_SCOPE, scope);
            bundle.putString(KEY_STATE, state);
            return bundle;
        }

        /** Reads a request back from the intent that carried it. */
        public static Req fromBundle(Bundle bundle) {
            // This stub reads into a new request; the SDK's fromBundle is an instance method.
            Req req = new Req();
            req.scope = bundle.getString(KEY_SCOPE);
            req.state = bundle.getString(KEY_STATE);
            return req;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = super.toBundle();
            bundle.putString(KEY_CODE, code);
            bundle.putString(KEY_STATE, state);
            return bundle;
        }

        /** Reads an answer back from the callback intent that carried it. */
        public static Resp fromBundle(Bundle bundle) {
            Resp resp = new Resp();
            resp.readBundle(bundle);
            resp.code = bundle.getString(KEY_CODE);
            resp.state = bundle.getString(KEY_STATE);
            return resp;
        }
    }
}
