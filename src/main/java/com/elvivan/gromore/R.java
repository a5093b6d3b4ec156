package com.elvivan.gromore;

public final class R {
    private R() {}

    public static final class xml {
        private xml() {}

        public static final int gdt_file_path = 2132017155;
        public static final int pangle_file_paths = 2132017159;
    }
}
