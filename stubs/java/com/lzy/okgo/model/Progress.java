// Stand-in for the OkGo 3.x HTTP library: download progress, in bytes (totalSize -1 when unknown).
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
