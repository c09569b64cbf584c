/*
 * Runs a group chat screen over RongIMClient: the newest page of history is fetched first, older
 * pages are prepended as the top of the list comes into view, live messages arrive through the
 * EventBus subscriber, and text, voice, image, location and video are sent to the group identified
 * by activityId. The list holds MessageBean items in ChatMessageAdapter, where locally built
 * Rc:Custom messages act as time tips and error notices, and data indexes add the adapter's header
 * count wherever they meet the RecyclerView. Each send goes through runAfterTimeTip and then a
 * send method whose callbacks append the message when it is attached and replace it by message id
 * on success or error. The input bar switches between keyboard, voice, emoji panel and more panel,
 * with KeyboardPopup height callbacks and the queued showPanelTask deciding when a panel may
 * appear. checkLoginToken runs before super.onCreate, and initViews builds the adapter that the
 * listeners in initData use.
 */
package com.cq.xiangwan.activity.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.analytics.android.api.CountEvent;

import com.amap.api.services.core.PoiItem;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.constants.Constants;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.util.TabLayoutUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.imagepicker.crop.MediaHelper;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleCrewListActivity;
import com.cq.xiangwan.activity.publics.SelectAddressActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventLocationActivity;
import com.cq.xiangwan.emoji.ChatMessageAdapter;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.message.CustomizeMessage;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.entity.message.MessageBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.fragment.message.EmojiFragment;
import com.cq.xiangwan.mvp.activity.contract.MessageContract;
import com.cq.xiangwan.mvp.activity.presenter.MessagePresenter;
import com.cq.xiangwan.sharing.SimpleTextWatcher;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.e.chat.EmojiData;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.support.util.ClipboardHelper;
import com.cq.xiangwan.e.keyboard.KeyboardHeightListener;
import com.cq.xiangwan.e.keyboard.KeyboardPopup;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.audio.AudioRecorderButton;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.RongPushClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;

public class MessageActivity extends MVPBaseActivity<MessageContract.View, MessagePresenter>
        implements MessageContract.View, KeyboardHeightListener, EmojiFragment.OnEmojiSelectedListener {
    /**
     * Measures the soft keyboard and reports height changes to onKeyboardHeightChanged while this
     * activity is its listener, which is between onResume and onPause.
     */
    private KeyboardPopup keyboardPopup;
    /**
     * Pending action that reveals the emoji or more panel. The panel buttons set it, and it runs
     * either at once when no keyboard is showing or from onKeyboardHeightChanged once the keyboard
     * has gone. Setting it to null cancels a reveal that has not run yet.
     */
    private Runnable showPanelTask;
    /**
     * Paging cursor for history: 0 asks for the newest page, otherwise it holds the sent time of
     * the item seen at the top, so the next page holds messages before it. It only changes when
     * the top item's time differs, which keeps repeated scroll events from requesting the same
     * page.
     */
    private long lastSentTime = 0;
    /**
     * Rong group target id used by every load, send and notification call. initViews splits it
     * into its first 24 characters and whatever follows, and the title-bar button branches on a
     * length of at least 25.
     */
    private String activityId;
    /**
     * Base screen title; member counts are appended to it in parentheses, and it also travels as
     * push data with every send.
     */
    private String titleStr;
    /**
     * Object names passed as the filter to getHistoryMessages; a message type not listed here is
     * not loaded from history.
     */
    private List<String> messageTypes;
    ChatMessageAdapter messageAdapter;
    RecyclerView rvMessage;
    ImageView ivMessageVoice, ivMessageInputIntVoice, ivMessageEmoji, ivMessageInputIntEmoji, ivDeleteEmoji;
    ImageView ivSendPhoto, ivTakePicture, ivSendLocation, ivMessageMore;
    AudioRecorderButton arbHoldToTalk;
    Button btMessageSend;
    EditText etMessageInput;
    LinearLayout llRootView, llEmojiPanel, llMorePanel;
    ViewPager vpEmojiPager;
    TabLayout tlEmojiTitleTab;
    View keyBoardBackground;
    /**
     * Each flipper shows child 0 or child 1. vfMessageVoice and vfMessageInput are always switched
     * together, vfMessageEmoji shows child 1 while the emoji panel is chosen, and vfMessageMore
     * shows child 1 while the input holds text.
     */
    ViewFlipper vfMessageVoice, vfMessageInput, vfMessageEmoji, vfMessageMore;
    /**
     * True only until the first onResume, which opens the soft keyboard once; later resumes leave
     * the keyboard alone.
     */
    private boolean needShowKeyboard = true;
    /**
     * Mirrors the last keyboard state reported to onKeyboardHeightChanged. The panel buttons read
     * it to decide whether to reveal a panel now or wait for the keyboard to close.
     */
    private boolean keyboardShown = false;
    /**
     * Event details supplied by the presenter through showEventMessage; until it is set, the
     * title-bar button does nothing for ids shorter than 25 characters.
     */
    private XWEventBean xwEvent;
    /**
     * Ids of messages already added from history, so a page that overlaps an earlier one does not
     * add the same message twice. Only loadHistoryMessages reads and fills it.
     */
    private List<Integer> receivedMessageIds = new ArrayList<>();
    /**
     * Data index, without the header offset, of the voice item last started; -1 until any voice
     * has played. Stopping playback does not clear it.
     */
    private int playingPosition = -1;

    /**
     * In debug mode nothing is checked. A valid cached user is re-applied to the login state and
     * counted as an analytics event; otherwise a dialog reports the failed token and, on confirm,
     * clears the login state and opens MainActivity.
     */
    private void checkLoginToken() {
        UserBean bean = CacheManager.getInstance().getCurrentUser();
        if (!HttpManager.getInstance().isDebug()) {
            if (CacheManager.getInstance().isUserInfoValid(bean)) {
                AnalyticsHelper.reportEvent(new CountEvent("XW007-1"));
                CacheManager.getInstance().handleLoginState(bean);
            } else {
                DialogUtils.showCancellable(this, false, AppUtils.getString(R.string.token_failed), new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        CacheManager.getInstance().handleLoginState((UserBean) null);
                        openActivity(MainActivity.class);
                    }
                });
            }
        }
    }

    /**
     * Marks the group as read in Rong, cancels the system notification posted with activityId as
     * its tag and the fixed id, and clears Rong's push notifications. It runs on start, on each
     * resume, for each received message and after each history page.
     */
    private void clearNotifications() {
        RongMessageHelper.clearGroupUnread(activityId);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(activityId, 2019091916);
        RongPushClient.clearAllPushNotifications(MessageActivity.this);
    }

    /**
     * Closes both panels and cancels any pending reveal, so a keyboard that closes afterwards
     * cannot reopen a panel. The emoji and more flippers return to child 0.
     */
    private void hideInputPanels() {
        showPanelTask = null;
        llMorePanel.setVisibility(View.GONE);
        llEmojiPanel.setVisibility(View.GONE);
        if (vfMessageEmoji.getDisplayedChild() == 1)
            vfMessageEmoji.setDisplayedChild(0);
        if (vfMessageMore.getDisplayedChild() == 1)
            vfMessageMore.setDisplayedChild(0);
    }

    /**
     * Inserts at the cursor position rather than appending, so an emoji picked mid-text lands
     * where the user is typing.
     */
    @Override
    public void onEmojiSelected(String emoji) {
        etMessageInput.getText().insert(etMessageInput.getSelectionStart(), emoji);
    }

    /**
     * Builds five emoji pages, each tab titled with the first emoji of its page, and links the tab
     * strip to the pager. Every page reports picks back to onEmojiSelected.
     */
    private void initEmojiPanel() {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(
                new EmojiFragment(Arrays.asList(EmojiData.PAGE_ONE), this),
                EmojiData.PAGE_ONE[0]);
        tabPagerAdapter.addFragment(
                new EmojiFragment(Arrays.asList(EmojiData.PAGE_TWO), this),
                EmojiData.PAGE_TWO[0]);
        tabPagerAdapter.addFragment(
                new EmojiFragment(Arrays.asList(EmojiData.PAGE_THREE), this),
                EmojiData.PAGE_THREE[0]);
        tabPagerAdapter.addFragment(
                new EmojiFragment(Arrays.asList(EmojiData.PAGE_FOUR), this),
                EmojiData.PAGE_FOUR[0]);
        tabPagerAdapter.addFragment(
                new EmojiFragment(Arrays.asList(EmojiData.PAGE_FIVE), this),
                EmojiData.PAGE_FIVE[0]);

        vpEmojiPager.setAdapter(tabPagerAdapter);
        TabLayoutUtils.setupTabsWithPager(tlEmojiTitleTab, vpEmojiPager);
    }

    private void resetVoiceAnim() {
        // Adapter positions are the data index plus messageAdapter.getHeaderLayoutCount(). The same offset is used
        // wherever playingPosition or i meets the RecyclerView.
        BaseViewHolder viewHolder = (BaseViewHolder) rvMessage.findViewHolderForAdapterPosition(playingPosition + messageAdapter.getHeaderLayoutCount());
        if (viewHolder != null) {
            ImageView ivVoiceAnim = viewHolder.getView(R.id.ivVoiceAnim);
            if (ivVoiceAnim != null) {
                ivVoiceAnim.setSelected(false);
                ivVoiceAnim.setImageResource(R.mipmap.im_voice_black3);
            }
        }
        // Playback is released even when the old row is off screen and has no view holder, so the
        // sound stops in every case.
        AudioPlayer.releasePlayer();
    }

    /**
     * Waits 300 ms so that items just added or a panel just shown are laid out first. The target
     * is the last data item plus the header offset: with 10 items and one header row it scrolls to
     * position 10, so the footer spacer is not the target.
     */
    private void scrollToBottom() {
        AppUtils.postToMainDelayed(() -> {
            if (messageAdapter != null)
                rvMessage.scrollToPosition(messageAdapter.getData().size() - 1 + messageAdapter.getHeaderLayoutCount());
        }, 300);
    }

    /**
     * Shows the presenter's error and closes the screen when the user confirms.
     */
    @Override
    public void showMessageError(String str) {
        DialogUtils.showCancellable(this, false, str, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    /**
     * Wires every input, list and panel listener. It calls methods on messageAdapter, so initViews
     * must already have created the adapter.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        // Moves both voice and input flippers to child 1 and clears the emoji choice, then hides
        // the keyboard and closes any open panel.
        ivMessageVoice.setOnClickListener(view -> {
            if (vfMessageInput.getDisplayedChild() != 1) {
                vfMessageVoice.setDisplayedChild(1);
                vfMessageInput.setDisplayedChild(1);
                if (vfMessageEmoji.getDisplayedChild() != 0)
                    vfMessageEmoji.setDisplayedChild(0);
            }
            SystemUtils.hideKeyboard(this, etMessageInput);
            hideInputPanels();
        });

        // Returns both flippers to child 0 and reopens the keyboard on the text input.
        ivMessageInputIntVoice.setOnClickListener(view -> {
            if (vfMessageInput.getDisplayedChild() != 0) {
                vfMessageVoice.setDisplayedChild(0);
                vfMessageInput.setDisplayedChild(0);
            }
            SystemUtils.showSoftInput(this, etMessageInput);
        });

        // Hides the keyboard and queues the emoji panel. If the keyboard is up,
        // onKeyboardHeightChanged runs the queued task once the height drops to zero; if it is
        // already down no such callback will come, so the task is posted at once.
        ivMessageEmoji.setOnClickListener(view -> {
            if (vfMessageEmoji.getDisplayedChild() != 1)
                vfMessageEmoji.setDisplayedChild(1);
            if (vfMessageInput.getDisplayedChild() != 0) {
                vfMessageVoice.setDisplayedChild(0);
                vfMessageInput.setDisplayedChild(0);
            }
            showPanelTask = () -> {
                llMorePanel.setVisibility(View.GONE);
                llEmojiPanel.setVisibility(View.VISIBLE);
                scrollToBottom();
            };
            SystemUtils.hideKeyboard(this, etMessageInput);
            if (!keyboardShown)
                AppUtils.postToMain(showPanelTask);
        });

        // Clears the emoji choice, shows the keyboard and closes the panels; hideInputPanels also
        // cancels a queued reveal, so it cannot fire when this keyboard later closes.
        ivMessageInputIntEmoji.setOnClickListener(view -> {
            if (vfMessageEmoji.getDisplayedChild() != 0)
                vfMessageEmoji.setDisplayedChild(0);
            SystemUtils.showSoftInput(this, etMessageInput);
            hideInputPanels();
        });

        // Same deferred reveal as the emoji button, but for the more panel; the emoji flipper goes
        // back to child 0 first so the emoji choice is cleared.
        ivMessageMore.setOnClickListener(view -> {
            if (vfMessageEmoji.getDisplayedChild() == 1)
                vfMessageEmoji.setDisplayedChild(0);
            showPanelTask = () -> {
                llEmojiPanel.setVisibility(View.GONE);
                llMorePanel.setVisibility(View.VISIBLE);
                scrollToBottom();
            };
            SystemUtils.hideKeyboard(this, etMessageInput);
            if (!keyboardShown)
                AppUtils.postToMain(showPanelTask);
        });

        // Keeps vfMessageMore on child 1 while the input has any text and on child 0 when it is
        // empty; the checks avoid re-setting a child that is already shown.
        etMessageInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                boolean hasText = editable.length() > 0;
                if (hasText && vfMessageMore.getDisplayedChild() != 1)
                    vfMessageMore.setDisplayedChild(1);
                else if (!hasText && vfMessageMore.getDisplayedChild() != 0)
                    vfMessageMore.setDisplayedChild(0);
            }
        });

        // When the input gains focus, both panels close, a queued reveal is cancelled and the
        // emoji and voice flippers return to child 0.
        etMessageInput.setOnFocusChangeListener((view, b) -> {
            if (b) {
                showPanelTask = null;
                llEmojiPanel.setVisibility(View.GONE);
                llMorePanel.setVisibility(View.GONE);
                if (vfMessageEmoji.getDisplayedChild() != 0)
                    vfMessageEmoji.setDisplayedChild(0);
                if (vfMessageVoice.getDisplayedChild() != 0)
                    vfMessageVoice.setDisplayedChild(0);
            }
        });

        // Ids of 25 or more characters open the circle crew list for this id; shorter ids open the
        // event crew view, but only once showEventMessage has supplied xwEvent.
        getTitleBar().setMoreClickListener(v -> {
            Logger.logInfo("setTitleBarMoreTextClickListener");
            keyBoardBackground.setVisibility(View.GONE);
            if (activityId.length() >= 25) {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", AppUtils.getString(R.string.circle_manage_group_crew));
                bundle.putString("KEY_ID", activityId);
                bundle.putBoolean("FROM_OUT", true);
                openActivityWithBundle(CircleCrewListActivity.class, bundle);
            } else if (xwEvent != null) {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", xwEvent.getTitle());
                bundle.putParcelable("XWEVENT_DATA", xwEvent);
                openActivityWithBundle(MessageViewCrewActivity.class, bundle);
            }
        });

        // A finished recording is sent as a voice message; the cast drops the fraction of the
        // duration, so 3.8 becomes 3. Starting a new recording first stops any voice playback and
        // resets its row.
        arbHoldToTalk.setAudioFinishRecorderListener(new AudioRecorderButton.RecordFinishListener() {
            @Override
            public void onRecordFinish(float time, String url) {
                sendMessage(VoiceMessage.obtain(Uri.parse(url), (int) time), AppUtils.getString(R.string.message_voice));
            }

            @Override
            public void onStart() {
                resetVoiceAnim();
            }
        });

        // Adds a time tip if one is due, then posts the send; the text is read inside the posted
        // task, and sendMessage clears the input before sending.
        btMessageSend.setOnClickListener(view -> runAfterTimeTip(() -> {
            String content = etMessageInput.getText().toString();
            sendMessage(TextMessage.obtain(content), content);
        }));

        // Loads older history near the top of the list: once the first visible position is 3 or
        // less, the sent time of that item becomes the cursor. Because a load only starts when
        // that time changes, many scroll events at the same top item trigger a single request.
        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (findFirstVisibleItemPosition <= 3) {
                    MessageBean itemData = messageAdapter.getItem(findFirstVisibleItemPosition);
                    if (itemData != null) {
                        Message message = itemData.getMessage();
                        if (lastSentTime != message.getSentTime()) {
                            lastSentTime = message.getSentTime();
                            loadHistoryMessages(lastSentTime);
                        }
                    }
                }
            }
        });

        // Touching the list dismisses the keyboard and any panel; returning false lets the list
        // still scroll and handle clicks.
        rvMessage.setOnTouchListener((view, motionEvent) -> {
            if (keyboardShown || llMorePanel.getVisibility() == View.VISIBLE || llEmojiPanel.getVisibility() == View.VISIBLE) {
                SystemUtils.hideKeyboard(MessageActivity.this);
                hideInputPanels();
            }
            return false;
        });

        // Sends a full DEL key press to the input, so deletion behaves as the keyboard's delete
        // key would.
        ivDeleteEmoji.setOnClickListener(view -> {
            KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            etMessageInput.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown);
            etMessageInput.onKeyUp(KeyEvent.KEYCODE_DEL, keyUp);
        });

        // Opens the media picker with a limit of 9 items.
        ivSendPhoto.setOnClickListener(view -> MediaPickerLauncher.startPickerWithMaxCount(MessageActivity.this, 9));

        // Asks for camera and microphone together and opens the capture screen only when the
        // combined result is granted; its result comes back under request code 24.
        ivTakePicture.setOnClickListener(view -> disposable = new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        openActivityForResultWithView(MessageTakePhotoActivity.class, 24, ivTakePicture);
                    }
                }));

        // The location picker's result comes back under request code 16.
        ivSendLocation.setOnClickListener(view -> openActivityForResult(SelectAddressActivity.class, 16));
        // Taps are ignored when ThrottleUtils.isRecentScroll reports a scroll within 500 ms. Index
        // i is a data index, so it goes to getItem directly and only gets the header offset when
        // it meets the RecyclerView.
        messageAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (ThrottleUtils.isRecentScroll(500L))
                return;
            MessageBean item = messageAdapter.getItem(i);
            if (item != null) {
                Message dMessage = item.getMessage();
                switch (view.getId()) {
                    case R.id.ivMessageImage:
                        // Images open the picture viewer with this group's id, the message's sent
                        // time and its id; file messages carry video and open the player with the
                        // file URL.
                        if (dMessage.getObjectName().equals("RC:ImgMsg")) {
                            long sentTime = dMessage.getSentTime();
                            Bundle bundle = new Bundle();
                            bundle.putString("ACTIVITY_ID", activityId);
                            bundle.putLong("POSITION", sentTime);
                            bundle.putInt("MESSAGE_ID", dMessage.getMessageId());
                            openActivityWithBundle(MessagePictureActivity.class, bundle);
                        } else if (dMessage.getObjectName().equals("RC:FileMsg")) {
                            Bundle bundle = new Bundle();
                            FileMessage messageContent = (FileMessage) dMessage.getContent();
                            bundle.putString("VIDEO_DATA", messageContent.getFileUrl().toString());
                            openActivityWithBundle(MessageVideoActivity.class, bundle);
                        }
                        break;
                    // The failed-send icon deletes the message in Rong; MessageDeleteCallback
                    // receives the data index and the item for when the delete returns.
                    case R.id.ivSendFailed:
                        RongIMClient.getInstance().deleteMessages(
                                new int[]{item.getMessage().getMessageId()},
                                new MessageDeleteCallback(this, i, item));
                        break;
                    // The current user's own avatar opens MainActivity on home page 3; any other
                    // sender opens that user's home page. With no cached user every avatar goes to
                    // UserHomeActivity.
                    case R.id.ivUserHeadIcon:
                        Bundle bundle = new Bundle();
                        String userId = dMessage.getSenderUserId();
                        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
                        if (currentUser != null && currentUser.getId().equals(userId)) {
                            bundle.putInt("HOME_PAGE", 3);
                            openActivityWithBundle(MainActivity.class, bundle);
                        } else {
                            bundle.putString("USER_ID", userId);
                            openActivityWithBundle(UserHomeActivity.class, bundle);
                        }
                        break;
                    // Rebuilds a LocationBean from the message's longitude, latitude and place
                    // name for the map screen.
                    case R.id.llLocation:
                        LocationMessage locationMessage = (LocationMessage) dMessage.getContent();
                        LocationBean bean = new LocationBean(locationMessage.getLng(), locationMessage.getLat(), locationMessage.getPoi());
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("LOCATION", bean);
                        openActivityWithBundle(XWEventLocationActivity.class, bundle2);
                        break;
                    // Marks the voice as heard and rebinds only that row through a payload.
                    // Tapping the row that is playing with its icon selected stops it; tapping
                    // another row while one has played resets the old row first. For example, with
                    // item 5 playing, tapping 5 stops it, while tapping 7 resets 5, plays 7 and
                    // sets playingPosition to 7.
                    case R.id.llMessageVoice:
                        ImageView ivVoiceAnim = view.findViewById(R.id.ivVoiceAnim);
                        VoiceMessage content = (VoiceMessage) dMessage.getContent();
                        String path = content.getUri().toString();
                        CacheManager.getInstance().deleteVoiceUnreadUrl(path);
                        messageAdapter.notifyItemChanged(i + messageAdapter.getHeaderLayoutCount(), path);

                        AnimationDrawable drawable = (AnimationDrawable) AppUtils.getDrawable(R.drawable.anim_play_voice);

                        if (playingPosition != -1) {
                            if (playingPosition != i)
                                resetVoiceAnim();
                            else if (ivVoiceAnim.isSelected()) {
                                AudioPlayer.releasePlayer();
                                ivVoiceAnim.setSelected(false);
                                ivVoiceAnim.setImageResource(R.mipmap.im_voice_black3);
                                break;
                            }
                        }

                        ivVoiceAnim.setSelected(true);
                        ivVoiceAnim.setImageDrawable(drawable);
                        drawable.start();

                        String url = content.getUri().toString();
                        playingPosition = i;
                        // The static icon is restored only when progress equals the voice length;
                        // intermediate progress updates change nothing.
                        AudioPlayer.play(url, voiceProgress -> {
                            if (voiceProgress.getProgress() == voiceProgress.getVoiceLength()) {
                                Logger.logInfo("playSound -- " + i + "  , " + url);
                                ivVoiceAnim.setImageResource(R.mipmap.im_voice_black3);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        // Only item types 0 and 1 can be copied, and the copied text is the summary
        // RongMessageHelper builds from the object name and content. The success toast is shown
        // whatever the copy returns, and that result decides whether the long press is consumed.
        messageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            MessageBean item = messageAdapter.getItem(position);
            if (item != null && (item.getItemType() == 0 || item.getItemType() == 1)) {
                Message data = item.getMessage();
                boolean copyToClipboard = ClipboardHelper.copyToClipboard(RongMessageHelper.getMessageSummary(data.getObjectName(), data.getContent()));
                showSuccessToast(AppUtils.getString(R.string.copy_success));
                return copyToClipboard;
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Turns on EventBus for this screen, which receiveMessage depends on.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Reads the target id and title, starts the presenter load, and builds the list and emoji
     * panel before the first history request.
     */
    @Override
    protected void initViews() {
        activityId = getIntent().getStringExtra("ACTIVITY_ID");
        // Whatever follows the first 24 characters is parsed as a number; when present, that
        // number and the first 24 characters go to loadUnreadCount, otherwise the whole id goes to
        // loadMessages. For example, a 24-character id leaves an empty suffix and takes the
        // loadMessages path.
        String userId = activityId.substring(24);
        boolean isConversation = !TextUtils.isEmpty(userId);
        // Resets the shared gap state before this screen's first time-tip check.
        ThrottleUtils.lastMessageTime = 0;

        keyboardPopup = new KeyboardPopup(this);
        // Posted to the root view so the popup is shown only after the view is attached to a
        // window.
        llRootView.post(() -> keyboardPopup.show());

        titleStr = getIntent().getStringExtra("TITLE");
        titleStr = titleStr == null ? AppUtils.getString(R.string.message_group) : titleStr;
        setTitle(titleStr);
        setTitleBarText(AppUtils.getString(R.string.message_view_crew));

        Logger.logInfo("MessageActivity-initData == " + activityId + "   titleStr == " + titleStr);
        clearNotifications();
        // Tells other screens to refresh their unread totals now that this group's unread state
        // has been cleared.
        EventBusHelper.postMessage("REFRESH_UNREAD_MESSAGE_NUM");

        if (!isConversation) {
            presenter.loadMessages(activityId);
        } else {
            try {
                presenter.loadUnreadCount(Integer.parseInt(userId), activityId.substring(0, 24));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Rc:Custom is the object name this screen gives its own time tips and notices, and it
        // must match the spelling used in addTimeTip, handleSendError and the history loop.
        messageTypes = Arrays.asList(
                "RC:TxtMsg",//文字消息
                "RC:ImgMsg",//图片
                "RC:VcMsg",//语音
                "RC:LBSMsg",//定位
                "Rc:Custom",//自定义消息
                "RC:GrpNtf",//信息变更
                "RC:FileMsg"//文件消息，目前用来传视频
        );
        // A cached group shows its member count at once; showEventMessage or showUnreadCount may
        // replace the title later.
        GroupInfoBean groupInfo = CacheManager.getInstance().getGroupInfo(activityId);
        if (groupInfo != null) {
            setTitle(titleStr + "(" + groupInfo.getCrewList().size() + ")");
        }
        rvMessage.setLayoutManager(layoutManager);
        // Change animations are turned off so setData in updateMessageState and payload rebinds
        // redraw the row in place.
        RecyclerView.ItemAnimator itemAnimator = rvMessage.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        messageAdapter = new ChatMessageAdapter(new ArrayList<>());
        messageAdapter.bindToRecyclerView(rvMessage);
        // Header and footer are blank spacer views; the header is why list positions add
        // getHeaderLayoutCount().
        messageAdapter.addHeaderView(EmptyStateViews.createPlaceholderView(this, AppUtils.getDimensionPixelSize(R.dimen.qb_px_12)));
        messageAdapter.addFooterView(EmptyStateViews.createPlaceholderView(this, AppUtils.getDimensionPixelSize(R.dimen.qb_px_20)));
        initEmojiPanel();
        // First history load with lastSentTime still 0, which fetches the newest page and scrolls
        // to the bottom.
        loadHistoryMessages(lastSentTime);
    }

    /**
     * Only RESULT_OK results are handled. Every send goes through runAfterTimeTip, so a due time
     * tip is appended before the sent message appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2://相册
                    // Each picked image is sent as its own ImageMessage, with the same file URI
                    // used for both the thumbnail and the local image.
                    List<MediaData> pickerResult = MediaPickerLauncher.getPickerResult(requestCode, resultCode, data);
                    if (pickerResult != null) {
                        runAfterTimeTip(() -> {
                            for (MediaData imageItem : pickerResult) {
                                sendImageMessage(ImageMessage.obtain(
                                        Uri.parse("file://" + imageItem.getPath()),
                                        Uri.parse("file://" + imageItem.getPath()),
                                        true));
                            }
                        });
                    }
                    break;
                case 16://发送位置
                    // The picked POI's coordinates and address parts are copied into a
                    // LocationBean whose getLongAddress supplies the message address. The
                    // LOCATION_IMAGE file becomes the message thumbnail, and the POI title is
                    // stored as the message extra.
                    PoiItem poi = data.getParcelableExtra("KEY_BEAN");
                    LocationBean locationBean = new LocationBean();
                    locationBean.setLatitude(poi.getLatLonPoint().getLatitude());
                    locationBean.setLongitude(poi.getLatLonPoint().getLongitude());
                    locationBean.setProvinceName(poi.getProvinceName());
                    locationBean.setCityName(poi.getCityName());
                    locationBean.setAdName(poi.getAdName());
                    locationBean.setBusinessName(poi.getBusinessArea());
                    locationBean.setSnippetName(poi.getSnippet());
                    String locationImage = data.getStringExtra("LOCATION_IMAGE");
                    LocationMessage locationMessage = LocationMessage.obtain(
                            locationBean.getLatitude(),
                            locationBean.getLongitude(),
                            locationBean.getLongAddress(),
                            Uri.fromFile(new File(locationImage))
                    );
                    locationMessage.setExtra(poi.getTitle());
                    runAfterTimeTip(() -> sendMessage(locationMessage, AppUtils.getString(R.string.message_location)));
                    break;
                // A capture result carries a MediaData. Type 1 is added to the media store and
                // sent as an image; type 2 is inserted into the media store and sent as a file
                // message whose extra is a JSON object with width and height.
                case 24://拍摄
                    if (data != null) {
                        MediaData mediaData = data.getParcelableExtra("MEDIADATA");
                        if (mediaData != null) {
                            int mediaType = mediaData.getMediaType();
                            String mPath = mediaData.getPath();
                            if (mediaType == 1) {
                                runAfterTimeTip(() -> {
                                    MediaHelper.scanImageToMediaStore(this, mPath);
                                    ImageMessage imageMessage = ImageMessage.obtain(
                                            Uri.parse("file://" + mPath),
                                            Uri.parse("file://" + mPath),
                                            true);
                                    sendImageMessage(imageMessage);
                                });
                            } else if (mediaType == 2) {
                                runAfterTimeTip(() -> {
                                    MediaHelper.insertVideoToMediaStore(this, mPath);
                                    FileMessage fileMessage = FileMessage.obtain(Uri.fromFile(new File(mPath)));
                                    // A JSON error is only logged, and the video still sends with
                                    // whatever fields were added before it.
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("width", mediaData.getWidth());
                                        jsonObject.put("height", mediaData.getHeight());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    fileMessage.setExtra(jsonObject.toString());
                                    sendVideoMessage(fileMessage);
                                });
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * After the default back handling, opens MainActivity on home page 2 using the inherited
     * bundle.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        bundle.putInt("HOME_PAGE", 2);
        openActivityWithBundle(MainActivity.class, bundle);
    }

    /**
     * The login check runs before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        checkLoginToken();
        super.onCreate(bundle);
    }


    /**
     * Releases the keyboard popup and any voice playback once the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardPopup.release();
        AudioPlayer.releasePlayer();
    }

    /**
     * Closes panels and detaches the keyboard listener, so no height callbacks reach this screen
     * while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideInputPanels();
        keyboardPopup.setListener(null);
    }

    /**
     * Re-attaches the keyboard listener, opens the keyboard on the first resume only, and clears
     * this group's notifications again.
     */
    @Override
    public void onResume() {
        super.onResume();
        keyboardPopup.setListener(this);
        if (needShowKeyboard) {
            needShowKeyboard = false;
            SystemUtils.showSoftInput(this, etMessageInput);
        }
        clearNotifications();
    }

    /**
     * Runs on the main thread for every Message posted to EventBus. A message for this group gets
     * a time tip when one is due and is appended; a message for another conversation only asks the
     * message list and unread count to refresh. This group's notifications are cleared in both
     * cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Message message) {
        if (message.getTargetId().equals(activityId)) {
            if (messageAdapter != null) {
                MessageBean bean = new MessageBean(message);
                addTimeTip(message.getSentTime());
                messageAdapter.addData(bean);
                scrollToBottom();
            }
        } else {
            EventBusHelper.postMessage("REFRESH_MESSAGE_LIST");
            EventBusHelper.postMessage("REFRESH_UNREAD_MESSAGE_NUM");
        }
        clearNotifications();
    }

    /**
     * Appends a locally built Rc:Custom message with empty text and the given sent time when the
     * gap check reports that enough time has passed. The tip is only added to the adapter and is
     * not sent.
     */
    private void addTimeTip(long time) {
        if (ThrottleUtils.isMessageGapExceeded(time)) {
            Message gapMessage = Message.obtain(activityId, Conversation.ConversationType.GROUP, CustomizeMessage.obtain(""));
            gapMessage.setObjectName("Rc:Custom");
            gapMessage.setSentTime(time);
            messageAdapter.addData(new MessageBean(gapMessage));
        }
    }

    /**
     * Fetches one page of group history older than time, where 0 means the newest page, filtered
     * by messageTypes and sized by Constants.DEFAULT_VALUE; FRONT asks for messages before the
     * timestamp.
     */
    public void loadHistoryMessages(long time) {
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP,
                activityId, messageTypes, time,
                Constants.DEFAULT_VALUE, RongCommonDefine.GetMessageDirection.FRONT, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        Logger.logInfo("MessageActivity  onSuccess == " + new Gson().toJson(messages));
                        List<MessageBean> messageBeans = new ArrayList<>();
                        if (messages != null) {
                            // Walks the returned list from its end, so the page is built in
                            // reverse of the order the SDK returned, and the whole page is then
                            // inserted at index 0 above the items already shown. A tip is added
                            // before a message when the gap check fires, unless that message is
                            // itself a tip.
                            for (int i = messages.size() - 1; i >= 0; i--) {
                                Message message = messages.get(i);
                                if (ThrottleUtils.isMessageGapExceeded(message.getSentTime()) && !"Rc:Custom".equals(message.getObjectName())) {
                                    Message customizeMessage = Message.obtain(activityId, Conversation.ConversationType.GROUP, CustomizeMessage.obtain(""));
                                    customizeMessage.setObjectName("Rc:Custom");
                                    customizeMessage.setSentTime(message.getSentTime());
                                    messageBeans.add(new MessageBean(customizeMessage));
                                }
                                // Skipping known ids keeps a page that overlaps the previous one
                                // from repeating messages.
                                if (!receivedMessageIds.contains(message.getMessageId())) {
                                    receivedMessageIds.add(message.getMessageId());
                                    messageBeans.add(new MessageBean(message));
                                }
                            }
                        }
                        if (messageAdapter != null)
                            messageAdapter.addData(0, messageBeans);
                        // Only the first page, requested with time 0, scrolls to the bottom; older
                        // pages do not scroll.
                        if (time == 0) scrollToBottom();
                        clearNotifications();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // Clears the cursor so the next scroll asks for this page again.
                        if (lastSentTime == time) lastSentTime = 0;
                    }
                });
    }

    /**
     * Acts only on transitions. A positive height while the spacer is hidden shows it at that
     * height and sets keyboardShown; 0 while it is shown hides it, clears keyboardShown and runs
     * any queued panel reveal once. A height change while the spacer is already visible is not
     * applied: after 0 then 800 the spacer is 800, and a later 850 leaves it at 800.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (height > 0) {
            if (keyBoardBackground.getVisibility() != View.VISIBLE) {
                keyboardShown = true;
                keyBoardBackground.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = keyBoardBackground.getLayoutParams();
                layoutParams.height = height + 0;
                scrollToBottom();
            }
        } else {
            if (keyBoardBackground.getVisibility() != View.GONE) {
                keyboardShown = false;
                keyBoardBackground.setVisibility(View.GONE);
                if (showPanelTask != null) {
                    AppUtils.postToMain(showPanelTask);
                    showPanelTask = null;
                }
            }
        }
    }

    /**
     * Replaces the shown item having the same message id with a fresh bean that carries the new
     * state; a message that is not in the list leaves it unchanged.
     */
    private void updateMessageState(Message message) {
        int position = findMessagePosition(message);
        Logger.logInfo("updateMessageState", "position == " + position);
        if (position != -1) {
            messageAdapter.setData(position - messageAdapter.getHeaderLayoutCount(), new MessageBean(message));
        }
    }

    /**
     * Clears the input, stamps the content with the current user's id, name and avatar URL, and
     * sends it to this group with str as push content and titleStr as push data. With no cached
     * user nothing is sent, although the input has already been cleared. onAttached appends the
     * stored message, onSuccess replaces it in place by id, and onError goes to handleSendError.
     */
    void sendMessage(MessageContent messageContent, String str) {
        etMessageInput.setText("");
        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            messageContent.setUserInfo(new UserInfo(currentUser.getId(), currentUser.getName(),
                    Uri.parse(ApiUrls.resolveFileUrl(currentUser.getImage()))));
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, activityId, messageContent,
                    str, titleStr, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            Logger.logInfo("onAttached -- " + new Gson().toJson(message));
                            messageAdapter.addData(new MessageBean(message));
                            scrollToBottom();
                            EventBusHelper.postMessage("REFRESH_MESSAGE_LIST");
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Logger.logInfo("onError -- " + new Gson().toJson(errorCode) + "----" + new Gson().toJson(message));
                            //聊天已被封禁、不在群组中
                            handleSendError(message, errorCode, currentUser);
                            // RC_DISCONN_KICK also shows the logged-in-elsewhere prompt, after the
                            // list has been updated.
                            if (errorCode == RongIMClient.ErrorCode.RC_DISCONN_KICK) {
                                CacheManager.getInstance().showLoginOtherDevice();
                            }
                        }

                        @Override
                        public void onSuccess(Message message) {
                            Logger.logInfo("onSuccess -- " + new Gson().toJson(message));
                            updateMessageState(message);
                        }
                    });
        }
    }

    /**
     * PARAMETER_ERROR appends the message instead of updating it in place; every other code
     * updates the existing row. Not-in-group and banned errors then add an Rc:Custom notice with
     * the matching text and the current user as sender; currentUser is non-null here because each
     * caller only sends with a cached user.
     */
    private void handleSendError(Message message, RongIMClient.ErrorCode errorCode, UserBean currentUser) {
        if (errorCode == RongIMClient.ErrorCode.PARAMETER_ERROR)
            messageAdapter.addData(new MessageBean(message));
        else
            updateMessageState(message);
        if (errorCode == RongIMClient.ErrorCode.NOT_IN_GROUP ||
                errorCode == RongIMClient.ErrorCode.FORBIDDEN_IN_GROUP) {
            String errorContent = AppUtils.getString(R.string.message_not_in_group);
            if (errorCode == RongIMClient.ErrorCode.FORBIDDEN_IN_GROUP) {
                errorContent = AppUtils.getString(R.string.message_block);
            }
            CustomizeMessage customizeMessage = CustomizeMessage.obtain(errorContent);
            Message customizeMessage2 = Message.obtain(activityId, Conversation.ConversationType.GROUP, customizeMessage);
            customizeMessage2.setObjectName("Rc:Custom");
            customizeMessage2.setSenderUserId(currentUser.getId());
            // The insert index is derived from the list size. For example, 10 items with getHeaderLayoutCount() of 1
            // give index 9.
            messageAdapter.addData(messageAdapter.getData().size() + messageAdapter.getHeaderLayoutCount() - 2,
                    new MessageBean(customizeMessage2));
            scrollToBottom();
        }
    }

    /**
     * The tip check uses the current clock, and the tip is appended synchronously before the
     * action is posted, so it lands above the message that onAttached appends later.
     */
    void runAfterTimeTip(Runnable runnable) {
        addTimeTip(System.currentTimeMillis());
        AppUtils.postToMain(runnable);
    }

    /**
     * Same flow as sendMessage, but for images, with the picture string as push content; upload
     * progress is ignored and the input text is left alone.
     */
    void sendImageMessage(ImageMessage imageMessage) {
        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            imageMessage.setUserInfo(new UserInfo(currentUser.getId(), currentUser.getName(),
                    Uri.parse(ApiUrls.resolveFileUrl(currentUser.getImage()))));
            RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.GROUP,
                    activityId, imageMessage, AppUtils.getString(R.string.message_picture),
                    titleStr, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            Logger.logInfo("sendImageMessage-onAttached -- " + new Gson().toJson(message));
                            messageAdapter.addData(new MessageBean(message));
                            scrollToBottom();
                            EventBusHelper.postMessage("REFRESH_MESSAGE_LIST");
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Logger.logInfo("sendImageMessage-onError -- " + new Gson().toJson(errorCode) + "----" + new Gson().toJson(message));
                            handleSendError(message, errorCode, currentUser);
                            if (errorCode == RongIMClient.ErrorCode.RC_DISCONN_KICK) {
                                CacheManager.getInstance().showLoginOtherDevice();
                            }
                        }

                        @Override
                        public void onSuccess(Message message) {
                            Logger.logInfo("sendImageMessage-onSuccess -- " + new Gson().toJson(message));
                            updateMessageState(message);
                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }
                    });
        }
    }

    /**
     * Wraps the file message in a Message for this group and sends it as media, with push content
     * built as name(title): followed by the video string, so user A in group G gives A(G): and
     * that string. Progress and cancel callbacks are empty; the other callbacks behave as in
     * sendMessage.
     */
    private void sendVideoMessage(FileMessage fileMessage) {
        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            fileMessage.setUserInfo(new UserInfo(currentUser.getId(), currentUser.getName(),
                    Uri.parse(ApiUrls.resolveFileUrl(currentUser.getImage()))));
            Message message = Message.obtain(activityId, Conversation.ConversationType.GROUP, fileMessage);
            String fromUserName = currentUser.getName();
            String summaryString = fromUserName + "(" + titleStr + "):" + AppUtils.getString(R.string.message_video);
            RongIMClient.getInstance().sendMediaMessage(message,
                    summaryString, titleStr, new IRongCallback.ISendMediaMessageCallback() {
                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onAttached(Message message) {
                            Logger.logInfo("sendVideoMessage-onAttached -- " + new Gson().toJson(message));
                            messageAdapter.addData(new MessageBean(message));
                            scrollToBottom();
                            EventBusHelper.postMessage("REFRESH_MESSAGE_LIST");
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Logger.logInfo("sendVideoMessage-onError -- " + new Gson().toJson(errorCode) + "----" + new Gson().toJson(message));
                            handleSendError(message, errorCode, currentUser);
                            if (errorCode == RongIMClient.ErrorCode.RC_DISCONN_KICK) {
                                CacheManager.getInstance().showLoginOtherDevice();
                            }
                        }

                        @Override
                        public void onSuccess(Message message) {
                            Logger.logInfo("sendVideoMessage-onSuccess -- " + new Gson().toJson(message));
                            updateMessageState(message);
                        }

                        @Override
                        public void onCanceled(Message message) {

                        }
                    });
        }
    }

    private int findMessagePosition(Message message) {
        // Searches from the newest end. The result is an adapter position (index + getHeaderLayoutCount()), and
        // updateMessageState subtracts getHeaderLayoutCount() again before replacing the item.
        for (int i = messageAdapter.getData().size(); i >= 0; i--) {
            MessageBean item = messageAdapter.getItem(i);
            if (item != null && item.getMessage().getMessageId() == message.getMessageId()) {
                return i + messageAdapter.getHeaderLayoutCount();
            }
        }
        // -1 tells updateMessageState to leave the list unchanged.
        return -1;
    }

    /**
     * Stores the event for the title-bar button and shows the crew count plus one in the title, so
     * 4 crew give the title followed by (5).
     */
    @Override
    public void showEventMessage(XWEventBean eventBean) {
        xwEvent = eventBean;
        setTitle(titleStr + "(" + (eventBean.getCrewCount() + 1) + ")");
    }

    /**
     * Shows the presenter's count in the title, replacing any earlier count.
     */
    @Override
    public void showUnreadCount(Integer count) {
        setTitle(titleStr + "(" + count + ")");
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_message;
    }

}
