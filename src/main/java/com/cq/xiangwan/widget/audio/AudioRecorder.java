/*
 * Records microphone audio into a new, uniquely named file in a given directory, reporting start
 * and failure through a RecordCallback. start first tries AMR narrowband at 8000 Hz mono; if
 * starting fails, it resets and retries with MPEG-4/AAC to the same path. Only a successful start
 * sets the recording flag and calls onRecordStart. stop releases the recorder, deleteOutput stops
 * it and removes the file, and getVolumeLevel scales the current amplitude for display while
 * recording.
 */
package com.cq.xiangwan.widget.audio;

import android.media.MediaRecorder;

import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecorder {
	private RecordCallback callback;
	private String directory;
	private String outputPath;

	private MediaRecorder recorder;
	/**
	 * Set only once the recorder has actually started; getVolumeLevel reads it.
	 */
	private boolean recording;

	public AudioRecorder(String directory) {
		this.directory = directory;
	}

	public void setCallback(RecordCallback callback) {
		this.callback = callback;
	}

	public String getOutputPath() {
		return this.outputPath;
	}

	private String generateFileName() {
		return UUID.randomUUID().toString() + ".amr".replace(" ", "").trim();
	}

	public void start() {
		// An earlier recorder is stopped and released before a new one is built.
		if (this.recorder != null) {
			stop();
		}
		try {
			this.recording = false;
			File dir = new File(this.directory);
			if (!dir.exists()) {
				// mkdir creates only the last directory level, not missing parents.
				dir.mkdir();
			}

			String file = generateFileName();
			File soundFile = new File(dir, file);

			this.outputPath = soundFile.getAbsolutePath();

			this.recorder = new MediaRecorder();
			// The output path is fixed before configuration, and the fallback below writes to that
			// same path.
			this.recorder.setOutputFile(this.outputPath);
			this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			this.recorder.setAudioChannels(1);
			this.recorder.setAudioSamplingRate(8000);
			this.recorder.setAudioEncodingBitRate(64);

			this.recorder.prepare();
			try {
				this.recorder.start();
			} catch (Exception e) {
				e.printStackTrace();
				try {
					//AMR启动失败时改用MPEG_4/AAC重试
					this.recorder.reset();
					this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					this.recorder.setOutputFile(this.outputPath);
					this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
					this.recorder.prepare();
					this.recorder.start();
				} catch (Exception ex) {
					if (this.callback != null) {
						this.callback.onRecordError(AppUtils.getString(R.string.audio_record_error));
					}
					deleteOutput();
					this.callback.cancel();
					ex.printStackTrace();
					return;
				}
			}
			this.recording = true;
			if (this.callback != null) {
				this.callback.onRecordStart();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		if (this.recorder != null) {
			try {
				// MediaRecorder.stop throws when no valid audio was captured; a fresh recorder is
				// then created so the release below still has an object.
				this.recorder.stop();
			} catch (RuntimeException e) {
				this.recorder = null;
				this.recorder = new MediaRecorder();
			}
			this.recorder.release();
			this.recorder = null;
		}
	}

	public int getVolumeLevel(int level) {
		if (this.recording) {
			int val = 1;
			try {
				// Maps the amplitude range 0..32767 onto 1..level. With level 7 and amplitude
				// 16384, 16384*7/32768+1 gives 4; any exception leaves 1.
				val = this.recorder.getMaxAmplitude() * level / 32768 + 1;
			} catch (Exception e) {
			}
			return val;
		}
		return 1;
	}

	public void deleteOutput() {
		stop();
		// outputPath is cleared after deletion, so a second call only stops the recorder.
		if (this.outputPath != null) {
			File outputFile = new File(this.outputPath);
			outputFile.delete();
			this.outputPath = null;
		}
	}

	public interface RecordCallback {
		void onRecordStart();
		void onRecordError(String msg);
		void cancel();
	}
}
