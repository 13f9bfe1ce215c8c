/*
 * Prepares and runs one multi-threaded HTTP download into a file. The constructor probes the URL
 * and sizes the work: it uses several threads only if the server accepts byte ranges, restores
 * saved per-thread progress and replaces the file's state row. It must succeed before download()
 * is called. download() preallocates the file, starts one DownloadThread per block and polls them
 * until they all stop. Threads report back through addDownloaded and updateThreadProgress, which
 * lock the controller just as the polling loop and the progress rewrite do.
 */
package com.cydedor.download.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cydedor.download.DownloadManager;
import com.cydedor.download.Downloader;
import com.cydedor.download.database.DownloadLogDao;
import com.cydedor.net.HttpHeaders;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadController {

	private String url;
	private File targetFile;
	private DownloadThread[] threads;
	private int totalSize;
	private int downloadedSize = 0;
	private int blockSize;
	/**
	 * Read by the polling loop to hold back progress callbacks while true.
	 */
	public volatile boolean paused;
	private DownloadLogDao dao;
	private Map<Integer, Long> threadProgress;
	private Context context;
	private DownloadTask.OnTaskStateListener stateListener;
	
	{
		this.totalSize = 0;
		this.threadProgress = new ConcurrentHashMap<>();
	}
	
	/**
	 * Any failure here, including the checks below, pauses the URL in DownloadManager, reports
	 * ERROR to the state listener and ends in a generic RuntimeException, so the original cause is
	 * not passed on.
	 */
	public DownloadController(final Context pContext, final String fileAlias, final String downurl, final File pDownloadFileDir, final String version, final int threadCount, final DownloadTask.OnTaskStateListener pStateListener) {
		HttpURLConnection conn = null;
		try {
			this.context = pContext;
			this.url = downurl;
			this.dao = new DownloadLogDao(this.context);
			URL url = new URL(this.url);
			this.stateListener = pStateListener;
			if (!pDownloadFileDir.exists()) pDownloadFileDir.mkdirs();
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", downurl);
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.connect();
			final Map<String, String> respHeaders = HttpHeaders.getHeaders(conn);
			// Only servers that accept byte ranges can be downloaded with several threads
			// Header names are case-insensitive, so the connection looks the header up
			final boolean canResume = conn.getHeaderField("Accept-Ranges") != null && conn.getHeaderField("Accept-Ranges").contains("bytes");
			this.threads = new DownloadThread[canResume ? threadCount : 1];
			// Only a plain 200 is accepted; every other status, including 206, is treated as an
			// error.
			if (conn.getResponseCode() == 200) {
				this.totalSize = conn.getContentLength();
				// getContentLength gives -1 when the length is unknown or larger than
				// Integer.MAX_VALUE, so such files are refused.
				if (this.totalSize <= 0) {
					throw new RuntimeException("Unknow file size ");
				}
				String filename = resolveFileName(conn);
				this.targetFile = new File(pDownloadFileDir, filename);
				// Rejects a name whose canonical path would fall outside the download directory.
				if (!this.targetFile.getCanonicalPath().startsWith(pDownloadFileDir.getCanonicalPath() + File.separator)) {
					throw new RuntimeException("invalid file name ");
				}
				Map<Integer, Long> temp = this.dao.queryThreadProgress(this.url);
				if (temp.size() > 0) {
					for ( Map.Entry<Integer, Long> entry : temp.entrySet()) {
						this.threadProgress.put(entry.getKey(), entry.getValue());
					}
				}
				// This is ceiling division, so the blocks cover the whole file. For example, 10
				// bytes over 3 threads gives blockSize 4, and the blocks are 4, 4 and 2 bytes.
				this.blockSize = (this.totalSize % this.threads.length) == 0 ? this.totalSize / this.threads.length : this.totalSize / this.threads.length + 1;			
				// Saved progress is trusted only when there is one row per thread. Otherwise
				// downloadedSize stays 0 and download() starts every thread from zero.
				if (this.threadProgress.size() == this.threads.length) {
					for (int i = 0; i < this.threads.length; i++) {
						this.downloadedSize += this.threadProgress.get(i + 1);
					}
				}
				// The file's state row is replaced: the old row is deleted and a RUNNING row is
				// inserted with the restored byte count.
				this.dao.deleteFileLog(this.url);
				String saveFilePath = targetFile.getAbsolutePath();
				DownloadTask.State state = DownloadTask.State.RUNNING;
				int downsize = this.downloadedSize;
				final SQLiteDatabase db = this.dao.dbHelper.getWritableDatabase();
				db.execSQL("INSERT INTO " + DownloadLogDao.TABLE_NAME + " (filealias, filepath, downurl, version, state, downsize, filesize) VALUES (?, ?, ?, ?, " + String.valueOf(state.ordinal()) + ", " + String.valueOf(downsize) + ", " + String.valueOf(this.totalSize) + ")",
						new Object[]{ String.valueOf(fileAlias), saveFilePath, this.url, String.valueOf(version) });
				db.close();
			}
			else {
				throw new RuntimeException("server no response ");
			}
		} catch (Exception e) {
			e.toString();
			DownloadManager.getInstance().pause(this.url);
			this.notifyState(DownloadTask.State.ERROR);
			throw new RuntimeException("don't connection this url");
		} finally {
			// The probing connection is always closed, because the download threads open their
			// own.
			if (conn != null) conn.disconnect();
		}
	}

	private String resolveFileName(final HttpURLConnection pConnection) {
		String filename = this.url.substring(this.url.lastIndexOf('/') + 1);
		if (!isUsableFileName(filename)){
			// No name in the URL: look for a Content-Disposition header
			for (int i = 0;; i++) {
				// getHeaderField(i) returns null past the last header, which ends the scan.
				String mine = pConnection.getHeaderField(i);
				new StringBuilder("ConnHeader:").append(mine).append(" ");
				if (mine == null) break;
				String key = pConnection.getHeaderFieldKey(i);
				if (key != null && "content-disposition".equals(key.toLowerCase())) {
					// The header value is lowercased before matching, so "filename=Setup.APK"
					// yields "setup.apk". Any quotes around the name are kept.
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(mine.toLowerCase());
					if (m.find()) {
						String name = m.group(1);
						// Strips directory parts written with either separator, so "a/b\c.zip"
						// becomes "c.zip".
						name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
						if (isUsableFileName(name)) return name;
					}
				}
			}
			filename = UUID.randomUUID() + ".tmp";
		}
		return filename;
	}

	/**
	 * Trimming is used only for the check; callers get back the name as it was given.
	 */
	private static boolean isUsableFileName(final String pName) {
		if (pName == null) return false;
		final String name = pName.trim();
		return !"".equals(name) && !".".equals(name) && !"..".equals(name) && name.indexOf('\\') < 0 && name.indexOf('/') < 0;
	}

	public final int download(final Downloader.DownloadProgressListener pListener) throws Exception {
		try {
			RandomAccessFile randOut = new RandomAccessFile(this.targetFile, "rw");
			// Preallocates the full length so every thread can write its block at its own offset.
			if (this.totalSize > 0) randOut.setLength(this.totalSize);
			randOut.close();
			URL url = new URL(this.url);
			// If the saved progress does not match the thread count, all progress is reset to zero
			// for thread ids 1 to n.
			if (this.threadProgress.size() != this.threads.length) {
				this.threadProgress.clear();
				for (int i = 0; i < this.threads.length; i++) {
					this.threadProgress.put(i + 1, 0L);
				}
				this.downloadedSize = 0;
			}
			for (int i = 0; i < this.threads.length; i++) {
				long downloadedLength = this.threadProgress.get(i + 1).longValue();
				// A thread whose saved length already reaches blockSize gets a null slot, and the
				// polling loop skips it.
				if ((downloadedLength < this.blockSize) && (this.downloadedSize < this.totalSize)) {
					this.threads[i] = new DownloadThread(this, url, this.targetFile, this.blockSize, this.threadProgress.get(i + 1).longValue(), i + 1);					
					this.threads[i].setPriority(7);
					this.threads[i].start();
				} else {
					this.threads[i] = null;
				}
			}
			// updateThreadProgress only updates existing rows, so the rows for every thread are
			// rewritten here.
			// The threads close the shared database after each update, so every use is under this lock
			synchronized (this) {
				this.dao.deleteThreadProgress(this.url);
				this.dao.insertThreadProgress(this.url, this.threadProgress);
			}
			boolean needWait = true;
			// Polls every 900 ms and keeps waiting while any started thread has not finished.
			while (needWait) {
				Thread.sleep(900);
				needWait = false;
				for (int i = 0; i < this.threads.length; i++) {
					if ((this.threads[i] != null) && (!this.threads[i].finished)) {
						needWait = true;
						// Restart a thread that failed, resuming from its saved progress
						if (this.threads[i].status == -1L) {
							this.threads[i] = new DownloadThread(this, url, this.targetFile, this.blockSize, this.threadProgress.get(i + 1).longValue(), i + 1);
							this.threads[i].setPriority(7);
							this.threads[i].start();
						}
					}
				}
				// Progress callbacks and file_log state updates both happen only when a progress
				// listener is set.
				if (pListener != null) synchronized (this) {
					if (!this.paused) {
						pListener.onDownloadSize(this.downloadedSize, this.totalSize);
					}
					// Once every byte is counted, the DownloadManager worker is woken, FINISHED is
					// sent and FINISHED is recorded with the final size.
					if (this.downloadedSize >= this.totalSize) {
						DownloadManager.getInstance().wakeWorker();
						if(this.stateListener != null) this.stateListener.onStateChange(DownloadTask.State.FINISHED);
						this.dao.updateState(this.url, DownloadTask.State.FINISHED, this.downloadedSize);
					} else if (!needWait) {
						this.dao.updateState(this.url, DownloadTask.State.PAUSE, this.downloadedSize);
					}
				}
			}
			// Completed downloads drop their thread rows, so a later download of the same URL
			// starts fresh.
			if (this.downloadedSize >= this.totalSize) {
				this.dao.deleteThreadProgress(this.url);
			}
		} catch (Exception e) {
			e.toString();
			throw new Exception("file download fail");
		}
		return this.downloadedSize;
	}

	/**
	 * Synchronized so that increments from concurrent threads are not lost and the polling loop
	 * reads a consistent total.
	 */
	protected final synchronized void addDownloaded(int pLen) {
		this.downloadedSize += pLen;
	}

	/**
	 * Updates both the in-memory map and the stored row. The UPDATE changes only rows that
	 * download() has already inserted.
	 */
	protected final synchronized void updateThreadProgress(int pThreadId, long pLen) {
		this.threadProgress.put(pThreadId, pLen);
		final SQLiteDatabase db = this.dao.dbHelper.getWritableDatabase();
		db.execSQL("update filedownlog set downlength=? where downpath=? and threadid=?", new Object[]{ pLen, this.url, pThreadId });
		db.close();
	}
	
	public final void notifyState(DownloadTask.State state) {
		if(this.stateListener != null) this.stateListener.onStateChange(state);
	}
}
