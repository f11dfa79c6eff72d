/*
 * Process-wide singleton holding the current subtitle server and an int state. Setting the server
 * also pushes it into ProviderFactory's configuration.
 */
package renterix.me.lib.util;

import java.util.HashMap;
import java.util.Map;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.Subtitle;

/**
 * 保存一些会话状态的参数
 *
 */
public final class SessionManager {
    /** 字幕服务器对象 */
    private Subtitle server;
    private int state;
    /** 已加载资源的键集合 */
    public static Map<String, Boolean> loadedKeys = new HashMap<String, Boolean>();

    private static SessionManager instance;
    private SessionManager() {

    }
    /**
     * 单例模式
     */
    public synchronized static SessionManager getInstance() {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public final void setServer(Subtitle server) {
        this.server = server;
        ProviderFactory.applyConfig(server);
    }

    public final Subtitle getServer() {
        return server;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }

    /**
     * 记录当前资源已加载
     */
    public final void updateKey() {
        if (server == null) {
            return;
        }
        // Clearing first means the map holds at most one key: the MD5 string of "title-language"
        // for the current server.
        loadedKeys.clear();

        final String key = Md5Utils.md5(server.getTitle() + "-" +server.getLanguage());
        loadedKeys.put(key, true);

    }

    public static void clearServer() {
        // Only resets ProviderFactory's configuration; the server field keeps its value.
        ProviderFactory.applyConfig(null);
    }

}
