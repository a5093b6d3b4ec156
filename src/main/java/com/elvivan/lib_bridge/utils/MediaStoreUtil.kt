/*
 * Saves bitmaps, image files, videos and other files into shared storage so gallery and download
 * apps can list them, and reads the MIME type, duration and frame rate of media files. The public
 * save methods branch on the SDK level. Below Android Q they write straight to a path under the
 * external storage DCIM folder and ask MediaScannerConnection to index it. On Q and above they
 * insert a pending MediaStore row, stream the bytes through the returned Uri, then clear the
 * pending flag. The object holds no state: each call builds its own ContentValues, streams and
 * cursors.
 */
package com.elvivan.lib_bridge.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SDCardUtils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Locale

object MediaStoreUtil {

    fun saveImage2Gallery(context: Context, srcDesPath: String?): Boolean {
        // Decodes the file and passes the same path along, so the gallery entry reuses its file
        // name and, on Q and above, its MIME type; if decoding gives null, the save methods return
        // false.
        val bitmap = ImageUtils.getBitmap(srcDesPath)
        return saveBitmap2MobileGallery(
            context,
            bitmap,
            srcDesPath
        )
    }

    /**
     * srcDesPath is optional; without an existing file there, the image gets a timestamped name
     * and, on Q and above, the type image/jpeg.
     */
    fun saveBitmap2MobileGallery(
        context: Context,
        bitmap: Bitmap?,
        srcDesPath: String? = null
    ): Boolean {

        // RELATIVE_PATH and IS_PENDING, used by the Q branch, exist only from API 29, so older
        // devices take the direct file path instead.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveBitmap2Gallery(
                context,
                bitmap,
                srcDesPath
            )

        } else {
            saveBitmap2GalleryAndroidQ(
                context,
                bitmap,
                srcDesPath
            )
        }
    }

    @JvmStatic
    fun saveVideo2MobileGallery(
        context: Context,
        srcDesPath: String?
    ): Boolean {

        // Same SDK split as for bitmaps, but the video bytes are copied as they are rather than
        // re-encoded; a srcDesPath that is not an existing file gives false.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveVideo2Gallery(
                context,
                srcDesPath
            )

        } else {
            saveVideo2GalleryAndroidQ(
                context,
                srcDesPath
            )
        }
    }

    //Android Q 以下的版本 将Bitmap保存到相册目录下
    private fun saveBitmap2Gallery(
        context: Context,
        bitmap: Bitmap?,
        srcDesPath: String?
    ): Boolean {
        // A null or recycled bitmap cannot be compressed, so either case returns false before any
        // file is created.
        bitmap ?: return false
        if (bitmap.isRecycled) return false
        // Reuses the source file's name when that file exists, otherwise a name of the form
        // export<millis>.jpg; the bytes are always JPEG at quality 100.
        val fileName =
            if (FileUtils.isFileExists(srcDesPath)) FileUtils.getFileName(srcDesPath) else ("export" + System.currentTimeMillis() + ".jpg")

        // The target is <external storage>/DCIM/<package>/Pictures/<name>; a file already there
        // with that name is kept by createOrExistsFile and then truncated by outputStream().
        val desFile = File(
            SDCardUtils.getSDCardPathByEnvironment()
                    + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + context.packageName
                    + File.separator + "Pictures"
                    + File.separator + fileName
        )

        var bis: BufferedOutputStream? = null
        try {
            FileUtils.createOrExistsFile(desFile)
            bis = BufferedOutputStream(desFile.outputStream())
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bis)

            // Scanning registers the path in the media database so it shows in the gallery; the
            // callback only logs, and true is returned without waiting for it.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(desFile.absolutePath),
                arrayOf("image/*")
            ) { path, uri ->
                LogUtils.e("saveBitmap2Gallery: $path $uri")
            }
            return true

        } catch (error: Exception) {
            error.printStackTrace()
        } finally {
            // The finally block runs before the return value reaches the caller, so the stream is
            // flushed and closed on success as well as on failure.
            bis?.flush()
            bis?.close()
        }

        return false
    }

    private fun saveBitmap2GalleryAndroidQ(
        context: Context,
        bitmap: Bitmap?,
        srcDesPath: String?
    ): Boolean {
        bitmap ?: return false
        if (bitmap.isRecycled) return false

        // 设置保存参数到ContentValues中
        val fileName =
            if (FileUtils.isFileExists(srcDesPath)) FileUtils.getFileName(srcDesPath) else ("export" + System.currentTimeMillis() + ".jpg")
        // Defaults to image/jpeg; an existing source path replaces it with the type
        // getMediaMimeType derives from the extension, e.g. a.png gives image/png.
        var mineType: String? = "image/jpeg"
        if (FileUtils.isFileExists(srcDesPath)) {
            val mediaMimeType = getMediaMimeType(context, srcDesPath)
            if (!mediaMimeType.isNullOrEmpty()) mineType = mediaMimeType
        }

        var bos: OutputStream? = null
        var uri: Uri? = null

        val timeCurrent = System.currentTimeMillis()
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.TITLE, fileName)
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, timeCurrent)
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, timeCurrent)
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, timeCurrent)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mineType)
        // Places the item under DCIM/<package>/Pictures, the same folder the pre-Q branch writes
        // to.
        contentValues.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + File.separator + context.packageName + File.separator + "Pictures"
        )
        // IS_PENDING=1 keeps the new row hidden from other apps while its bytes are written; it is
        // cleared only after compress returns.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
        try {

            // 设置文件参数到ContentResolver 并获取OutputStream
            uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            // insert returns null when the provider refuses the row; nothing has been created
            // then, so there is nothing to delete.
            if (uri == null) {
                contentValues.clear()
                return false
            }

            bos = context.contentResolver.openOutputStream(uri) ?: return false.also {
                contentValues.clear()
                context.contentResolver.delete(uri, null, null)
            }
            bitmap.compress(if (mineType == "image/png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, bos)
            // Putting IS_PENDING again overwrites the earlier 1, and update rewrites every column
            // set above along with it; the row becomes visible to the gallery here.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentValues.let {
                context.contentResolver.update(uri, it, null, null)
                // 系统相册刷新后可以立马看到；如果不手动更新数据库，那么媒体库将会在OutputStream关闭并扫描后刷新
            }
            return true

        } catch (error: Exception) {
            error.printStackTrace()
            // 若存在异常，则删除该条目
            if (uri != null) {
                // Removes the half-written pending row so a failed compress or update leaves no
                // empty entry behind.
                context.contentResolver.delete(uri, null, null)
            }
        } finally {
            // Also runs after the success return, so the values are cleared and the stream closed
            // on every path that entered the try.
            contentValues.clear()
            bos?.flush()
            bos?.close()
        }

        return false
    }

    /**
     * Writes the bitmap as export<millis>.jpg into targetDirPath, with createOrExistsFile making
     * missing parent folders, and returns the file's absolute path; a null or recycled bitmap, or
     * a failed write, gives null. No media scan is requested, so the file is not added to the gallery.
     */
    @Throws(IOException::class)
    fun saveBitmap2InternalDir(
        bitmap: Bitmap?,
        targetDirPath:String ): String? {
        bitmap ?: return null
        if (bitmap.isRecycled) return null
        val fileName = "export" + System.currentTimeMillis() + ".jpg"

        val desFile = File(
            targetDirPath
                    + File.separator
                    + fileName
        )

        var bis: BufferedOutputStream? = null
        try {
            FileUtils.createOrExistsFile(desFile)
            bis = BufferedOutputStream(desFile.outputStream())
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bis)
            return desFile.absolutePath

        } catch (error: Exception) {
            error.printStackTrace()
        } finally {
            bis?.flush()
            bis?.close()
        }
        return null
    }




    //Android Q 以下的版本 将文件copy到相册目录下
    @JvmStatic
    private fun saveVideo2Gallery(
        context: Context,
        srcDesPath: String?
    ): Boolean {
        if (!FileUtils.isFileExists(srcDesPath))  return false

        val srcFile = File(srcDesPath!!)
        // Below Q the video keeps its own name under <external storage>/DCIM/<package>/Video.
        val desFile = File(
            SDCardUtils.getSDCardPathByEnvironment() + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + context.packageName + File.separator + "Video" + File.separator + srcFile.name
        )

        FileUtils.copy(srcFile, desFile)

        var bis: FileInputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            bis = FileInputStream(srcFile)
            bos = BufferedOutputStream(desFile.outputStream())

            // Copies in 1 KiB chunks; read returns -1 only at end of file, and the last chunk can
            // be shorter than 1024, which is why write uses len rather than the buffer size.
            val buffer = ByteArray(1024)
            var len = bis.read(buffer)
            while (len != -1) {

                bos.write(buffer, 0, len)
                len = bis.read(buffer)
            }

            MediaScannerConnection.scanFile(
                context,
                arrayOf(desFile.absolutePath),
                arrayOf("video/*")
            ) { path, uri ->
                LogUtils.e("saveVideo2Gallery: $path $uri")
            }
            return true

        } catch (error: Exception) {

            error.printStackTrace()
        } finally {
           bis?.close()
           bos?.flush()
           bos?.close()
        }
        return false
    }

    fun saveVideo2GalleryAndroidQ(
        context: Context,
        srcDesPath: String?
    ): Boolean {
        if (!FileUtils.isFileExists(srcDesPath)) return false
        // Despite its name, desFile is the source being copied into MediaStore, not the
        // destination.
        val desFile = File(srcDesPath!!)
        var mineType: String?
        mineType =
            getMediaMimeType(context, desFile.absolutePath)
        // Falls back to video/mp4 when the extension maps to no type, e.g. a file with no
        // extension.
        if (mineType.isNullOrEmpty()) mineType = "video/mp4"
        // 设置保存参数到ContentValues中
        val contentValues = ContentValues()

        val timeCurrent = System.currentTimeMillis()
        contentValues.put(MediaStore.Video.Media.TITLE, desFile.name)
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, desFile.name)
        contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, timeCurrent)
        contentValues.put(MediaStore.Video.Media.DATE_ADDED, timeCurrent)
        contentValues.put(MediaStore.Video.Media.DATE_TAKEN, timeCurrent)
        // getMediaDuration reads the file's metadata before the insert in seconds, and gives 0 when
        // it cannot be read; the column takes milliseconds.
        contentValues.put(MediaStore.Video.Media.DURATION, getMediaDuration(desFile.absolutePath) * 1000L)
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, mineType)
        contentValues.put(
            MediaStore.Video.Media.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + File.separator + context.packageName + File.separator + "Video"
        )
        // Keeps the row hidden until the copy below finishes.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

        var bis: FileInputStream? = null
        var bos: OutputStream? = null
        var uri: Uri? = null
        try {
            // 设置文件参数到ContentResolver 并获取OutputStream
            uri = context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            if (uri == null) {
                contentValues.clear()
                return false
            }

            bos = context.contentResolver.openOutputStream(uri) ?: throw IOException("no output stream for $uri")
            bis = FileInputStream(desFile)
            // copyTo streams the whole source with its default buffer and closes neither
            // stream; the finally block closes both.
            bis.copyTo(bos)

            // Clearing IS_PENDING publishes the row; the broadcast then asks for a scan of the new
            // Uri as well.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentValues.let {
                context.contentResolver.update(uri, it, null, null)
                // 系统相册刷新后可以立马看到；如果不手动更新数据库，那么媒体库将会在OutputStream关闭并扫描后刷新
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri
                    )
                )
            }
            return true

        } catch (error: Exception) {
            error.printStackTrace()
            if (uri != null) {
                // Drops the pending row so a failed copy leaves no partial video in the gallery.
                context.contentResolver.delete(uri, null, null)
            }
        } finally {
            contentValues.clear()
            bis?.close()
            bos?.flush()
            bos?.close()
        }

        return false
    }


    /*
     将媒体 文件 copy到公共的download dir 目录下的某个子目录
     filePath 文件的绝对路径
     targetDirName download目录下的子目录
     该方法是同步的,需开启子线程运行
     若该子目录下已存在同名文件,直接返回其uri
     */

    fun saveFile2DownloadDir(context: Context, filePath: String, targetDirName: String): Uri? {

        try {
            val desFile = File(filePath)
            if (!FileUtils.isFileExists(desFile)) return null
            val fileName = desFile.name
            // A row with the same display name in a Downloads folder named targetDirName counts as
            // already saved, and its Uri is returned without comparing contents.
            var filUri = getDownloadDirFileUri(context, fileName,targetDirName)
            if (filUri == null) {
                var mineType: String?
                mineType =
                    MediaStoreUtil.getMediaMimeType(context, desFile.absolutePath)
                // This fallback also labels non-media files with unmapped extensions as video/mp4.
                if (mineType.isNullOrEmpty()) mineType = "video/mp4"
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.TITLE, desFile.name)
                    put(MediaStore.Downloads.DISPLAY_NAME, desFile.name)
                    put(MediaStore.Downloads.MIME_TYPE, mineType)
                    // The Video constant names the same relative_path column as the Downloads one,
                    // so the row lands in Download/<package>/<targetDirName>.
                    put(
                        MediaStore.Video.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + File.separator + context.packageName + File.separator + targetDirName
                    )
                }
                val itemUri =
                    context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                // A null from insert or openOutputStream falls through to the null return at the
                // end.
                if (itemUri != null) {
                    val outputStream = context.contentResolver.openOutputStream(itemUri)
                    if (outputStream != null) {
                        val inputStream = FileInputStream(desFile)
                        inputStream.copyTo(outputStream)
                        inputStream.close()
                        outputStream.close()
                        return itemUri
                    }
                }
            } else {
                return filUri
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

  fun getDownloadDirFileUri(context: Context, fileName: String,targetDirName: String): Uri? {
        val projection = null
        // bucket_display_name is the name of an item's parent folder, so any Downloads folder
        // whose last segment equals targetDirName matches, not only the package's own.
        val selection = "bucket_display_name=?"
        val selectionArgs = arrayOf(targetDirName)
        // A null projection returns all columns, which is why _ID and DISPLAY_NAME can be read by
        // name below.
        val cursor = context.contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            projection,
           selection,
            selectionArgs,
            null
        )
        var fileUri: Uri? = null
        cursor?.let {
            try {
                // Rows are checked in provider order, stopping at the first exact, case-sensitive
                // name match; with no match or a null cursor the result stays null.
                while (it.moveToNext()) {
                    val filId = it.getLong(it.getColumnIndexOrThrow(MediaStore.Downloads._ID))
                    val displayName =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME))
                    if (displayName == fileName) {
                        fileUri = ContentUris.withAppendedId(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                            filId
                        )
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The cursor is closed whether the loop ends by match, exhaustion or exception.
                it.close()
            }
        }
        return fileUri
    }



    /**
     * Returns the Uri of every Downloads row whose parent folder is named dirName, each built as
     * EXTERNAL_CONTENT_URI/<id>; on an exception it returns whatever was collected so far,
     * possibly nothing.
     */
    fun getUriList(context: Context, dirName: String): List<Uri> {
        val uris = mutableListOf<Uri>()
        try {
            val projection = null
            val selection = "bucket_display_name=?"
            val selectionArgs = arrayOf(dirName)
            val cursor: Cursor? = context.contentResolver?.query(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )

            cursor?.let {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Downloads._ID)
                while (it.moveToNext()) {
                    val id = it.getLong(idColumn)
                    val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendPath(id.toString()).build()
                    uris.add(uri)
                }
                it.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uris
    }


    /**
     * Any exception from delete is printed and swallowed, and the count of deleted rows is
     * discarded, so the caller gets no sign of success or failure.
     */
    fun deleteFile(context: Context,fileUri:Uri){
        try {
            context.contentResolver?.delete(fileUri, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }





    /**
     * Takes a content Uri or a plain path: content Uris ask the resolver, file Uris and paths
     * without a scheme map their extension, and any other scheme or a null input gives null.
     * Example: /x/clip.MP4 has no scheme, its extension lowercases to mp4, which maps to
     * video/mp4.
     */
    fun getMediaMimeType(context: Context,filePathOrUri: String?): String? {
        var type: String? = null
        val uri = filePathOrUri?.let {
            Uri.parse(it)
        }
        if (uri != null) {
            if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                val cr = context.contentResolver
                type = cr.getType(uri)
            } else if (ContentResolver.SCHEME_FILE == uri.scheme || uri.scheme == null) {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.lowercase(
                        Locale.getDefault()
                    )
                )
            }
        }
        return type
    }


    /**
     * get media duration in seconds
     */
    @Throws(IOException::class)
    fun getMediaDuration(audioFilePath: String): Int {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(audioFilePath)
            val durationString =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            LogUtils.d(durationString)
            // METADATA_KEY_DURATION is in milliseconds, and integer division truncates, so 12999
            // ms becomes 12; a missing key makes the !! throw, which the catch turns into the 0
            // return below.
            return durationString!!.toInt() / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Releases the retriever on both the success and the failure path.
            retriever.release()
        }
        LogUtils.d( "获取音频时长失败")
        return 0
    }

    /***
     * 获取视频帧率
     */
    fun calculateFrameRate(videoPath: String): Float {
        val extractor = MediaExtractor()
        var frameCount = 0
        var duration: Long = 0

        try {
            extractor.setDataSource(videoPath)
            val numTracks = extractor.trackCount

            var videoTrackIndex = -1
            // Uses the first track whose MIME starts with video/; a file with no video track
            // returns 0.
            for (i in 0 until numTracks) {
                val format: MediaFormat = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime?.startsWith("video/") == true) {
                    videoTrackIndex = i
                    break
                }
            }

            if (videoTrackIndex == -1) {
               return 0f
            }

            extractor.selectTrack(videoTrackIndex)
            val format: MediaFormat = extractor.getTrackFormat(videoTrackIndex)
            // KEY_DURATION is in microseconds, hence the division by 1000000 below.
            duration = format.getLong(MediaFormat.KEY_DURATION)

            val buffer: ByteBuffer = ByteBuffer.allocate(1024 * 1024)

            // Each pass counts one sample of the selected track as a frame, until readSampleData
            // returns a negative size at the end of the stream.
            while (extractor.readSampleData(buffer, 0) >= 0) {
                frameCount++
                extractor.advance()
            }

            // Example: 300 samples over 10000000 µs gives 10 s and a rate of 30.0; a zero duration
            // gives 0 rather than dividing by zero.
            val durationInSeconds: Float = duration / 1000000.0f
            return if (durationInSeconds > 0) {
                frameCount / durationInSeconds
               } else {
                0f
                }

        } catch (e: IOException) {
            e.printStackTrace()
            return 0f
        } finally {
            extractor.release()

        }
    }



}
