/*
 * Base for callbacks passed to native code: the static native SetTheEvent and GetTheEvent move a
 * ModuleEventXbmc instance to and from native code. The dialog hooks have defaults: yes/no, OK and
 * keyboard input write their text to the debug log under the addonTest tag and return true,
 * DlgInput returns an empty string, and progress create and close do nothing. Subclasses must
 * supply selection, media and playlist control, audio and subtitle stream handling, and time
 * queries.
 */
package cn.pellador.libAddons;

import android.util.Log;

import java.util.List;

public abstract class ModuleEventXbmc {
	public native static void SetTheEvent(ModuleEventXbmc event);
	public native static ModuleEventXbmc GetTheEvent();
    public void message() {}
    
    /**
     * Returns true whatever the arguments, after logging every line and both button labels.
     */
    public boolean DlgYesno(String heading, String line1, String line2, String line3, String nolabel, String yeslabel, int autoClose) {
        Log.d("addonTest", "DlgYesno:" + heading + "\n" + line1 + "\n" + line2 + "\n" + line3 + "\n" + nolabel + "\n" + yeslabel);
        return true;
    }
    public boolean DlgOk(String heading, String line1, String line2, String line3) {
        Log.d("addonTest", "DlgOk:" + heading + "\n" + line1 + "\n" + line2 + "\n" + line3);
        return true;
    }
    public void DlgProgressCreate(String heading, String line1, String line2, String line3) {
    }
    /**
     * Puts the percent sign before the number, so 40 is logged as "%40" followed by the three
     * lines.
     */
    public void DlgProgressUpdate(int percent, String line1, String line2, String line3) {
        Log.d("addonTest", "DlgProgressUpdate %" + percent + " text:" + line1 + " " + line2 + " " + line3);
    }
    public void DlgProgressClose() {
    }
    /**
     * Returns "" for every call unless a subclass overrides it.
     */
    public String DlgInput(String heading, String defaultVal, int type, int hidden, int autoclose) {
        return "";
    }
    /**
     * Reads params[0] as the text and params[1] as the heading, so an array shorter than two
     * elements throws ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
     */
    public boolean DlgKeyboardGetInput(String[] params) {
        Log.d("addonTest", "DlgKeyboardGetInput text:" + params[0] + " heading:" + params[1]);
        return true;
    }
    public abstract int DlgSelect(String caption, List<String> list, int selected);
    public abstract void MediaPlay(String path);
    public abstract void MediaPause();
    public abstract void MediaStop(boolean sleep, int slepttime);
    public abstract boolean IsPlaying();
    public abstract boolean IsPlayingAudio();
    public abstract boolean IsPlayingVideo();
    public abstract void SetCurrentSong(int index);
    public abstract List<String> getAvailableAudioStreams();
    public abstract List<String> getAvailableSubtitleStreams();
    public abstract double GetTotalTime();
    public abstract double GetTime();
    public abstract String getSubtitles();
    public abstract void setSubtitles(String path);
    public abstract void disableSubtitles();
    public abstract void SetCurrentPlaylist(List<String> list);
    public abstract void PlayListPlayerPlay(int index);
    public abstract void PlayListPlayerNext();
    public abstract void PlayListPlayerPrevious();
    public abstract int GetCurrentSong();
    public abstract void showSubtitles(boolean enable);
    public abstract void PlayFile(String path, boolean windowed);
    public abstract void setAudioStream(int index);
    public abstract void setSubtitleStream(int index);
    public abstract void SeekTime(double ms);
    public abstract String CurrentFile();
    public abstract void SetVideoStartWindowed(boolean windowed);
    public abstract void SetForcedNextPlayer(int next);
}
