package renterix.me.phone;

/**
 * Menu IDs use type byte 0x0b, so add_renterix_source's 0x7f0b0000 never equals layout about's
 * 0x7f030000, although both are entry 0.
 */
public final class R$menu {
    public static final int add_renterix_source=0x7f0b0000;
    public static final int browse_option=0x7f0b0001;
    public static final int local_main_meun=0x7f0b0002;
    public static final int main_meun=0x7f0b0003;
    public static final int movie_detail_menu=0x7f0b0004;
    public static final int play_option=0x7f0b0005;
    public static final int vidome_image_meun=0x7f0b0006;
    public static final int vidome_meun=0x7f0b0007;
    public static final int vidome_privideo_meun=0x7f0b0008;
}
