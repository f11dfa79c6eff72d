/*
 * Declares the operations a player exposes: reading duration, position, volume and the audio,
 * chapter and subtitle lists; playing, pausing, stopping, seeking and skipping chapters; and
 * setting source, tracks, aspect and on-screen text.
 */
package renterix.me.phone.backup;

import java.util.List;

public interface PlaybackControl {
    List<String> getAudioTracks();

    List<String> getChapters();

    int getDuration();

    int getPosition();

    List<String> getSubtitles();

    int getVolume();

    void nextChapter();

    void pause();

    void play();

    void seekTo(int i);

    void setAspect(String str);

    void setAudioTrack(String str);

    void setCaption(String str);

    void setFooter(String str);

    void setHeader(String str);

    void setSource(String str);

    void setSubtitle(String str);

    void setTitle(String str);

    void setVolume(int i);

    void stop();
}
