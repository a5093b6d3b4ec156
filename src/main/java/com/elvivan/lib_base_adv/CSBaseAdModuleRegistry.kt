/*
 * Contract for a module that registers its ad factories with CSAdFactory.
 */
package com.elvivan.lib_base_adv

interface CSBaseAdModuleRegistry {
    fun registerStrategies()
}
