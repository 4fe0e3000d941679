// Stand-in for Umeng share's UMShareConfig: sign-in settings (no sign-in service here, so only accepted).
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
