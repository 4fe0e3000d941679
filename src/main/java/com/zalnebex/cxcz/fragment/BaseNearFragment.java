/*
 * Abstract fragment base whose subclasses must handle a keyword search.
 */
package com.zalnebex.cxcz.fragment;

import com.zalnebex.cxcz.utils.BaseFragment;

public abstract class BaseNearFragment extends BaseFragment {
    public abstract void gotoSearch(String keyword);
}
