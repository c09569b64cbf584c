/*
 * Builds each card in the event square list from an XWEventBean. Type 1 cards belong to a circle
 * and show its name and image; type 0 cards show the creator's avatar. Each card combines the crew
 * count, title, category, relative date, distance from LocationManager.defaultLatLng, a status
 * label, a stack of crew avatars and up to three post images taken from the event's content. The
 * compact flag, set through the second constructor, only changes the two background styles.
 * Buttons and avatars are registered as child click targets.
 */
package com.cq.xiangwan.xwevent.adapter;

import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.RegexUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.LocationManager;
import com.cq.xiangwan.entity.common.ActContentBean;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.widget.image.StackImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼场广场 列表适配器
 */
public class XWEventAdapter extends BaseMultiItemQuickAdapter<XWEventBean, BaseViewHolder> {

    //紧凑模式
    private boolean compactMode = false;

    public XWEventAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_xw_event);
        addItemType(1, R.layout.item_xw_event_circle);
    }

    public XWEventAdapter(boolean compat){
        super(new ArrayList<>());
        this.compactMode = compat;
        addItemType(0, R.layout.item_xw_event);
        addItemType(1, R.layout.item_xw_event_circle);
    }

    @Override
    protected void convert(BaseViewHolder helper, XWEventBean item) {

        helper.itemView.setTag(R.id.rlContent,true);
        if (compactMode){
            helper.setBackgroundRes(R.id.llContent, R.drawable.shape_white_corner_border_20dp);
            helper.setBackgroundColor(R.id.rlContent, AppUtils.getColor(R.color.appWhite));
        }else {
            helper.setBackgroundColor(R.id.rlContent, AppUtils.getColor(R.color.appLightWhite));
            helper.setBackgroundRes(R.id.llContent,R.drawable.shape_white_corner_16dp);
        }

        // Only content blocks of type 1 are images; their content strings are the URLs used for
        // the card's picture area.
        List<ActContentBean> content = item.getContent();
        List<String> contentImages = new ArrayList<>();
        contentImages.clear();
        if (content != null) {
            // 处理 拼场媒体 数据，收集其中的图片
            for (ActContentBean bean : content) {
                if (bean.getItemType() == 1) {//图片类型
                    contentImages.add(bean.getContent());
                }
            }
        }

        if (item.getItemType() == 1) {
            helper.setText(R.id.tvCircleName, item.getCircle().getName());//圈子名称

            ImageRequest request = ImageLoader.forUrl(item.getCircle().getImage());
            request.setThumbnail(0.5f);
            request.into(helper.getView(R.id.ivXWEventHeadIcon));
        } else {
            UserBaseBean creator = item.getCreator();
            if (creator != null) {
                //头像
                ImageRequest request = ImageLoader.forUrl(creator.getImage());
                request.setThumbnail(0.5f);
                request.into(helper.getView(R.id.ivXWEventHeadIcon));
            }
        }

        //(x/y人)
        helper.setText(R.id.tvXWEventApplyNum, String.format(AppUtils.getString(R.string.xw_event_crew_num_name),
                item.getCrewCount(), item.getMaxCrew()));
        //拼场主题
        helper.setText(R.id.tvXWEventTitle, item.getTitle());
        //分类
        helper.setText(R.id.tvXWEventType, item.getSubCategory());
        //日期
        String relativeDate = DateUtils.formatRelativeDate(item.getDate());
        helper.setText(R.id.tvXWEventDate, relativeDate);
        // The month-day suffix is shown only when the relative date text is at most two characters
        // long, and is gone otherwise.
        helper.setGone(R.id.tvXWEventTime, relativeDate.length() <= 2);
        //活动时间
        helper.setText(R.id.tvXWEventTime, "(" + DateUtils.formatMonthDay(item.getDate()) + ")");
        //location距离
        LocationBean location = item.getLocation();
        // AMapUtils returns the straight-line distance in metres, which NumberFormatUtils turns
        // into display text.
        float distance = AMapUtils.calculateLineDistance(LocationManager.defaultLatLng, new LatLng(location.getLatitude(), location.getLongitude()));
        helper.setText(R.id.tvXWEventLocation, NumberFormatUtils.formatDistance(distance));
        helper.setGone(R.id.ivOfficial,item.isOfficial());

        StackImageView crewView = helper.getView(R.id.sivXWEventCrewBig);
        // The avatar stack is sized by the crew count, but its image list is only replaced when
        // there are crew images.
        crewView.setSize(item.getCrewCount());

        List<String> crewImages = item.getCrewImages();
        if (!RegexUtils.isListEmpty(crewImages)) {
            crewView.setImageList(crewImages);
        }


        // The enroll button starts visible only for state 1 events the user has not joined; the
        // expiry check below can still remove it.
        helper.setVisible(R.id.btAddEnter,item.getState() == 1 && !item.isAttend());

        // 拼场过期 关闭 满员
        long endDeltaTime = item.getEndDate() - System.currentTimeMillis();
        // Past the end date the label reads ended for state 4 and ending for any other state;
        // before that it appears only within 86,400,000 ms (24 hours) of the end. Example: with
        // 3,600,000 ms left, the time is under that limit, so the closing text shows.
        if (System.currentTimeMillis() > item.getEndDate()) {
            if (item.getState() == 4){
                helper.setText(R.id.tvXWEventClosing, AppUtils.getString(R.string.xw_event_end));
            }else {
                helper.setText(R.id.tvXWEventClosing, AppUtils.getString(R.string.xw_event_ending));
            }
            helper.setGone(R.id.btAddEnter, false);
            helper.setVisible(R.id.tvXWEventClosing, true);
        } else if (endDeltaTime < 86400000) {
            helper.setVisible(R.id.tvXWEventClosing, true);
            helper.setText(R.id.tvXWEventClosing, AppUtils.getString(R.string.xw_event_closing));
        } else {
            helper.setVisible(R.id.tvXWEventClosing, false);
        }
        // Runs last, so a full state 1 event shows the max-crew text even over an expiry or
        // closing label.
        if (item.getState() == 1 && item.getCrewCount() >= item.getMaxCrew()) {
            helper.setVisible(R.id.tvXWEventClosing, true);
            helper.setText(R.id.tvXWEventClosing, AppUtils.getString(R.string.xw_event_max_crew));
        }

        // The large crew stack appears only when the post has no images and there are crew images;
        // the divider line then takes the 150 dimension, and 105 otherwise.
        boolean configBigCrewView = (contentImages.size() <= 0 && crewImages != null && crewImages.size() > 0);
        helper.setGone(R.id.sivXWEventCrewBig, configBigCrewView);
        helper.getView(R.id.line).getLayoutParams().height = AppUtils.getDimensionPixelSize(configBigCrewView ? R.dimen.qb_px_150 : R.dimen.qb_px_105);

        //拼场动态布局
        helper.setGone(R.id.clOnePic,contentImages.size() > 0 && contentImages.size() <=2);
        helper.setGone(R.id.clMorePic,contentImages.size() >= 3);

        if (!RegexUtils.isListEmpty(contentImages)) {
            //展示 拼场动态 图片
            if (contentImages.size() <= 2) {
                ImageView ivBigImage = helper.getView(R.id.ivBigImage);
                ImageLoader.forUrl(contentImages.get(0)).into(ivBigImage);
            } else {
                int[] imageViews = new int[]{R.id.ivSmallImage1, R.id.ivSmallImage2, R.id.ivSmallImage3};

                for (int i = 0; i < 3; i++) {
                    ImageView ivSmallImage = helper.getView(imageViews[i]);
                    if (contentImages.size() > i) {
                        ivSmallImage.setVisibility(View.VISIBLE);
                        ImageLoader.forUrl(contentImages.get(i)).into(ivSmallImage);
                    } else {
                        ivSmallImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }



        // These ids are reported through the adapter's child-click listener, so the hosting screen
        // tells the enroll button, the avatar and the crew stacks apart by view id.
        helper.addOnClickListener(R.id.btAddEnter); //我要报名
        helper.addOnClickListener(R.id.ivXWEventHeadIcon); //头像
        helper.addOnClickListener(R.id.sivXWEventCrew); //拼手
        helper.addOnClickListener(R.id.sivXWEventCrewBig); //拼手


    }
}
