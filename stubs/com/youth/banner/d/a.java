// Stand-in for youth Banner 1.4.x loader.ImageLoader under its obfuscated name com.youth.banner.d.a (not served):
// a(..) is displayImage(..).
package com.youth.banner.d;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public abstract class a extends ImageLoader {
    public abstract void a(Context context, Object path, ImageView imageView);

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        a(context, path, imageView);
    }
}
