/*
 * Shows the image messages of a group conversation in a horizontal, one-item-per-page pager and
 * pages more of them in from the RongIM client as the user scrolls toward either end. initViews
 * builds the pager and reads a group id, an anchor sent time and a message id from the intent.
 * loadPictures then fetches the first batch, keeps only image messages, sorts them by send time
 * and scrolls to the requested message. The scroll listener installed in initData calls
 * loadPicturesByDirection to prepend or append further batches. isLoading, the two boundary
 * timestamps and the two reached flags are shared between the listener and the callbacks, so at
 * most one directional fetch starts at a time.
 */
package com.cq.xiangwan.activity.message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.constants.Constants;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.emoji.MediaPreviewAdapter;

import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.google.gson.Gson;

public class MessagePictureActivity extends BaseActivity {

    /**
     * Created in initViews and holds every Message shown; it is read by the scroll listener and
     * appended to by both load methods.
     */
    private MediaPreviewAdapter pictureAdapter;
    /**
     * Package-private so MessagePictureActivity_ViewBinding can assign it.
     */
    RecyclerView rvMessagePictureList;
    /**
     * Set just before a directional fetch starts and cleared by every success or error callback.
     * While it is true, the scroll listener starts no new request.
     */
    private boolean isLoading = false;
    /**
     * Send time of the last, latest-sent item of the most recent batch added at the end; it is the
     * anchor for BEHIND fetches. -1 means no batch has set it yet.
     */
    private long olderSentTime = -1;
    /**
     * Send time of the first, earliest-sent item of the most recent batch added at the front; it
     * is the anchor for FRONT fetches. -1 means unset.
     */
    private long newerSentTime = -1;
    /**
     * Becomes true once a FRONT fetch returns null or fewer than Constants.DEFAULT_VALUE messages;
     * it then stops further FRONT fetches for this screen.
     */
    private boolean reachedNewest = false;
    /**
     * The BEHIND counterpart of reachedNewest.
     */
    private boolean reachedOldest = false;
    private String targetId;
    private LinearLayoutManager layoutManager2;
    /**
     * Id of the message the pager should open on, read from the "MESSAGE_ID" extra, with 0 when
     * the extra is absent.
     */
    private int messageId;

    /**
     * Relies on layoutManager2 and pictureAdapter already having been created by initViews; both
     * are dereferenced here.
     */
    @Override
    protected void initData() {

        rvMessagePictureList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first visible position decides which end the user is near.
                int firstVisibleItemPosition = layoutManager2.findFirstVisibleItemPosition();

                if (!isLoading) {
                    // Near the front, for example a first visible position of 0 to 2, a FRONT
                    // fetch is tried. Because this branch is checked first, a list of three items
                    // or fewer only ever fetches at the front until reachedNewest is set.
                    if (firstVisibleItemPosition < 3 && !reachedNewest) {
                        // A boundary of -1 means the first load brought no images, so there is no
                        // anchor and no fetch is started.
                        if (newerSentTime != -1) {
                            // The flag is raised before the asynchronous call, so the stream of
                            // onScrolled events that follows cannot queue duplicate requests for
                            // the same page.
                            isLoading = true;
                            loadPicturesByDirection(targetId, newerSentTime, RongCommonDefine.GetMessageDirection.FRONT);
                        }
                    } else if (firstVisibleItemPosition > pictureAdapter.getData().size() - 3 && !reachedOldest) {
                        if (olderSentTime != -1) {
                            isLoading = true;
                            loadPicturesByDirection(targetId, olderSentTime, RongCommonDefine.GetMessageDirection.BEHIND);
                        }
                    }
                }
            }
        });
        // Tapping any page closes the screen through finishAfterTransition, so any activity return
        // transition plays.
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            finishAfterTransition();
        });
    }

    @Override
    protected void initViews() {
        // A horizontal, non-reversed layout. Together with the PagerSnapHelper below it, each
        // scroll settles on exactly one item, like a pager.
        layoutManager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvMessagePictureList.setLayoutManager(layoutManager2);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvMessagePictureList);

        pictureAdapter = new MediaPreviewAdapter();
        pictureAdapter.bindToRecyclerView(rvMessagePictureList);
        // "ACTIVITY_ID" carries the group id passed to every history request. "POSITION" is read
        // as a long, defaulting to 0, and is used as the send-time anchor of the first fetch.
        targetId = getIntent().getStringExtra("ACTIVITY_ID");
        long postion = getIntent().getLongExtra("POSITION",0);
        messageId = getIntent().getIntExtra("MESSAGE_ID",0);
        loadPictures(targetId,postion);
    }

    /**
     * 加载图片消息
     * @param targetId 群组Id
     */
    private void loadPictures(String targetId, long sentTime) {
        // Uses the overload that takes a sent time and two counts, passing Constants.DEFAULT_VALUE
        // for both. It does not filter by type, so filtering happens on the client in onSuccess.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, targetId, sentTime, Constants.DEFAULT_VALUE, Constants.DEFAULT_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // Clears the loading flag even though the first load never set it, so the scroll
                // listener is never blocked by this call.
                isLoading = false;
                Logger.logInfo("MessagePictureActivity  onSuccess == "+new Gson().toJson(messages));
                if (messages != null) {
                    Iterator<Message> mIterator = messages.iterator();
                    while (mIterator.hasNext()) {
                        // Removes every non-image message through the iterator itself, because
                        // calling remove on the list while iterating would throw
                        // ConcurrentModificationException.
                        if (!mIterator.next().getObjectName().equals("RC:ImgMsg")) {
                            mIterator.remove();
                        }
                    }
                    // Sorts by send time ascending, so index 0 is the earliest and the last index
                    // is the latest. The two boundary fields below depend on this order.
                    Collections.sort(messages, (o1, o2) -> Long.compare(o1.getSentTime(), o2.getSentTime()));

                    // Inserts the batch at the front of the adapter data.
                    pictureAdapter.addData(0,messages);
                    // An empty batch leaves both boundaries at -1, which keeps the scroll listener
                    // from ever fetching more.
                    if (!messages.isEmpty()) {
                        newerSentTime = messages.get(0).getSentTime();
                        olderSentTime = messages.get(messages.size() - 1).getSentTime();
                    }
                    // Scans the full adapter data for the message whose id equals the "MESSAGE_ID"
                    // extra. If none matches, the pager stays at position 0.
                    List<Message> list = pictureAdapter.getData();
                    for (Message message : list){
                        if (message.getMessageId() == MessagePictureActivity.this.messageId){
                            rvMessagePictureList.scrollToPosition(list.indexOf(message));
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                isLoading = false;
            }

        });
    }
    /**
     * Fetches one page of image messages starting from sentTime in the given direction and merges
     * it into the adapter at the matching end. It also moves that end's boundary and marks the end
     * as reached when the page comes back short.
     */
    private void loadPicturesByDirection(final String targetId, long sentTime, RongCommonDefine.GetMessageDirection direction) {

        // This overload filters by the "RC:ImgMsg" object name in the request itself, so no
        // client-side removal is needed, and it asks for Constants.DEFAULT_VALUE messages.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, targetId, Collections
                .singletonList("RC:ImgMsg"), sentTime, Constants.DEFAULT_VALUE, direction, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                isLoading = false;
                Logger.logInfo("MessagePictureActivity2  onSuccess == "+new Gson().toJson(messages));
                if (messages != null) {
                    // The same ascending sort as the first load, so index 0 is the earliest and
                    // the last index is the latest of this batch.
                    Collections.sort(messages, (o1, o2) -> Long.compare(o1.getSentTime(), o2.getSentTime()));
                    switch (direction) {
                        case FRONT:
                            // A FRONT batch is prepended, and newerSentTime moves to its earliest
                            // send time, which becomes the anchor of the next FRONT request.
                            pictureAdapter.addData(0,messages);
                            if (!messages.isEmpty()) {
                                newerSentTime = messages.get(0).getSentTime();
                            }
                            // A batch shorter than the requested count, including an empty one, is
                            // taken to mean there is nothing more in this direction.
                            if (RegexUtils.isListEmpty(messages) || messages.size() < Constants.DEFAULT_VALUE) {
                                reachedNewest = true;
                            }
                            break;
                        case BEHIND:
                            // A BEHIND batch is appended, and olderSentTime moves to its latest
                            // send time.
                            pictureAdapter.addData(messages);
                            if (!messages.isEmpty()) {
                                olderSentTime = messages.get(messages.size() - 1).getSentTime();
                            }
                            if (RegexUtils.isListEmpty(messages) || messages.size() < Constants.DEFAULT_VALUE) {
                                reachedOldest = true;
                            }
                            break;
                    }
                } else {
                    // A null result marks the requested direction as finished, so the listener
                    // stops asking in that direction.
                    switch (direction) {
                        case FRONT:
                            reachedNewest = true;
                            break;
                        case BEHIND:
                            reachedOldest = true;
                            break;
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // An error only clears the loading flag and leaves the reached flags unchanged, so
                // the next scroll near that edge tries the same request again.
                isLoading = false;
            }

        });
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that is expected to contain the rvMessagePictureList view bound by
        // MessagePictureActivity_ViewBinding.
        return R.layout.activity_message_picture;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean hasStatesBar() {
        return false;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_message_picture;
    }
}
