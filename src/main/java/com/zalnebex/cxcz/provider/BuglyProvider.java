/*
 * A second unchanged FileProvider subclass, giving another provider class with identical behavior.
 */
package com.zalnebex.cxcz.provider;

import android.support.v4.content.FileProvider;

public class BuglyProvider extends FileProvider {
}
