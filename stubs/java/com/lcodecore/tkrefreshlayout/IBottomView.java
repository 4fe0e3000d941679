// Stand-in for TwinklingRefreshLayout: the footer shown while more is loading.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /** Loading more has started (the view is now shown). */
    void startAnim();

    /** Loading more has finished (the view is hidden after this). */
    void onFinish();
}
