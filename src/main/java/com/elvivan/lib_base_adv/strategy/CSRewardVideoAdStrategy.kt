/*
 * Reward video contract; it adds only destroyAdv to the base methods.
 */
package com.elvivan.lib_base_adv.strategy

interface CSRewardVideoAdStrategy : CSBaseAdStrategy {

    /**
     * 销毁广告
     */
    fun destroyAdv()
}
