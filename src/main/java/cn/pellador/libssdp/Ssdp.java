/*
 * Wraps a native SSDP handle kept in mNativeRef, and the ssdpjni library is loaded again on each
 * constructor call. initSsdp must run first: while the handle is 0, every wrapper skips native
 * code, start and search return false and getServices returns null. uinitSsdp destroys the handle
 * and resets it to 0, so a second call does nothing.
 */
package cn.pellador.libssdp;

public class Ssdp {
	public interface SsdpEvent {
		void OnAddService(String ip);
		void OnRemoveService(String ip);
	};
	public Ssdp() {
		System.loadLibrary("ssdpjni");
	}
	private int mNativeRef = 0;
	private int mSsdpEvent = 0;
	public void initSsdp() {
		mNativeRef = createSsdp();
	}
	public void uinitSsdp() {
		if (mNativeRef != 0) {
			destorySsdp(mNativeRef);
			mNativeRef = 0;
		}
	}
	public void setEventHandler(Object handler) {
		if (mNativeRef != 0)
			setEventHandler(mNativeRef, handler);
	}
	public void initLog(String path, int logLevel) {
		if (mNativeRef != 0)
			initLog(mNativeRef, path, logLevel);
	}
	
	/**
	 * With no handle this returns false instead of passing 0 to native code, the same guard that
	 * search and getServices apply.
	 */
	public boolean start() {
		return mNativeRef != 0 ? start(mNativeRef) : false;
	}
	
	public boolean search(String string) {
		return mNativeRef != 0? search(mNativeRef, string) : false;
	}
	
	public String[] getServices() {
		return mNativeRef != 0 ? getServices(mNativeRef) : null;
	}
	
	public void stop() {
		if (mNativeRef != 0)
			stop(mNativeRef);
	}
	
	public native int createSsdp();
	public native void destorySsdp(int mNativeRef);
	public native void setEventHandler(int mNativeRef, Object handler);
	public native void initLog(int mNativeRef, String path, int logLevel);
	public native boolean start(int mNativeRef);
	public native boolean search(int mNativeRef, String string);
	public native String[] getServices(int mNativeRef);
	public native void stop(int mNativeRef);
}
