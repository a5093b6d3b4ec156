package com.elvivan.lib_base_adv;

public final class R {
    private R() {
    }
}
