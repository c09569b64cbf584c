// Stand-in for Advanced Luban's OnMultiCompressListener (me.shaohui.advancedluban 1.3.5, not served).
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
