// Stand-in for VideoCompressor (com.vincent.videocompressor, not served): no MediaCodec transcoding here, so the
// source file is copied to the destination and the listener sees start, progress 100 and success (or fail).
package com.vincent.videocompressor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * Runs the copy on the calling thread and returns nothing, where the library does the work in
     * an AsyncTask and returns that task.
     */
    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        listener.onStart();
        try {
            File dest = new File(destPath);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            Files.copy(new File(srcPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            listener.onFail();
            return;
        }
        listener.onProgress(100f);
        listener.onSuccess();
    }
}
