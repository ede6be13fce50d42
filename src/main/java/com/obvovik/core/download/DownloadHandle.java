/*
 * Abstract base type holding nothing but a public no-argument constructor.
 */
package com.obvovik.core.download;

public abstract class DownloadHandle {
    public DownloadHandle() {

    }
}
