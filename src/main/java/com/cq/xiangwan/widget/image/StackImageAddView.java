/*
 * Shows up to four images, given as URLs, in a row of overlapping rounded squares, and always adds
 * one more square after them with a fixed add or packed icon. setImageList copies at most four
 * URLs into the view's own list and then rebuilds every child. Each child gets the id index + 1 so
 * the next child can be placed after it with END_OF. Each child's elevation equals its index, so
 * later squares draw above earlier ones. setPacked picks the trailing icon but only takes effect
 * at the next rebuild, and the view takes no touch events.
 */
package com.cq.xiangwan.widget.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.widget.RoundedImageView;
import com.cq.xiangwan.R;

import java.util.ArrayList;
import java.util.List;

public class StackImageAddView extends RelativeLayout {


    /**
     * Owned by this view and refilled in place on each setImageList; it never holds more than four
     * URLs.
     */
    private List<String> imageUrls = new ArrayList<>();

    private int cornerRadius = AppUtils.getDimensionPixelSize(R.dimen.qb_px_12);
    private int borderColor = AppUtils.getColor(R.color.appWhite);
    private int borderWidth = AppUtils.getDimensionPixelSize(R.dimen.qb_px_2);
    private int itemSize = AppUtils.getDimensionPixelSize(R.dimen.qb_px_40);
    /**
     * Each item after the first is pulled left by this many pixels over its predecessor; only the
     * absolute value is used.
     */
    private int overlap = AppUtils.getDimensionPixelSize(R.dimen.qb_px_10);

    /**
     * Read only inside createItemView, so changing it has no visible effect until the children are
     * rebuilt.
     */
    private boolean packed = false;

    public StackImageAddView(Context context) {
        super(context);
    }

    public StackImageAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public StackImageAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }


    @SuppressLint("SetTextI18n")
    private TextView getMoreText() {
        TextView tvMore = new TextView(getContext());
        tvMore.setBackgroundResource(R.mipmap.public_user_add);
        tvMore.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_START, 4);
        lp.addRule(ALIGN_TOP, 4);
        lp.addRule(ALIGN_END, 4);
        lp.addRule(ALIGN_BOTTOM, 4);
        lp.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        tvMore.setLayoutParams(lp);
        return tvMore;
    }


    /**
     * Returns this for chaining; call it before setImageList so the rebuild picks the right
     * trailing icon.
     */
    public StackImageAddView setPacked(boolean packed) {
        this.packed = packed;
        return this;
    }

    /**
     * A null or empty list clears the URLs and leaves only the trailing icon; six URLs give four
     * images plus the icon, five children in all.
     */
    public void setImageList(List<String> imageList) {
        imageUrls.clear();
        if (AppUtils.isListNotEmpty(imageList)) {
            // 最多取前4个
            if (imageList.size() >= 4) {
                List<String> list4 = imageList.subList(0, 4);
                // addAll copies the elements, so the view does not keep the caller's sublist.
                imageUrls.addAll(list4);
            } else {
                imageUrls.addAll(imageList);
            }
        }
        rebuildChildren();
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StackImageView);

        typedArray.recycle();
    }

    /**
     * Removes all children, adds one per stored URL, then always appends the trailing icon at
     * index imageUrls.size(); with three URLs the icon gets id 4 and sits END_OF id 3.
     */
    private void rebuildChildren() {
        if (getChildCount() > 0) {
            removeAllViews();
        }

        if (AppUtils.isListNotEmpty(imageUrls)) {
            for (int i = 0; i < imageUrls.size(); i++) {
                RoundedImageView imageView = createItemView(i, imageUrls.get(i));
                addView(imageView);
            }
        }

        // 末尾追加一个添加/打包图标
        RoundedImageView imageView = createItemView(imageUrls.size(), "");
        addView(imageView);
    }

    private RoundedImageView createItemView(int index, String url) {
        RoundedImageView roundedImageView = new RoundedImageView(getContext());
        roundedImageView.setRadius(cornerRadius);
        roundedImageView.setBorderColor(borderColor);
        roundedImageView.setBorderWidth(borderWidth);
        // Ids start at 1, so the item at index i can anchor to its predecessor's id i; index 2
        // gets id 3 and sits END_OF id 2.
        roundedImageView.setId(index + 1);
        roundedImageView.setElevation(index);


        LayoutParams lp = new LayoutParams(itemSize, itemSize);
        if (index > 0) {
            lp.addRule(END_OF, index);
            // The negative margin makes the step between left edges itemSize minus overlap, so
            // neighbours overlap by overlap pixels.
            lp.leftMargin = -Math.abs(overlap);
        }
        roundedImageView.setLayoutParams(lp);


        // TextUtils.isEmpty is true for both null and "", and either one selects a local icon.
        if (TextUtils.isEmpty(url)) {
            if (packed) {
                roundedImageView.setImageResource(R.mipmap.public_user_packed);
            } else {
                roundedImageView.setImageResource(R.mipmap.public_user_add);
            }

        } else {
            ImageLoader.load(url).into(roundedImageView);
        }

        return roundedImageView;
    }

    // 不处理任何触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false without calling super dispatches nothing to children or to onTouchEvent,
        // so the parent treats every touch as unhandled.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
