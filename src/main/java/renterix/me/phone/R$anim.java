/*
 * Holds int identifiers for animation resources as compile-time constants that code passes in
 * place of the animations themselves. Every value shares the upper half 0x7f04 and differs only in
 * its low index, so clockwiserotation at 0x7f040000 is 2130968576 in decimal.
 */
package renterix.me.phone;

public final class R$anim {
    /** 顺时针旋转
     */
    public static final int clockwiserotation=0x7f040000;
    public static final int down_up=0x7f040001;
    /**  从左到右
     */
    public static final int in_lefttoright=0x7f040002;
    /**  从右到左
     */
    public static final int in_righttoleft=0x7f040003;
    /**  加载动画
     */
    public static final int loading=0x7f040004;
    public static final int loading_actionbar_pro=0x7f040005;
    public static final int loading_server=0x7f040006;
    public static final int loading_small=0x7f040007;
    public static final int out_lefttoright=0x7f040008;
    public static final int out_righttoleft=0x7f040009;
    public static final int refresh=0x7f04000a;
    /**
     * The four umeng_fb slide identifiers take consecutive indexes 0x0b to 0x0e, directly after
     * refresh at 0x0a.
     */
    public static final int umeng_fb_slide_in_from_left=0x7f04000b;
    public static final int umeng_fb_slide_in_from_right=0x7f04000c;
    public static final int umeng_fb_slide_out_from_left=0x7f04000d;
    public static final int umeng_fb_slide_out_from_right=0x7f04000e;
}
