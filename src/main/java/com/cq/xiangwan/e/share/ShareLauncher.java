/*
 * Launches an Android ACTION_SEND share of text and, optionally, one file through a system
 * chooser. ShareBuilder collects the values, and build() copies them into a ShareLauncher bound to
 * the activity on top of ActivityStack at that moment. share() then builds the intent or intents
 * and starts them from that activity. With the setters shown, only text and subject can be set, so
 * filePath, chooserTitle, requestCode and components keep their builder defaults.
 */
package com.cq.xiangwan.e.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareLauncher {

    private String filePath, chooserTitle, text, subject;

    private int requestCode;

    private List<ComponentName> components;

    private AppCompatActivity activity;

    private ShareLauncher(ShareBuilder builder) {
        activity = ActivityStack.getTopActivity();
        this.filePath = builder.filePath;
        this.chooserTitle = builder.chooserTitle;
        this.text = builder.text;
        this.subject = builder.subject;
        this.requestCode = builder.requestCode;
        this.components = builder.components;
    }

    public static class ShareBuilder implements Serializable {
        private String filePath = ""
                , chooserTitle = ""
                , text = ""
                , subject = "";

        private int requestCode = -1;

        private List<ComponentName> components = new ArrayList<>();

        public ShareBuilder() {

        }


        public ShareBuilder setText(String text) {
            this.text = text;
            return this;
        }


        public ShareBuilder setSubject(String subject) {
            this.subject = subject;
            return this;
        }


        public ShareLauncher build() {
            return new ShareLauncher(this);
        }

    }


    /**
     * 分享逻辑
     */
    public void share() {
        //指定mimeType和处理的uri
        Uri uri = null;
        String mimeType = "text/plain";
        if (!TextUtils.isEmpty(filePath)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "com.cq.xiangwan.provider", new File(filePath));
            } else {
                uri = Uri.fromFile(new File(filePath));
            }
            // The MIME type comes from the file extension; an extension MimeTypeMap does not know
            // yields null instead of text/plain.
            mimeType =  MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getPath()));
        }

        Intent startIntent;
        if (components.isEmpty()) {//如果没有指定特定组件，我们需要让系统去选择处理的组件
            startIntent = buildIntent(null, mimeType, uri);
            //create chooser
            startIntent = Intent.createChooser(startIntent, TextUtils.isEmpty(chooserTitle) ? AppUtils.getString(R.string.share_to) : chooserTitle);

        } else {//如果指定了特定组件
            // Each target component gets its own intent. The first becomes the chooser's main
            // intent and the rest are offered as EXTRA_INITIAL_INTENTS, so three components give
            // one main intent and two initial ones.
            List<Intent> intentList = new ArrayList<>();
            for (int i = 0; i < components.size(); i++) {//生成分享列表
                intentList.add(buildIntent(components.get(i), mimeType, uri));
            }
            startIntent = intentList.remove(0);
            //create chooser
            startIntent = Intent.createChooser(startIntent, TextUtils.isEmpty(chooserTitle) ? AppUtils.getString(R.string.share_to): chooserTitle);

            if (startIntent == null)
                return;

            //add other intents
            startIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }

        //launch
        try {
            // A missing handler raises ActivityNotFoundException, which is swallowed, so share()
            // then returns with nothing shown.
            if (requestCode != -1)
                activity.startActivity(startIntent);
            else
                activity.startActivityForResult(startIntent, requestCode);
        } catch (ActivityNotFoundException ignored) {

        }

    }

    /**
     * 生成intent
     */
    private Intent buildIntent(ComponentName componentName, String mimeType, Uri uri) {
        // Read and write URI grants let the receiving app open the FileProvider URI. Text and
        // subject are always added, as empty strings by builder default.
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (componentName != null) {
            intent.setComponent(componentName);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType(mimeType);
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return intent;
    }

}
