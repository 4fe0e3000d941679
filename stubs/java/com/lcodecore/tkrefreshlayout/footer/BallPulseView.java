// Stand-in for TwinklingRefreshLayout's BallPulseView footer: the same plain spinner.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;

public class BallPulseView extends LoadingView {
    public BallPulseView(Context context) {
        super(context);
    }
}
