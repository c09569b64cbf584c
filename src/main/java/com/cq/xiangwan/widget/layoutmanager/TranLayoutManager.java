/*
 * A ViewPagerLayoutManager that moves each item down and sets its alpha according to its distance
 * from the main position. The Context constructor builds a Config with baseOffset 30 and defaults,
 * and the Config constructor passes those values to the base class and to the item-offset, scale
 * and alpha fields. spaceMain, decoratedMeasurement and interval come from the base class. The
 * computed scale is used only to set the downward translation; the view's size is never scaled.
 */
package com.cq.xiangwan.widget.layoutmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.app.main.framework.util.Logger;
import com.cq.xiangwan.widget.audio.AudioPlayer;

public class TranLayoutManager extends ViewPagerLayoutManager {
    private int itemOffset = 30;
    private float scaleLimit = 0.5f;
    private float scaleDecay;
    private float startAlpha;
    private float endAlpha;
    /**
     * Largest downward shift, reached when an item is at scaleLimit; with 0.5 that is 250 px.
     */
    int translationRange = 500;

    public TranLayoutManager(Context context) {
        this(new Config(context, 30));
    }

    public static class Config {
        private static float DEFAULT_START_ALPHA = 1f;
        private static float DEFAULT_END_ALPHA = 1f;
        private int baseOffset;
        private float minScale;
        private float decayFactor;
        private float startAlpha;
        private float endAlpha;
        private int orientation;

        private boolean circular;
        private int maxCount;
        private Context context;
        private int distance;

        /**
         * Defaults: orientation 0, not circular, no cap on visible items, and a distance of −1
         * passed to setDistance.
         */
        public Config(Context context, int baseOffset) {
            this.baseOffset = baseOffset;
            this.context = context;
            this.orientation = 0;
            this.minScale = 0.5f;
            this.decayFactor = 1.0f;
            this.startAlpha = DEFAULT_START_ALPHA;
            this.endAlpha = DEFAULT_END_ALPHA;
            this.circular = false;
            this.maxCount = Integer.MAX_VALUE;
            this.distance = -1;
        }


    }

    public TranLayoutManager(Config config) {
        this(config.context, config.baseOffset, config.minScale, config.startAlpha, config.endAlpha, config.orientation,
                config.decayFactor, config.distance, config.maxCount, config.circular);

    }


    private TranLayoutManager(Context context, int baseOffset, float minScale, float startAlpha, float endAlpha, int orientation,
                              float decay, int scrollDistance, int maxCount, boolean circular) {
        super(context, orientation, circular);
        setMaxVisibleItemCount(maxCount);
        setDistance(scrollDistance);
        this.itemOffset = baseOffset;
        this.scaleLimit = minScale;
        this.scaleDecay = decay;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    /**
     * @return 每次Item的滚动距离，Item的大小+ Offset
     */
    @Override
    protected float getInterval() {
        // One step between neighbouring items, the item size plus itemOffset.
        return itemOffset + decoratedMeasurement;
    }


    @Override
    @SuppressLint("NewApi")
    protected void setItemViewProperty(View item, float dis) {
        if (item == null && AudioPlayer.isPlaying()) {
            return;
        }
        try {
            Logger.logError("onScrollBx====224==");

            // computeScale subtracts spaceMain again, so adding it here makes the scale depend on
            // |dis| alone.
            float scale = computeScale(spaceMain + dis);

            // With a 300 px item, dis 150 gives scale 0.75 and a 125 px shift; dis of 300 or more
            // gives scale 0.5 and 250 px; duration 0 applies the shift at once.
            item.animate().translationY(translationRange * (1 - scale)).setDuration(0).start();
            Log.e("setItemViewProperty11==", "mSpaceMain=" + spaceMain + ",scale=" + scale);
        } catch (Exception e) {
            Log.e("setItemViewProperty12==", e.getMessage());
        }
        item.setAlpha(computeAlpha(dis));
    }

    /**
     * Alpha moves linearly from startAlpha at the center to endAlpha at one interval away and
     * stays there further out; with both defaults at 1 it is always 1.
     */
    private float computeAlpha(float dis) {
        float target;
        dis = Math.abs(dis);
        if (dis >= interval) {
            target = endAlpha;
        } else {
            target = (endAlpha - startAlpha) / interval * dis + startAlpha;
        }
        return target;
    }


    private float computeScale(float dis) {
        dis = Math.abs(dis - spaceMain);
        // Distances beyond one item size are capped, so the scale never drops below scaleLimit.
        if (dis - decoratedMeasurement > 0) {
            dis = decoratedMeasurement;
        }
        return 1 - (dis / decoratedMeasurement) * (1 - scaleLimit);
    }


    @Override
    protected float getDistanceRatio() {
        // A decay of 0 returns Float.MAX_VALUE; otherwise the ratio is 1 / decay, so the default
        // 1.0 gives 1.
        if (scaleDecay == 0) {
            return Float.MAX_VALUE;
        }
        return 1.f / scaleDecay;
    }

}
