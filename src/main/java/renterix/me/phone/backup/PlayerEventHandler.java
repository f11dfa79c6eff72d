/*
 * Receives plugin callbacks for the owner controller and turns them into UI tasks, playback or
 * downloads. Dialog requests post a task to the owner's handler; the keyboard and select requests
 * then block the calling thread on owner.keyboardInput until its first element stops being "true".
 * Media requests (PlayFile, MediaPlay, PlayListPlayerPlay) use owner.pendingTask to choose between
 * playing and downloading, or park the URL in pendingPath. Player state queries report nothing
 * playing, and several player controls only log or do nothing.
 */
package renterix.me.phone.backup;

import android.util.Log;

import cn.pellador.libAddons.ModuleEventXbmc;

import java.util.List;

import renterix.me.lib.util.Logger;

final class PlayerEventHandler extends ModuleEventXbmc {
	final ChannelProgramController owner;

	public PlayerEventHandler(ChannelProgramController ref) {
		owner = ref;
	}

	/**
	 * Posts the three lines to ToastMessageTask without waiting for the user, then returns the
	 * base implementation's result.
	 */
	@Override
	public boolean DlgOk(String title, String line1, String line2, String line3)
	{
		owner.handler.post(new ToastMessageTask(this, line1, line2, line3));
		return super.DlgOk(title, line1, line2, line3);
	}

	/**
	 * The flag is raised before the task is posted, so an answer given before this thread reaches
	 * the wait is still seen by the loop. The same str array goes to RenameDialogTask and then to
	 * the base method.
	 */
	@Override
	public boolean DlgKeyboardGetInput(String str[])
	{
		owner.keyboardInput[0] = "true";
		owner.handler.post(new RenameDialogTask(this, str));
		synchronized (owner.keyboardInput)
		{
			// Rechecking the flag keeps the thread waiting through spurious wakeups; an interrupt
			// is only printed and the wait resumes.
			while ("true".equals(owner.keyboardInput[0]))
			{
				try
				{
					owner.keyboardInput.wait();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

		}
		return super.DlgKeyboardGetInput(str);
	}

	@Override
	public void SetForcedNextPlayer(int i) {
		Logger.info("ChannelProgramController", "SetForcedNextPlayer");
	}

	@Override
	public void PlayFile(String s , boolean flag) {
		Log.d("ChannelProgramController", "receive event PlayFile");
		if (s.startsWith("stack://")) {
			Log.d("ChannelProgramController", "is stack:" + s);
			String[] ss =  s.substring(8).split(" , ");
			for (String sss : ss) {
				Log.d("ChannelProgramController", "contain url:" + sss);
			}
		}

		// count 0 plays the URL, count 1 downloads it and any other count is ignored; with no
		// pendingTask the URL waits in pendingPath for the next ProgramItemCallback.
		if (owner.pendingTask != null) {
			switch (owner.pendingTask.count) {
			case 0:
				owner.startPlayback(s);
				break;
			case 1:
				try {

					owner.adapter.downloadFile(owner.pendingTask.name, s, owner.pendingTask.path);
				} catch (RuntimeException e) {
					e.printStackTrace();
					Logger.error("ChannelProgramController", e.getMessage());
				}
			}
		}
		else {
			owner.pendingPath = s;
		}

	}

	/**
	 * Handled exactly like PlayFile.
	 */
	@Override
	public void MediaPlay(String s) {
		Log.d("ChannelProgramController", "receive event MediaPlay:" + s);
		if (s.startsWith("stack://")) {
			Log.d("ChannelProgramController", "is stack:" + s);
			String[] ss =  s.substring(8).split(" , ");
			for (String sss : ss) {
				Log.d("ChannelProgramController", "contain url:" + sss);
			}
		}
		if (owner.pendingTask != null) {
			switch (owner.pendingTask.count) {
			case 0:
				owner.startPlayback(s);
				break;
			case 1:
				try {

					owner.adapter.downloadFile(owner.pendingTask.name, s, owner.pendingTask.path);
				} catch (RuntimeException e) {
					e.printStackTrace();
					Logger.error("ChannelProgramController", e.getMessage());
				}
			}
		}
		else {
			owner.pendingPath = s;
		}
	}

	@Override
	public void MediaStop(boolean flag , int i) {
		Logger.info("ChannelProgramController", "MediaStop");
	}

	@Override
	public void MediaPause() {
		Logger.info("ChannelProgramController", "MediaPause");
	}

	/**
	 * The state queries from here on report no playback, no current file, no streams and zero
	 * times.
	 */
	@Override
	public boolean IsPlaying() {
		return false;
	}

	@Override
	public boolean IsPlayingAudio() {
		return false;
	}

	@Override
	public boolean IsPlayingVideo() {
		return false;
	}

	@Override
	public String CurrentFile() {
		return null;
	}

	@Override
	public double GetTotalTime() {
		return 0;
	}

	@Override
	public double GetTime() {
		return 0;
	}

	@Override
	public void SeekTime(double time) {
	}

	@Override
	public void setSubtitles(String str) {
	}

	@Override
	public void showSubtitles(boolean flag) {
	}

	@Override
	public String getSubtitles() {
		return null;
	}

	@Override
	public void disableSubtitles() {
	}

	@Override
	public List<String> getAvailableSubtitleStreams() {
		return null;
	}

	@Override
	public void setSubtitleStream(int index) {
	}

	@Override
	public List<String> getAvailableAudioStreams() {
		return null;
	}

	@Override
	public void setAudioStream(int i) {
	}

	/**
	 * A choice is shown only when a list was supplied and a listing is loading; then the innermost
	 * entry of pathStack, which must be non-empty, is marked selected and the thread blocks like
	 * DlgKeyboardGetInput. Otherwise it waits only if another request's flag is still raised and
	 * returns selectedIndex as it stands.
	 */
	@Override
	public int DlgSelect(String str, List<String> lStr, int i)
	{
		Log.d("ChannelProgramController", "receive event DlgSelect");
		boolean asked = (lStr != null) && owner.loading;
		if (asked)
		{
			owner.dialogChoices = lStr;
			DirectoryItem item = (DirectoryItem) owner.pathStack.get(owner.pathStack.size() - 1);
			item.selected = true;
			owner.keyboardInput[0] = "true";
			owner.handler.post(new FolderDialogTask(this));
		}
		synchronized (owner.keyboardInput)
		{
			while ("true".equals(owner.keyboardInput[0]))
			{
				try
				{
					owner.keyboardInput.wait();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

		}
		// The chosen option becomes the label ProgramItemCallback gives a parked URL; -1 leaves
		// pendingName unchanged.
		if (asked && owner.selectedIndex != -1)
		{
			owner.pendingName = lStr.get(owner.selectedIndex);
		}
		return owner.selectedIndex;
	}

	@Override
	public void SetVideoStartWindowed(boolean flag)
	{
		Logger.info("ChannelProgramController", "SetVideoStartWindowed");
	}
	
	/**
	 * Stores the list that PlayListPlayerPlay later indexes.
	 */
	@Override
	public void SetCurrentPlaylist(List<String> li) {
		Logger.debug("ChannelProgramController", "SetCurrentPlaylist");
		owner.playlist = li;
	}

	@Override
	public void SetCurrentSong(int index)
	{
		Logger.info("ChannelProgramController", "SetCurrentSong");
	}

	@Override
	public int GetCurrentSong()
	{
		Logger.info("ChannelProgramController", "GetCurrentSong");
		return 0;
	}

	/**
	 * Acts only while the loading dialog is up. An index inside the playlist plays that entry.
	 */
	@Override
	public void PlayListPlayerPlay(int index)
	{
		Logger.info("ChannelProgramController", "PlayListPlayerPlay " + owner.playlist);
		if(owner.playlist != null) {
			if (!owner.dialogHidden) {
				String url = null;
				if (index < 0 || owner.playlist.size() <= index) {
					url = "stack://";
					int i;
					int size = owner.playlist.size();
					for (i = 0; i < size - 1; i++) {
						url += owner.playlist.get(i) + " , ";
					}
					if (i < size) {
						url += owner.playlist.get(i);
					}
				} else {
					if (owner.playlist.size() > 0) {
						url = owner.playlist.get(index);
					}
				}
				if (url != null) {
					Logger.info("ChannelProgramController", "mTask is " + owner.pendingTask);
					// Same play or download choice as PlayFile, but each branch posts a task to
					// the handler before acting.
					if (owner.pendingTask != null) {
						switch (owner.pendingTask.count) {
							case 0:
								Logger.info("ChannelProgramController", "mTask path is " + owner.pendingTask.name);
								owner.handler.post(new RefreshTask(this));
								owner.startPlayback(url);
								break;
							case 1:
								try {
									Logger.info("yanbo","next run down fuction");
									owner.handler.post(new ReloadTask(this));
									owner.adapter.downloadFile(owner.pendingTask.name, url, owner.pendingTask.path);
								} catch (RuntimeException e) {
									e.printStackTrace();
									Logger.error("ChannelProgramController", e.getMessage());
								}
						}
					} else {
						owner.pendingPath = url;
					}
				} else {
					owner.handler.post(new RefreshToastTask(this));
					Logger.info("ChannelProgramController", "songlist size is " + owner.playlist.size());
				}
			}
		}
		else
		{
			// Reached when no playlist has been stored.
			owner.handler.post(new ReloadToastTask(this));
			Logger.info("ChannelProgramController", "songlist is null in PlayListPlayerPlay");
		}
	}

	@Override
	public void PlayListPlayerNext()
	{
	}

	@Override
	public void PlayListPlayerPrevious()
	{
	}

}
