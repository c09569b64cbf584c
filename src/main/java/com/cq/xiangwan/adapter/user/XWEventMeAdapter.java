/*
 * Binds the current user's own events into list rows, choosing each row's images, texts and status
 * label from the event's state, the user's role and their join or verify state. A full bind runs
 * through convert, while a bind that carries a payload skips convert and only moves the voice
 * playback progress bar, so the host can push VoiceProgressBean updates without redrawing the row.
 * Distance is measured from the shared LocationManager.defaultLatLng to the event's location. Taps
 * on the status panel, voice icon, crew stack and head icon are registered as child clicks for the
 * host to handle.
 */
package com.cq.xiangwan.adapter.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.LocationManager;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xwevent.VoiceProgressBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.widget.image.StackImageView;

import java.util.List;

public class XWEventMeAdapter extends BaseQuickAdapter<XWEventBean, BaseViewHolder> {
    public XWEventMeAdapter() {
        super(R.layout.item_xw_event_me);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads the library's normal bind runs and ends in convert. With payloads only
        // the first one is read, and it must be a VoiceProgressBean or the cast throws
        // ClassCastException; any further merged payloads are ignored.
        if (RegexUtils.isListEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        }else {
            // Partial update: only refresh the voice playback progress
            VoiceProgressBean progressBean = (VoiceProgressBean) payloads.get(0);
            ProgressBar progressBar = holder.getView(R.id.pbVoiceProgress);
            // The null check lets a row layout without this bar accept the payload and do nothing.
            if (progressBar != null){
                // The bar hides once playback reaches or passes the voice length: with length 30,
                // progress 30 makes it GONE, while progress 12 shows it at 12 of 30.
                progressBar.setVisibility(progressBean.getProgress() >= progressBean.getVoiceLength() ? View.GONE : View.VISIBLE);
                // Max is set before progress because ProgressBar clamps progress to its current
                // max; in the other order an old max of 10 would cut a progress of 12 down to 10.
                progressBar.setMax(progressBean.getVoiceLength());
                progressBar.setProgress(progressBean.getProgress());
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, XWEventBean item) {
        UserBaseBean creator = item.getCreator();
        if (creator != null) {
            // When the event belongs to a circle, the circle's image takes precedence over the
            // creator's avatar; with no creator neither image is loaded, even if a circle is
            // present.
            if (item.getCircle()!=null){
                ImageLoader.load(item.getCircle()
                        .getImage()).into((ImageView) helper.getView(R.id.ivXWEventHeadIcon));

            }else {
                ImageLoader.load(creator.getImage()).into((ImageView) helper.getView(R.id.ivXWEventHeadIcon));
            }
        }

        helper.setText(R.id.tvXWEventTitle, item.getTitle());

        StackImageView sivCrew = helper.getView(R.id.sivXWEventCrew);
        // The crew count is passed separately from the image list, and the stack is hidden only
        // when the image list is null or empty, whatever the count.
        sivCrew.setSize(item.getCrewCount());
        List<String> images = item.getCrewImages();
        boolean isListEmpty = RegexUtils.isListEmpty(images);
        sivCrew.setVisibility(isListEmpty ? View.GONE : View.VISIBLE);
        if (!isListEmpty) sivCrew.setImageList(images);

        // The category icon is shown when a picture base is set and then loaded from that base
        // with the literal suffix "l.png" appended; the load runs even for an empty base, and the
        // later setVisible call on this view leaves it INVISIBLE rather than GONE in that case.
        helper.setGone(R.id.ivXWEventType, !TextUtils.isEmpty(item.getCategoryPic()));
        ImageLoader.load(item.getCategoryPic() + "l.png").
                into((ImageView) helper.getView(R.id.ivXWEventType));
        // setVisible keeps the voice icon's space when there is no URL, making it INVISIBLE
        // instead of GONE.
        helper.setVisible(R.id.ivXWEventVoice, !TextUtils.isEmpty(item.getVoiceUrl()));

        // setGone shows the official badge only for an official event and removes it from the
        // layout otherwise.
        helper.setGone(R.id.ivOfficial, item.isOfficial());
        helper.setText(R.id.tvXWEventDate, DateUtils.formatMonthDay(item.getDate()));
        helper.setText(R.id.tvXWEventWeek, DateUtils.formatWeekdayRelative(item.getDate()));

        // getLocation() must not return null; it is dereferenced here and again when deciding
        // whether the location label is visible.
        LocationBean location = item.getLocation();
        // calculateLineDistance returns the straight-line distance in meters between the two
        // points, which formatDistance turns into the display text.
        String distance = NumberFormatUtils.formatDistance(AMapUtils.calculateLineDistance(LocationManager.defaultLatLng,
                new LatLng(location.getLatitude(), location.getLongitude())));
        helper.setText(R.id.tvXWEventLocation, distance);

        // timeLeft is negative once the end date has passed, but the branches below read it only
        // after that case has been ruled out.
        long timeLeft = item.getEndDate() - System.currentTimeMillis();
        // Closing label order: unpublished events (state 0) never show it; past the end date it
        // reads as ended for state 4 and as ending for any other state; with under 24 hours left
        // it reads as closing; otherwise it is hidden. Example: an end date three hours ahead
        // gives timeLeft 10,800,000 ms, below 86,400,000, so the closing text shows.
        if (item.getState() == 0) {
            helper.setVisible(R.id.tvXWEventClosing, false);
        } else if (System.currentTimeMillis()>item.getEndDate()){
            helper.setVisible(R.id.tvXWEventClosing,true);
            if (item.getState() == 4) {
                helper.setText(R.id.tvXWEventClosing, AppUtils.getString(R.string.xw_event_end));
            }else {
                helper.setText(R.id.tvXWEventClosing, AppUtils.getString(R.string.xw_event_ending));
            }

        } else if (timeLeft < 24 * 3600 * 1000) {
            // Less than one day left before the event closes
            helper.setVisible(R.id.tvXWEventClosing, true);
            helper.setText(R.id.tvXWEventClosing, AppUtils.getString(R.string.xw_event_closing));
        } else {
            helper.setVisible(R.id.tvXWEventClosing, false);
        }
        // This check runs after the closing logic and overrides it, so a state 1 event whose crew
        // count has reached maxCrew, for example 10 of 10, shows the full text instead.
        if (item.getState() == 1 && item.getCrewCount()>=item.getMaxCrew()){
            helper.setVisible(R.id.tvXWEventClosing, true);
            helper.setText(R.id.tvXWEventClosing, AppUtils.getString(R.string.xw_event_max_crew));
        }

        helper.setVisible(R.id.ivXWEventType, !TextUtils.isEmpty(item.getCategoryPic()));
        // Date and weekday are hidden only for an unpublished event whose date is 0; a dated draft
        // or any published event keeps them visible.
        helper.setVisible(R.id.tvXWEventDate, !(item.getState() == 0 && item.getDate() == 0));
        helper.setVisible(R.id.tvXWEventWeek, !(item.getState() == 0 && item.getDate() == 0));
        // Location hides only when the event is unpublished and its latitude is exactly 0;
        // longitude is not checked.
        helper.setVisible(R.id.tvXWEventLocation, !(item.getState() == 0 && location.getLatitude() == 0));

        // The four separator lines depend on the date alone, so they hide for a zero date whatever
        // the state.
        helper.setVisible(R.id.line, item.getDate() != 0);
        helper.setVisible(R.id.line1, item.getDate() != 0);
        helper.setVisible(R.id.line2, item.getDate() != 0);
        helper.setVisible(R.id.line3, item.getDate() != 0);

        // These ids are reported through the adapter's item-child click listener, where the host
        // tells them apart by view id.
        helper.addOnClickListener(R.id.llPublicState);
        helper.addOnClickListener(R.id.ivXWEventVoice);
        helper.addOnClickListener(R.id.sivXWEventCrew);
        helper.addOnClickListener(R.id.ivXWEventHeadIcon);

        // Status label: -2 is blocked, 0 unpublished, 3 cancelled and 4 ended, while 1, 2 and 5
        // depend on the user's role. States outside these, and several inner cases below, write
        // neither text nor color, so the label keeps whatever the reused row last showed.
        int state = item.getState();
        switch (state) {
            case -2:
                helper.setText(R.id.tvPublicState, R.string.me_act_state_block);
                helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appFailed));
                break;
            case 0:
                helper.setText(R.id.tvPublicState, R.string.me_act_state_unpublished);
                helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appDarkGray));
                break;
            case 1:
            case 2:
            case 5:
                // Role 0 uses the verify and pending-approval logic, role 1 the single-entry
                // states, and roles 2 and 3 the team states; any other role leaves the label
                // unchanged.
                int myRole = item.getMyRole();
                switch (myRole) {
                    case 0:
                        // Until verification passes (verifyState not 1) the closing label is
                        // forced visible without new text; verifyState 0 shows the wait-verify
                        // text, -1 the failed text, and any other value changes nothing.
                        if (item.getVerifyState() != 1) {
                            helper.setVisible(R.id.tvXWEventClosing, true);
                            int verifyState = item.getVerifyState();
                            if (verifyState != -1) {
                                if (verifyState == 0) {
                                    helper.setText(R.id.tvPublicState, R.string.xw_event_wait_verify);
                                    helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appFailed));
                                }
                            } else {
                                helper.setText(R.id.tvPublicState, R.string.xw_event_verify_failed);
                                helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appFailed));
                            }
                        } else if (item.getToVerifyNum() != 0 && item.getNeedVerify() != 0) {
                            helper.setText(R.id.tvPublicState, String.format(AppUtils.getString(R.string.me_act_state_wait_pass), item.getToVerifyNum()));
                            helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appFailed));
                        } else {
                            // Otherwise the text is cleared, then replaced by the in-progress text
                            // for state 5; the color is reset only in that state 5 case.
                            helper.setText(R.id.tvPublicState, "");
                            if (item.getState() == 5) {
                                helper.setText(R.id.tvPublicState, R.string.me_act_state_doing);
                                helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appDarkGray));
                            }
                        }
                        break;
                    case 1:
                        // Single entry: myState 2 means entered, 3 passed, 4 not passed and 5
                        // cancelled; other values such as 0 or 1 leave the label as it was.
                        int myState = item.getMyState();
                        if (myState != 2) {
                            if (myState != 3) {
                                if (myState != 4) {
                                    if (myState == 5) {
                                        helper.setText(R.id.tvPublicState, R.string.me_act_state_single_cancel);
                                        helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appFailed));
                                    }
                                } else {
                                    helper.setText(R.id.tvPublicState, R.string.me_act_state_single_no_pass);
                                    helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appFailed));
                                }
                            } else {
                                helper.setText(R.id.tvPublicState, R.string.me_act_state_single_pass);
                                helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appDarkGray));
                            }
                        } else {
                            helper.setText(R.id.tvPublicState, R.string.me_act_state_single_entered);
                            helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appDarkGray));
                        }
                        break;
                    case 2:
                    case 3:
                        // myState, declared under case 1, is in scope across the whole inner
                        // switch block, so it is reused here; it must be assigned before it is
                        // read because case 1's assignment does not run on this path.
                        myState = item.getMyState();
                        // Team entry treats 0 and 1 as the creating state; 2 to 5 mirror the
                        // single-entry texts with team wording, and other values change nothing.
                        if (myState != 0 && myState != 1) {
                            if (myState != 2) {
                                if (myState != 3) {
                                    if (myState != 4) {
                                        if (myState == 5) {
                                            helper.setText(R.id.tvPublicState, R.string.me_act_state_team_cancel);
                                            helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appFailed));
                                        }
                                    } else {
                                        helper.setText(R.id.tvPublicState, R.string.me_act_state_team_no_pass);
                                        helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appFailed));
                                    }
                                } else {
                                    helper.setText(R.id.tvPublicState, R.string.me_act_state_team_pass);
                                    helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appDarkGray));
                                }
                            } else {
                                helper.setText(R.id.tvPublicState, R.string.me_act_state_team_entered);
                                helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appDarkGray));
                            }
                        } else {
                            helper.setText(R.id.tvPublicState, R.string.me_act_state_team_creating);
                            helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appDarkGray));
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                helper.setText(R.id.tvPublicState, R.string.me_act_state_cancel);
                helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appDarkGray));
                break;
            case 4:
                helper.setText(R.id.tvPublicState, R.string.me_act_state_end);
                helper.setTextColor(R.id.tvPublicState, AppUtils.getColor(R.color.appDarkGray));
                break;
            default:
                break;
        }
    }
}
