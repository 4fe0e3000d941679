// Stand-in for TwinklingRefreshLayout's LoadingView footer: a plain spinner.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends ProgressBar implements IBottomView {
    public LoadingView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Both are empty here because the ProgressBar spins by itself. The library's footer starts and
     * stops its own animation in these methods.
     */
    @Override
    public void startAnim() {
    }

    @Override
    public void onFinish() {
    }
}
