/*
 * Lets the user record, play back, delete and submit one voice clip for an event, as one tab step
 * of a larger editing flow. The host must call setEvent and setListener first; initData then reads
 * the event's saved voice and treats its resolved URL as the current clip. remoteAudioUrl,
 * localAudioPath and remoteAudioRemoved together decide what preview or next does: nothing to
 * send, a new local recording to upload, or a removed remote clip. Uploads and reloads go through
 * the presenter, whose callbacks hand any returned event to the listener and then pick the next
 * tab in goToNextStep.
 */
package com.cq.xiangwan.fragment.publics;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.R;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.sharing.ActivityActionCallback;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.EffectContract;
import com.cq.xiangwan.mvp.fragment.presenter.EffectPresenter;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.popupwindow.AudioRecordPopupWindow;

import java.io.File;

/**
 * 特效创建
 */
public class EffectFragment extends MVPBaseFragment<EffectContract.View, EffectPresenter> implements EffectContract.View {
    LinearLayout llRecordAudio;
    ImageView ivAudioRecordAnim;
    TextView tvAudioRecordTime;
    ImageView ivPlayAudio;
    ImageView ivDeleteAudio;
    LinearLayout rlAudioOperate;
    Button tvPre;
    Button tvPreview;
    Button tvNextPublic;
    RelativeLayout llBottom;
    LinearLayout llRecordAudioResult;
    /**
     * Resolved URL of the clip the event already had; it stays set even after that clip is
     * deleted.
     */
    private String remoteAudioUrl = "";//远端获取路径
    /**
     * Clip currently shown: equals remoteAudioUrl while the saved clip is untouched, holds a file
     * path after a new recording, and is empty after a delete.
     */
    private String localAudioPath = "";//本地录音路径

    private XWEventBean event = null;

    private ActivityActionCallback listener = null;
    private int recordLength;// 录音时长(s)
    private boolean remoteAudioRemoved = false;//是否删除了远端音频，如果删除的是本地音频不需要处理，如果删除的是远端音频并且操作了保存，则需要调用删除接口
    /**
     * Set by goNextPublic; when true, goToNextStep selects tab 0 instead of moving forward.
     */
    private boolean saveOnly = false;
    AnimationDrawable robAnimation;

    public EffectFragment() {

    }

    /**
     * 刷新活动信息
     */
    private void refreshActivity() {
        // Used by goNextPublic when the saved remote clip was deleted; goNextPublic does not call
        // goToNextStep on this path, so moving on is left to the presenter callbacks.
        presenter.loadEffect(event.getActivityId());
    }

    /**
     * 播放当前录音
     */
    private void togglePlayback(){
        // Works for both a local file and the resolved remote URL, since localAudioPath holds
        // whichever clip is current.
        if (TextUtils.isEmpty(localAudioPath)) return;
        // The first listener releases the player and returns the icon and animation to idle; the
        // second listener and the PlaybackControl keep the animation and the play/stop icon in
        // step with the player.
        AudioPlayer.togglePlayback(localAudioPath, mp -> {
            AudioPlayer.releasePlayer();
            if(robAnimation != null){
                robAnimation.stop();
            }
            ivPlayAudio.setImageResource(R.mipmap.public_media_play);
        }, mp -> {
            if(robAnimation != null){
                robAnimation.start();
            }
            ivPlayAudio.setImageResource(R.mipmap.public_media_stop);
        },new AudioPlayer.PlaybackControl(){

            @Override
            public void onResume() {
                if(robAnimation != null){
                    robAnimation.start();
                }
                ivPlayAudio.setImageResource(R.mipmap.public_media_stop);
            }

            @Override
            public void pause() {
                if(robAnimation != null){
                    robAnimation.stop();
                }
                ivPlayAudio.setImageResource(R.mipmap.public_media_play);
            }
        });
    }

    /**
     * 保存当前录音并预览
     */
    private void saveAndPreview() {
        // Writes the clip state into event without uploading: voice type 1 marks a local path, 2 a
        // removed remote clip, 0 everything else. For example, after a saved clip is deleted,
        // localAudioPath is empty and remoteAudioUrl is not, so the third branch runs and gives
        // type 2 with an empty URL.
        if (TextUtils.isEmpty(localAudioPath) && TextUtils.isEmpty(remoteAudioUrl)) {
            event.setVoiceUrl("").setVoiceLength(0).setVoiceType(0);
        } else if (!TextUtils.isEmpty(localAudioPath) && !localAudioPath.equals(remoteAudioUrl)) {
            event.setVoiceUrl(localAudioPath);
            event.setVoiceLength(recordLength);
            event.setVoiceType(1);       //本地文件（使用路径）
        } else if (!TextUtils.isEmpty(remoteAudioUrl)) {
            if (remoteAudioRemoved) {      //删除网络文件
                event.setVoiceUrl("").setVoiceLength(0).setVoiceType(2);
            } else {
                event.setVoiceType(0);       //网络文件（使用url）
            }
        } else {       //没加
            event.setVoiceType(0);
        }
        // listener is not null-checked here, so setListener must have been called before preview
        // is tapped.
        listener.onEventLoaded(event);
        listener.onFinished();
    }

    /**
     * 显示录制对话框
     */
    @SuppressLint("DefaultLocale")
    private void showRecordDialog() {
        AudioRecordPopupWindow popupWindow = new AudioRecordPopupWindow((BaseActivity) getHostActivity());
        // Runs when the popup closes and makes the new recording the current clip; duration is
        // shown as seconds with the ″ mark, so 12 gives 12″.
        popupWindow.setDismissCallback((duration, audioPath) -> {
            recordLength = duration;
            localAudioPath = audioPath;
            llRecordAudio.setVisibility(View.GONE);
            llRecordAudioResult.setVisibility(View.VISIBLE);
            tvAudioRecordTime.setText(String.format("%d″", recordLength));
            if(robAnimation != null){
                robAnimation.stop();
            }
            ivPlayAudio.setImageResource(R.mipmap.public_media_play);
        });
        popupWindow.show();
    }

    public static EffectFragment newInstance() {
        Bundle args = new Bundle();
        EffectFragment fragment = new EffectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        tvPre.setVisibility(View.GONE);
        tvPreview.setVisibility(View.VISIBLE);
        tvNextPublic.setVisibility(View.VISIBLE);
        tvNextPublic.setEnabled(true);
        // The record animation is the image's background, so this cast needs that background to be
        // an AnimationDrawable or null; the null checks elsewhere cover the null case.
        robAnimation = (AnimationDrawable) ivAudioRecordAnim.getBackground();
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void initData() {
        super.initData();
        boolean hasFinished = false;
        // States 3, 4, -2 and -1 choose the public_issue label; any other state gets
        // public_save_issue.
        if (event.getState() == 3 || event.getState() == 4
                || event.getState() == -2 || event.getState() == -1)
            hasFinished = true;
        tvNextPublic.setText(AppUtils.getString(hasFinished ? R.string.public_issue : R.string.public_save_issue));
        // A positive stored length is taken as an existing clip; local and remote paths then start
        // equal, which later marks the clip as unchanged.
        if (event.getVoiceLength() > 0) {
            llRecordAudio.setVisibility(View.GONE);
            llRecordAudioResult.setVisibility(View.VISIBLE);
            remoteAudioUrl = ApiUrls.resolveFileUrl(event.getVoiceUrl());
            localAudioPath = remoteAudioUrl;
            tvAudioRecordTime.setText(String.format("%d″", event.getVoiceLength()));
        } else {
            llRecordAudio.setVisibility(View.VISIBLE);
            llRecordAudioResult.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_effect;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_effect;
    }

    /**
     * 重置参数
     */
    public void createMatchParams() {
        // Delete handler: stops playback and returns to the record button. A saved remote clip is
        // only flagged, while a local recording file is removed from disk and the path cleared.
        AudioPlayer.pausePlayback();
        llRecordAudio.setVisibility(View.VISIBLE);
        llRecordAudioResult.setVisibility(View.GONE);
        if (AppUtils.isStringNotEmpty(remoteAudioUrl)) {
            remoteAudioRemoved = true;
        }
        if (AppUtils.isStringNotEmpty(localAudioPath)) {
            File file = new File(localAudioPath);
            if (file.exists())
                file.delete();
            localAudioPath = "";
        }
    }

    /**
     * 保存完成，进入下一步
     */
    public void goToNextStep() {
        // Tab index: states -1, 0, 3 and 4 stay at 1, states 1, 2 and 5 go to 2, any other state
        // also stays at 1, and saveOnly overrides all of them with 0. For example, state 2 with
        // saveOnly false selects tab 2.
        int viewPagerPosition = 1;
        if (!(event.getState() == -1 || event.getState() == 0
                || event.getState() == 3 || event.getState() == 4)) {
            if (event.getState() == 1 || event.getState() == 2
                    || event.getState() == 5)
                viewPagerPosition = 2;
        }
        if (saveOnly)
            viewPagerPosition = 0;
        listener.onTabSelected(viewPagerPosition);
    }

    /**
     * 上传文件
     */
    public void uploadAudio() {
        Logger.logError(tag + "uploadAudio2==VoiceUrl=" + localAudioPath + ",Id=" + event.getActivityId() + ",Length=" + recordLength);
        // params is kept by the base class, so it is cleared before the three upload fields are
        // added; only the file entry passes the extra true flag.
        params.clear();
        params.add(new NameValuePair("file", localAudioPath, true));
        params.add(new NameValuePair("activityId", event.getActivityId()));
        params.add(new NameValuePair("duration", (recordLength + "")));
        presenter.submitEffect(params);
    }


    /**
     * Returns this so the call can be chained after newInstance.
     */
    public EffectFragment setListener(ActivityActionCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @param mSaveOnly 是否是点击了保存按钮，true点击保存
     */
    public void goNextPublic(boolean mSaveOnly) {
        this.saveOnly = mSaveOnly;
        // Same three-way test as saveAndPreview. With nothing to send it goes straight on, and a
        // new local recording is uploaded. An untouched remote clip also goes straight on unless
        // it was deleted, in which case the event is reloaded.
        if (TextUtils.isEmpty(localAudioPath) && TextUtils.isEmpty(remoteAudioUrl)) {
            goToNextStep();
            Logger.logError("nextPublic1===");
        } else if (!TextUtils.isEmpty(localAudioPath) && !localAudioPath.equals(remoteAudioUrl)) {
            uploadAudio();
            Logger.logError("nextPublic2===");
        } else {
            if (remoteAudioRemoved) {
                refreshActivity();
                Logger.logError("nextPublic3===");
            } else {
                goToNextStep();
                Logger.logError("nextPublic4===");
            }
        }
    }

    public void setEvent(XWEventBean event) {
        this.event = event;
    }

    /**
     * ================================异步回调========================================
     */
    @Override
    public void showError(String msg) {
        // A failure still moves on to the next tab.
        goToNextStep();
    }

    @Override
    public void showEventDetail(XWEventBean event) {
        // A null event skips the listener update but still advances.
        if (AppUtils.isNotNull(event))
            listener.onEventLoaded(event);
        goToNextStep();
    }

    @Override
    public void showMessage(String msg) {
        // Only reports the message; unlike showError, it does not move to another tab.
        hideLoading();
        showFailToast(msg);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the fragment pauses and resets the icon, so the next tap starts from
        // the idle state.
        AudioPlayer.releasePlayer();
        if(robAnimation != null){
            robAnimation.stop();
        }
        ivPlayAudio.setImageResource(R.mipmap.public_media_play);
    }

    /**
     * 点击
     */
    public void onViewClicked(View view) {
        // Any click, even play, tells the listener something changed before the action runs.
        if (listener != null)
            listener.onChange(true);
        switch (view.getId()) {
            case R.id.llRecordAudio:
                showRecordDialog();
                break;
            case R.id.tvPreview:
                saveAndPreview();
                break;
            case R.id.tvNextPublic:
                goNextPublic(false);
                break;
            case R.id.ivPlayAudio:
                togglePlayback();
                break;
            case R.id.ivDeleteAudio:
                createMatchParams();
                break;
        }
    }
}
