/*
 * A single-method callback that passes the clicked View to whoever registers it.
 */
package com.zalnebex.cxcz.utils;

import android.view.View;

public interface BaseClickListener {
    void onItemClick(View v);
}
