/*
 * Static file and storage helpers: deleting files and directory trees, copying bundled assets to
 * disk, reporting free and total space, resolving app-private internal or external directories,
 * and reading or writing whole text files. deletePath dispatches to deleteFile or to
 * deleteDirectory, which recurses depth-first and removes each directory itself last. Several
 * helpers first check for the MEDIA_MOUNTED state and fall back to internal storage, or to a null,
 * zero or false result, when it is absent.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class StorageUtils {

    private static final String TAG = "SDUtils";

    /**
     * 路径可以是文件，也可以是文件夹
     */
    public static boolean deletePath(String path) {
        File file = new File(path);
        // A missing path returns false. Otherwise the result is that of deleting it as a file or
        // as a whole directory tree.
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    /**
     * Copies asset fileName to targetDir/fileName only when that path does not exist yet, creating
     * the directory first. Returns true when the file already existed or was copied, and false
     * when the copy threw IOException. An existing file is never overwritten, even if its content
     * differs.
     */
    public static boolean copyAssetIfMissing(Context context, String fileName, String targetDir) {
        String filePath = targetDir + File.separator + fileName;
        File localFile = new File(filePath);

        if (!localFile.exists()) {
            LogUtil.logErrorWithTag(TAG, "************文件不存在,文件创建");
            try {
                // make sure target directory exists
                ensureDirectory(targetDir);
                copyAsset(context, fileName, filePath);
                LogUtil.logErrorWithTag(TAG, "************拷贝成功");
            } catch (IOException e) {
                LogUtil.logErrorWithTag(TAG, "************拷贝失败");
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            LogUtil.logErrorWithTag(TAG, "************文件夹存在,文件存在");
            return true;
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 清除外部文件夹下文件
     */
    public static boolean clearExternalFilesDir(Context context) {
        if (isExternalStorageMounted()) {
            // The app's external files directory is deleted together with everything under it,
            // since deleteDirectory removes the directory itself last.
            File file = context.getExternalFilesDir(null);
            if (file != null && file.exists()) {
                return deletePath(file.getPath());
            }
        }
        return false;
    }

    /**
     * Streams the asset into targetFilePath in 1024-byte chunks, overwriting any existing file.
     * The loop stops when read returns 0 or -1. An IOException from open, read or write propagates
     * to the caller.
     */
    public static void copyAsset(Context context, String assetPath, String targetFilePath) throws IOException {
        OutputStream myOutput = new FileOutputStream(targetFilePath);
        InputStream myInput = context.getAssets().open(assetPath);
        byte[] buffer = new byte[1024];
        int length = myInput.read(buffer);
        while (length > 0) {
            myOutput.write(buffer, 0, length);
            length = myInput.read(buffer);
        }
        myOutput.flush();
        myInput.close();
        myOutput.close();
    }

    /**
     * 删除目录及目录下的文件
     */
    public static boolean deleteDirectory(String dirPath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error, which is treated as failure.
        if (files == null) {
            return false;
        }
        // The loop stops at the first failed delete and false is returned. The remaining entries
        // and this directory stay in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = StorageUtils.deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            // 删除子目录
            else {
                flag = StorageUtils.deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        return dirFile.delete();
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String filePath) {
        Log.e("SDUtils", filePath);
        File file = new File(filePath);
        // Returns false for a directory or a missing path, so this method never removes
        // directories.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 指向app内部files的路径
     */
    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 指向app内部cache的路径
     */
    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * 获取可用的存储大小
     */
    public static long getAvailableInternalSize() {
        // When external storage is mounted, this reports the external volume's free space, not the
        // data partition's. Only otherwise does it read Environment.getDataDirectory().
        long availableSize;
        // 当sd卡不存在时,返回内部存储大小
        if (!isExternalStorageMounted()) {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Free bytes are block size times available blocks, both longs. For example, 4096-byte
            // blocks with 1,000,000 free give 4,096,000,000, which would not fit in an int.
            availableSize = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }
        // 当sd卡存在时,返回可用外部存储大小
        else {
            availableSize = getAvailableExternalSize();
        }
        return availableSize;
    }

    /**
     * 获取存储总大小
     */
    public static long getTotalInternalSize() {
        // Same choice as getAvailableInternalSize but with the total block count, so the external
        // volume's size is returned whenever it is mounted.
        long size;
        // 当sd卡不存在时,返回内部存储大小
        if (!isExternalStorageMounted()) {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            size = stat.getBlockSizeLong() * stat.getBlockCountLong();
        }
        // 当sd卡存在时,返回总共外部存储大小
        else {
            size = getTotalExternalSize();
        }
        return size;
    }

    public static String getExternalStorageRoot() {
        File path = Environment.getExternalStorageDirectory();
        return path + "/";
    }

    /**
     * 获取sd卡可用大小
     */
    private static long getAvailableExternalSize() {
        long availableSize = 0;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            availableSize = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }
        return availableSize;
    }

    /**
     * 获取sd卡总大小
     */
    private static long getTotalExternalSize() {
        long size = 0;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            size = stat.getBlockSizeLong() * stat.getBlockCountLong();
        }
        return size;
    }

    /**
     * 获取指向 app 外部存储app私有空间的路径
     *
     * @param context
     * @param type    媒体目录 -
     *                {@link Environment#DIRECTORY_MUSIC},
     *                {@link Environment#DIRECTORY_PODCASTS}, etc.
     */
    public static String getExternalFilesPath(Context context, String type) {
        // 外部存储未挂载且可移除时指向内部存储
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) == false)
                && Environment.isExternalStorageRemovable()) {
            // Falls back to the internal files directory only when external storage is both
            // unmounted and removable. Otherwise the external files directory for type is used.
            return getFilesDirPath(context);
        } else {
            return context.getExternalFilesDir(type).getAbsolutePath();
        }
    }

    /**
     * 获取外部存储 app的私有空间cache 的路径
     */
    public static String getExternalCachePath(Context context) {
        // 外部存储未挂载且可移除时指向内部存储
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) == false)
                && Environment.isExternalStorageRemovable()) {
            // Same rule as getExternalFilesPath, choosing between the internal and external cache
            // directories.
            return getCacheDirPath(context);
        } else {
            return context.getExternalCacheDir().getAbsolutePath();
        }
    }

    public static String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }

    /**
     * Ensures a directory at path: a missing one is created with its parents, and a plain file at
     * the path is deleted and replaced by a directory. Nothing is returned, so callers learn of a
     * failure only when they later use the path.
     */
    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        }
    }

    /**
     * Writes bm as a JPEG at quality 100 to dir/picName, creating dir if needed, and returns that
     * path. Returns null only when external storage is not mounted. A FileNotFoundException is
     * logged and the path is still returned.
     */
    public static String saveBitmap(Bitmap bm, String dir, String picName) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return null;
        }
        new File(dir).mkdirs();
        String filename = dir + File.separator + picName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filename);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filename;
    }

    /**
     * 读取文本文件（UTF-8），文件不存在或读取失败返回 null
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // All bytes are collected first and decoded as UTF-8 in one step, so a multi-byte
            // character split across 4096-byte reads still decodes correctly.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将字符串写入到文本文件中
     */
    public static boolean writeStringToFile(File file, String str) {
        // A null file or string returns false. Otherwise the file is created if missing, and its
        // content is replaced, not appended, with str encoded as UTF-8.
        if (file == null || str == null) {
            return false;
        }
        try {
            if (!file.exists()) {
                // 创建文件
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(outputStream, "utf-8");
            writer.write(str);
            writer.flush();
            writer.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
