/*
 * Stand-in for EasyHttp (com.zhouyou.http, not served by any registry here): the request
 * parameters of one call, plain fields and files, in the order they were put.
 */
package com.zhouyou.http.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    /** A file sent as one multipart part. */
    public static class FileWrapper {
        public final File file;
        public final String fileName;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }
    }

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
    }

    /** Adds a file part; the last argument (an upload progress listener) is not used here. */
    public void put(String key, File file, String fileName, Object progressListener) {
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file, fileName));
    }
}
