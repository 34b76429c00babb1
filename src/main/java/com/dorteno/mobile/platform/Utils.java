/*
 * Small file and hashing helpers: an app-private file path, whole-file text reading that gives
 * null on any error, and a lowercase hex MD5 of a UTF-8 string.
 */
package com.dorteno.mobile.platform;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Utils {

    //应用文件目录下的文件路径，external为true时用外部存储的应用目录
    public static String getFileSavePath(Activity activity, String name, boolean external) {
        // getExternalFilesDir gives null when shared storage is not available, and new File(null,
        // name) then resolves name against the working directory.
        File dir = external ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        return new File(dir, name).getAbsolutePath();
    }

    //读取文件内容，读不到时返回null
    public static String getFileText(String path, String charset) {
        try {
            FileInputStream fis = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = fis.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            fis.close();
            return out.toString(charset);
        } catch (Exception e) {
            return null;
        }
    }

    //32位小写MD5
    public static String MD5Hexdigest(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // For a Byte, %02x prints the unsigned value, so (byte)-1 gives "ff" and 5 gives
                // "05"; the 16 digest bytes make 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
