/*
 * Dialog built on Android's DatePicker and TimePicker whose date wheels are bounded by a start and
 * an end instant. setDefaultTime or show(long) moves the wheels, and confirm turns the wheel
 * values back into epoch millis for the Callback. setShowTime decides whether hour and minute
 * count or are zeroed.
 */
package com.cq.xiangwan.widget.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.cq.xiangwan.R;

import java.util.Calendar;

/**
 * Wheel date (and optional time) picker limited to [startMillis, endMillis]; confirm reports the
 * picked time in millis.
 */
public class DatePickerDialog extends Dialog {

    public interface Callback {
        void onTimeSelected(long timeMillis);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    /**
     * Passed to DatePicker as its min and max date, and used again by setDefaultTime to clamp the
     * preselected instant.
     */
    private final long startMillis;
    private final long endMillis;
    /**
     * False until setShowTime(true); while it is false, confirm ignores the time picker and
     * returns midnight.
     */
    private boolean showTime;

    public DatePickerDialog(Context context, Callback callback, long startMillis, long endMillis) {
        super(context);
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        setContentView(R.layout.dialog_date_picker);
        datePicker = findViewById(R.id.dpDatePicker);
        timePicker = findViewById(R.id.tpTimePicker);
        timePicker.setIs24HourView(true);
        datePicker.setMinDate(startMillis);
        datePicker.setMaxDate(endMillis);
        findViewById(R.id.btDatePickerCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btDatePickerConfirm).setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes every field first, so the seconds and millis of the current moment
            // never leak into the result; with the time hidden, a picked day yields 00:00:00.000
            // local time.
            picked.clear();
            // DatePicker months are zero-based like Calendar.MONTH, so they pass straight through.
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    showTime ? timePicker.getHour() : 0, showTime ? timePicker.getMinute() : 0);
            dismiss();
            callback.onTimeSelected(picked.getTimeInMillis());
        });
    }

    public void setShowTime(boolean show) {
        showTime = show;
        // GONE also frees the time picker's space in the layout.
        timePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCanShowPreciseTime(boolean show) {
        setShowTime(show);
    }

    /**
     * The wheels of DatePicker always wrap around, so looping needs no switch.
     */
    public void setScrollLoop(boolean loop) {
    }

    public void setShowAnim(boolean anim) {
        // 0 means no window animation; otherwise the platform's standard dialog animation is used.
        getWindow().setWindowAnimations(anim ? android.R.style.Animation_Dialog : 0);
    }

    public void setCanShowAnim(boolean anim) {
        setShowAnim(anim);
    }

    /**
     * The date wheels always show year, month and day.
     */
    public void setShowYear(boolean show) {
    }

    public void setShowMonth(boolean show) {
    }

    public void setShowDay(boolean show) {
    }

    /**
     * Opens with selectedMillis selected, kept inside the allowed range.
     */
    public void show(long selectedMillis) {
        setDefaultTime(selectedMillis);
        show();
    }

    /**
     * Selects millis (kept inside the allowed range) without opening the dialog.
     */
    public void setDefaultTime(long millis) {
        Calendar selected = Calendar.getInstance();
        // Clamps into [startMillis, endMillis]: with a one-week range, a value a day before the
        // start selects the start, and a value after the end selects the end.
        selected.setTimeInMillis(Math.max(startMillis, Math.min(endMillis, millis)));
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // Hour and minute are set even while the time picker is hidden, so turning it on later
        // shows the default time.
        timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(selected.get(Calendar.MINUTE));
    }
}
