/*
 * Java face of the native nftrans library, which is loaded when the class is initialized. Every
 * operation is native: init and unInit, upload or download by id, cancel, and queries for total
 * size, success, percent, speed, file size and error code. setFileSink hands native code a
 * CallBack whose methods each take an id, except OnFileTransData, which takes a byte array.
 */
package cn.pellador.libnftrans;

public class NFTrans {
    public native boolean init();
    public native void unInit();
    public native boolean upload(String id, String localPath);
    public native boolean download(String id, String picPath);
    public native void cancel();
    public native long getTotolTransSize();
    public native boolean isTransOK();
    public native float getPercent();
    public native int getCurSpeed();
    public native long getFileSize();
    public native void setFileSink(CallBack handler);
    public native int getErrorCode();
    private int mNativeContext;
    private int mCallBackContext;
    
    public interface CallBack {
        void OnFileTransStart(String id);
        void OnFileTransEnd(String id);
        void OnFileTransData(byte[] data);
        void OnFileSaveAs(String id, String dstFileName);
        void OnFileTransError(String id);
        void OnFileTransCancel(String id);
    }
    static {
        System.loadLibrary("nftrans");
    }
}
