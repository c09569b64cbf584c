/*
 * Runs as a full-screen activity that shows a snapping list of events passed in the launching
 * intent and plays each event's voice clip. onCreate binds the views and builds the adapter on an
 * empty list. It then swaps in the intent's list and scrolls to the chosen position. Item clicks
 * resize the list, open an event's detail screen or toggle playback. While a clip plays,
 * progressHandler counts seconds into the item at currentPosition, which the playback callbacks
 * and the handler share.
 */
package com.cq.xiangwan.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.ButterKnife;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.adapter2.MapListAdapter;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.layoutmanager.BannerLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MapListDialog extends Activity {
    RecyclerView recyclerView;
    private String logTag = "MapListDialog=========";
    private MapListAdapter adapter;
    private int currentPosition = 0;
    private List<XWEventBean> dataList = new ArrayList<>();

    /**
     * Tapping the root view, which MapListDialog_ViewBinding wires up, closes the activity with
     * its exit transition.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.root)
            finishAfterTransition();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map);
        // This fills recyclerView, which initRecyclerView needs, and initRecyclerView must create
        // the adapter before loadIntentData hands it data.
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initRecyclerView();
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and releases the player, so the counting ends with the activity.
        progressHandler.removeMessages(1);
        AudioPlayer.releasePlayer();
        super.onDestroy();
    }

    boolean expanded = false;

    private void toggleExpand() {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

        // A collapsed list grows to 455 dp and an expanded one shrinks back to 263 dp. The
        // animation starts from the current layout height.
        int targetHeight = AppUtils.dpToPx(expanded ? 263 : 455);

        ValueAnimator animator = ValueAnimator.ofFloat(layoutParams.height, targetHeight);
        animator.setDuration(200);

        // The flag flips before the animation runs, so onAnimationEnd reads the new state.
        expanded = !expanded;
        animator.addUpdateListener(valueAnimator -> {
            layoutParams.height = ((Float) valueAnimator.getAnimatedValue()).intValue();
            recyclerView.setLayoutParams(layoutParams);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the first item's open flag follows the expand state.
                dataList.get(0).setOpen(expanded);
                adapter.notifyDataSetChanged();
            }
        });
        animator.start();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (AppUtils.isNotNull(intent)) {
            // Falls back to position 0 when no KEY_POSITION extra is set.
            currentPosition = intent.getIntExtra("KEY_POSITION", 0);
            // Replaces the empty list the adapter was built with. The click handler and the
            // playback code read dataList, so they index this list.
            dataList = (List<XWEventBean>) intent.getSerializableExtra("KEY_LIST");
            adapter.setNewData(dataList);
            AppUtils.postToMainDelayed(() -> {
                recyclerView.smoothScrollToPosition(currentPosition);
            }, 100);
        }
    }

    public void initRecyclerView() {
        adapter = new MapListAdapter(dataList);
        recyclerView.setAdapter(adapter);
        BannerLayoutManager layoutManager = new BannerLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Snaps the nearest item into place when scrolling stops.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.root:
                    toggleExpand();
                    break;
                case R.id.tvLookDetail:
                    XWEventBean xwEventBean = dataList.get(position);
                    Bundle bundle = new Bundle();
                    // The detail screen gets only the event id, under ACTIVITY_ID.
                    bundle.putString("ACTIVITY_ID", xwEventBean.getActivityId());
                    Intent intent = new Intent(MapListDialog.this, XWEventDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.llVoice:
                    playVoice(position);
                    break;
                default:
                    break;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only logs the centred position; nothing else reads it.
                int pos = layoutManager.getCenterPosition();
                Logger.logError(logTag + "position=" + pos);
            }
        });
    }

    private void playVoice(int position) {
        // The callbacks read currentPosition when they fire, so playing another item redirects the
        // completion, prepare and tick updates to that item.
        currentPosition = position;
        String url = ApiUrls.resolveFileUrl(dataList.get(position).getVoiceUrl());
        Logger.logError(logTag + url);
        AudioPlayer.togglePlayback(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                AudioPlayer.releasePlayer();
                dataList.get(currentPosition).setAudioPlay(false);
                adapter.notifyDataSetChanged();
            }
        }, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // The duration is counted in whole seconds and truncated, so 4500 ms gives 4.
                audioDuration = player.getDuration() / 1000;
                // Clears any tick chain left from an earlier clip before a new one starts at 0, so
                // only one chain runs.
                progressHandler.removeMessages(1);
                playbackProgress = 0;
                progressHandler.sendEmptyMessage(1);
                dataList.get(currentPosition).setAudioTotalTime(audioDuration);
                dataList.get(currentPosition).setAudioPlay(true);
                adapter.notifyDataSetChanged();
            }
        }, new AudioPlayer.PlaybackControl() {
            @Override
            public void pause() {
                // Pausing stops the count. Resuming sends an immediate tick, which adds one second
                // at once.
                progressHandler.removeMessages(1);
            }

            @Override
            public void onResume() {
                progressHandler.sendEmptyMessage(1);
            }
        });
    }

    int audioDuration = 0;
    int playbackProgress = 0;
    @SuppressLint("HandlerLeak")
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each tick adds a second and schedules the next one 1000 ms later until the count
            // reaches audioDuration, and the tick after that resets it to 0 and stops. With
            // audioDuration 3, the first tick at prepare shows 1, then 2 and 3 follow a second
            // apart, then 0.
            if (playbackProgress < audioDuration) {
                playbackProgress++;
                progressHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                playbackProgress = 0;
                progressHandler.removeMessages(1);
            }
            Logger.logError("Handler=progressTotal=" + audioDuration + ",progress=" + playbackProgress);
            // Writes the count into the item at currentPosition on every tick, including the reset
            // to 0.
            dataList.get(currentPosition).setAudioCurrentTime(playbackProgress);
            adapter.notifyDataSetChanged();
        }
    };
}
