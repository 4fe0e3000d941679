/*
 * A FileProvider subclass with no added behavior. It serves files exactly as FileProvider does,
 * under its own class name.
 */
package com.zalnebex.cxcz.provider;

import android.support.v4.content.FileProvider;

public class AppProvider extends FileProvider {
}
