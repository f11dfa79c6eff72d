/*
 * Contract for a settings host that exposes playback context values, keeps a shared path-list map,
 * switches pages through navigateTo and returns the player controller.
 */
package renterix.me.phone.host;

import cn.pellador.airplay.client.DeviceInfo;

import java.util.List;
import java.util.Map;

import renterix.me.lib.model.PathInfo;
import renterix.me.phone.backup.VideoPlayerController;

public interface VideoSettingsHost {
    public String getChannelName();
    public int getDecode();
    public String getQualitys();
    public int getType();
    public void setLists(Map<String,List<PathInfo>> lists);
    public boolean isVmsFile();
    public DeviceInfo getAirplay();
    public boolean isAirplay();
    public Map<String,List<PathInfo>> getLists();
    /**
     * VideoSettingDialog treats 0, 2 and 3 as pages and 1 as a step back.
     */
    public void navigateTo(int id);
    public VideoPlayerController getMediaService();
    public int getVideoSize();
    public boolean isVmsV2();
    public String getResolution();
    public String getBitrate();
}
