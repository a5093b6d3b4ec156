/* Replacement for the float window library's position storage (not served): where a window sits. */
package com.petterp.floatingx.listener

interface IFxConfigStorage {
    val x: Float
    val y: Float

    fun hasConfig(): Boolean

    fun update(x: Float, y: Float)

    fun clear()
}
