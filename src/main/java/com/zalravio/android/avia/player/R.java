package com.zalravio.android.avia.player;

public final class R
{
	private R() {};

    public static final class string
    {
        public static final int string = 0x7f1512e7;
        public static final int time_slash = 0x7f151372;

        private string() {}
    }
}
