package me.charity.wx.share

import me.charity.third.base.base.IShareInfo

/**
 * description: 微信分享 - 信息类
 */
data class WXShareInfoImpl(
    // 应用ID
    var appId: String? = null,

    // 分享类型：1 链接，2 图片
    var shareType: Int = 1,

    // 链接地址
    var url: String? = null,

    // 标题
    var title: String? = null,

    // 描述
    var description: String? = null,

    // 缩略图或图片数据
    var imageBytes: ByteArray? = null,

    // true 分享到朋友圈，false 分享给好友
    var isCircle: Boolean = false
) : IShareInfo
