/*
 * Shows a reorderable list of content blocks, each either a text block (type 0) or an image block
 * with an upload status. Each bind uses the block's place in mData to decide which move arrows are
 * active and whether delete is allowed. It also registers child click targets, so the hosting
 * screen handles moving, deleting, editing and upload status taps through the adapter's child
 * click callback. The text total shown on text blocks is always read from the first element of
 * mData, whichever block is being bound.
 */
package com.cq.xiangwan.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.image.ImageLoader;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.common.ActContentBean;

import java.util.List;

public class DraggableContentAdapter extends BaseItemDraggableAdapter<ActContentBean, BaseViewHolder> {

    public DraggableContentAdapter(List data) {
        super(R.layout.item_draggable_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActContentBean item) {
        ImageView ivPre = helper.getView(R.id.ivPre); //箭头
        TextView tvLine = helper.getView(R.id.tvLine); //竖线
        ImageView ivNext = helper.getView(R.id.ivNext); //箭头

        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvTextCount = helper.getView(R.id.tvTextCount);
        ImageView ivImageView = helper.getView(R.id.ivImageView);

        RelativeLayout rlText = helper.getView(R.id.rlText);
        RelativeLayout rlImageView = helper.getView(R.id.rlImageView);
        LinearLayout llState = helper.getView(R.id.llState);
        ProgressBar progress = helper.getView(R.id.progress);
        ImageView ivUpload = helper.getView(R.id.ivUpload);
        TextView tvState = helper.getView(R.id.tvState);

        // These ids are registered on every bind, and the adapter's child click listener must tell
        // them apart.
        helper.addOnClickListener(R.id.ivPre);
        helper.addOnClickListener(R.id.ivNext);
        helper.addOnClickListener(R.id.ivDelete);
        helper.addOnClickListener(R.id.etContent);
        helper.addOnClickListener(R.id.ivImageView);
        helper.addOnClickListener(R.id.llState);
        helper.addOnClickListener(R.id.tvContent);

        // With a single block neither arrow is active, and delete is enabled only when that block
        // has type 1; for example, a lone text block (type 0) cannot be deleted.
        if (mData.size() == 1) {
            ivPre.setSelected(false);
            ivNext.setSelected(false);
            helper.getView(R.id.ivDelete).setEnabled(item.getType() == 1);
        } else {
            helper.getView(R.id.ivDelete).setEnabled(true);
            // With two or more blocks, the first block can only move next, the last only previous,
            // and middle blocks both ways; with three blocks, positions 0, 1, 2 get next, both,
            // previous.
            if (helper.getAdapterPosition() == 0) {
                ivPre.setSelected(false);
                ivNext.setSelected(true);
            } else if (helper.getAdapterPosition() == mData.size() - 1) {
                ivPre.setSelected(true);
                ivNext.setSelected(false);
                // The connecting line is hidden for the last block, which has nothing after it.
                tvLine.setVisibility(View.GONE);
            } else {
                ivPre.setSelected(true);
                ivNext.setSelected(true);
            }

        }

        // Type 0 is a text block; every other type is shown as an image block.
        if (item.getType() == 0) {

            rlImageView.setVisibility(View.GONE);
            rlText.setVisibility(View.VISIBLE);

            tvContent.setText(item.getContent());
            // The character counter appears only on the selected text block.
            tvTextCount.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            // The counter shows the total stored on the first block against a limit of 3000, so a
            // total of 1250 renders as 1250/3000.
            int allCount = mData.get(0).getAllTextCount();
            tvTextCount.setText(allCount + "/3000");
        } else {
            rlImageView.setVisibility(View.VISIBLE);
            rlText.setVisibility(View.GONE);

            ImageLoader.load(item.getImagePath()).into(ivImageView);
            // Upload state 0 means in progress: the uploading tip and spinner are shown, and both
            // the status bar and the image are disabled while the upload runs.
            if (item.getUpLoadState() == 0) {
                tvState.setText(AppUtils.getString(R.string.public_uploading_tip));
                llState.setEnabled(false);
                ivImageView.setEnabled(false);
                ivUpload.setVisibility(View.GONE);
                llState.setVisibility(View.VISIBLE);
                progress.setVisibility(View.VISIBLE);
            } else if (item.getUpLoadState() == 2) {
                tvState.setText(AppUtils.getString(R.string.public_upload_error_tip));
                llState.setEnabled(true);
                ivImageView.setEnabled(true);
                progress.setVisibility(View.GONE);
                llState.setVisibility(View.VISIBLE);
                ivUpload.setVisibility(View.VISIBLE);
            } else {
                ivImageView.setEnabled(false);
                llState.setVisibility(View.GONE);
            }
        }
    }
}
