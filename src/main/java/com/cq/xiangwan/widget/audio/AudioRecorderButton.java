/*
 * A press-and-hold button that records a voice clip with AudioRecorder and hands the file and its
 * length to a RecordFinishListener. Pressing schedules a permission check 500 ms later on the
 * handler. With RECORD_AUDIO granted, the recorder starts and its onRecordStart callback posts
 * MSG_START, which shows the dialog and starts a background timer that adds 0.1 s every 100 ms and
 * posts MSG_TIMER. Moving outside the button marks the gesture as a cancel; on release, cancelled
 * clips and clips under one second are deleted and the rest are passed on. Timer ticks update the
 * volume and stop recording at 60 seconds.
 */
package com.cq.xiangwan.widget.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AudioRecorderButton extends AppCompatButton implements AudioRecorder.RecordCallback {

	/**
	 * Gesture states; updateState compares against these to pick the dialog hint.
	 */
	private static final int DESIRE_CANCEL = 3;
	private static final int DESIRE_RECORD = 2;
	private static final int STATE_DEFAULT = 1;

	/**
	 * 当前录音状态
	 */
	private int recordState = STATE_DEFAULT;
	/**
	 * 是否正在录音
	 */
	private boolean recording = false;
	/**
	 * Set only when the delayed check found RECORD_AUDIO granted; without it, a release just
	 * resets state.
	 */
	private boolean permissionGranted;
	/**
	 * Seconds elapsed, advanced by the background timer and reset to 0 after each stop.
	 */
	private float recordTime;

	private AudioRecorder audioRecorder;
	/**
	 * Field initializers run after the super constructor, so getContext() already returns the
	 * view's context here.
	 */
	private RecorderDialog recorderDialog = new RecorderDialog(getContext());

	private RecordFinishListener finishListener;

	private static final int MSG_START = 0x110;
	private static final int MSG_TIMER = 0x111;
	private static final int MSG_DISMISS = 0x112;
	private static final int MSG_PERMISSION = 0x113;

	public AudioRecorderButton(Context context) {
		this(context, null);
	}

	/**
	 * 关闭录音对话框
	 */
	@Override
	public void cancel() {
		if (recorderDialog != null) {
			recorderDialog.dismissDialog();
		}
	}

	@SuppressLint("CheckResult")
	public AudioRecorderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		audioRecorder = new AudioRecorder(FileUtils.getStorageDir("recorder_audios"));
		audioRecorder.setCallback(this);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				this.recording = true;
				this.recordState = DESIRE_RECORD;
				this.updateState(DESIRE_RECORD);
				// A release within 500 ms removes this message, so a quick tap never starts the
				// recorder.
				this.handler.sendEmptyMessageDelayed(MSG_PERMISSION, 500);
				break;
			case MotionEvent.ACTION_MOVE:
				if (recording) {
					if (isOutOfBounds(x, y)) {
						this.updateState(DESIRE_CANCEL);
					} else {
						this.updateState(DESIRE_RECORD);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.handler.removeMessages(MSG_PERMISSION);
				this.handler.sendEmptyMessage(MSG_DISMISS);
				// Only a release before permission was granted falls through to the default button
				// handling; every other event is consumed.
				if (stopRecording()) {
					return super.onTouchEvent(event);
				}
				break;
		}
		return true;
	}

	public void setAudioFinishRecorderListener(RecordFinishListener finishListener) {
		this.finishListener = finishListener;
	}

	/**
	 * 是否被取消（手指移出按钮范围）
	 */
	private boolean isOutOfBounds(int x, int y) {
		// The cancel zone is outside the button horizontally, or more than 50 px above or below
		// it: y = -60 cancels, while y = -40 still records.
		return x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50;
	}

	private void updateState(int newState) {
		// The hint changes only on a real state change, so repeated move events with the same
		// state do nothing.
		if (this.recordState != newState) {
			this.recordState = newState;
			switch (this.recordState) {
				case STATE_DEFAULT:
					recorderDialog.showHint(R.string.message_slide_up_cancel);
					break;
				case DESIRE_RECORD:
					recorderDialog.showHint(R.string.message_audio_too_short);
					break;
				case DESIRE_CANCEL:
					recorderDialog.showHint(R.string.message_release_to_cancel_send);
					break;
			}
		}
	}

	private void resetState() {
		recording = false;
		permissionGranted = false;
		updateState(STATE_DEFAULT);
		recordTime = 0;
	}

	private boolean stopRecording() {
		if (!permissionGranted) {
			resetState();
			return true;
		}
		// A release while not recording, or under one second, deletes the file and schedules one
		// more dismiss 1.3 s later.
		if (!recording || recordTime < 1) {
			//未在录音或录音不足1秒，删除录音文件
			try {
				audioRecorder.deleteOutput();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessageDelayed(MSG_DISMISS, 1300);
		} else {
			switch (this.recordState) {
				case DESIRE_RECORD:
					this.recorderDialog.dismissDialog();
					this.audioRecorder.stop();
					if (this.finishListener != null) {
						String path = this.audioRecorder.getOutputPath();
						// The reported length in whole seconds comes from reading the finished
						// file, not from recordTime.
						int duration = AudioPlayer.getAudioDuration(path);
						this.finishListener.onRecordFinish(duration, path);
					}
					break;
				case DESIRE_CANCEL:
					this.recorderDialog.dismissDialog();
					this.audioRecorder.deleteOutput();
					break;
			}
		}
		// Every path past the permission check dismisses and resets, so the next press starts from
		// STATE_DEFAULT with recordTime 0.
		this.recorderDialog.dismissDialog();
		resetState();
		return false;
	}

	private Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs on a background thread until recording turns false; each 100 ms tick adds 0.1
			// s, so 60 s is reached after about 600 ticks.
			while (recording) {
				try {
					Thread.sleep(100);
					recordTime += 0.1;
					handler.sendEmptyMessage(MSG_TIMER);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_TIMER:
					recorderDialog.updateVolume(audioRecorder.getVolumeLevel(7));
					// At 60 seconds the clip is finished as if released, and pending start and
					// timer messages are dropped.
					if (recordTime >= 60) {
						stopRecording();
						handler.removeMessages(MSG_START);
						handler.removeMessages(MSG_TIMER);
					}
					break;
				case MSG_DISMISS:
					recorderDialog.dismissDialog();
					break;
				case MSG_START:
					if (finishListener != null) {
						finishListener.onStart();
					}
					recorderDialog.showDialog();
					recording = true;
					AppUtils.runOnBackgroundThread(timerRunnable);
					break;
				case MSG_PERMISSION:
					// The view's context is cast to FragmentActivity, so the button must sit in
					// one. When permission is missing, only a request is fired and this press
					// records nothing, because permissionGranted stays false.
					RxPermissions rxPermissions = new RxPermissions((FragmentActivity) getContext());
					boolean pass = rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
					if (pass) {
						permissionGranted = true;
						audioRecorder.start();
					} else {
						rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe();
					}
					break;
			}
		}
	};

	@Override
	public void onRecordStart() {
		// Posting through the handler moves showing the dialog and starting the timer into a
		// message handled after start() returns.
		handler.sendEmptyMessage(MSG_START);
	}

	@Override
	public void onRecordError(String msg) {

	}

	public interface RecordFinishListener {
		/**
		 * 录音成功回调
		 *
		 * @param seconds   录音时长
		 * @param audioPath 录音位置
		 */
		void onRecordFinish(float seconds, String audioPath);

		/**
		 * 录音开始
		 */
		void onStart();
	}
}
