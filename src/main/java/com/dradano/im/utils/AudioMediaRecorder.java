package com.dradano.im.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Holds at most one recorder and one player; starting again overwrites the field without releasing
 * the earlier instance.
 */
public class AudioMediaRecorder {

	private Context context;
	
	private String mediaRecorderPath;
	
	private String mediaPlayerPath;
	
	private MediaRecorder mediaRecorder;
	
	private MediaPlayer mediaPlayer;
	
	public AudioMediaRecorder(Context context){
		this.context = context;
	}
	
	/************************************************************* 开始录音 *****************************************************************/
	public void startRecorder(String audioPath) {
		// Setup must keep this order: audio source, then output format, then output file and
		// encoder, and only then prepare.
		ToastUtils.createCenterNormalToast(this.context, "开始说话", 1000);
		this.mediaRecorderPath = audioPath;
		this.mediaRecorder = new MediaRecorder();
		this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		this.mediaRecorder.setOutputFile(mediaRecorderPath);
		this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		try {
			this.mediaRecorder.prepare();
		} catch (Exception e) {
			// A failed prepare is logged and the recorder is not started; stopRecorder then
			// releases it and reports nothing recorded.
			Log.e("startRecorder", "prepare() failed");
			return;
		}

		this.mediaRecorder.start();
	}
	
	/************************************************************* 停止录音 *****************************************************************/
	public String stopRecorder() {

		// Only valid after startRecorder; a second call finds mediaRecorder null. Returns null
		// when nothing was recorded (stop throws after a very short press or a failed start).
		try {
			this.mediaRecorder.stop();
		} catch (RuntimeException e) {
			return null;
		} finally {
			this.mediaRecorder.release();
			this.mediaRecorder = null;
		}
		return this.mediaRecorderPath;
	}
	
	/************************************************************* 开始播放声音 *****************************************************************/
	public void startPlay(String audioPath, final MediaPlayer.OnCompletionListener listener){
		// The completion listener is optional and is only attached when non-null.
		this.mediaPlayerPath = audioPath;
		this.mediaPlayer = new MediaPlayer();
		if (listener!=null){
			this.mediaPlayer.setOnCompletionListener(listener);
		}
		try {
			this.mediaPlayer.setDataSource(this.mediaPlayerPath);
			this.mediaPlayer.prepare();
			this.mediaPlayer.start();
		} catch (Exception e) {
			// Any failure in setDataSource, prepare or start is logged and swallowed, so the
			// caller gets no signal.
			Log.e("startPlay", "播放失败");
		}
	}
	
	public void stopPlay(){
		// Only valid after startPlay; a second call finds mediaPlayer null.
		this.mediaPlayer.release();
		this.mediaPlayer = null;

	}
}
