package com.elvivan.lib_base_adv.config

//广告容器宽、高
data class CSAdSize(val width: Int, val height: Int = 0)
