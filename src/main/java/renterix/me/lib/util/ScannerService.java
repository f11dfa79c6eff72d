/*
 * Walks a folder tree depth first and reports each folder that directly holds an image file, using
 * that folder's first image in sort order as its cover. The found set lives on the singleton, so
 * repeated scans share it. release drops the instance, and the next getInstance starts with an
 * empty set. scan polls the AsyncTask it is given between entries, so cancelling the task stops
 * the walk early.
 */
package renterix.me.lib.util;

import android.os.AsyncTask;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Finds the folders that hold pictures. One instance serves a run of scans, so a folder reached
 * from two scanned paths is reported once; release ends the run.
 */
public final class ScannerService {
    private static ScannerService instance;
    private final Set<String> found = new HashSet<String>();

    public static synchronized ScannerService getInstance() {
        if (instance == null) {
            instance = new ScannerService();
        }
        return instance;
    }

    public static synchronized void release() {
        // Code still holding the old instance keeps it and its found set. Only later getInstance
        // calls see a fresh one.
        instance = null;
    }

    /**
     * Walks parent recursively, skipping hidden entries and app-private data, and stops when the
     * task is cancelled or cancel is set.
     */
    public void scan(String parent, String root, PathScanListener listener, AsyncTask<?, ?, ?> task, boolean cancel) {
        File dir = new File(parent);
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable path or a path that is not a folder, which ends
        // this branch quietly.
        if (files == null) {
            return;
        }
        // Files sort before folders, so a folder is reported before its subfolders are walked.
        Arrays.sort(files, new FileNameComparator());
        // Limits each folder to one report, built from its first image in sort order, even when
        // the folder holds many images.
        boolean reported = false;
        for (File f : files) {
            // cancel is fixed when scan is called and is passed down unchanged, so only
            // task.isCancelled can stop a walk that is already under way.
            if (cancel || task.isCancelled()) {
                return;
            }
            // The "/Android/data" test runs on the absolute path, so everything below such a
            // folder is skipped at any depth.
            if (f.getName().startsWith(".") || f.getAbsolutePath().contains("/Android/data")) {
                continue;
            }
            if (f.isDirectory()) {
                scan(f.getAbsolutePath(), root, listener, task, cancel);
            } else if (!reported && MediaUtils.isImageFile(f.getName())) {
                reported = true;
                // found.add returns false for a folder already reported in this run, which
                // prevents duplicate reports when the scanned paths overlap.
                if (found.add(dir.getAbsolutePath())) {
                    listener.onPathFound(dir.getName(), dir.getAbsolutePath(), f.getAbsolutePath(), root);
                }
            }
        }
    }
}
