package com.zalnerix.infinitecards.lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int animAddRemoveDelay = 0x7f040035;
        public static final int animAddRemoveDuration = 0x7f040036;
        public static final int animDuration = 0x7f040037;
        public static final int animType = 0x7f040038;
        public static final int cardRatio = 0x7f040082;

        private attr() {
        }
    }

    public static final class id {
        public static final int front = 0x7f0a016b;
        public static final int frontToLast = 0x7f0a016c;
        public static final int switchPosition = 0x7f0a02e6;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f120023;

        private string() {
        }
    }

    public static final class styleable {
        public static final int InfiniteCardView_animAddRemoveDelay = 0x00000000;
        public static final int InfiniteCardView_animAddRemoveDuration = 0x00000001;
        public static final int InfiniteCardView_animDuration = 0x00000002;
        public static final int InfiniteCardView_animType = 0x00000003;
        public static final int InfiniteCardView_cardRatio = 0x00000004;
        public static final int[] InfiniteCardView = {
                0x7f040035, 0x7f040036, 0x7f040037, 0x7f040038, 0x7f040082
        };

        private styleable() {
        }
    }
}
