/*
 * Shared base for gromore adapters, fixing their reported SDK name.
 */
package com.elvivan.gromore.adapter

import com.elvivan.lib_base_adv.strategy.CSBaseAdStrategy

interface CSGMBaseAdapter : CSBaseAdStrategy {

    override fun getSdkName(): String {
        return "gromore"
    }
}
