/*
 * Callbacks for OCR activity creation and for the screenshot tile being added or removed.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.inf

import android.content.Context

interface OcrActCreateListener {
    fun onOcrActivityCreated(context: Context)

    fun onTileAdded()

    fun onTileRemoved()
}
