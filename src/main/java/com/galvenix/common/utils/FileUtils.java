/*
 * Holds file helpers: one empties a directory tree, one writes a string to a file and creates
 * missing parent directories, and one reads a text file back line by line. IOExceptions in writing
 * and reading surface as a RuntimeException wrapping them.
 */
package com.galvenix.common.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

/**
 * 文件工具类
 */

public class FileUtils {
    private static String logTag = "LogToFile";
    private static String logPath;

    public static HashMap<String, Boolean> flags = new HashMap<>();

    /**
     * 删除指定路径文件夹下所有文件
     */
    public static boolean deleteDirectoryContents(String directoryAbsolutePath) {
        // flag becomes true only when a subdirectory is met, not when deletes succeed, so a
        // directory holding only files returns false even after it is emptied.
        boolean flag = false;
        File dir = new File(directoryAbsolutePath);

        // 文件不存在或者文件不是目录，退出
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }

        String[] tempList = dir.list();

        // 删除文件夹下所有文件
        for (int i = 0; i < tempList.length; i++) {
            File temp = null;

            // This avoids doubling the separator when the given path already ends with one.
            if (directoryAbsolutePath.endsWith(File.separator)) {
                temp = new File(directoryAbsolutePath + tempList[i]);
            } else {
                temp = new File(directoryAbsolutePath + File.separator + tempList[i]);
            }

            if (temp.isFile()) {
                temp.delete();
            }

            // Subdirectories are emptied recursively but not deleted themselves, so the folder
            // structure remains.
            if (temp.isDirectory()) {
                deleteDirectoryContents(directoryAbsolutePath + "/" + tempList[i]);
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 写文件
     *
     * @param path    文件路径
     * @param content 写入内容
     * @param append  追加/覆盖
     * @return true 写入成功
     */
    public static boolean writeFile(String path, String content, boolean append) {
        FileWriter writer = null;
        try {
            File file = new File(path);

            // Create file if it does not exist
            if (!new File(file.getParent()).exists()) {
                new File(file.getParent()).mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            // 写入文件
            writer = new FileWriter(path, append);
            writer.write(content);
            writer.close();
            return true;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
    }

    public static StringBuilder readFile(String filePath) {
        File file = new File(filePath);
        BufferedReader reader = null;
        StringBuilder sBuilder = new StringBuilder("");
        // A missing path or a directory returns null, which differs from the empty builder an
        // empty file gives.
        if (!file.isFile()) {
            return null;
        }
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                // The "\r\n" separator is added only once the builder has text, so leading empty
                // lines vanish. Lines "", "", "x" give "x", while empty lines after the text are
                // kept.
                if (!sBuilder.toString().equals("")) {
                    sBuilder.append("\r\n");
                }
                sBuilder.append(tempString);
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    throw new RuntimeException("IOException occurred. ", e1);
                }
            }
        }

        return sBuilder;
    }
}
