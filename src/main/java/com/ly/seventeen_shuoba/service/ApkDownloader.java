/*
 * Returns an APK in a directory only after it passes zip integrity checks and a caller-supplied
 * validator. The file name is the SHA-256 hex of the version, or of the URL when no version is
 * given. The caller provides the download and validation steps through ApkFetcher and
 * ApkValidator. A cached .apk is reused if it still passes and matches its recorded .sha256.
 * Otherwise the cached pair is removed, a fresh copy is fetched into a .part file, checked,
 * renamed into place, and its checksum is recorded. Thread interruption is polled between steps
 * and raised as InterruptedIOException.
 */
package com.ly.seventeen_shuoba.service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

final class ApkDownloader {
    /**
     * Writes the content at url into destination. Any exception aborts obtainApk, and the .part
     * file is then deleted.
     */
    interface ApkFetcher {
        void fetch(String url, File destination) throws Exception;
    }

    /**
     * Throws to reject a file. obtainApk calls it after the zip checks, for both cached and
     * freshly fetched files.
     */
    interface ApkValidator {
        void validate(File apkFile) throws Exception;
    }

    /**
     * Reads the interrupt flag without clearing it, so later blocking calls on the same thread
     * still see the interrupt.
     */
    private static void checkCancelled() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("APK operation cancelled");
        }
    }

    /**
     * A missing file is not an error. Only a failed delete of an existing file throws.
     */
    private static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot remove invalid/temporary APK file");
        }
    }

    /**
     * Masking with 0xff makes each byte non-negative, so it prints as exactly two lowercase
     * digits. For example, byte -1 becomes "ff".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte value : bytes) {
            out.append(String.format(Locale.ROOT, "%02x", value & 0xff));
        }
        return out.toString();
    }

    /**
     * Being static and synchronized, it lets only one call run at a time in the process, so two
     * callers never share the .apk, .part and .sha256 names.
     */
    synchronized static File obtainApk(File directory, String url, String version,
                                       ApkFetcher fetcher, ApkValidator validator) throws Exception {
        checkCancelled();
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create APK directory");
        }
        // A non-empty version wins, so one version fetched from two URLs shares a single cache
        // entry. The prefixes keep a version string from hashing the same as an identical URL.
        String identity = (version == null || version.isEmpty()) ? "url:" + url : "version:" + version;
        String digest = toHex(MessageDigest.getInstance("SHA-256").digest(identity.getBytes("UTF-8")));
        File apkFile = new File(directory, digest + ".apk");
        File temporaryFile = new File(directory, digest + ".part");
        File checksumFile = new File(directory, digest + ".sha256");

        // Reuse a previously downloaded APK if it still passes all checks
        if (apkFile.isFile()) {
            // A missing .sha256 is rebuilt from the current file instead of being treated as a
            // failure.
            try {
                verifyZipEntries(apkFile);
                validator.validate(apkFile);
                String checksum = computeSha256(apkFile);
                if (checksumFile.isFile()) {
                    String recorded = readChecksum(checksumFile);
                    if (!checksum.equals(recorded)) throw new IOException("Cached APK checksum mismatch");
                } else {
                    writeChecksum(checksumFile, checksum);
                }
                return apkFile;
            } catch (Exception cacheError) {
                // An interrupt is rethrown before any deletion, so a cancelled check leaves the
                // cached files in place. Other failures discard the pair and fall through to a new
                // download.
                checkCancelled();
                deleteIfExists(apkFile);
                deleteIfExists(checksumFile);
            }
        }

        // Clears leftovers from an earlier run, and drops any stale checksum so it cannot end up
        // beside a newly fetched APK.
        deleteIfExists(temporaryFile);
        deleteIfExists(checksumFile);
        try {
            fetcher.fetch(url, temporaryFile);
            checkCancelled();
            verifyZipEntries(temporaryFile);
            validator.validate(temporaryFile);
            String checksum = computeSha256(temporaryFile);
            checkCancelled();
            // The APK is published before its checksum is written. If writeChecksum then fails,
            // the next call finds the APK without a .sha256 and records one after revalidating it.
            if (!temporaryFile.renameTo(apkFile)) throw new IOException("Cannot publish verified APK");
            writeChecksum(checksumFile, checksum);
        } finally {
            // After a successful rename the .part file no longer exists, so this only cleans up
            // after failures.
            deleteIfExists(temporaryFile);
        }
        return apkFile;
    }

    /**
     * Returns the first line, which is the whole hex string because writeChecksum adds no newline.
     * An empty file gives null, which the caller treats as a mismatch.
     */
    private static String readChecksum(File file) throws IOException {
        try (BufferedReader stream = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            return stream.readLine();
        }
    }

    private static String computeSha256(File file) throws Exception {
        // Reads the file in 32 KB chunks, checking for interruption before each update, and
        // returns 64 lowercase hex characters.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] buffer = new byte[32 * 1024];
        try (InputStream stream = new FileInputStream(file)) {
            int count;
            while ((count = stream.read(buffer)) != -1) {
                checkCancelled();
                digest.update(buffer, 0, count);
            }
        }
        return toHex(digest.digest());
    }

    private static void verifyZipEntries(File file) throws Exception {
        // Requires a non-empty zip containing AndroidManifest.xml. It then fully reads every
        // non-directory entry, which also inflates compressed data, and compares the byte count
        // and CRC32 with the values stored in the zip.
        if (!file.isFile() || file.length() == 0) throw new IOException("Empty APK");
        try (ZipFile zip = new ZipFile(file)) {
            if (zip.getEntry("AndroidManifest.xml") == null) {
                throw new IOException("Missing APK manifest");
            }
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[32 * 1024];
            while (entries.hasMoreElements()) {
                checkCancelled();
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) continue;
                CRC32 crc = new CRC32();
                long size = 0;
                try (InputStream stream = zip.getInputStream(entry)) {
                    int count;
                    while ((count = stream.read(buffer)) != -1) {
                        crc.update(buffer, 0, count);
                        size += count;
                    }
                }
                if (size != entry.getSize() || crc.getValue() != entry.getCrc()) {
                    throw new IOException("Corrupt APK entry");
                }
            }
        }
    }

    private static void writeChecksum(File file, String checksum) throws IOException {
        // Writes to a ".tmp" sibling, syncs it to disk, then renames it, so an interrupted write
        // leaves only a partial .tmp and never a partial checksum file.
        File temporaryFile = new File(file.getPath() + ".tmp");
        try (FileOutputStream stream = new FileOutputStream(temporaryFile)) {
            stream.write(checksum.getBytes("UTF-8"));
            stream.flush();
            stream.getFD().sync();
        }
        if (!temporaryFile.renameTo(file)) throw new IOException("Cannot persist APK checksum");
    }
}
