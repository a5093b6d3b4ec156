/*
 * Pairs an ad type with an optional container size, which is null by default.
 */
package com.elvivan.lib_base_adv.config

data class CSBaseAdConfig(val type: CSBaseAdType, val adSize: CSAdSize? = null)
