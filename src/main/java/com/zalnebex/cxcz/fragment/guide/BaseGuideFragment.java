/*
 * Common empty parent type for the guide page fragments below.
 */
package com.zalnebex.cxcz.fragment.guide;

import android.support.v4.app.Fragment;

public abstract class BaseGuideFragment extends Fragment{
}
