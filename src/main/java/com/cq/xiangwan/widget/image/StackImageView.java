/*
 * Shows up to maxItem images as overlapping rounded squares, styled from XML attributes read by
 * index. After the images it may add a "+N" badge over the last shown image, or an add control.
 * The total count comes from setSize, separately from the URL list. setSize must be called before
 * setImageList, because only the rebuild reads it. Every child forwards its clicks to this
 * container through callOnClick, so one listener set on the container handles taps on any image or
 * badge.
 */
package com.cq.xiangwan.widget.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.framework.util.Logger;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.widget.RoundedImageView;
import com.cq.xiangwan.R;

import java.util.List;

public class StackImageView extends RelativeLayout {


    /**
     * Also the id of the last image that can be shown, which createMoreText aligns the badge to.
     */
    private int maxItem = 6;
    /**
     * Kept by reference, not copied; it must be non-null when setImageList triggers the rebuild.
     */
    private List<String> imageUrls;

    private int cornerRadius = AppUtils.getDimensionPixelSize(R.dimen.qb_px_12);
    private int borderColor = AppUtils.getColor(R.color.appWhite);
    private int borderWidth = AppUtils.getDimensionPixelSize(R.dimen.qb_px_2);
    private int itemSize = AppUtils.getDimensionPixelSize(R.dimen.qb_px_44);
    private int overlap = AppUtils.getDimensionPixelSize(R.dimen.qb_px_10);
    /**
     * The total number of entries, which may exceed the list length; it decides between the "+N"
     * badge and the add control.
     */
    private int size;
    /**
     * Passed to TextView.setTextSize, which reads it as sp.
     */
    private int moreTextSize = 12;
    private boolean showAddButton = false;

    public StackImageView(Context context) {
        super(context);
    }

    public StackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public StackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Attributes are read by raw index into the StackImageView styleable; each default matches the
     * field's initial value, and getDimensionPixelOffset truncates to whole pixels.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StackImageView);
        cornerRadius = typedArray.getDimensionPixelOffset(3, AppUtils.getDimensionPixelSize(R.dimen.qb_px_12));
        borderColor = typedArray.getColor(0, AppUtils.getColor(R.color.appWhite));
        borderWidth = typedArray.getDimensionPixelOffset(1, AppUtils.getDimensionPixelSize(R.dimen.qb_px_2));
        itemSize = typedArray.getDimensionPixelOffset(4, AppUtils.getDimensionPixelSize(R.dimen.qb_px_44));
        overlap = typedArray.getDimensionPixelOffset(2, AppUtils.getDimensionPixelSize(R.dimen.qb_px_10));
        maxItem = typedArray.getInteger(5, 6);
        moreTextSize = typedArray.getInteger(6, 12);
        showAddButton = typedArray.getBoolean(7, false);
        typedArray.recycle();
    }

    @SuppressLint("SetTextI18n")
    private TextView getMoreText() {
        // With size 10 and maxItem 6 the badge reads "+4"; with size 200 it is capped to "+99".
        int more = size - maxItem;
        if (more > 99) {
            more = 99;
        }
        // Passing size as the elevation base lifts the badge above every image, since image
        // elevations stop at maxItem - 1.
        return createMoreText("+" + more, size);
    }

    public void setImageList(List<String> imageList) {
        this.imageUrls = imageList;
        rebuildChildren();
    }

    public void setSize(int size) {
        this.size = size;
    }

    private void rebuildChildren() {
        // Every child is replaced, so it is safe to call repeatedly with a new list.
        removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            // At most maxItem images are added, with ids 1 up to min(list size, maxItem).
            if (i >= maxItem) {
                break;
            }
            View childAt = createItemView(i, imageUrls.get(i), -1);
            addView(childAt);
        }


        Logger.logInfo(StackImageView.class.getSimpleName() + "  size ==  " + size + "  maxItem ==  " + maxItem);
        // Three outcomes: size above maxItem adds the "+N" badge; size equal to maxItem with
        // showAddButton adds a "+" badge over the last image; otherwise, with showAddButton, an
        // add item follows the images.
        if (size > maxItem) {
            TextView tvMore = getMoreText();
            addView(tvMore);
        } else if (showAddButton) {
            if (size == maxItem) {
                // size * 2 only feeds the elevation, giving size * 2 + 1 so the "+" badge stays
                // above the images.
                TextView tvMore = createMoreText("+", size * 2);
                addView(tvMore);
            } else {
                // The new index is the list size, so with three URLs the add item gets id 4 and
                // sits after id 3; the null URL selects the drawable.
                View childAt = createItemView(imageUrls.size(), null, R.drawable.add_stack);
                addView(childAt);
            }
        }

    }

    private TextView createMoreText(String more, int size) {
        TextView tvMore = new TextView(getContext());
        tvMore.setBackgroundResource(R.drawable.shape_stack_image_more_text_background);
        tvMore.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 覆盖在最后一个图片之上
        lp.addRule(ALIGN_START, maxItem);
        lp.addRule(ALIGN_TOP, maxItem);
        lp.addRule(ALIGN_END, maxItem);
        lp.addRule(ALIGN_BOTTOM, maxItem);
        // Insetting by borderWidth leaves the image's border showing around the badge.
        lp.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        tvMore.setLayoutParams(lp);
        tvMore.setTextSize(moreTextSize);
        tvMore.setText(more);
        tvMore.setTextColor(Color.WHITE);
        tvMore.setElevation(size + 1);
        tvMore.setOnClickListener(v -> callOnClick());
        return tvMore;
    }

    /**
     * ref is used only when url is null; a non-null url is loaded instead.
     */
    private RoundedImageView createItemView(int index, String url, int ref) {
        RoundedImageView roundedImageView = new RoundedImageView(getContext());
        roundedImageView.setRadius(cornerRadius);
        roundedImageView.setBorderColor(borderColor);
        roundedImageView.setBorderWidth(borderWidth);
        roundedImageView.setId(index + 1);
        // Center-crop fills the square without distorting the image.
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        roundedImageView.setElevation(index);

        LayoutParams lp = new LayoutParams(itemSize, itemSize);
        if (index > 0) {

            lp.addRule(END_OF, index);
            lp.leftMargin = -Math.abs(overlap);
        }
        roundedImageView.setLayoutParams(lp);
        if (url != null) {
            ImageLoader.load(url).into(roundedImageView);
        } else {
            roundedImageView.setImageResource(ref);
        }
        roundedImageView.setOnClickListener(v -> callOnClick());
        return roundedImageView;
    }
}
