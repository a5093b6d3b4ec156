/*
 * Writes bitmaps as lossless PNGs, either into the shared Pictures collection through MediaStore
 * or into a uniquely named file in the app's cache directory. The gallery path inserts a row,
 * streams the image into it, clears the pending flag on Android 10 and above, and then passes
 * onComplete the file path read back from the DATA column. On failure the row is deleted. Callers
 * receive both the returned Uri and a path or null through onComplete.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.random.Random

object BitmapUtils {

    /**
     * 保存 Bitmap 到系统相册
     * @param title 文件名（不需要拼后缀，内部会自动处理）
     */
    @Throws(IOException::class)
    fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        title: String,
        onComplete: ((path: String?) -> Unit)
    ): Uri? {
        // The extension is always appended, so a title of "receipt" becomes "receipt.png"; a title
        // that already ends in .png ends up with it twice.
        val finalDisplayName = "$title.png"

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, finalDisplayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")

            // Android 10 (Q) 以上需要使用 RELATIVE_PATH
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING=1 hides the new item from other apps until it is reset to 0 after the
                // write.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val contentResolver = context.contentResolver
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        uri?.let {
            try {
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    // 参数 100 表示 100% 画质（对于 PNG 影响不大，但 JPEG 有影响）
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
                // Android 10 以上修改 IS_PENDING 状态，通知系统文件已可读
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Cleared so that the update changes only IS_PENDING and does not resend the
                    // name, type or path.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(it, contentValues, null, null)
                }
                // The path comes from the DATA column, so it may be null here even though the
                // returned Uri is valid.
                onComplete(getPathFromUri(context, uri))
                return uri
            } catch (e: Exception) {
                // 如果发生异常，删除之前创建的空 Uri 记录
                contentResolver.delete(it, null, null)
                e.printStackTrace()
            }
        }

        // Reached when insert returned null or when writing threw, after the row has been removed.
        onComplete(null)
        return null
    }

    /**
     * 保存 Bitmap 到应用的缓存目录
     * @return 返回完整的文件路径，失败返回 null
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap):String? {
        return try {
            // Any failure, including a cache directory that could not be created, yields null
            // instead of throwing.
            val outFile = createRandomCacheFile(context)

            FileOutputStream(outFile).use { out ->
                // 图片无损压缩
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }

            outFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 内部辅助函数：生成随机文件名
     */
    private fun createRandomCacheFile(context: Context): File {
        // 获取缓存目录（优先外部存储 Cache，外部为空则用内部 Cache）
        val parentDir = context.externalCacheDir ?: context.cacheDir

        // 确保目录存在
        if (!parentDir.exists()) {
            parentDir.mkdirs()
        }
        // 生成文件名：当前时间戳_随机数.png
        // 比如：1678888888888_523.png
        val fileName = "${System.currentTimeMillis()}_${Random.nextInt(100, 999)}.png"
        return File(parentDir, fileName)
    }

    @Throws(IOException::class)
    private fun getPathFromUri(context: Context, uri: Uri): String? {
        var filePath: String? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        // Reads the DATA column of the first row; a null cursor or an empty result leaves filePath
        // null.
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                filePath = it.getString(columnIndex)
            }
        }
        return filePath
    }
}
