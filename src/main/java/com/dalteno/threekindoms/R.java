package com.dalteno.threekindoms;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int black=0x7f040023;
        public static int colorAccent=0x7f04002c;
        public static int colorPrimary=0x7f04002d;
        public static int colorPrimaryDark=0x7f04002e;
        public static int purple_200=0x7f040050;
        public static int purple_500=0x7f040051;
        public static int purple_700=0x7f040052;
        public static int teal_200=0x7f040067;
        public static int teal_700=0x7f040068;
        public static int white=0x7f04006b;
        }
    public static final class drawable {
        private drawable() {}
        public static int btn_n_background=0x7f060060;
        public static int btn_y_background=0x7f060061;
        public static int ic_launcher_background=0x7f060064;
        public static int ic_launcher_foreground=0x7f060065;
        public static int icon=0x7f060067;
        public static int taptap_slogan=0x7f06009c;
        public static int view_bg_background=0x7f0600b3;
        }
    public static final class id {
        private id() {}
        public static int btn_n=0x7f07004b;
        public static int btn_y=0x7f07004c;
        public static int content_text_view=0x7f07005e;
        public static int logo=0x7f0700b4;
        public static int title_text_view=0x7f070140;
        public static int web2=0x7f07015f;
        }
    public static final class layout {
        private layout() {}
        public static int activity_boot=0x7f09001c;
        public static int activity_logo=0x7f09001d;
        public static int activity_pivacy=0x7f09001e;
        public static int activity_pivacy_detail=0x7f09001f;
        }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher=0x7f0a0000;
        public static int ic_launcher_round=0x7f0a0001;
        }
    public static final class string {
        private string() {}
        public static int app_name=0x7f0b002d;
        }
    public static final class style {
        private style() {}
        public static int Theme_Androld_sg=0x7f0c00fe;
        }
    public static final class xml {
        private xml() {}
        public static int backup_rules=0x7f0e0001;
        public static int data_extraction_rules=0x7f0e0002;
        }
    }
