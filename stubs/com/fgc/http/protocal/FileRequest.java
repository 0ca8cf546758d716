// Stand-in for com.fgc.http (not served): a file download request, the URL and where the file is saved.
package com.fgc.http.protocal;

import java.util.concurrent.atomic.AtomicInteger;

public class FileRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final String url;
    private final String savePath;
    private boolean supportBreakpointResume;

    public FileRequest(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    /** When set, a partly downloaded file is continued from where it stopped. */
    public void setIsSupportBreakpointResume(boolean support) {
        this.supportBreakpointResume = support;
    }

    public boolean isSupportBreakpointResume() {
        return supportBreakpointResume;
    }
}
