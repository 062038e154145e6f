package com.prisator.merch.util;

import java.io.File;

public class FileUtils {

    /**
     * Creates the folder and any missing parents; returns whether it exists afterwards.
     */
    public static boolean ensureDir(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists.
        return dir.isDirectory() || dir.mkdirs();
    }
}
