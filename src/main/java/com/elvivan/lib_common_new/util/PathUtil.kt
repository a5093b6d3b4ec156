/*
 * Builds and prepares the app's storage directories: an internal tree under the app files path,
 * and an external tree under a Download folder in the app's external files path. Each directory
 * getter routes through getFileSaveDir. It creates the folder on demand, replaces a plain file
 * standing at that path, can add a .nomedia marker, and returns the path with a trailing separator
 * so callers can append bare file names. Per-user folders add the userId as a subfolder. The
 * object also parses file names and extensions from URLs, and copies or reads assets and raw
 * resources.
 */
package com.elvivan.lib_common_new.util

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import java.io.File
import java.io.IOException

object PathUtil {
    // internal目录下的路径
    private val INTERNAL_VIDEO_TEMPLATE_DIR =
        PathUtils.getInternalAppFilesPath() + File.separator + "VideoTemplate"
    /**
     * Picture is the parent of Face, ShortCut and HairMaterial, and also of TempFile.
     */
    private val INTERNAL_PICTURE_ROOT_DIR =
        PathUtils.getInternalAppFilesPath() + File.separator + "Picture"
    private val INTERNAL_USER_FACE_PICTURE_DIR =
        INTERNAL_PICTURE_ROOT_DIR + File.separator + "Face"
    private val INTERNAL_SHORT_CUT_ICON_DIR =
        INTERNAL_PICTURE_ROOT_DIR + File.separator + "ShortCut"
    private val INTERNAL_HAIR_MATERIAL_DIR =
            INTERNAL_PICTURE_ROOT_DIR + File.separator + "HairMaterial"
    private val INTERNAL_VIDEO_ROOT_DIR =
        PathUtils.getInternalAppFilesPath() + File.separator + "Video"
    private val INTERNAL_TEMP_FILE_DIR =
        INTERNAL_PICTURE_ROOT_DIR + File.separator + "TempFile"
    private val INTERNAL_APK_FILE_DIR =
        PathUtils.getInternalAppFilesPath() + File.separator + "Apk"
    private val INTERNAL_AI_PHOTO_ROOT_DIR =
        PathUtils.getInternalAppFilesPath() + File.separator + "AIPhoto"
    private val INTERNAL_AI_PHOTO_ROOT_DOWNLOAD_DIR =
        INTERNAL_AI_PHOTO_ROOT_DIR + File.separator + "Download"

    // External目录下的路径
    private val EXTERNAL_DOWNLOAD_ROOT_DIR =
        PathUtils.getExternalAppFilesPath() + File.separator + "Download"
    /**
     * Video, Picture, Apk and frames sit under the external Download root; CallShow, WallPager and
     * AIDMVideo sit under Video and get per-user subfolders from their getters.
     */
    private val EXTERNAL_VIDEO_DIR =
        EXTERNAL_DOWNLOAD_ROOT_DIR + File.separator + "Video"
    private val EXTERNAL_PICTURE_DIR =
        EXTERNAL_DOWNLOAD_ROOT_DIR + File.separator + "Picture"
    private val APK_FILE_ROOT_DIR =
        EXTERNAL_DOWNLOAD_ROOT_DIR + File.separator + "Apk"
    private val EXTERNAL_USER_CALL_SHOW_DIR =
        EXTERNAL_VIDEO_DIR + File.separator + "CallShow"
    private val EXTERNAL_USER_WALL_PAGER_DIR =
        EXTERNAL_VIDEO_DIR + File.separator + "WallPager"
    private val EXTERNAL_USER_AIDM_VIDEO_DIR =
        EXTERNAL_VIDEO_DIR + File.separator + "AIDMVideo"
    private val EXTERNAL_PICTURE_FRAMES_DIR =
        EXTERNAL_DOWNLOAD_ROOT_DIR + File.separator + "frames"

    /**
     * 创建或者获取保存文件的目录
     *
     * @param dirPath 目录
     * @param isNomedia 是否为.nomedia的文件，true的话，图库中不扫描该目录
     */
    @JvmStatic
    fun getFileSaveDir(dirPath: String, isNomedia: Boolean = false): String {
        // A missing path or an existing directory is simply created or kept; only when a regular
        // file occupies the path is it deleted first, so that a directory can be made there.
        if (!FileUtils.isFileExists(dirPath) || FileUtils.isDir(dirPath)) {
            FileUtils.createOrExistsDir(dirPath)
        } else {
            FileUtils.delete(dirPath)
            FileUtils.createOrExistsDir(dirPath)
        }
        if (isNomedia) {
            // The marker goes inside the directory, e.g. .../Download/Video/.nomedia, and an
            // existing marker is left as is.
            FileUtils.createOrExistsFile("$dirPath${File.separator}.nomedia")
        }
        // The trailing separator lets callers concatenate a file name directly, e.g.
        // '.../Picture/Face/42' becomes '.../Picture/Face/42/'.
        return "$dirPath${File.separator}"
    }

    /**
     * Returns everything after the last '/', e.g. 'a/b/c.mp4' gives 'c.mp4'; with no '/' the index
     * is -1 + 1 = 0, so the whole string comes back; a trailing '/' yields an empty string; only
     * an empty url gives null.
     */
    @JvmStatic
    fun getFileNameFromUrl(url: String): String? {
        return if (url.isEmpty()) {
            null
        } else {
            url.substring(url.lastIndexOf("/") + 1)
        }
    }

    /**
     * 获取url中文件的扩展名
     */
    @JvmStatic
    fun getFileExtension(url: String): String? {
        val fileName = getFileNameFromUrl(url) ?: return null
        // The dot is kept: 'c.mp4' gives '.mp4', 'a.tar.gz' gives '.gz', and a name without a dot
        // gives null.
        return if (fileName.lastIndexOf(".") == -1) {
            null
        } else {
            fileName.substring(fileName.lastIndexOf("."))
        }
    }

    /**
     * 获取url中文件的扩展名, 无"."
     */
    @JvmStatic
    fun getFileExtensionEx(url: String): String? {
        val fileName = getFileNameFromUrl(url)
        // Null or empty names map to -1 and return null; otherwise the text after the last dot is
        // returned without the dot, e.g. 'c.mp4' gives 'mp4' and 'c.' gives an empty string.
        val index = if (fileName.isNullOrEmpty()) -1 else fileName.lastIndexOf(".")
        return if (index == -1) {
            null
        } else {
            fileName!!.substring(index + 1)
        }
    }

    /**
     * 获取模板的缓存目录
     */
    @JvmStatic
    fun getInternalTemplateRootDir(): String {
        return getFileSaveDir(INTERNAL_VIDEO_TEMPLATE_DIR, false)
    }

    /**
     * 获取模板的缓存目录
     */
    @JvmStatic
    fun getInternalTemplateDir(videoTemplateFilename : String): String {
        // The root path already ends in a separator, so the template name is appended directly;
        // the returned subfolder path has no trailing separator, unlike the results of
        // getFileSaveDir.
        val videoTemplateDir = getFileSaveDir(INTERNAL_VIDEO_TEMPLATE_DIR, false) + videoTemplateFilename
        // Same rule as getFileSaveDir: a plain file at the template path is deleted and replaced
        // by a directory.
        if (!FileUtils.isFileExists(videoTemplateDir) || FileUtils.isDir(videoTemplateDir)) {
            FileUtils.createOrExistsDir(videoTemplateDir)
        } else {
            FileUtils.delete(videoTemplateDir)
            FileUtils.createOrExistsDir(videoTemplateDir)
        }
        return videoTemplateDir
    }

    /**
     * 获取临时文件的目录
     */
    @JvmStatic
    fun getInternalTempFileDir(): String {
        return getFileSaveDir(INTERNAL_TEMP_FILE_DIR, false)
    }

    /**
     * 获取快捷方式图标的目录
     */
    @JvmStatic
    fun getInternalShortCutIconDir(): String {
        return getFileSaveDir(INTERNAL_SHORT_CUT_ICON_DIR, false)
    }

    @JvmStatic
    fun getInternalUserFaceFileDir(userId: Long): String {
        // Each user gets a Face/<userId> folder, e.g. userId 42 gives .../Picture/Face/42/, and
        // the call creates it.
        return getFileSaveDir(INTERNAL_USER_FACE_PICTURE_DIR + File.separator + userId, false)
    }

    @JvmStatic
    fun getFaceList(userId: Long): List<File> {
        // The folder is created before listing, so a new user gets no files rather than a missing
        // folder; suffixes match case-insensitively, so 'A.JPG' is included.
        return FileUtils.listFilesInDirWithFilter(getInternalUserFaceFileDir(userId)) {
            val fileName = it.name
            when {
                fileName.endsWith(".webp", true) -> {
                    true
                }
                fileName.endsWith(".jpg", true) -> {
                    true
                }
                fileName.endsWith(".png", true) -> {
                    true
                }
                fileName.endsWith("jpeg", true) -> {
                    true
                }
                else -> false
            }
        }
    }

    /**
     * 保存人像头像到指定的目录中
     *
     * @param faceFile 需要保存的图像
     * @param userId 用户ID
     * @return 返回保存后的文件
     */
    @JvmStatic
    fun saveFaceAvatar(faceFile: File, userId: Long): File {
        val userFaceDir = getInternalUserFaceFileDir(userId)
        // The original file name is kept inside the user's face folder.
        val destFile = File(userFaceDir + File.separator + faceFile.name)
        // When faceFile does not exist nothing is moved, yet destFile is still returned, so the
        // returned file may not exist.
        if (FileUtils.isFileExists(faceFile)) {
            FileUtils.move(faceFile, destFile)
        }
        return destFile
    }

    /**
     * 删除人像头像
     *
     * @param faceFile 头像
     */
    @JvmStatic
    fun removeFaceAvatar(faceFile: File) {
        FileUtils.delete(faceFile)
    }

    /**
     * Call-show media goes to Video/CallShow/<userId>/ with a .nomedia marker.
     */
    private fun getExternalUserCallShowFileDir(userId: Long): String {
        return getFileSaveDir(EXTERNAL_USER_CALL_SHOW_DIR + File.separator + userId, true)
    }

    @JvmStatic
    fun getUserCallShowVideoDesPath(videoId: Long, userId: Long): String {
        // Example: videoId 7 and userId 42 give .../Video/CallShow/42/ringtone_video7.mp4; the
        // audio getter below gives ringtone_audio7.aac in the same folder.
        return getExternalUserCallShowFileDir(userId) + "ringtone_video" + videoId + ".mp4"
    }

    @JvmStatic
    fun getUserCallShowAudioDesPath(videoId: Long, userId: Long): String {
        return getExternalUserCallShowFileDir(userId) + "ringtone_audio" + videoId + ".aac"
    }

    private fun getExternalUserWallPagerFileDir(userId: Long): String {
        return getFileSaveDir(EXTERNAL_USER_WALL_PAGER_DIR + File.separator + userId, true)
    }

    @JvmStatic
    fun getUserWallPagerVideoDesPath(videoId: Long, userId: Long): String {
        // Example: videoId 7 and userId 42 give .../Video/WallPager/42/video_7.mp4.
        return getExternalUserWallPagerFileDir(userId) + "video_" + videoId + ".mp4"
    }

    @JvmStatic
    fun clearInternalTempFile() {
        // Only the contents are removed and the TempFile folder itself stays; the path is used
        // directly, so the folder is not created here if it is absent.
        FileUtils.deleteAllInDir(INTERNAL_TEMP_FILE_DIR)
    }

    /**
     *
     * 获取外部目录下外部缓存文件的目录
     */
    @JvmStatic
    fun getExternalVideoFileDir(): String {
        // The .nomedia marker here sits in the Video folder, above the CallShow, WallPager and
        // AIDMVideo subfolders.
        return getFileSaveDir(EXTERNAL_VIDEO_DIR, true)
    }

    /**
     *
     * 获取外部目录下外部缓存文件的目录
     */
    @JvmStatic
    fun getExternalPictureFileDir(): String {
        return getFileSaveDir(EXTERNAL_PICTURE_DIR, true)
    }

    @JvmStatic
    fun getApkFileDir(): String {
        return getFileSaveDir(APK_FILE_ROOT_DIR, true)
    }

    /**
     * 获取assets目录下的文件
     *
     * @param assetsFilePath assets目录下的文件路径
     * @param fileName 需要保存的文件名称
     * @return 文件全路径
     */
    @JvmStatic
    fun getAssetsFile(assetsFilePath: String, fileName: String): String {
        // The copy in the internal cache is keyed only by fileName, and copying is skipped when
        // that file already exists, so an earlier copy with the same name is returned as is.
        val destFilePath = "${PathUtils.getInternalAppCachePath()}${File.separator}$fileName"
        if (!FileUtils.isFileExists(destFilePath)) {
            ResourceUtils.copyFileFromAssets(assetsFilePath, destFilePath)
        }
        return destFilePath
    }

    /**
     * 获取raw目录下的文件
     *
     * @param rawRes 目录下的路径
     * @param fileName 需要保存的文件名称
     * @return 文件全路径
     */
    @JvmStatic
    fun getRawFile(rawRes: Int, fileName: String): String {
        val destFilePath = "${PathUtils.getInternalAppCachePath()}${File.separator}$fileName"
        // Unlike getAssetsFile, the raw resource is copied on every call, writing over the cached
        // file of the same name.
        ResourceUtils.copyFileFromRaw(rawRes, destFilePath)
        return destFilePath
    }

    /**
     * 读取assets目录下的文件
     *
     * @param context 上下文
     * @param fileName 文件名称
     * @return 文件的字节数据
     */
    @JvmStatic
    fun readAssetsData(context: Context, fileName: String?): ByteArray? {
        try {
            // Create InputStream for the file
            val assetManager = context.assets
            // A null fileName throws NullPointerException here, which the IOException handler does
            // not catch.
            val inputStream = assetManager.open(fileName!!)

            // Read the file data into a byte array
            val size = inputStream.available()
            // The value from available() is used as the asset's length, and a single read fills
            // the buffer.
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            // Return the data as a byte array
            return buffer
        } catch (e: IOException) {
            // On an IOException the stack trace is printed and the method falls through to return
            // null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取头发素材的路径地址
     */
    @JvmStatic
    fun getInternalHairMaterialDir(): String {
        return getFileSaveDir(INTERNAL_HAIR_MATERIAL_DIR, false)
    }

    /**
     * 获取外部AIDM生成的媒体目录
     */
    @JvmStatic
    fun getExternalAIDMVideoFileDir(userId: Long): String {
        // AIDM output goes to Video/AIDMVideo/<userId>/, created with a .nomedia marker.
        return getFileSaveDir(EXTERNAL_USER_AIDM_VIDEO_DIR + File.separator + userId, true)
    }

    /**
     * 获取外部图片选框的目录
     */
    @JvmStatic
    fun getExternalPictureFramesFileDir(): String {
        // The frames folder sits directly under the external Download root, not under Picture.
        return getFileSaveDir(EXTERNAL_PICTURE_FRAMES_DIR, true)
    }


    /**
     * 获取AI照片模块下载的目录
     */
    @JvmStatic
    fun getInternalAIPhotoDownloadDir(): String {
        // AIPhoto/Download is internal, and no .nomedia marker is written.
        return getFileSaveDir(INTERNAL_AI_PHOTO_ROOT_DOWNLOAD_DIR, false)
    }
}
