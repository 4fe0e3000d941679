// Stand-in for ConvenientBanner: creates a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    /** Returns a {@link Holder}. */
    Object createHolder();
}
