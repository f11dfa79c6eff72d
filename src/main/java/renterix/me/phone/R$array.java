/*
 * Maps names to int identifiers for array resources; every value shares the 0x7f05 upper half, and
 * the indexes 0x0000 to 0x0009 appear in a different order from the names.
 */
package renterix.me.phone;

public final class R$array {
    public static final int Screenlist=0x7f050003;
    public static final int Sortlist=0x7f050004;
    public static final int category=0x7f050000;
    public static final int decoderlist=0x7f050001;
    public static final int fonts=0x7f050007;
    public static final int media_sources_type=0x7f050006;
    public static final int sub_colors=0x7f050009;
    public static final int type=0x7f050002;
    public static final int typefaces=0x7f050008;
    public static final int video_auality_type=0x7f050005;
}
