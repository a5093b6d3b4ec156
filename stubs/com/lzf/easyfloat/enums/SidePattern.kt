/* Replacement for the EasyFloat library (not served): which side a dragged float window sticks to. */
package com.lzf.easyfloat.enums

enum class SidePattern { DEFAULT, RESULT_SIDE }
