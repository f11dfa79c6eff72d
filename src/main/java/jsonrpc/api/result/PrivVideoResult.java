/*
 * Plain holder with public mutable fields and no checks; items is null and the counts are 0 until
 * filled.
 */
package jsonrpc.api.result;

import java.util.ArrayList;

import jsonrpc.api.call.model.VideoModel;

/**
 * One page of private videos: the items and the range that the server's limits give.
 */
public class PrivVideoResult {
    public int start;
    public int end;
    public int total;
    public ArrayList<VideoModel.PrivVideo> items;
}
