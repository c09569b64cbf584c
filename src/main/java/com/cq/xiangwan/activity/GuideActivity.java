/*
 * Runs a three-page image walkthrough in a ViewPager2 and moves on to MainActivity once the user
 * goes past the last page. initViews stores false for the show-guide flag in CacheManager and
 * supplies the three images. initData adds a page callback that updates the back arrow and the dot
 * indicators, plus handlers for the previous and next arrows. GuideActivity_ViewBinding fills the
 * view fields, and pressing back exits the whole app through ActivityStack.
 */
package com.cq.xiangwan.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.ActivityStack;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.guide.GuideImageAdapter;
import com.cq.xiangwan.user.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    ViewPager2 vpImagePage;
    ImageView ivPreview; //向左

    View guideIndicatorFirst;
    View guideIndicatorSecond;
    View guideIndicatorEnd;
    ImageView ivNext;

    /**
     * True once the pager has settled or gone idle, and false while a drag is in progress; it
     * separates a drag that bounced off the last page from a swipe that landed on it.
     */
    private boolean scrolledToLast = false;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {

        vpImagePage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager2.SCROLL_STATE_IDLE:
                        // Example: dragging left on page 2 gives DRAGGING then IDLE with the flag
                        // still false, so MainActivity opens; swiping from page 1 to page 2 passes
                        // through SETTLING first, which sets the flag, so the guide stays open.
                        if (vpImagePage.getCurrentItem() == 2 && !scrolledToLast) {
                            openActivity(MainActivity.class);
                        }
                        // Set after opening as well, so a later idle with no new drag cannot open
                        // it again.
                        scrolledToLast = true;
                        break;
                    case ViewPager2.SCROLL_STATE_DRAGGING:
                        scrolledToLast = false;
                        break;
                    case ViewPager2.SCROLL_STATE_SETTLING:
                        scrolledToLast = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ivPreview.setEnabled(false);
                    ivPreview.setImageResource(R.mipmap.intro_button_down_d);
                } else {
                    ivPreview.setEnabled(true);
                    ivPreview.setImageResource(R.mipmap.intro_button_down);
                }
                updateIndicators(position);
            }
        });

        // Moves back one page, clamped so it never goes below page 0.
        ivPreview.setOnClickListener(view -> vpImagePage.setCurrentItem(vpImagePage.getCurrentItem() - 1 <= 0 ? 0 : vpImagePage.getCurrentItem() - 1, true));
        ivNext.setOnClickListener(view -> {
            // The position is read before moving, so a tap on the last page opens MainActivity,
            // while taps on pages 0 and 1 only advance, clamped at page 2.
            int currentItem = vpImagePage.getCurrentItem();
            vpImagePage.setCurrentItem(vpImagePage.getCurrentItem() + 1 >= 2 ? 2 : vpImagePage.getCurrentItem() + 1, true);
            if (currentItem == 2) {
                openActivity(MainActivity.class);
            }
        });

    }

    @Override
    protected void initViews() {
        CacheManager.getInstance().saveShowGuidePage(false);
        List<Integer> imageIds = new ArrayList<>();
        imageIds.add(R.mipmap.intro_pic1);
        imageIds.add(R.mipmap.intro_pic2);
        imageIds.add(R.mipmap.intro_pic3);

        GuideImageAdapter adapter = new GuideImageAdapter(imageIds);
        vpImagePage.setAdapter(adapter);
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_guide;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityStack.exitApp();
    }

    /**
     * Dims all three dots to 30% opacity, then restores full opacity on the dot at index; an index
     * outside 0–2 leaves all three dim.
     */
    public void updateIndicators(int index) {
        guideIndicatorFirst.setAlpha(0.3f);
        guideIndicatorSecond.setAlpha(0.3f);
        guideIndicatorEnd.setAlpha(0.3f);
        switch (index) {
            case 0:
                guideIndicatorFirst.setAlpha(1f);
                break;
            case 1:
                guideIndicatorSecond.setAlpha(1f);
                break;
            case 2:
                guideIndicatorEnd.setAlpha(1f);
                break;
        }
    }


}
