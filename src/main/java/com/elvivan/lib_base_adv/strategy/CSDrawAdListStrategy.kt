/*
 * Adds no members, so draw ads use the native ad list contract unchanged.
 */
package com.elvivan.lib_base_adv.strategy

interface CSDrawAdListStrategy : CSNativeAdListStrategy {

}
