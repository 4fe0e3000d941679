// Stand-in for TwinklingRefreshLayout's SinaRefreshView header: a plain spinner.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends ProgressBar implements IHeaderView {
    public SinaRefreshView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Both are empty here because the ProgressBar spins by itself. The library's header runs its
     * own refresh animation in these methods.
     */
    @Override
    public void startAnim() {
    }

    @Override
    public void onFinish() {
    }
}
