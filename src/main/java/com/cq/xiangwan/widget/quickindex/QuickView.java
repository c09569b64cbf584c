/*
 * Draws a vertical letter index, "#" then A to Z, in equal-height slots. On touch it maps the
 * finger's y to a slot and highlights that letter. It then reports, through LetterChangeListener,
 * the position of the first city whose pinyin starts with that letter, and scales a hint TextView
 * into view. setIndexData must supply the hint view, listener and cities before touches select
 * anything; setData only replaces the cities. selectedIndex is shared between touch handling and
 * drawing, and two flags keep the hint animation from restarting while it is already shown or
 * running.
 */
package com.cq.xiangwan.widget.quickindex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.poisearch.util.CityModel;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;

import java.util.ArrayList;
import java.util.List;

public class QuickView extends View {
    private Paint paint;
    private float itemHeight; //每个字母的长度
    /**
     * -1 means nothing is highlighted; it starts at 0, so "#" is drawn highlighted before any
     * touch.
     */
    private int selectedIndex;  //选中的item
    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V","W","X","Y","Z"}; //默认显示 A-Z ,没有数据
    private List<CityModel> cities = new ArrayList<>();//用于存放带首字母的集合
    private TextView hintView;//正在选中或者触摸的对象
    /**
     * Together these guard setHintVisible: the hint animates only when the requested state differs
     * from the current one and no animation is running.
     */
    private boolean  isDialogShowing = false; //dialog 是否在显示中
    private boolean isAnimating = false; //进行动画中……

    public QuickView(Context context) {
        this(context, null);
    }

    public QuickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        paint.setColor(AppUtils.getColor(R.color.appGray));
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.textSize12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public QuickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < letters.length; i++) {

            //测量绘制字的位置
            //x (去每个视图的一半宽度)
            float x = getMeasuredWidth() / 2;
            // At 540 px tall with 27 letters each slot is 20 px, so letter i is centred at 10 +
            // 20*i. Half the glyph height is added because drawText takes the baseline.
            float y = itemHeight / 2 + (itemHeight * i) + measureTextHeight(letters[i]) / 2;
            paint.setColor(AppUtils.getColor( i == selectedIndex ? R.color.appNormal : R.color.appGray));
            canvas.drawText(letters[i], x, y, paint);

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each letter gets an equal slice of the height, and both onDraw and onTouchEvent depend
        // on this value.
        itemHeight = 1.0f * getMeasuredHeight() / letters.length;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // 获取当前的y轴
                int index = (int) (event.getY() / itemHeight);
                // Work happens only when the finger enters a new slot. Indexes outside the view
                // are still stored, so coming back in counts as a change.
                if (selectedIndex != index) {
                    //防止index溢出
                    if (index >= 0 && index < letters.length) {
                        Log.i("QuickView", "onTouchEvent: " + letters[index]);
                        //如果选中数据了就显示dialog
                        if (listener != null) {
                            selectLetter(letters[index]);
                        }
                    }
                    selectedIndex = index;
                }

                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger clears the highlight and hides the hint. Resetting to -1 also
                // lets the next press on the same letter select it again.
                selectedIndex= -1;
                setHintVisible(false);
                invalidate();

                break;
        }
        invalidate();

        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    /**
     * 把city 集合更新到 当前到view里面
     *
     * @param cityArrayList 带索引 首字母的集合
     */
    public void setData(ArrayList<CityModel> cityArrayList) {
        cities.clear();
        cities.addAll(cityArrayList);
    }

    private void selectLetter(String letter) {
        // Reports the first city whose pinyin starts with the letter, ignoring case. If none
        // matches, no position is reported but the hint still shows the letter.
        for (int j = 0; j < cities.size(); j++) {
            char c = cities.get(j).getPinyin().charAt(0);
            if (String.valueOf(c).equalsIgnoreCase(letter)) {
                listener.onPositionChanged(j);
                break;
            }

        }
        hintView.setText(letter);
        hintView.setVisibility(VISIBLE);
        setHintVisible(true);
    }


    /**
     * 设置自动消隐的控件
     */
    public void setIndexData(TextView hintView, List<CityModel> list, LetterChangeListener listener) {
        this.cities.clear();
        this.listener = listener;
        this.hintView = hintView;
        cities.addAll(list);

    }

    /**
     * 文本高度
     */
    private float measureTextHeight(String letter) {
        Rect rect = new Rect();
        paint.getTextBounds(letter, 0, letter.length(), rect);
        return rect.height();
    }

    LetterChangeListener listener;

    private void setHintVisible(boolean isShow) {
        Logger.logError("QuickViewshowAnimateDialog=isDialogShow=" + isDialogShowing + ",show=" + isShow +",isAnimating="+isAnimating);
        if (hintView==null) return;
        // Repeated show or hide requests are dropped, and so are requests made while an animation
        // is running.
        if (isShow == isDialogShowing) return; //两个值一样，不用处理
        if (isAnimating)return;//动画在执行中……

        isDialogShowing= isShow;
        ObjectAnimator scaleXAnimator,scaleYAnimator;
        float startValue = 1.0f;
        float endValue = 0f;
        // Showing scales both axes from 0 to 1, and hiding scales them from 1 to 0, over 500 ms.
        if (isShow) {
            startValue = 0f;
            endValue = 1.0f;
        }
        scaleXAnimator = ObjectAnimator.ofFloat(hintView, "scaleX", startValue, endValue);

        scaleYAnimator = ObjectAnimator.ofFloat(hintView, "scaleY", startValue, endValue);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator,scaleYAnimator);
        set.setDuration(500);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                isAnimating =false;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                isAnimating =true;
            }
        });

    }

    /**
     * 索引值改变的监听
     * 每一个字母里面都要对应城市的集合里面的第一次出现的位置
     * 实现点击的哪一个字母，就跳转到最对新的位置
     */
    public interface LetterChangeListener {
        void onPositionChanged(int position);
    }
}
