/*
 * Runs one download on the calling thread by building a DownloadController and calling its
 * download(). Setup failures and download failures both set state to ERROR and are reported
 * through the progress listener. On success state stays RUNNING, and completion is reported only
 * through the listeners.
 */
package com.cydedor.download.task;

import android.content.Context;

import com.cydedor.download.Downloader;

import java.io.File;

public final class DownloadTask implements Runnable {

	private int threadCount;
	private File saveDir;
	private String fileAlias;
	private String url;
	private String version;
	/**
	 * Stays null until run() has created the controller.
	 */
	public DownloadController worker;
	private OnTaskStateListener stateListener;
	private Context context;
	/**
	 * Must be set before run() for progress to be reported, because it is passed to download()
	 * when the download starts.
	 */
	public Downloader.DownloadProgressListener progressListener;
	public State state;

	/**
	 * Takes what run() hands to its DownloadController, in the controller's order.
	 */
	public DownloadTask(Context context, String fileAlias, String url, File saveDir, String version, int threadCount, OnTaskStateListener stateListener) {
		this.context = context;
		this.fileAlias = fileAlias;
		this.url = url;
		this.saveDir = saveDir;
		this.version = version;
		this.threadCount = threadCount;
		this.stateListener = stateListener;
	}

	@Override
	public final void run() {
		try {
			this.state = State.RUNNING;
			this.worker = new DownloadController(this.context, this.fileAlias, this.url, this.saveDir, this.version, this.threadCount, this.stateListener);
			worker.download(this.progressListener);
		} catch (Exception e) {
			e.printStackTrace();
			if(progressListener != null) {
				progressListener.onStateChanged(State.ERROR);
			}
			this.state = State.ERROR;
		}
	}

	/**
	 * The ordinals of these constants are stored in the database, so their order must not change.
	 */
	public enum State {
		ERROR, RUNNING, PAUSE, FINISHED, WAITING, NONE
	}

	public interface OnTaskStateListener {

		void onStateChange(State state);
	}
}
