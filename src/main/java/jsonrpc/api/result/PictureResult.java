/*
 * Plain holder with public mutable fields and no checks; items stays null and the numbers stay 0
 * until set.
 */
package jsonrpc.api.result;

import java.util.ArrayList;

import jsonrpc.api.call.model.PictureModel;

/**
 * One page of pictures: the items and the range that the server's limits give.
 */
public class PictureResult {
    public int start;
    public int end;
    public int total;
    public ArrayList<PictureModel.PictureDetails> items;
}
