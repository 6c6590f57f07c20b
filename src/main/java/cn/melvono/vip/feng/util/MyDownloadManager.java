/*
 * Streams an offer's APK over HTTP to <cache>/<softID>.apk on a TaskExecutor thread and reports to
 * listeners keyed by the soft ID. bindListener and unbindListener change the shared map under the
 * instance lock. download takes a fresh copy of the listeners for each notification, so a listener
 * bound during a download is told from then on. install hands the same file to the system
 * installer, so it only makes sense after a finished download.
 */
package cn.melvono.vip.feng.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.melvono.vip.feng.vo.DevAdsVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用下载管理: downloads an offer's APK on the wall's threads into the app's cache dir and tells
 * the listeners bound to its soft ID, and the one that started it, of progress, end and failure.
 * Listeners are called on the download thread.
 */
public class MyDownloadManager {

	/**
	 * 下载进度监听器
	 */
	public interface MyProgressUpdateListener {
		void onDownloadError(String softId, String reason);

		void onDownloadFinish(String softId, String installPath, String url);

		/**
		 * @param fraction 0 to 1
		 * @param speed e.g. "120KB/s"
		 */
		void onDownloadProgress(String softId, float fraction, String speed);
	}

	private static final MyDownloadManager INSTANCE = new MyDownloadManager();

	/** 按软件ID绑定的监听器. */
	private final Map<String, List<MyProgressUpdateListener>> listeners = new HashMap<String, List<MyProgressUpdateListener>>();

	public static MyDownloadManager getInstance() {
		return INSTANCE;
	}

	public synchronized void bindListener(MyProgressUpdateListener listener, DevAdsVo vo) {
		String key = String.valueOf(vo.getSoftID());
		List<MyProgressUpdateListener> list = listeners.get(key);
		if (list == null) {
			list = new ArrayList<MyProgressUpdateListener>();
			listeners.put(key, list);
		}
		// Binding the same listener twice leaves one entry, so it is told only once per event.
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	public synchronized void unbindListener(MyProgressUpdateListener listener, String softIdKey) {
		// The list stays in the map even after it becomes empty.
		List<MyProgressUpdateListener> list = listeners.get(softIdKey);
		if (list != null) {
			list.remove(listener);
		}
	}

	/**
	 * The listeners bound to the key, then the given one if it is not bound; a copy, so a listener
	 * may unbind itself while it is told.
	 */
	private synchronized List<MyProgressUpdateListener> listenersOf(String key, MyProgressUpdateListener listener) {
		List<MyProgressUpdateListener> all = new ArrayList<MyProgressUpdateListener>();
		if (listeners.get(key) != null) {
			all.addAll(listeners.get(key));
		}
		// The listener that started the download is added only when it is not already bound, so it
		// is never told twice. A null listener adds nothing.
		if (listener != null && !all.contains(listener)) {
			all.add(listener);
		}
		return all;
	}

	private static File getApkFile(Context context, String softId) {
		// The file is named by soft ID only, so a second download of the same offer overwrites the
		// first file.
		return new File(context.getCacheDir(), softId + ".apk");
	}

	/**
	 * 下载应用: the offer's softDown to &lt;cache dir&gt;/&lt;softID&gt;.apk.
	 */
	public void startDownload(final Context context, final DevAdsVo vo, final MyProgressUpdateListener listener) {
		// These values are read on the calling thread before the task is queued.
		final String softId = String.valueOf(vo.getSoftID());
		final String url = vo.getSoftDown();
		final File file = getApkFile(context, softId);
		TaskExecutor.getInstance().execute(new Runnable() {
			public void run() {
				download(softId, url, file, listener);
			}
		});
	}

	private void download(String softId, String url, File file, MyProgressUpdateListener listener) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Any response code other than 200 takes the error path, with the code in the reason;
			// for example, "java.io.IOException: HTTP 404".
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// The length is -1 when the server sends none. The fraction then stays 0, so progress
			// is reported once at 0%, and after that only finish or error follows.
			long total = connection.getContentLength();
			long start = System.currentTimeMillis();
			long done = 0;
			int lastPercent = -1;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					done += count;
					float fraction = total > 0 ? (float) done / total : 0f;
					// 每增加1%通知一次
					if ((int) (fraction * 100) > lastPercent) {
						// Truncation sets the steps. With total 200000, a first read of 8192 gives
						// fraction 0.04096 and percent 4, which is more than -1, so listeners hear
						// 4%. The next report waits until the percent reaches 5.
						lastPercent = (int) (fraction * 100);
						long elapsed = Math.max(System.currentTimeMillis() - start, 1);
						// The average speed since the start, in KB/s, by integer division: 409600
						// bytes after 2000 ms gives 409600000 / 2000 / 1024 = 200KB/s. elapsed is
						// at least 1 ms, so the division never divides by zero.
						String speed = (done * 1000 / elapsed / 1024) + "KB/s";
						for (MyProgressUpdateListener l : listenersOf(softId, listener)) {
							l.onDownloadProgress(softId, fraction, speed);
						}
					}
				}
			} finally {
				// Both streams close even when a read or write fails, and before finish or error
				// is reported.
				out.close();
				in.close();
			}
			for (MyProgressUpdateListener l : listenersOf(softId, listener)) {
				l.onDownloadFinish(softId, file.getAbsolutePath(), url);
			}
		} catch (Exception e) {
			LogUtil.error("MyDownloadManager", e);
			// Removes the partial file, so a failed download leaves no APK under this name.
			file.delete();
			for (MyProgressUpdateListener l : listenersOf(softId, listener)) {
				l.onDownloadError(softId, String.valueOf(e));
			}
		} finally {
			if (connection != null) {
				// Runs after success and failure alike.
				connection.disconnect();
			}
		}
	}

	/**
	 * 安装应用: the downloaded APK of the soft ID through the system installer.
	 */
	public void install(Context context, String softId) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(getApkFile(context, softId)), "application/vnd.android.package-archive");
		// The flag is required because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
