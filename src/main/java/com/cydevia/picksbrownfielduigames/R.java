package com.cydevia.picksbrownfielduigames;

public final class R {
    private R () {}

    public static final class drawable {
        public static final int src_assets_entry_goldmetaltexture = 2131232303;
        public static final int src_assets_entry_silvermetaltexture = 2131232304;
        public static final int src_assets_stage_fog1 = 2131232305;
        public static final int src_assets_stage_fog2 = 2131232306;

        private drawable () {}
    }

    public static final class raw {
        public static final int keep = 2132017158;

        private raw () {}
    }

}
