/*
 * Binds map-list event cards, filling each one from an XWEventBean: title, times, tags, fee,
 * address with distance, a summary of who may join, crew counts and avatars, and the organiser's
 * or circle's name and image. Distance is measured in a straight line from
 * LocationManager.defaultLatLng to the event location using AMapUtils. The voice progress bar
 * reflects only the audio fields stored on the bean at bind time. Taps on the voice, homepage,
 * card, detail and avatar-stack views go to the adapter's child click listener.
 */
package com.cq.xiangwan.adapter2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.LocationManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.widget.image.StackImageAddView;

import java.util.List;

public class MapListAdapter extends BaseQuickAdapter<XWEventBean, BaseViewHolder> {

    public MapListAdapter(@Nullable List<XWEventBean> data) {
        super(R.layout.item_map_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XWEventBean item) {
        UserBaseBean userBaseBean = item.getCreator();
        StackImageAddView stackImageView = helper.getView(R.id.stackImageView);
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvTime, DateUtils.formatMonthDayTimeRelative(item.getDate()));
        helper.setText(R.id.tvEndTime, DateUtils.formatMonthDayTime(item.getEndDate()));
        helper.setText(R.id.tvCategory, item.getCategory());
        helper.setText(R.id.tvSubCategory, item.getSubCategory());
        helper.setText(R.id.tvType, item.getType());
        // Shows occupancy as current over maximum crew, for example 3/8.
        helper.setText(R.id.tvPersonCount, item.getCrewCount() + "/" + item.getMaxCrew());
        // In this BaseViewHolder, setGone shows the view when the flag is true, so each tag is
        // visible only when its text is non-empty.
        helper.setGone(R.id.tvCategory, AppUtils.isStringNotEmpty(item.getCategory()));
        helper.setGone(R.id.tvSubCategory, AppUtils.isStringNotEmpty(item.getSubCategory()));
        helper.setGone(R.id.tvType, AppUtils.isStringNotEmpty(item.getType()));
        // A fee above zero is formatted as money; a fee of zero or below shows the free label.
        helper.setText(R.id.tvMoney, item.getFee() > 0 ? NumberFormatUtils.formatMoney(item.getFee()) : AppUtils.getString(R.string.xw_event_free));
        LocationBean locationBean = item.getLocation();
        // Straight-line distance in metres from the default location to the event, later formatted
        // as text; the location bean is dereferenced without a check.
        float distance = AMapUtils.calculateLineDistance(LocationManager.defaultLatLng, new LatLng(locationBean.getLatitude(), locationBean.getLongitude()));
        String distanceText = NumberFormatUtils.formatDistance(distance);
        String add = locationBean.getLongAddress() + " " + distanceText;
        SpannableString styledText = new SpannableString(add);
        ForegroundColorSpan span = new ForegroundColorSpan(AppUtils.getColor(R.color.appSupplementDark));
        // The colour span starts one character past the address, skipping the space, and runs to
        // the end, so only the distance is coloured: for the address "Park" and the distance
        // "1.2km", it covers indices 5 to 10.
        styledText.setSpan(span, locationBean.getLongAddress().length() + 1, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tvAddress, styledText);

        String detailStr;
        // Gender 0 reads female, 1 reads male, and any other value means no restriction; each line
        // ends with a newline so the age line follows.
        if (item.getGender() == 0) {
            detailStr = "女性" + "\n";
        } else if (item.getGender() == 1) {
            detailStr = "男性" + "\n";
        } else {
            detailStr = "不限性别" + "\n";
        }
        // Both ages at 0 means no age limit; otherwise a range is printed even when only one bound
        // is set, for example 0-30 with the years suffix.
        if (item.getMinAge() == 0 && item.getMaxAge() == 0) {
            detailStr = detailStr + "不限年龄" + "\n";
        } else {
            detailStr = detailStr + item.getMinAge() + "-" + item.getMaxAge() + "岁" + "\n";
        }
        // Other conditions are appended as the last line only when they are non-empty.
        if (AppUtils.isStringNotEmpty(item.getOtherCondition())) {
            detailStr = detailStr + item.getOtherCondition();
        }

        helper.setText(R.id.tvDetail, detailStr);
        helper.setText(R.id.tvFemale, String.valueOf(item.getCrewCountFemale()));
        helper.setText(R.id.tvMale, String.valueOf(item.getCrewCountMale()));
        helper.setGone(R.id.llVoice, AppUtils.isStringNotEmpty(item.getVoiceUrl()));
        // The avatar stack is marked full only when a positive maximum equals the current count,
        // so a maximum of 0 never shows as full.
        stackImageView
                .setPacked(item.getMaxCrew() > 0 && item.getMaxCrew() == item.getCrewCount())
                .setImageList(item.getCrewImages());

        // The creator's image and name are the defaults; when the event has a circle id, the
        // circle's name and image replace them.
        String imageUrl = ApiUrls.resolveFileUrl(userBaseBean.getImage());
        String name = userBaseBean.getName();
        if (item != null && AppUtils.isStringNotEmpty(item.getCircleId())) {
            name = item.getCircle().getName();
            imageUrl = ApiUrls.resolveFileUrl(item.getCircle().getImage());
        }
        helper.setText(R.id.tvName, name);
        ImageLoader.load(imageUrl)
                .into((ImageView) helper.getView(R.id.riHead));
        //性别图片
        helper.setImageDrawable(R.id.ivSex, (userBaseBean.getGender() == 0) ?
                AppUtils.getResources().getDrawable(R.mipmap.public_female)
                : AppUtils.getResources().getDrawable(R.mipmap.public_male));
        // The gender icon, female for creator gender 0 and male otherwise, is shown only when the
        // event has no circle id.
        helper.setGone(R.id.ivSex, item != null && !AppUtils.isStringNotEmpty(item.getCircleId()));


        // Child click targets are registered on each bind and delivered to the adapter's child
        // click listener.
        helper.addOnClickListener(R.id.llVoice);
        helper.addOnClickListener(R.id.rlHomePage);
        helper.addOnClickListener(R.id.root);
        helper.addOnClickListener(R.id.tvLookDetail);
        helper.addOnClickListener(R.id.stackImageView);

        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // The bar shows only while this item's audio is playing, using the voice length as its
        // maximum and the stored progress as its current value.
        if (item.isAudioPlay()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(item.getVoiceLength());
            progressBar.setProgress(item.getProgress());
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
