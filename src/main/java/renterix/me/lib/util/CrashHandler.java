/*
 * Installs itself as the process-wide handler for uncaught exceptions and gathers the app version
 * and Build fields into a shared info map on a background thread. On a crash it sends the stack
 * trace to CorePlayer's log and, if enabled, also writes it to a timestamped file. install must
 * run first: it stores the Context, remembers the previous default handler and starts
 * DeviceInfoTask, which fills and prints info. For a non-null throwable the handler logs, waits
 * three seconds and kills the process. The previous handler is called only for a null throwable.
 */
package renterix.me.lib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import cn.pellador.player.CorePlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Computed once from the external storage root; saveCrashLog appends the crash file name to
	 * it.
	 */
	public static String LOG_DIR;
	private static CrashHandler instance = new CrashHandler();
	Context context;
	/**
	 * Written both by DeviceInfoTask's thread and by the thread that crashed.
	 */
	final Map<String, String> info;
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Stays false until install sets it; when false, a crash is written only to CorePlayer's log.
	 */
	private boolean saveToFile;
	/**
	 * Produces the second-precision timestamp that follows crash- in each log name.
	 */
	private final DateFormat dateFormat;
	static {
		LOG_DIR = Environment.getExternalStorageDirectory() + "/"
				+ "renterix_me_phone" + "/Log/";
	}

	private CrashHandler() {
		this.info = new HashMap<String, String>();
		this.saveToFile = false;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
				Locale.getDefault());
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public final void install(Context context, boolean saveLogFile) {
		this.context = context;
		saveToFile = saveLogFile;
		// The old handler has to be read before it is replaced, otherwise this handler could not
		// delegate to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		// Device info is gathered on another thread, so install returns at once.
		new Thread(new DeviceInfoTask(this)).start();
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		if (throwable != null)
			throwable.printStackTrace();
		info.put("Thread error name", thread.getName());
		boolean isBlankThread = false;
		if (throwable == null) {
			isBlankThread = false;
		} else {
			new LooperThread(this).start();
			saveCrashLog(throwable);
			isBlankThread = true;
		}
		// Delegation happens only for a null throwable with a saved handler; every other case ends
		// in the sleep and the kill.
		if (!isBlankThread && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		} else {
			try {
				// After the three-second pause, killProcess on the app's own pid ends the app, and
				// System.exit(0) follows.
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				Logger.error("CrashHandler", "error : ",
						e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	/**
	 * Records versionName, using the text null when it is missing, and versionCode, then every
	 * declared field of Build by name through reflection. A field whose get or toString throws is
	 * logged and skipped, and the remaining fields are still recorded.
	 */
	public final void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				info.put("versionName", versionName);
				info.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("CrashHandler",
					"an error occured when collect package info", e);
		}
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				info.put(field.getName(), field.get(null).toString());
				Logger.debug("CrashHandler", field.getName() + " : "
						+ field.get(null));
			} catch (Exception e) {
				Logger.error("CrashHandler",
						"an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * printStackTrace writes the whole trace, including causes, into a string. The name and text
	 * go to CorePlayer.ntLogOutPut, and when saveToFile is set the text is also written to LOG_DIR
	 * plus crash- and the timestamp. The method returns null on every path.
	 */
	private String saveCrashLog(Throwable throwable) {
		String timestamp = dateFormat.format(new Date());
		String fileName;
		StringBuffer sb = new StringBuffer();

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		for (Throwable t = throwable.getCause(); t != null; t = t.getCause()) {
		}
		String result = writer.toString();
		printWriter.close();
		sb.append(result);
		fileName = "crash-" + timestamp;
		CorePlayer.ntLogOutPut(fileName);
		CorePlayer.ntLogOutPut(sb.toString());
		if (saveToFile) {
			File dir = null;
			dir = new File(LOG_DIR + fileName);
			// The file is written only while external storage is mounted; otherwise the crash goes
			// to CorePlayer's log alone.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED))
				try {
					dir.createNewFile();
					FileOutputStream fos = new FileOutputStream(dir);
					fos.write(sb.toString().getBytes());
					fos.close();
					return null;
				} catch (FileNotFoundException ex) {
					ex.printStackTrace();
					return null;
				} catch (IOException ex) {
					ex.printStackTrace();
				}
		}
		return null;
	}
}
