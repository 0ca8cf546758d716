// Stand-in for com.fgc.http (not served): progress of a file download (bytes so far of the total).
package com.fgc.http.protocal;

public class FileResponse extends Response {
    private int totalSize;
    private int downloadedSize;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(int downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /** 0..100; 0 while the total is unknown. */
    public int getDownloadPercent() {
        return totalSize <= 0 ? 0 : (int) (100L * downloadedSize / totalSize);
    }

    @Override
    public String toString() {
        return "FileResponse{state=" + responseState + ", downloaded=" + downloadedSize + ", total=" + totalSize + "}";
    }
}
