/*
 * Declares seven external methods, each taking a byte array and a type string and returning a byte
 * array. They are implemented in the cusrep native library.
 */
package com.elvivan.f1

class Nf {

    companion object{
        init {
            try {
                // Runs once, when Nf is first used; a thrown Exception is only printed.
                System.loadLibrary("cusrep")
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    external fun f1(bytes: ByteArray, type: String): ByteArray

    external fun f2(bytes: ByteArray, type: String): ByteArray

    external fun f3(bytes: ByteArray, type: String): ByteArray

    external fun f4(bytes: ByteArray, type: String): ByteArray

    external fun f5(bytes: ByteArray, type: String): ByteArray

    external fun f6(bytes: ByteArray, type: String): ByteArray

    external fun f7(bytes: ByteArray, type: String): ByteArray
}
