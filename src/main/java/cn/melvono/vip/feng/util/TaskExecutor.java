/*
 * Runs submitted tasks on one shared cached pool: threads are made on demand, reused when idle,
 * and all named "wall-task".
 */
package cn.melvono.vip.feng.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The wall's background threads, for network and database work.
 */
public class TaskExecutor {
	private static final TaskExecutor INSTANCE = new TaskExecutor();

	private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "wall-task");
			// Daemon threads do not keep the JVM alive on their own.
			thread.setDaemon(true);
			return thread;
		}
	});

	public static TaskExecutor getInstance() {
		return INSTANCE;
	}

	public void execute(Runnable task) {
		pool.execute(task);
	}
}
