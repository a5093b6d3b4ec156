/*
 * Opens PictureSelector gallery or camera screens from an Activity or Fragment and turns the
 * chosen LocalMedia into local file paths that exist, then hands them to a callback. The gallery
 * flows pass each result through getLocalMediaDesPath, which resolves content URIs to files and
 * drops paths whose files are missing. The camera flow repeats that logic inline. Single-item
 * flows read only result[0]. When nothing usable comes back, a Toaster message is shown instead of
 * calling the callback. Cancelling does nothing, so in neither case does the caller get a signal.
 */
package com.elvivan.lib_bridge.utils

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.hjq.toast.Toaster
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

object PictureSelectorUtil {
    /**
     * 调起相册
     */
    fun startGallery(
        activity: Activity?,
        count: Int,
        type: Int,
        resultBlock: ((paths: ArrayList<String>) -> Unit)
    ) {
        // Multi-select of 1 to count items of the given mime type; type also picks the failure
        // toast text.
        PictureSelector.create(activity)
            .openGallery(type)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMinSelectNum(1)
            .setMaxSelectNum(count)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // A non-empty result always reaches resultBlock, even if every path is filtered
                // out and the list ends up empty. Only a null or empty result shows a toast.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        resultMediaPath(result, resultBlock)
                    } else {
                        // The when maps the requested type to a media-specific message, and any
                        // other type gets the generic one.
                        Toaster.show(
                            when (type) {
                                SelectMimeType.ofImage() -> "图片获取失败"
                                SelectMimeType.ofVideo() -> "视频获取失败"
                                SelectMimeType.ofAudio() -> "音频获取失败"
                                else -> "资源获取失败"
                            }
                        )
                    }
                }

                override fun onCancel() {
                }

            })

    }

    /**
     * 调起相机
     */
    fun startCamera(activity: Activity?, resultBlock: (path: String) -> Unit) {
        // Camera capture of a single image, with none of the grid or count settings the gallery
        // flows use.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .forResultActivity(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        // This repeats getLocalMediaDesPath's logic inline: a content URI is
                        // converted to a file path, which becomes null if UriUtils cannot resolve
                        // it.
                        var imagePath: String? = result[0].availablePath
                        if (PictureMimeType.isContent(imagePath)){
                            imagePath = UriUtils.uri2File(Uri.parse(imagePath))?.absolutePath
                        }
                        // The !! below only runs once this existence check has passed. Otherwise
                        // the same toast as for an empty result is shown.
                        if (FileUtils.isFileExists(imagePath)) {
                            resultBlock(imagePath!!)
                            return
                        }
                        Toaster.show("图片获取失败")
                        return
                    }
                    Toaster.show("图片获取失败")
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * 调起仅视频相册
     */
    fun startVideoGallery(
        activity: Activity?,
        resultBlock: ((path: String, duration: Long, w: Int, h: Int) -> Unit)
    ) {
        // SINGLE selection mode, so only result[0] is read below.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val localMediaDesPath = getLocalMediaDesPath(result[0])
                        // This repeats the existence check already done inside
                        // getLocalMediaDesPath, which returns null for a missing file.
                        if (FileUtils.isFileExists(localMediaDesPath)) {
                            val duration = result[0].duration
                            val width = result[0].width
                            val height = result[0].height
                            // A video whose duration is 0 or negative counts as a failure, the
                            // same as a missing file. Width and height are passed on unchecked.
                            if (duration > 0) {
                                resultBlock(localMediaDesPath!!, duration, width, height)
                                return
                            }
                        }
                    }
                    Toaster.show("视频获取失败")
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * 调起带有拍照的相册
     */
    fun startCameraGallery(activity: Activity?, resultBlock: ((path: String) -> Unit)) {
        // Single-image gallery with a camera entry shown in the grid, because isDisplayCamera is
        // true.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val localMediaDesPath = getLocalMediaDesPath(result[0])
                        if (FileUtils.isFileExists(localMediaDesPath)) {
                            resultBlock(localMediaDesPath!!)
                            return
                        }
                    }
                    Toaster.show("图片获取失败")
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * 调起相册
     */
    fun startGallery(
        fragment: Fragment?,
        resultBlock: ((path: String) -> Unit)
    ) {
        // Unlike the Activity startGallery, this overload is fixed to one image and returns a
        // single path, not a list.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val localMediaDesPath = getLocalMediaDesPath(result[0])
                        if (FileUtils.isFileExists(localMediaDesPath)) {
                            resultBlock(localMediaDesPath!!)
                            return
                        }
                    }
                    Toaster.show("图片获取失败")
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * 调起带有拍照的相册
     */
    fun startCameraGallery(
        fragment: Fragment?,
        resultBlock: ((path: String) -> Unit)
    ) {
        // Fragment counterpart of startCameraGallery(Activity), with identical settings and result
        // handling.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val localMediaDesPath = getLocalMediaDesPath(result[0])
                        if (FileUtils.isFileExists(localMediaDesPath)) {
                            resultBlock(localMediaDesPath!!)
                            return
                        }
                    }
                    Toaster.show("图片获取失败")
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Returns a file path that exists, or null. availablePath is kept as is unless it is a content
     * URI; then UriUtils converts it to a File, and a failed conversion returns null at once. For
     * example, an existing /storage/.../a.jpg comes back unchanged, while a content URI with no
     * backing file yields null.
     */
    fun getLocalMediaDesPath(localMedia: LocalMedia): String? {
        var desPath = localMedia.availablePath
        if (PictureMimeType.isContent(desPath)) {
            val file =  UriUtils.uri2File(Uri.parse(desPath))
            desPath = file?.absolutePath?:return null
        }
        return if (FileUtils.isFileExists(desPath)) {
            desPath
        } else {
            null
        }
    }

    /**
     * Collects the resolved paths in selection order and skips any item that getLocalMediaDesPath
     * rejects. For example, three picks with one unresolved content URI give a two-element list.
     * resultBlock is always called, even with an empty list.
     */
    fun resultMediaPath(
        result: ArrayList<LocalMedia>,
        resultBlock: (paths: ArrayList<String>) -> Unit
    ) {
        val paths = ArrayList<String>()
        for (index in result.indices) {
            val localMedia = result[index]
            val localMediaDesPath = getLocalMediaDesPath(localMedia)
            // This repeats the existence test from getLocalMediaDesPath. A null from it has to
            // fail here for the !! below to hold.
            if (FileUtils.isFileExists(localMediaDesPath)) {
                paths.add(localMediaDesPath!!)
            }
        }
        resultBlock(paths)
    }
}
