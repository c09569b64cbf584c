/*
 * Takes the OkHttp response for a DownloadTask and saves it as a file named by the task, inside
 * the "download" folder, reporting results through the task's listener. onResponse checks in this
 * order: a null body, an existing file whose MD5 matches, a failing status, and a zero length.
 * Only after these does it report the total, stream the body over the file from byte 0, trim the
 * file, and check the MD5 when one was given. A network failure before any response goes to
 * onError with the exception message.
 */
package com.app.main.framework.httputil.download;

import com.app.main.framework.storage.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {

    final DownloadTask task;

    DownloadCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        task.listener.onError(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
            if (response.body() == null) {
                task.listener.onError("respond body null");
                return;
            }
            // OkHttp gives -1 when the length is unknown; only an exact 0 takes the early exit
            // below, and -1 is passed on to onTotalLength.
            long total = response.body().contentLength();
            String filePath = FileUtils.buildFilePath("download", task.fileName);
            File file = new File(filePath);
            String fileMd5 = FileUtils.getFileMd5(file);
            // Already downloaded with a matching checksum
            if (file.exists() && fileMd5 != null && fileMd5.equalsIgnoreCase(task.md5)) {
                task.listener.onComplete(filePath);
                return;
            }
            if (!response.isSuccessful()) {
                // The response is closed before the error is reported; the status code stays
                // readable after closing.
                response.close();
                task.listener.onError("respond code " + response.code());
                return;
            }
            if (total == 0) {
                // Completion is reported without writing anything, so the file at that path may
                // not exist.
                task.listener.onComplete(filePath);
                return;
            }
            task.listener.onTotalLength(total);
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            BufferedInputStream bis = null;
            RandomAccessFile saveFile = null;
            try {
                is = response.body().byteStream();
                bis = new BufferedInputStream(is);
                // Mode "rwd" writes each change to the file content through to storage
                // synchronously.
                saveFile = new RandomAccessFile(filePath, "rwd");
                saveFile.seek(0);
                while ((len = bis.read(buf)) != -1) {
                    saveFile.write(buf, 0, len);
                }
                // Trims bytes left over from a longer earlier file; for example, an old file of
                // 5000 bytes overwritten with 3000 becomes 3000 bytes.
                saveFile.setLength(saveFile.getFilePointer());
                if (task.md5 != null && !task.md5.isEmpty()) {
                    String downloadedMd5 = FileUtils.getFileMd5(file);
                    if (downloadedMd5 == null || !downloadedMd5.equalsIgnoreCase(task.md5)) {
                        // The file is closed before it is deleted, and the field is nulled so that
                        // the finally block does not close it again.
                        saveFile.close();
                        saveFile = null;
                        file.delete();
                        task.listener.onError("file md5 mismatch");
                        return;
                    }
                }
                task.listener.onComplete(filePath);
            } catch (Exception e) {
                e.printStackTrace();
                // Read and write errors are reported with their message, and the finally block
                // still closes the streams.
                task.listener.onError(e.getMessage());
            } finally {
                // All three are closed in one try, so an exception while closing one skips the
                // closes after it.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (bis != null)
                        bis.close();
                    if (saveFile != null)
                        saveFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }
}
