/*
 * Unpacks a local zip archive into outPath with Apache Ant's ZipFile, decoding entry names as GBK.
 * Each entry's target is first checked to resolve inside the canonical output directory.
 * Directories are then created, and files are copied in 1 KB chunks after their parent folders
 * exist. The listener is called once after all entries are written; an IOException skips it and
 * propagates, and the archive is closed in finally either way.
 */
package com.ly.seventeen_shuoba.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class ZipExtractor {
    private ExtractListener listener;
    public void setListener(ExtractListener listener){
        this.listener = listener;
    }

    /**
     * 将本地zip包解压到指定目录
     */
    public void extractTo(File file,String outPath) throws IOException {
        ZipFile zipFile = new ZipFile(file,"GBK");
        try {
        Enumeration<?  extends ZipEntry> entries = zipFile.getEntries();
        // The canonical form resolves symlinks and .. segments, so comparing it with each entry's
        // canonical path catches names such as ../x.
        String basePath = new File(outPath + "/").getCanonicalPath();

        while (entries.hasMoreElements()){
            ZipEntry entry = entries.nextElement();
            String zipEntryName = entry.getName();
            String outFilePath = outPath + "/" + zipEntryName;
            // Runs before anything is created for this entry, so a rejected entry stops extraction
            // with nothing written for it.
            ensureInside(basePath, outFilePath, zipEntryName);

            // 如果是文件夹，就创建个文件夹
            if (entry.isDirectory()) {
                System.out.println("正在创建解压目录 - " + zipEntryName);
                File fileTmp = new File(outFilePath);
                if (!fileTmp.exists()) {
                    fileTmp.mkdirs();
                }
                continue;
            }

            /*
             * 如果是文件，先确保父目录存在，然后用io流把内容copy过去
             */
            System.out.println("正在创建解压文件 - " + zipEntryName);
            // The parent directory is cut at the last slash of the joined path, which relies on
            // entry names using / as their separator.
            File fileTmp = new File(outFilePath.substring(0, outFilePath.lastIndexOf("/")));
            if (!fileTmp.exists()) {
                fileTmp.mkdirs();
            }

            // 将源文件写入到新文件
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outPath + "/" + zipEntryName));
            //输入流
            BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));

            byte[] buffer = new byte[1024];
            int readLen = bis.read(buffer);
            while (readLen != -1) {
                bos.write(buffer,0,readLen);
                readLen = bis.read(buffer);
            }
            bos.close();
            bis.close();

        }
        // The listener must be set before extractTo, because it is called unconditionally.
        // zipFile.close() runs only after the callback returns.
        listener.onExtracted();
        } finally {
        zipFile.close();
        }
    }

    private static void ensureInside(String basePath, String outFilePath, String entryName) throws IOException {
        String targetPath = new File(outFilePath).getCanonicalPath();
        // A trailing separator is added so that a base of /out does not accept a sibling such as
        // /out2/file through plain prefix matching.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // A target equal to the base itself, as from an entry naming the root directory, is
        // allowed.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
    }


    public interface ExtractListener{
        void onExtracted();
    }

}
