/*
 * Binds the three text views of a feedback row holder to the views found by id in the inflated
 * row, and releases them again on unbind. ButterKnife.bind in the holder's constructor creates
 * this object, and unbind may run only once per binding.
 */
package com.zalnebex.cxcz.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczFeedbackListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CxczFeedbackListAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is absent from the row layout or the view found is not a
     * TextView; the quoted field name only labels that error.
     */
    public CxczFeedbackListAdapter$ViewHolder_ViewBinding(CxczFeedbackListAdapter.ViewHolder target,
                                                          View source) {
        this.target = target;
        target.itemTvFeedbackPhone = Utils.findRequiredViewAsType(source,
                R.id.cxcz_item_tv_feedback_phone, "field 'itemTvFeedbackPhone'", TextView.class);
        target.itemTvFeedbackTime = Utils.findRequiredViewAsType(source,
                R.id.cxcz_item_tv_feedback_time, "field 'itemTvFeedbackTime'", TextView.class);
        target.itemTvFeedbackMsg = Utils.findRequiredViewAsType(source,
                R.id.cxcz_item_tv_feedback_msg, "field 'itemTvFeedbackMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        CxczFeedbackListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTvFeedbackPhone = null;
        target.itemTvFeedbackTime = null;
        target.itemTvFeedbackMsg = null;
    }
}
