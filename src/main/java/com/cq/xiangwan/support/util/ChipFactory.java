/*
 * Builds label-style Material Chips with a brown fill, centred white text, no padding, and a
 * transparent stroke and ripple. The regular and small entry points differ only in text size,
 * corner radius and fixed height, and both hand those values to one shared builder.
 */
package com.cq.xiangwan.support.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.google.android.material.chip.Chip;

public class ChipFactory {

    /**
     * Regular size: text 14, qb_px_8 corners, qb_px_32 height; width wraps the text.
     */
    public static Chip createChip(Context context, int sum, String content) {
        return buildChip(context, sum, content, 14, AppUtils.getDimensionPixelSize(R.dimen.qb_px_8), AppUtils.getDimensionPixelSize(R.dimen.qb_px_32));
    }

    public static Chip createSmallChip(Context context, int sum, String content) {
        // Small size: text 12, qb_px_6 corners, qb_px_22 height.
        return buildChip(context, sum, content, 12, AppUtils.getDimensionPixelSize(R.dimen.qb_px_6), AppUtils.getDimensionPixelSize(R.dimen.qb_px_22));
    }

    @NonNull
    private static Chip buildChip(Context context, int sum, String content, int textSize, int cornerRadius, int height) {
        Chip chip = new Chip(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        chip.setLayoutParams(layoutParams);
        chip.setChipBackgroundColor(ColorStateList.valueOf(AppUtils.getColor(R.color.appBrown)));
        chip.setRippleColor(ColorStateList.valueOf(AppUtils.getColor(R.color.transparent)));
        chip.setChipStrokeWidth(AppUtils.getDimensionPixelSize(R.dimen.line_height));
        chip.setChipStrokeColor(ColorStateList.valueOf(AppUtils.getColor(R.color.transparent)));
        chip.setChipCornerRadius(cornerRadius);
        // content must not be null because it is trimmed. Surrounding spaces are removed, so " tag
        // " shows as "tag".
        chip.setText(content.trim());
        chip.setChipEndPadding(0);
        chip.setChipStartPadding(0);
        chip.setGravity(Gravity.CENTER);
        chip.setTextColor(AppUtils.getColor(R.color.appWhite));
        chip.setTextSize(textSize);
        // The view id is sum plus one, so sum 3 gives the chip id 4.
        chip.setId(sum + 1);
        chip.setPadding(0, 0, 0, 0);
        // With clicks off and no icon, the chip acts only as a display label.
        chip.setClickable(false);
        chip.setChipIconVisible(false);
        return chip;
    }
}
