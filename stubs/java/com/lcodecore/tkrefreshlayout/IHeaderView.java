// Stand-in for TwinklingRefreshLayout: the header shown while a refresh runs.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** A refresh has started (the view is now shown). */
    void startAnim();

    /** The refresh has finished (the view is hidden after this). */
    void onFinish();
}
