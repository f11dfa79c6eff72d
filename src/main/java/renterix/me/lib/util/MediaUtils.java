/*
 * Static media helpers. Extension tests classify names as video, audio, image, subtitle or vmspri.
 * A recursive folder scan probes each video with CorePlayer and hands the results to a
 * VideoLibrary and a ProgressListener. Other helpers find mounted storage volumes with filesystem
 * fallbacks, extract thumbnails into a cache folder and format sizes and times. Every extension
 * test goes through getFileExtension, which yields a lowercase suffix or null, so the lookup sets
 * hold lowercase entries only. getThumbnail is synchronized on the class, so thumbnail extractions
 * from any thread run one at a time.
 */
package renterix.me.lib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.storage.StorageManager;

import cn.pellador.player.CorePlayer;

import jsonrpc.api.codec.Base64Decoder;
import renterix.me.lib.model.Directory;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.VideoLibrary;
import renterix.me.lib.task.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.PatternSyntaxException;

public class MediaUtils {
    public static final String TAG = MediaUtils.class.getSimpleName();

    /**
     * Lowercase suffixes without the dot, looked up through VIDEO_EXT_SET. A new entry here is
     * picked up by isVideoFile, isVideoPath and the scan.
     */
    private final static String[] VIDEO_EXTENSIONS =
        {"mp4", "mkv", "mov", "avi", "rm", "rmvb", "3gp", "flv",
            "ts", "m4v","wmv",
            "asf",
            "m2ts", "vob",
            "3g2", "3gp2", "3gpp", "amv", "divx", "drc", "dv", "f4v", "gvi", "gxf", "m1v", "m2v", "m2t", "m3u8", "mp2v", "mp4v", "mpe", "mpeg", "mpeg1", "mpeg2", "mpeg4", "mpg", "mpv2", "mts", "mtv", "mxf", "mxg", "nsv", "nuv", "ogm", "ogv", "ogx", "ps", "rec", "tod", "tts", "vro", "webm", "wm", "wtv", "xesc",
            "evo"};
    public final static String[] IMAGE_EXTENSIONS =
            {"png", "bmp", "jpg", "tiff", "tif", "gif", "tga"};
    public final static String[] SUBTITLE_EXTENSIONS =
        {"utf", "utf8", "utf-8", "sub", "srt", "smi", "rt", "txt", "ssa", "text", "aqt", "jss", "ass", "idx", "ifo"};
    private final static String[] AUDIO_EXTENSIONS =
        {"3ga", "a52", "aac", "ac3", "adt", "adts", "aif", "aifc", "aiff", "aob", "ape",
        "awb", "caf", "dts", "flac", "it", "m4a", "m4p", "mid", "mka", "mlp", "mod",
        "mpa", "mp1", "mp2", "mp3", "mpc", "mpga", "oga", "ogg", "oma", "opus", "ra",
        "ram", "rmi", "s3m", "spx", "tta", "voc", "vqf", "w64", "wav", "wma", "wv",
        "xa", "xm"};
  /**
   * Display labels paired by index with CHARSET_VALUES. Both arrays hold 24 entries and must stay
   * in the same order, so label 7 (GBK) maps to value GBK.
   */
  public final static String[] CHARSET_NAMES = {"Default (UTF-8)",
      "Arabic (ISO)", "Arabic (Windows)", "Baltic (ISO)", "Baltic (Windows)",
      "Central Europe (ISO)", "Central Europe (Windows)",
      "Chinese Simplified (GBK)", "Chinese Traditional (Big5)",
      "Cyrillic (ISO)", "Cyrillic (Windows)", "Greek (ISO)",
      "Greek (Windows)", "Hebrew (ISO)", "Hebrew (Windows)",
      "Hong Kong (Big5-HKSCS)", "Japanese (Shift-JIS)", "Korean",
      "South Europe (ISO)", "Thai (Windows)", "Turkish (ISO)",
      "Turkish (Windows)", "Vietnamesse (Windows)", "Western Europe (ISO)"};
  /**
   * Charset names for the labels above, by the same index; entry 0 is the default.
   */
  public final static String[] CHARSET_VALUES = {"UTF-8", "ISO-8859-6",
      "CP1256", "ISO-8859-4", "CP1257", "ISO-8859-2", "CP1250", "GBK", "BIG5",
      "ISO-8859-5", "CP1251", "ISO-8859-7", "CP1253", "ISO-8859-8", "CP1255",
      "BIG5-HKSCS", "SHIFT_JIS", "CP949", "ISO-8859-3", "CP874", "ISO-8859-9",
      "CP1254", "CP1258", "ISO-8859-1"};

  /**
   * Opaque ARGB colour values, each with alpha byte 0xFF.
   */
  public final static int[] COLORS = {0xFFFFFFFF, 0xFFFFFF00, 0xFF0000FF,
      0xFF9FA0A0, 0xFF00FF00};
  public final static Typeface[] TYPEFACES = {Typeface.DEFAULT,
      Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.SERIF};
  /**
   * Parallel to TYPEFACES: index i selects TYPEFACES[i].
   */
  public final static int[] TYPEFACE_INDEXES = {0, 1, 2, 3};

    /**
     * Built once from the arrays for constant-time lookup. A HashSet accepts a null key, so
     * contains(null) for a name without an extension returns false.
     */
    private final static HashSet<String> VIDEO_EXT_SET = new HashSet<String>(Arrays.asList(VIDEO_EXTENSIONS));
    private final static HashSet<String> IMAGE_EXT_SET = new HashSet<String>(Arrays.asList(IMAGE_EXTENSIONS));
    private final static HashSet<String> SUBTITLE_EXT_SET = new HashSet<String>(Arrays.asList(SUBTITLE_EXTENSIONS));

    private final static HashSet<String> AUDIO_EXT_SET = new HashSet<String>(Arrays.asList(AUDIO_EXTENSIONS));

    /**
     * Walks parent depth-first and records playable videos. The files of one folder collect in
     * paths under a pending Directory fd; that batch is flushed at the first subfolder, before
     * recursing, or else after the loop. A folder equal to an entry of dirs has its paths handed
     * to vlib.addPaths with that entry's path; any other folder gets one saved VideoItem per
     * video. task must be non-null, since it is checked on each entry; root is passed unchanged to
     * every level.
     */
    public static void scanPath(String parent, String root, AsyncTask<?, ?, ?> task, VideoLibrary vlib,
                                ProgressListener progressListener, List<Directory> dirs, boolean cancel, boolean shareVideoFiles) {
        File dir = new File(parent);
        Logger.info(TAG, "scanPath" + parent);
        // Missing or unreadable folders, and paths that hasSafeSegments rejects, are skipped with
        // no callback.
        if (dir.exists() && dir.canRead() && hasSafeSegments(parent, dir.getName())) {
            File[] files = dir.listFiles(new MediaFileFilter(shareVideoFiles));
            if (files != null) {
                // Files sort before directories, so every video of this folder is gathered before
                // the first subfolder triggers the flush below.
                Arrays.sort(files, new FileNameComparator());
                // find media files
                ArrayList<String> paths = new ArrayList<String>();
                Directory fd = null;
                for (File f : files) {
                    if (task.isCancelled() || cancel)
                        return;

                    String name = f.getName();
                    String filePath = f.getAbsolutePath();
                    // Hidden entries and anything under an /Android/data path are ignored, whole
                    // subfolders included.
                    if (name.startsWith(".") || filePath.contains("/Android/data"))
                        continue;

                    if (f.isDirectory()) {
                        // setId carries the number of collected paths, so three videos give id 3.
                        // Without a listener, a folder outside dirs leaves fd and paths untouched.
                        if (fd != null) {
                            if(dirs != null && dirs.contains(fd)) {
                                int index = dirs.indexOf(fd);
                                vlib.addPaths(paths, root, dirs.get(index).getPath());
                                if (progressListener != null) {
                                    fd.setId(paths.size());
                                    progressListener.onItemReady(fd);
                                }
                                paths.clear();
                                fd = null;
                            }else {
                                if (progressListener != null) {
                                    fd.setId(paths.size());
                                    progressListener.onItemReady(fd);
                                    paths.clear();
                                    fd = null;
                                }
                            }

                        }
                        // Each recursion level keeps its own paths and fd, while root, dirs and
                        // the flags are shared.
                        scanPath(f.getAbsolutePath(), root, task, vlib, progressListener, dirs, cancel, shareVideoFiles);
                    } else if ( f.exists() && f.canRead() && isVideoFile(name) ||
                                ( shareVideoFiles && f.exists() && isVmsPriFile(name) )) {
                        // Reached for readable video files, or for existing vmspri files when
                        // shareVideoFiles is set. dirtxt is the folder used for the rename and for
                        // the Directory batch.
                        String dirtxt = f.getParent();
                        if( shareVideoFiles && isVmsPriFile(name) ) {
                            try {
                                // the real file name is Base64 encoded after the marker
                                name = name.substring(0, name.lastIndexOf("."));
                                // Splits the name, minus its extension, on the same hash string
                                // that isVmsPriFile looks for. Fewer than two pieces means nothing
                                // follows the marker, so the file is skipped.
                                String[] fileName = name.split(Md5Utils.md5("RenterixPlayer"));
                                if( fileName == null || fileName.length <= 1 ) {
                                    continue;
                                }
                                String decodeName = fileName[1];
                                byte[] filenameByte = Base64Decoder.decode(decodeName);
                                String priFileName = new String(filenameByte, "UTF-8");
                                // Rejects decoded names that are empty, contain a slash or NUL, or
                                // are . or .., so the rename below stays inside dirtxt.
                                if( priFileName.length() == 0 || priFileName.indexOf('/') >= 0
                                        || priFileName.indexOf('\0') >= 0
                                        || ".".equals(priFileName) || "..".equals(priFileName) ) {
                                    continue;
                                }
                                String srcFilePath = f.getAbsolutePath();
                                String trueFilePath = dirtxt + "/" + priFileName;
                                // If the rename fails the entry is skipped. Otherwise name and
                                // filePath refer to the renamed file for the rest of this pass.
                                if( !AddressUtils.renameFile(srcFilePath, trueFilePath) ) {
                                    continue;
                                }
                                name = priFileName;
                                filePath = dirtxt + "/" + priFileName;
                            } catch (UnsupportedEncodingException e) {
                                continue;
                            } catch( IOException e) {
                                continue;
                            }
                        }
                        int duration = 0;
                        int videoWidth = 0, videoHeight = 0;
                        long fileSize = 0;
                        // The probe fills info for filePath; its filesize, duration and frame size
                        // feed the VideoItem below.
                        CorePlayer.MeidaInfo info = new CorePlayer.MeidaInfo();
                        CorePlayer.ntExtractMeidaInfo(filePath, info);
                        fileSize = info.filesize;
                        duration = info.duration;
                        videoWidth = info.videoWidth;
                        videoHeight = info.videoHeight;

                        // Zero-duration files are dropped before reaching paths, so they count
                        // neither in setId nor in addPaths.
                        if( duration == 0 ) { continue; }

                        {
                            paths.add(filePath);
                            if (fd == null) {
                                // Created on the first kept video with id 0 and the folder path;
                                // the flush replaces the id with the count.
                                fd = new Directory(0, dirtxt);
                            }

                            // For folders listed in dirs only the path is collected and no
                            // VideoItem is saved.
                            if(dirs != null && dirs.contains(fd))
                                continue;

                            VideoItem video = new VideoItem();
                            ServerAccount info2 = new ServerAccount();
                            // Title is the name without its last extension: clip.part1.mp4 gives
                            // clip.part1.
                            video.setTitle(name.substring(0, name.lastIndexOf(".")));
                            video.setPlayCount(0);
                            if( duration != 0 ) {
                                // Long division runs before the multiplication: fileSize 90000000
                                // with duration 600 gives 150000*8 = 1200000, stored as text.
                                video.setPath(fileSize/duration*8 + "");
                            }
                            // Frame size as text such as 1920x1080; the duration also goes in as
                            // text through setEpisodeNumber.
                            video.setFolder("" + videoWidth + "x" + videoHeight);
                            video.setEpisodeNumber(String.valueOf(duration));

                            // The ServerAccount carries the display name, the fixed domain movie,
                            // the full path, root and folder. It is attached through setArtwork
                            // before saving.
                            info2.setUsername(name);
                            info2.setDomain("movie");
                            info2.setPassword(filePath);
                            info2.setRoot(root);
                            info2.setAccessPath(dirtxt);

                            video.setArtwork(info2);
                            vlib.saveItem(video);
                        }
                    }
                }

                // Flushes the last batch, by the same rules as inside the loop, for folders whose
                // videos were not flushed at a subfolder.
                if (fd != null) {

                    if(dirs != null && dirs.contains(fd)) {
                        int index = dirs.indexOf(fd);
                        vlib.addPaths(paths, root, dirs.get(index).getPath());
                        if (progressListener != null) {
                            fd.setId(paths.size());
                            progressListener.onItemReady(fd);
                        }
                        paths.clear();
                        fd = null;
                    }else {
                        if (progressListener != null) {
                            fd.setId(paths.size());
                            progressListener.onItemReady(fd);
                            paths.clear();
                            fd = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * True when splitting parent on the pattern of a backslash followed by the folder name yields
     * fewer than 10 pieces, false otherwise. A name that forms an invalid pattern is accepted.
     */
    private static boolean hasSafeSegments(String parent, String name) {
        boolean isSafe = true;
        try {
            if(parent.split("\\"+name)!=null&&(parent.split("\\"+name).length)<10)
                return true;
            else return  false;
        }catch ( PatternSyntaxException e)
        {
        }
        return isSafe ;

    }

    /**
     * False for a null name, a name without an extension, or a suffix outside VIDEO_EXT_SET. Case
     * is ignored, so MOVIE.MKV passes.
     */
    public static boolean isVideoFile(String filename) {
        boolean isVideo = false;
        try {
            String extension = getFileExtension(filename);
            isVideo = VIDEO_EXT_SET.contains(extension);
        } catch (Exception e) { }
        return isVideo;
    }

    /**
     * Same test as isVideoFile; only the text after the last dot counts, so /a/b/file.mp4 gives
     * mp4.
     */
    public static boolean isVideoPath(String filePath){
        boolean isVideo = false;
        try {
            String extension = getFileExtension(filePath);
            isVideo = VIDEO_EXT_SET.contains(extension);
        } catch (Exception e) { }
        return isVideo;
    }

    public static boolean isAudioFile(String filename){
        boolean isAudio = false;
        try {
            String extension = getFileExtension(filename);
            isAudio = AUDIO_EXT_SET.contains(extension);
        } catch (Exception e) { }
        return isAudio;
    }
    /**
     * Returns null when that public folder does not exist; nothing is created here.
     */
    public static File getExistingPublicDir(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if ( !dir.exists()) {
            return null ;
        }
        return dir;
    }

    /**
     * Returns the shared array, not a copy, so callers must not modify it.
     */
    public static String[] getCharsetNames() {
        return CHARSET_NAMES;
    }

    public static String[] getCharsetValues() {
        return CHARSET_VALUES;
    }

   /**
    * Returns the text after the last dot, lowercased with Locale.US. Gives null when there is no
    * dot, the dot is first or last, or filename is null: Movie.MKV gives mkv, while .nomedia and
    * file. give null.
    */
   public static String getFileExtension(String filename){
        try {
            int index = filename.lastIndexOf(".");
            if (index > 0 && index < filename.length() - 1){
                return filename.substring(index + 1).toLowerCase(Locale.US);
            }
        } catch (Exception e) { }
        return null;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Null when the platform returns no directory.
     */
    public static String getExternalStoragePath(){
        File dir = Environment.getExternalStorageDirectory();
        return dir!=null?dir.getAbsolutePath():null;
    }

    public static File getExternalStorageDir(){
        File dir = Environment.getExternalStorageDirectory();
        return dir!=null?dir:null;
    }

    /**
     * Lists secondary storage roots, trying each source only if the previous one found nothing.
     * First come StorageManager's mounted volumes other than primary storage. Next,
     * StorageDirFilter entries of /storage (excluding /storage/sdcard0) when primary is
     * /storage/emulated/0, else of primary's parent folder. Last, MntVolumeFilter entries of /mnt/
     * except /mnt/sdcard. Only entries that exist and can be entered are kept, and the result can
     * be null or empty.
     */
    public static List<File> getStorageVolumes(Activity activity){
        List<File> files = null;

        StorageManager storageManager = (StorageManager)activity.getSystemService(Activity.STORAGE_SERVICE);
        String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        files = getMountedVolumes(externalStorage, storageManager);
        if (files == null || files.size() == 0) {
            if (externalStorage.equals("/storage/emulated/0")) {
                List<String> exclusions = new ArrayList<String>();
                exclusions.add(externalStorage);
                exclusions.add("/storage/sdcard0");
                files = listStorageDirs("/storage", exclusions);
            } else {
                List<String> exclusions = new ArrayList<String>();
                exclusions.add(externalStorage);
                // For /mnt/sdcard the parent /mnt is listed; a path whose only slash is at
                // position 0 leaves files as it was.
                int index = externalStorage.lastIndexOf("/");
                if (index > 0)
                    files = listStorageDirs(externalStorage.substring(0, index), exclusions);
            }
            if (files == null || files.size() == 0) {
                List<File> mntFiles = new ArrayList<File>();
                File mntDir = new File("/mnt/");
                File[] allFiles = mntDir.listFiles(new MntVolumeFilter());
                if (allFiles != null && allFiles.length > 0) {
                    for (int k = 0; k < allFiles.length; k++) {
                        File subFile = allFiles[k];
                        String subName = subFile.getAbsolutePath();
                        if (subFile.exists() && subFile.canExecute() && !"/mnt/sdcard".equalsIgnoreCase(subName)) {
                            mntFiles.add(subFile);
                        }
                    }
                    files = mntFiles;
                }
            }
        }

        return files;
    }


    /**
     * Keeps entries of dir that pass StorageDirFilter, exist, can be entered and whose absolute
     * path is not in exclusions. An unlistable dir gives an empty list, not null.
     */
    private static List<File> listStorageDirs(String dir, List<String> exclusions) {
        File mntDir = new File(dir);
        List<File> files = new ArrayList<File>();
        File[] allFiles = mntDir.listFiles(new StorageDirFilter());
        if (allFiles != null && allFiles.length > 0) {
            for (int i = 0; i < allFiles.length; i++) {
                File file = allFiles[i];
                String name = file.getAbsolutePath();
                if (file.exists() && file.canExecute() && !exclusions.contains(name)) {
                    files.add(file);
                }
            }
        }
        return files;
    }


    /**
     * Keeps each path from getVolumePaths whose getVolumeState is MEDIA_MOUNTED and that differs
     * from externalStorage. Returns null if a lookup or call fails before the list exists; a later
     * failure returns the volumes found so far.
     */
    private static List<File> getMountedVolumes(String externalStorage, StorageManager mStorageManager) {
        List<File> files = null;
        try {
            // hidden StorageManager methods, reached by reflection
            Method getVolumePathsMethod = null;
            getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
            Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
            getVolumeState.setAccessible(true);
            getVolumePathsMethod.setAccessible(true);
            Object volumePaths = getVolumePathsMethod.invoke(mStorageManager);
            files = new ArrayList<File>();
            for (int i = 0; i < ((String[]) volumePaths).length; i++) {
                String volume = ((String[]) volumePaths)[i];
                String state = (String) getVolumeState.invoke(mStorageManager, volume);

                if (!externalStorage.equals(volume) && Environment.MEDIA_MOUNTED.equals(state)) {
                    files.add(new File(volume));
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * Compares the lowercase extension, so clip.MP4 counts as mp4.
     */
    public static boolean isMp4File(String mediaUri) {
        return "mp4".equals(getFileExtension(mediaUri));
    }

    public static boolean isM3u8File(String mediaUri) {
        return "m3u8".equals(getFileExtension(mediaUri));
    }

    /**
     * True only when the extension is vmspri and the path contains the Md5Utils hash of the fixed
     * string, the same marker scanPath splits on. Any exception gives false.
     */
    public static boolean isVmsPriFile(String filePath){
        boolean isVmsPri = false;
        try {
            String extension = getFileExtension(filePath);

            String md5Name = Md5Utils.md5("RenterixPlayer");
            if( "vmspri".equals(extension) && filePath.contains(md5Name) ) {
                isVmsPri = true;
            }
        } catch (Exception e) { }
        return isVmsPri;
    }

    /**
     * Treats source.getName() as a folder and appends one PhotoFile per image directly inside it,
     * without descending. Returns the list passed in, unchanged when the folder is missing or
     * holds no images.
     */
    public static List<PhotoFile> addLocalPictures(MediaSource source, List<PhotoFile> list){
        String name = source.getName();
        File dir = new File(name);
        if (dir.exists()) {
            File[] files = dir.listFiles(new ImageFileFilter());
            if(files == null || files.length == 0){
                return list;
            }

            for(int i=0;i<files.length;i++){
                String prop = files[i].getAbsolutePath();
                PhotoFile pic = new PhotoFile(prop, "local_pic", null, files[i].getName(),prop);
                list.add(pic);

            }
        }
        return list;
    }


    /**
     * Extracts one frame of mi's video into the thumbnail cache and decodes it. context must be an
     * Activity, since it is cast for the density. Returns null without a cache subfolder, when
     * extraction returns -1, when decoding fails, or on IOException or OutOfMemoryError.
     */
    public static synchronized Bitmap getThumbnail(Context context, MediaItem mi) {
        Bitmap bitmap = null;
        String od = mi.getPicPath();
        String vv = mi.getEncodedPicPath();
        int ts = mi.getDuration();
        int es = mi.getEpisode();

        try {
            File videoPicCachePath = null;
            String cacheSubFolder  = CacheUtils.getCacheSubdir(mi);
            if (cacheSubFolder != null) {
                videoPicCachePath = CacheUtils.getCacheDirWithNoMedia(cacheSubFolder, true);
                File outThumbFile = new File(videoPicCachePath , vv);
                // Seek point: 5000, becoming es/2 when es is below 5000, and replaced by ts when
                // ts is nonzero. es 4000 gives 2000, es 8000 gives 5000, and ts 1200 gives 1200
                // either way.
                int bet = 5000;
                if( bet > es ) {
                    bet = es / 2 ;
                }
                bet = ts == 0 ? bet : ts;
                Logger.info(TAG,"time"+ bet);
                float borderscal= ScreenUtils.getDensity((Activity)context);

                // Output is 140 by 105 scaled by density: density 2 gives 280 by 210.
                int result = CorePlayer.extractThumb(od,
                        outThumbFile.getAbsolutePath(),(int)(140*borderscal),(int)(105*borderscal), bet);
                Logger.info(TAG, result + "core" );
                if( result != -1 ) {
                    bitmap = BitmapFactory.decodeFile(outThumbFile.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) { }

        return bitmap;
    }

    public static boolean isImageFile(String imagePath){
        String extension = getFileExtension(imagePath);
        return IMAGE_EXT_SET.contains(extension) ;
    }

    public static boolean isSubtitleFile(String filePath){
        String extension = getFileExtension(filePath);
        return SUBTITLE_EXT_SET.contains(extension);
    }

    /**
     * False when the file is missing, else the result of File.delete.
     */
    public static boolean deleteFile(String filePath){
        File file = new File(filePath);
        return file.exists()==false?false:file.delete();
    }

    /**
     * Returns name when path plus name plus ext is free. Otherwise it tries name-n, with n running
     * 1 to 9, then growing by random steps of up to 10, 100 and so on, nine tries per step size,
     * 81 in all. After the last try the last candidate is returned unchecked. A trailing slash is
     * added to path when missing.
     */
    public static String generateUniqueName(String path, String name, String ext) {
        String uniqueName = name;
        if (!path.endsWith("/"))
            path = path + "/";

        if (new File(path + uniqueName + ext).exists()) {
            Random random = new Random();
            int n = 1;
            for (int i = 1; i < 1000000000; i *= 10) {
                for (int k = 0; k < 9; k++) {
                    uniqueName = name + "-" + n;
                    if (!new File(path + uniqueName + ext).exists())
                        return uniqueName;
                    n += random.nextInt(i) + 1;
                }
            }
        }

        return  uniqueName;
    }

    /**
     * One decimal in the default locale, with sizes under 1 MB shown in KB: 512 gives 0.5KB, 1536
     * gives 1.5KB, 5242880 gives 5.0MB, and zero or less gives 0KB.
     */
    public static String formatFileSize(long size) {
        if (size <= 0)
            return "0KB";
        else if (size < 1024)
            return String.format("%.1f",  1d * size / 1024) + "KB";
        else if (size < 1024 * 1024)
            return String.format("%.1f",  1d * size / 1024) + "KB";
        else if (size < 1024 * 1024 * 1024)
            return String.format("%.1f",  1d * size / (1024 * 1024)) + "MB";
        else
            return String.format("%.1f", 1d * size / (1024 * 1024 * 1024)) + "GB";

    }

    /**
     * Formats (total - playTime) / divider as seconds: 3723 gives 1:02:03 and 125 gives 2:05. A
     * zero divider returns 00:00.
     */
    public static String formatTime(long total, long playTime, long divider) {
        String time = "00:00";
        if (divider != 0) {
            int _total = (int) ((total - playTime) / divider);
            int s = _total % 60;
            int m = (_total / 60) % 60;
            int h = _total / 3600;
            if (h > 0)
                time = String.format("%01d:%02d:%02d", h, m, s);
            else
                time = String.format("%01d:%02d", m, s);
        }

        return time;
    }

    /**
     * Cuts at the last dot: a.b.mp4 gives a.b and .hidden gives an empty string. A name with no
     * dot, and null or empty input, are returned as is.
     */
    public static String removeExtension(String uri) {
        String result = uri;
        if (uri != null && uri.length() > 0) {
            int index = uri.lastIndexOf('.');
            if (index >= 0 && index < uri.length())
                result = uri.substring(0, index);
        }

        return result;
    }

}
