// Stand-in for the com.tencent.mm.opensdk sign-in SDK (not the real SDK): only the members this project calls.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;

    private ConstantsAPI() {
    }
}
