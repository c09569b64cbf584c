/*
 * Binds rows of a settings list, choosing among eight row layouts by each SettingBean's item type,
 * and reports switch toggles to a listener with the row's adapter position. A full bind goes
 * through convert, while a bind that carries a payload only updates the switch state. The shared
 * suppressSwitch flag is raised around every programmatic setChecked so that those calls are not
 * reported as user toggles.
 */
package com.cq.xiangwan.adapter3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.NumberFormatUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.setting.SettingBean;

import java.util.List;

/**
 * Item type codes in convert are raw integers that must match the type values declared in
 * SettingItemType.
 */
public class SettingAdapter extends BaseMultiItemQuickAdapter<SettingBean, BaseViewHolder> {

    /**
     * True only while this adapter sets a switch itself; the checked-change lambda ignores changes
     * made while it is set.
     */
    private boolean suppressSwitch = false;
    private OnSwitchChangeListener listener;

    /**
     * Each constant pairs an item type code with its row layout. TYPE_KEY_MOBILE and
     * TYPE_KEY_MOBILE_SHOW share one layout and differ only in how convert formats and colours the
     * value.
     */
    public enum SettingItemType {
        TYPE_KEY_ONLY(1, R.layout.item_setting_key_only),
        TYPE_KEY_VALUE(2, R.layout.item_setting_key_value),
        TYPE_KEY_MOBILE(4, R.layout.item_setting_key_mobile),
        TYPE_KEY_MOBILE_SHOW(8, R.layout.item_setting_key_mobile),
        TYPE_KEY_IMAGE(3, R.layout.item_setting_key_image),
        TYPE_SPACE(5, R.layout.line_height_16dp),
        TYPE_SWITCH(6, R.layout.item_setting_key_toggle),
        TYPE_VALUE_BOTTOM(7, R.layout.item_setting_key_value_bottom);

        int type;
        int layoutId;

        SettingItemType(int type, int layoutId) {
            this.type = type;
            this.layoutId = layoutId;
        }
    }

    public SettingAdapter(@Nullable List<SettingBean> data) {
        super(data);
        // Registers every layout up front, so a bean whose type is not listed here has no layout
        // to inflate.
        for (SettingItemType value : SettingItemType.values()) {
            addItemType(value.type, value.layoutId);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the base class runs a full bind through convert; a payload means only
        // the toggle changed.
        if (payloads.size() == 0){
            super.onBindViewHolder(holder, position, payloads);
        }else {
            suppressSwitch = true;
            // Only the first payload is read, and it must be a SettingBean or the cast throws.
            SettingBean payload = (SettingBean) payloads.get(0);
            holder.setChecked(R.id.switchToggle, payload.isToggleOpen());
            suppressSwitch = false;
        }
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener){
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingBean item) {
        // Type 5 is the spacer layout, which has no key text view.
        if (item.getItemType() != 5) {
            helper.setText(R.id.tvSettingKey, item.getKey());
        }
        switch (item.getItemType()) {
            case 1:
                // Type 1 shows the right arrow only when the bean asks for it.
                helper.setVisible(R.id.ivRight, item.isHasRight());
                break;
            case 2:
            case 7:
                helper.setText(R.id.tvSettingValue, item.getValue());
                break;
            case 8:
                helper.setText(R.id.tvSettingMobile, item.getValue());
                // Type 8 shows the raw value in black, while type 4 below masks it with
                // formatMobile and greys it.
                helper.setTextColor(R.id.tvSettingMobile, AppUtils.getColor(R.color.appBlack));
                break;
            case 3:
                ImageLoader.load(item.getHeadIcon()).into(helper.getView(R.id.ivSettingValue));
                break;
            case 4:
                helper.setText(R.id.tvSettingMobile, NumberFormatUtils.formatMobile(item.getValue()));
                helper.setTextColor(R.id.tvSettingMobile, AppUtils.getColor(R.color.appLightGray));
                break;
            case 6:
                // The flag is raised before both setChecked and the listener swap so that binding
                // a recycled row does not send a switch event.
                suppressSwitch = true;
                helper.setChecked(R.id.switchToggle, item.isToggleOpen());
                helper.setOnCheckedChangeListener(R.id.switchToggle, (compoundButton, b) -> {
                        // The position is looked up when the toggle happens, so it follows later
                        // moves of the row.
                        if (listener != null && !suppressSwitch)
                            listener.onSwitchChanged(getRecyclerView().getChildAdapterPosition(helper.itemView), b); }
                );
                suppressSwitch = false;
                break;
        }
    }

    /**
     * Receives the adapter position of the toggled row and its new checked state.
     */
    public interface OnSwitchChangeListener{
        void onSwitchChanged(int position, boolean isOpen);
    }
}
