package com.cydedor.download.task;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one block of the file with an HTTP Range request and writes it at the block's offset.
 * Thread ids are 1-based; downloading resumes after the bytes already saved for this thread.
 * The thread stops early when the controller is paused. A failure leaves status at -1 so the
 * controller starts a new thread for the block.
 */
final class DownloadThread extends Thread {

	private final DownloadController controller;
	private final URL downUrl;
	private final File saveFile;
	private final int block;
	private long downLength;
	private final int threadId;
	/** Set when the thread has stopped: its block is complete or the download was paused. */
	volatile boolean finished = false;
	/** -1 after a failure, else 0. */
	volatile long status = 0;

	DownloadThread(DownloadController controller, URL downUrl, File saveFile, int block, long downLength, int threadId) {
		this.controller = controller;
		this.downUrl = downUrl;
		this.saveFile = saveFile;
		this.block = block;
		this.downLength = downLength;
		this.threadId = threadId;
	}

	@Override
	public void run() {
		if (downLength >= block) {
			finished = true;
			return;
		}
		try {
			HttpURLConnection http = (HttpURLConnection) downUrl.openConnection();
			http.setConnectTimeout(5 * 1000);
			http.setRequestMethod("GET");
			http.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			http.setRequestProperty("Accept-Language", "zh-CN");
			http.setRequestProperty("Referer", downUrl.toString());
			http.setRequestProperty("Charset", "UTF-8");
			long startPos = (long) block * (threadId - 1) + downLength;
			long endPos = (long) block * threadId - 1;
			http.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
			http.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			http.setRequestProperty("Connection", "Keep-Alive");

			InputStream inStream = null;
			RandomAccessFile threadFile = null;
			try {
				inStream = http.getInputStream();
				byte[] buffer = new byte[1024];
				int offset;
				threadFile = new RandomAccessFile(saveFile, "rwd");
				threadFile.seek(startPos);
				while (!controller.paused && (offset = inStream.read(buffer, 0, 1024)) != -1) {
					threadFile.write(buffer, 0, offset);
					downLength += offset;
					controller.updateThreadProgress(threadId, downLength);
					controller.addDownloaded(offset);
				}
			} finally {
				try {
					if (threadFile != null) threadFile.close();
				} finally {
					try {
						if (inStream != null) inStream.close();
					} finally {
						http.disconnect();
					}
				}
			}
			finished = true;
		} catch (Exception e) {
			status = -1;
		}
	}
}
