/*
 * Second guide page: inflates its layout into the container without attaching it, so the caller
 * adds the returned view.
 */
package com.zalnebex.cxcz.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;

public class CxczGuide2Fragment extends BaseGuideFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cxcz_fragment_guide_second,container,false);
    }
}
