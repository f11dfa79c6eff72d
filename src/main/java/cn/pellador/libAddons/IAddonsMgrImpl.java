/*
 * Java face of the native addonjni library, which the static block loads when the class is
 * initialized, before any native method here can run. Nearly every operation is native; many take
 * a List or a holder object of the inner types and return a boolean. Get creates one instance on
 * its first call and returns that same one afterwards, but the constructor is public, so other
 * instances can still be made. The inner classes are plain field holders for add-ons, their state
 * flags, grouped settings and plugin entries.
 */
package cn.pellador.libAddons;

import java.util.List;

public class IAddonsMgrImpl {
	private static IAddonsMgrImpl instance = null;

	public static IAddonsMgrImpl Get() {
		if (instance == null)
			instance = new IAddonsMgrImpl();
		return instance;
	}
	public IAddonsMgrImpl() {
	}

	/**
	 * Static, so it can be called before any instance exists; the context is passed as a plain
	 * Object.
	 */
	public static native void Prepare(Object context, int exts);

	public native boolean InstallAddonFromZip(String uri);

	public native boolean GetPlugIn(String path, List<PluginItem> items);

	public native boolean GetPlugInItem(String path, List<PluginItem> items);

	public native boolean GetPlugInResult(String path, PluginItem item);

	public native boolean SetAddonSetting(String addonid,
			List<AddonCategory> items);

	public native boolean GetAddonSetting(String addonid,
			List<AddonCategory> items);

	public native boolean RunPlugIn(String path);

	public native boolean GetAddon(String addonid, AddonItem item);

	public native boolean UnInstallAddon(String path);

	public native void InitSpecialPath(String path, String id);

	public native boolean InstallAddon(String addonid);

	public native boolean GetReposAddons(List<AddonItem> items);

	public native boolean Init(String path, int type);

	public native void SetLocalLanguage(String path);

	public native boolean GetEnableAddons(List<AddonItem> items);

	public native boolean GetAllAddons(List<AddonItem> items);

	public native void UnInit();

	public native boolean GetInstalledAddons(List<AddonItem> items);

	public native void UpdateRepos();

	public native void AbortExecution();

	public native void InitDatabase();

	/**
	 * Non-static inner class, so creating one outside this class needs an enclosing instance, e.g.
	 * IAddonsMgrImpl.Get().new AddonItem().
	 */
	public class AddonItem {
		public String m_strName;
		public String m_strLanguage;
		public String m_strAuthor;
		public String m_strId;
		public String m_strVersion;
		public String m_strSummary;
		public String m_strDescription;
		public String m_strType;
		public String m_strThumb;
		public String m_strChangelog;
		public String m_strPath;
		public String m_strFanart;
		public boolean m_bIsFolder;
		/**
		 * Holds a separate property object, which stays null until it is assigned.
		 */
		public AddonsProperty m_prop;
		public int m_nStars;
	}

	public class AddonsProperty {
		public String m_strState;
		public boolean m_bInstalled;
		public boolean m_bEnabled;
		public boolean m_bIsDownloading;
		public boolean m_bBroken;
		public boolean m_bCanUpdate;
		public boolean m_bCanSet;
	}

	public class AddonCategory {
		public String m_label;
		/**
		 * Each category carries its own settings list, which is null until it is assigned.
		 */
		public List<SubSetting> m_settings;
	}

	public class SubSetting {
		public String m_id;
		public String m_label;
		public String m_source;
		public String m_type;
		public String m_value;
		public String m_default;
		public String m_values;
		public String m_option;
	}

	public class PluginItem {
		public String m_strName;
		public String m_strDescription;
		public String m_strFanart;
		public String m_strThumb;
		public String m_strPath;
		public boolean m_bIsPlayable;
		public boolean m_bIsFolder;
	};

	static {
		// Runs once at class initialization, ahead of any native call made through this class.
		System.loadLibrary("addonjni");
	}
}
