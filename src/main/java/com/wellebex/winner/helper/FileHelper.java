/*
 * Writes files to local storage in three ways: extracting a zip archive into a directory, copying
 * a bundled asset, or writing out a byte array. Each method creates missing directories first.
 * Each also prints and then swallows any exception, so callers receive no failure signal. Zip
 * extraction resolves every entry against the canonical target directory and skips any entry that
 * would land outside it.
 */
package com.wellebex.winner.helper;

import com.wellebex.winner.application.base.AppContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class FileHelper {
    private ZipFile zipFile;
    private int bufferSize = 4096;
    /**
     * This copy buffer is shared by every unzip call on the singleton.
     */
    private byte[] buffer = new byte[bufferSize];
    private static FileHelper instance = null;

    public static FileHelper getInstance() {
        if (instance == null) {
            instance = new FileHelper();
        }
        return instance;
    }

    private FileHelper() {
    }

    public final void unzip(String zipFileName, String filePathName) {
        if (!fileExists(filePathName)) {
            new File(filePathName).mkdirs();
        }
        try {
            zipFile = new ZipFile(zipFileName);
            // The canonical form resolves ".." segments, so isInsideDir compares real paths.
            File baseDir = new File(filePathName + File.separator).getCanonicalFile();
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            InputStream in;
            FileOutputStream fos;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                final File file = new File(filePathName + File.separator + entry.getName());
                // An entry such as "../a.txt" resolves outside the base and is skipped, while the
                // remaining entries are still extracted.
                if (!isInsideDir(baseDir, file)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent directories are created because an archive may list files without their
                // directory entries.
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                in = zipFile.getInputStream(entry);
                fos = new FileOutputStream(file);
                int count;
                // Copies in chunks of up to 4096 bytes. read returns -1 at the end, which ends the
                // loop.
                while ((count = in.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                in.close();
            }
            zipFile.close();
        } catch (IOException e) {
            // An IOException stops extraction at the current entry, and files already written stay
            // on disk.
            e.printStackTrace();
        }
    }

    /**
     * to is the full file path and toPath is its directory. The directory is created first so that
     * createNewFile and the stream have a place to write. The asset named by from is read from the
     * app's assets in 1024-byte chunks.
     */
    public static void copyAssetToFile(String from, String to, String toPath) {
        try {
            File path = new File(toPath);
            if (!path.exists()) {
                path.mkdirs();
            }

            File file = new File(to);
            if (!file.exists()) {
                file.createNewFile();
            }

            InputStream myInput = AppContext.getInstance().getContext().getResources().getAssets().open(from);
            OutputStream myOutput = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.close();
            myInput.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same directory handling as copyAssetToFile, but streams the bytes from memory. An
     * existing file is truncated and overwritten by FileOutputStream.
     */
    public static void writeBytesToFile(byte[] buf, String to, String toPath) {

        try {
            File path = new File(toPath);
            if (!path.exists()) {
                path.mkdirs();
            }

            File file = new File(to);
            if (!file.exists()) {
                file.createNewFile();
            }

            InputStream myInput;
            OutputStream myOutput = new FileOutputStream(file);
            ByteArrayInputStream bais = new ByteArrayInputStream(buf);
            myInput = bais;
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.close();
            myInput.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // Appending the separator keeps a sibling such as "/data/out2/x" from matching the base
        // "/data/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Any exception from the check, such as a SecurityException, counts as the file not existing.
     */
    private static boolean fileExists(String path) {
        boolean flag = false;
        try {
            File file = new File(path);
            if (file.exists()) {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

}
