/*
 * Static helpers for app file storage. They build folder paths under the app's external
 * Android/data folder, or under the app cache dir when external storage is not mounted, and create
 * missing folders along the way. They also read whole files, compute an MD5 hex digest, and write
 * error and crash logs; writeErrorLog serializes its writers on a shared lock. Most failures are
 * printed and become an empty string, a null or a silent return instead of being thrown.
 */
package com.app.main.framework.storage;

import android.os.Environment;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * Computed once when the class loads, from the package name; it is the last segment of the
     * external root path.
     */
    public static final String appFolderName = AppUtils.getPackageName();
    /**
     * getExternalRootPath joins this as '<external storage>/Android/data/<package>'.
     */
    public static final String ANDROID_DATA_PATH = File.separator + "Android" + File.separator + "data" + File.separator;
    /**
     * Shared monitor so that concurrent writeErrorLog calls write whole entries one at a time
     * rather than interleaving.
     */
    private static final Object LOCK = new Object();

    public static String getFileMd5(File file) {
        // Returns an empty string for a missing path or a directory, and also below when the
        // algorithm lookup or any read fails.
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks so memory use stays fixed whatever the file size; len
            // limits each update to the bytes actually read in a possibly short chunk.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // An MD5 digest is 16 bytes, so bytesToHex gives 32 lowercase hex characters.
        byte[] bytes = digest.digest();
        return bytesToHex(bytes);
    }

    public static String getExternalRootPath() {
        // No trailing separator; callers add their own.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + ANDROID_DATA_PATH + appFolderName;
    }

    /**
     * 保存图片文件的文件夹
     */
    public static String getImageDir() {
        return getStorageDir("image");
    }

    /**
     * 保存日志文件的文件夹
     */
    public static String getLogDir() {
        StringBuilder builder = new StringBuilder();
        builder.append(getStorageDir("log"));
        builder.append(File.separator);
        File file = new File(builder.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return builder.toString();
    }
    /**
     * 获得log文件存放
     * @return 路径
     */
    public static String getLogDirPath() {
        // Unlike getStorageDir, this uses the external storage root directly, without checking the
        // mount state, and has no trailing separator; writeErrorLog writes its file here.
        String log = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        String path = log + "/log";
        ensureDirExists(path);
        return path;
    }

    public static String getScreenshotDir() {
        String screenshotPath = getStorageDir("Screenshots");
        File file = new File(screenshotPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return screenshotPath;

    }

    /**
     * 保存视频文件的文件夹
     */
    public static String getVideoDir() {
        return getStorageDir("video");
    }
    public static String getVideoDirPath() {
        StringBuilder builder = new StringBuilder();
        builder.append(getStorageDir("video"));
        builder.append(File.separator);
        File dir = new File(builder.toString());
        if (!dir.exists())
            dir.mkdirs();
        return builder.toString();
    }
    public static boolean isExternalStorageMounted() {
        // True only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as not
        // mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * @param filePath 文件全路径
     */
    public static byte[] readFileBytes(String filePath) {//将文件中的数据读取到字节数组
        // Returns null when the file cannot be opened or read; an empty file gives a zero-length
        // array.
        byte data[] = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int n;
            // Copies in 1000-byte chunks into a growing buffer, so the file length need not be
            // known ahead.
            while ((n = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, n);
            }
            fis.close();
            baos.close();
            data = baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 自定义文件夹
     *
     * @param dirName 文件夹名字
     */
    public static String getStorageDir(String dirName) {

        StringBuilder builder = new StringBuilder();
        // The root is the external app folder when mounted and the cache dir otherwise. Example:
        // getStorageDir("image") on mounted storage gives
        // '<external>/Android/data/<package>/image/', and the result always ends with a separator.
        if (isExternalStorageMounted()) {
            builder.append(getExternalRootPath());
        } else {
            builder.append(getCacheRootDir());
        }
        builder.append(File.separator);
        builder.append(dirName);
        builder.append(File.separator);
        String dir = builder.toString();
        ensureDirExists(dir);
        return dir;
    }

    /**
     * 写入错误日志
     *
     * @param errorInfo 错误
     */
    public static void writeErrorLog(String errorInfo) {
        FileWriter writer = null;
        synchronized (LOCK) {
            try {
                File file = new File(getLogDirPath(),
                        "errorLog.txt");
                // A new file is opened in overwrite mode and an existing one in append mode, so
                // entries pile up across calls.
                if (!file.exists()) {
                    writer = new FileWriter(file, false);
                } else {
                    writer = new FileWriter(file, true);
                }
                long time = System.currentTimeMillis();
                Date date = new Date(time);
                // The timestamp has month, day and time but no year; each entry is written as
                // '[MM-dd HH:mm:ss] info' followed by CR and LF.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
                String dateString = format.format(date);
                writer.write(String.format("[%s] %s", dateString, errorInfo));
                writer.write('\r');
                writer.write('\n');
                writer.flush();
                writer.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        // Null or empty input gives an empty string.
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        for (byte aByte : bytes) {
            // Java bytes are signed, so -1 becomes 255 and prints as 'ff'; a value like 10 prints
            // as 'a' and gets a leading 0 to make '0a', which keeps two characters per byte.
            int digital = aByte;
            if (digital < 0) {
                digital += 256;
            }
            String hexString = Integer.toHexString(digital);
            if (hexString.length() < 2) {
                md5str.append(0);
            }
            md5str.append(hexString);
        }
        return md5str.toString();
    }

    /**
     * 确保根目录下的文件夹存在，并把文件名拼接到根目录后返回。
     *
     * @param dirName  文件夹名
     * @param fileName 文件名
     */
    public static String buildFilePath(String dirName, String fileName) {
        StringBuilder builder = new StringBuilder();

        if (isExternalStorageMounted()) {
            builder.append(getExternalRootPath());
        } else {
            builder.append(getCacheRootDir());
        }
        // Only makes sure the dirName folder exists; the returned path joins fileName to the root,
        // not to dirName.
        String dir = builder.toString() + File.separator + dirName + File.separator;
        ensureDirExists(dir);

        // The separator is skipped only when the root already ends with one and fileName starts
        // with '/'. Example: the external root '<external>/Android/data/<package>' has no trailing
        // separator, so 'a.txt' becomes '<external>/Android/data/<package>/a.txt'.
        if (!builder.toString().endsWith(File.separator)
                || !fileName.startsWith("/")) {
            builder.append(File.separator);
        }
        builder.append(fileName);
        String filePath = builder.toString();

        return filePath;
    }

    /**
     * 返回缓存目录，包含分隔符“/”
     */
    private static String getCacheRootDir() {
        // Returns null when the context reports no cache dir.
        String path = null;
        File cacheDirFile = AppUtils.getAppContext().getCacheDir();
        if (cacheDirFile == null) {
            return null;
        } else {
            path = cacheDirFile.getAbsolutePath() + File.separator;
        }
        return path;
    }

    /**
     * 保证文件夹存在，如果不存在，新建
     *
     * @param path dirPath文件夹路径
     */
    public static void ensureDirExists(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // 如果不存在则创建一个文件夹，mkdirs()创建多层文件夹
            dir.mkdirs();
        } else if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }


    /**
     * 关闭文件流
     */
    public static boolean closeQuietly(Closeable closeable) {
        // Returns true in every case, even when close throws, so the result says nothing about
        // success; a null argument is ignored.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
        return true;
    }

    /**
     * 保存崩溃日志文件
     *
     * @param ex
     *             异常信息
     * @return 异常堆栈信息，获取失败时返回null
     */
    public static String saveCrashLog(Throwable ex) {
        String errorFileName = null;
        ByteArrayOutputStream byteStream = null;
        PrintStream printStream = null;
        try {
            // Captures the full stack trace in memory by printing it to a PrintStream over a byte
            // buffer, then decodes it with the platform default charset.
            byteStream = new ByteArrayOutputStream();
            printStream = new PrintStream(byteStream);
            ex.printStackTrace(printStream);
            byte[] data = byteStream.toByteArray();
            errorFileName = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (byteStream != null) {
                    byteStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.logError("example", "崩溃信息\n" + errorFileName);

        File logDir = new File(FileUtils.getLogDir());
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // The file name carries the current time from TimeUtils.formatCurrentTime, so each crash
        // normally gets its own file; append mode keeps earlier content if a name repeats.
        File logFile = new File(logDir, "errorLog" + TimeUtils.formatCurrentTime() + ".txt");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(logFile, true);
            // If capturing the trace failed, an empty log file is still created.
            if (errorFileName != null) {
                fos.write(errorFileName.getBytes());
            }
            fos.close();
            Logger.logError("崩溃日志写入成功：" + logFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the stack trace text, or null when it could not be captured.
        return errorFileName;
    }

}
