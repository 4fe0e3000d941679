// Stand-in for aboomy Banner: makes the view for one page's item.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    View createView(Context context, int index, Object item);
}
