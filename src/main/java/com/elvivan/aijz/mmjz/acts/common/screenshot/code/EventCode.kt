/*
 * Integer codes that identify the parse-start, finish-process and reset-timeout events.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.code

/**
 * 事件标识
 */
object EventCode {
    const val FIRST_START_PARSE_EVENT_CODE = 111  /* 开始解析 */
    const val FINISH_ENTIRE_PROCESS_EVENT_CODE = 222 /* 结束整个流程 */
    const val RESET_TIMEOUT_HANDLER_EVENT_CODE = 333  /* 重置超时检测 */
}
