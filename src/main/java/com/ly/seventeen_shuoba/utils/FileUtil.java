/*
 * Deletes one regular file, or a whole tree depth first; a null path returns false without
 * touching the disk.
 */
package com.ly.seventeen_shuoba.utils;

import java.io.File;

/** Deletes downloaded and recorded files. */
public class FileUtil {

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A directory or a missing path returns false; a directory needs deleteDirectory.
        return file.isFile() && file.delete();
    }

    /** Deletes the directory and everything under it. */
    public static boolean deleteDirectory(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child's result is ignored, but any child left behind makes the parent's delete
                // fail, so the call returns false.
                delete(child);
            }
        }
        return file.delete();
    }
}
