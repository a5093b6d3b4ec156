package com.dylanc.viewbinding.brvah;

public final class R {

    private R() {}

    public static final class id {

        private id() {}

        public static final int tag_view_binding = 2131298149;
    }
}
