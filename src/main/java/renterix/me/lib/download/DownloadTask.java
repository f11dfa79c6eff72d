package renterix.me.lib.download;

import android.content.Context;

import renterix.me.lib.model.VideoInfo;

/**
 * Base for one download. The status codes set here go with the listener callbacks: 0 idle, 1
 * queued, 2 paused or ready, 3 failed, 4 finished, 5 in progress, 6 completed, 7 stopped.
 */
public abstract class DownloadTask  {
	
	protected VideoInfo item;
	protected String name;
	protected long progress;
	protected boolean finished;
	protected boolean completed;
	protected boolean cancelled;
	protected int stage;
	protected int priority;
	protected DownloadListener2 listener;
	protected int status;
	protected Context context;
	protected String url;
	protected String path;
	protected long size;

	/**
	 * A new task starts in status 2, the same value markReady and pause set.
	 */
	public DownloadTask(VideoInfo item, String name, Context context) {
		this.status = 2;
		this.stage = 5;
		this.cancelled = false;
		this.priority = -1;
		this.finished = false;
		this.item = item;
		this.name = name;
		this.progress = 0;
		this.context = context;
		this.completed = false;
		this.cancelled = false;
		this.finished = false;
	}

	/**
	 * return whether the download task is cancelled.
	 */
	public final boolean isCancelled() {
		return this.cancelled;
	}
	
	/**
	 * get file information in the download task.
	 * @return
	 */
	public final VideoInfo getItem() {
		return this.item;
	}
	
	/**
	 * set file information in the download task.
	 * @param item
	 */
	public final void setItem(VideoInfo item) {
		this.item = item;
	}
	
	/**
	 * get the name of the download task.
	 * @return
	 */
	public final String getName() {
		return this.name;
	}
	
	/**
	 * get the progress of download task
	 * @return
	 */
	public final long getProgress() {
		return progress;
	}
	
	/**
	 * update file duration and the progress.
	 * @param duration
	 */
	public final void setProgress(long duration) {
		// The duration keeps only the int-truncated value; progress keeps the full long.
		this.item.setDuration((int)duration);
		this.progress = duration;
	}
	
	/**
	 * update download progress.
	 * @param available
	 * @param total
	 */
	public final void updateProgress(long available, long total) {
		// A zero total means no percentage can be computed. Addon items then fall back to their
		// duration as progress, and all others get status 3.
		if (total != 0) {
			item.setSize(available);
			item.setLastPlayed(total);
			// Multiplying first keeps whole percents: available 250 of total 1000 gives 25,
			// whereas 250 / 1000 * 100 would give 0.
			progress = 100 * available / total;
		} else {
			if ("addons_video".equals(item.getCover())) {				
				progress = item.getDuration();
			} else {
				status = 3;
			}
		}
	}
	
	/**
	 * update download progress as a percentage and notify the listener.
	 * @param downloaded
	 * @param total
	 */
	public final void updateProgressRatio(long downloaded, long total) {
		// Same percentage as updateProgress, but this path also sets status and notifies the
		// listener. A zero total only sets status 3, with no callback.
		if (total != 0) {
			progress = 100 * downloaded / total;
			status = 5;
			// A cancelled task reports status 2 instead, yet the listener still gets onProgress.
			if (cancelled) {
				status = 2;
			}
			if (listener != null) {
				listener.onProgress(this);
			}
		} else {
			status = 3;
		}
	}
	
	/**
	 * apply progress of execution phase
	 * @param doneSize
	 * @param totalSize
	 */
	public final void applyProgress(long doneSize, long totalSize) {
		// progress holds the raw done size here, not a percentage; totalSize only guards against
		// zero.
		if (totalSize != 0) {
			progress = doneSize;
			stage = 5;
			status = 5;
			if (cancelled) {
				status = 2;
			}
			if (listener != null) {
				listener.onProgress(this);
			}
		} else {
			status = 3;
		}
	}

	/**
	 * set listener attached to the download task
	 * @param listener
	 */
	public final void setListener(DownloadListener2 listener) {
		this.listener = listener;
	}

	/**
	 * queue the download task to process.
	 */
	public final void queue() {
		// Like every state method below, does nothing at all when no listener is set, and the
		// status stays unchanged.
		if (listener != null) {
			status = 1;
			listener.onQueued(this);
		}
	}

	/**
	 * pause the download task.
	 */
	public final void pause() {
		if (listener != null) {
			status = 2;
			listener.onPaused(this);
		}
	}

	/**
	 * stop the download task.
	 */
	public final void stop() {
		if (listener != null) {
			status = 7;
			listener.onStopped(this);
		}
	}

	/**
	 * mark the download task finished and notify the listener.
	 */
	public final void finish() {
		if (listener != null) {
			status = 4;
			listener.onFinished(this);
		}
	}

	/**
	 * the download task is failed.
	 */
	public final void markFailed() {
		if (listener != null) {
			status = 3;
			listener.onFailed(this);
		}
	}

	/**
	 * the download is error.
	 * @param e
	 */
	public final void reportError(Exception e) {
		if (listener != null) {
			status = 3;
			// Sets the same status 3 as markFailed, but the listener gets only the exception, not
			// the task.
			listener.onError(e);
		}
	}

	/**
	 * reset download task and wait for next download.
	 */
	public final void reset() {
		if (listener != null) {
			status = 0;
			listener.onIdle(this);
		}
	}

	/**
	 * notify status of download task.
	 * @param statusCode
	 * @param reason
	 * @param payload
	 */
	public final void notifyEvent(int statusCode, Object reason, String payload) {
		if (listener != null) {
			listener.onEvent(statusCode, reason, payload);
		}
	}

	/**
	 * get file total size.
	 * @return
	 */
	public final long getSize() {
		return this.size;
	}

	/**
	 * set file total size.
	 * @param size
	 */
	public final void setSize(long size) {
		this.size = size;
	}

	/**
	 * return whether the task is finished
	 * @return
	 */
	public final boolean isFinished() {
		return this.finished;
	}

	public final void setCompleted(boolean flag) {
		this.completed = flag;
	}

	public final int getStatus() {
		return status;
	}

	/**
	 * waited to next operation
	 */
	public final void markReady() {
		// Changes status without notifying the listener.
		this.status = 2;
	}

	/**
	 * get download url of download task.
	 * @return
	 */
	public final String getUrl() {
		return url;
	}

	/**
	 * set the url of download task.
	 * @param url
	 */
	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * get the path of download task.
	 * @return
	 */
	public final String getPath() {
		return path;
	}

	/**
	 * set the path of download task.
	 * @param path
	 */
	public final void setPath(String path) {
		this.path = path;
	}
	
	/**
	 * complete download task of specific file.
	 * @param finalSize
	 */
	public final void markCompleted(long finalSize) {
		// progress takes the final size. Status 6 is replaced by 2 when cancelled, while stage
		// stays 6.
		progress = finalSize;
		stage = 6;
		status = 6;
		if (cancelled) {
			status = 2;
		}
		if(listener != null){
			listener.onProgress(this);
		}
	}

	/**
	 * get priority of download task.
	 * @return
	 */
	public final int getPriority() {
		return priority;
	}

	/**
	 * set priority of download task.
	 * @param priority
	 */
	public final void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * cancel download task.
	 */
	public final void cancel() {
		// Only sets the flag; status follows on the next progress or completion call. Only the
		// subclasses' startDownload clears it again.
		this.cancelled = true;
	}

	/**
	 * mark download task finished.
	 */
	public final void markFinished() {
		this.finished = true;
	}

	/**
	 * get download task execution phase.
	 * @return
	 */
	public final int getStage() {
		return stage;
	}

}
