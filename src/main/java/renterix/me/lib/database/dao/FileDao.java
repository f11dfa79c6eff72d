/*
 * Storage contract for VideoInfo records, adding a full list and a HashSet of path strings.
 */
package renterix.me.lib.database.dao;

import java.util.HashSet;
import java.util.List;

import renterix.me.lib.model.VideoInfo;

public interface FileDao extends BaseDao<VideoInfo, Integer> {
    List<VideoInfo> listFiles();

    HashSet<String> listPaths();
}
