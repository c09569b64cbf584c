/*
 * Shows one image message per item in a preview list. Each item loads the first URI it has, trying
 * remote, then local, then thumbnail, into pvPreviewPicture.
 */
package com.cq.xiangwan.emoji;

import android.net.Uri;
import android.widget.ImageView;

import com.app.main.framework.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class MediaPreviewAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public MediaPreviewAdapter() {
        super(R.layout.item_media_preview_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, Message item) {
        // The cast is unchecked, so the list may hold only image messages.
        ImageMessage imageMessage = (ImageMessage) item.getContent();
        Uri image = imageMessage.getRemoteUri();
        if (null == image)
            image = imageMessage.getLocalUri();
        if (null == image)
            image = imageMessage.getThumUri();
        // With no URI at all, the view is left unloaded.
        if (null == image)
            return;
        ImageLoader.load(image.toString()).into((ImageView) holder.getView(R.id.pvPreviewPicture));
    }
}
