// Stand-in for youth Banner 1.4.x (com.youth.banner, not served) with the app's own additions: a looping
// ViewPager of images shown through an ImageLoader; getImageUrls, setOnAddBannerListener and a(String,
// OnClickListener) (a tag label) are the app's.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Autoplay keeps running while the user touches or drags the pager, where the library pauses it on
 * touch and resumes on release.
 */
public class Banner extends FrameLayout {
    public static final int NUM_INDICATOR = 2;
    /**
     * Fixed at three seconds with no setter, where the library defaults to two seconds and lets
     * setDelayTime change it.
     */
    private static final long DELAY = 3000L;

    private final ViewPager pager;
    private final TextView indicator;
    private final List<Object> imageUrls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private TextView tagView;
    private TextView addView;
    /**
     * Starts at 0, and only NUM_INDICATOR draws anything, so no dots are ever shown, where the
     * library defaults to circle dots and draws its other styles too.
     */
    private int bannerStyle;
    private boolean playing;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                // From the last page this animates back to the first, where the library pads its
                // pager with extra pages and wraps without the backward scroll.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % imageUrls.size(), true);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(0x66000000);
        indicator.setPadding(12, 4, 12, 4);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> urls) {
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        return this;
    }

    public List<?> getImageUrls() {
        return imageUrls;
    }

    public Banner start() {
        pager.getAdapter().notifyDataSetChanged();
        if (pager.getCurrentItem() >= imageUrls.size()) {
            pager.setCurrentItem(0, false);
        }
        updateIndicator();
        handler.removeCallbacks(autoPlay);
        playing = true;
        handler.postDelayed(autoPlay, DELAY);
        return this;
    }

    public void update(List<?> urls) {
        setImages(urls);
        start();
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /** 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int type) {
        int gravity = type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        indicator.requestLayout();
        return this;
    }

    /** NUM_INDICATOR (2) shows "current/total". */
    public Banner setBannerStyle(int style) {
        this.bannerStyle = style;
        updateIndicator();
        return this;
    }

    /** Shows an "add" button in the top corner that calls the listener. */
    public void setOnAddBannerListener(OnClickListener listener) {
        if (addView == null) {
            addView = new TextView(getContext());
            addView.setText("+");
            addView.setTextSize(22);
            addView.setTextColor(Color.WHITE);
            addView.setPadding(24, 8, 24, 8);
            addView(addView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        addView.setOnClickListener(listener);
    }

    /** Shows a clickable tag label in the bottom-left corner. */
    public void a(String tagText, OnClickListener listener) {
        if (tagView == null) {
            tagView = new TextView(getContext());
            tagView.setTextColor(Color.WHITE);
            tagView.setBackgroundColor(0x66000000);
            tagView.setPadding(16, 6, 16, 6);
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        }
        tagView.setText(tagText);
        tagView.setOnClickListener(listener);
    }

    private void updateIndicator() {
        boolean show = bannerStyle == NUM_INDICATOR && imageUrls.size() > 1;
        indicator.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            indicator.setText((pager.getCurrentItem() + 1) + "/" + imageUrls.size());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(autoPlay);
            handler.postDelayed(autoPlay, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), imageUrls.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
