/*
 * Runs Chinese text recognition on a screenshot bitmap and passes the result on. A successful
 * result goes to ScreenshotParseFactory.startParse, and a failure posts event 222, which
 * OcrBillScreenCaptureActivity treats as the end of the screenshot flow.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot

import android.graphics.Bitmap

import com.blankj.utilcode.util.LogUtils
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.elvivan.aijz.mmjz.acts.common.eventbus.EventBusUtil
import com.elvivan.aijz.mmjz.acts.common.eventbus.MessageEvent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 屏幕截图解析管理器
 *
 * 职责：
 * 1. 管理文字识别器的生命周期。
 * 2. 接收 Bitmap，执行文字识别。
 * 3. 将识别结果传递给 ScreenshotParseFactory 进行解析。
 */
object ScreenshotParseManager {

    private const val TAG = "ScreenshotParseManager"

    // 专用于文字识别的线程池
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    // 实例化识别器，这是一个重量级对象，应保持单例
    private val recognizer: TextRecognizer by lazy {
        // Built on the first processImage call, and reused for every call after that.
        val options = ChineseTextRecognizerOptions.Builder()
            .setExecutor(executor)
            .build()
        TextRecognition.getClient(options)
    }

    /**
     * 处理屏幕截图，进行文字识别并将结果交给解析工厂。
     *
     * @param bitmap 要处理的屏幕截图。
     */
    fun processImage(bitmap: Bitmap) {
        LogUtils.eTag(TAG, "Starting text recognition for a new bitmap.")
        // A rotation of 0 means the bitmap is read in its stored orientation.
        val image = InputImage.fromBitmap(bitmap, 0)

        // process returns a Task, and both listeners run after processImage has already returned,
        // so callers get no result directly.
        recognizer.process(image)
            .addOnSuccessListener { text ->
                LogUtils.eTag(TAG, "Text recognition successful. Passing result to factory.")
                // 将识别结果传递给工厂进行下一步处理
                ScreenshotParseFactory.startParse(text)
            }
            .addOnFailureListener { e ->
                LogUtils.eTag(TAG, "Text recognition failed.", e)
                // 识别失败，通知结束截图流程
                EventBusUtil.postMessage(MessageEvent(222))
            }
    }
}
