/*
 * Declares an empty manager class with no fields or methods.
 */
package com.zalnebex.cxcz.manager;

public class VideoCompressManager {
}
