/*
 * Declares int identifiers for attributes, all sharing the 0x7f01 upper half, so behindOffset at
 * 0x7f010003 equals 2130771971 in decimal. Because each field is static, final and set from a
 * literal, Java treats it as a constant: callers copy the number into their own compiled code and
 * can use it as a switch case label. A renumbering here therefore reaches only callers that are
 * recompiled.
 */
package renterix.me.phone;

public final class R$attr {
    /**
     * Fields follow name order, not value order: behindOffset is 0x03, behindScrollScale 0x05 and
     * behindWidth 0x04.
     */
    public static final int behindOffset=0x7f010003;
    public static final int behindScrollScale=0x7f010005;
    public static final int behindWidth=0x7f010004;
    public static final int centered=0x7f010014;
    public static final int clipPadding=0x7f01001f;
    public static final int fadeDegree=0x7f01000b;
    public static final int fadeDelay=0x7f01002b;
    public static final int fadeEnabled=0x7f01000a;
    public static final int fadeLength=0x7f01002c;
    public static final int fades=0x7f01002a;
    public static final int fillColor=0x7f010018;
    public static final int footerColor=0x7f010020;
    public static final int footerIndicatorHeight=0x7f010023;
    public static final int footerIndicatorStyle=0x7f010022;
    public static final int footerIndicatorUnderlinePadding=0x7f010024;
    public static final int footerLineHeight=0x7f010021;
    public static final int footerPadding=0x7f010025;
    public static final int gapWidth=0x7f01001e;
    public static final int linePosition=0x7f010026;
    public static final int lineWidth=0x7f01001d;
    public static final int mode=0x7f010000;
    public static final int pageColor=0x7f010019;
    public static final int radius=0x7f01001a;
    public static final int selectedBold=0x7f010027;
    public static final int selectedColor=0x7f010015;
    public static final int selectorDrawable=0x7f01000d;
    public static final int selectorEnabled=0x7f01000c;
    public static final int shadowDrawable=0x7f010008;
    public static final int shadowWidth=0x7f010009;
    public static final int snap=0x7f01001b;
    public static final int strokeColor=0x7f01001c;
    public static final int strokeWidth=0x7f010016;
    public static final int switchMinHeight=0x7f010030;
    public static final int switchMinWidth=0x7f010037;
    public static final int switchPadding=0x7f010038;
    public static final int switchStyle=0x7f01002d;
    public static final int switchTextAppearance=0x7f010036;
    public static final int textAllCaps=0x7f010040;
    public static final int textColor=0x7f010039;
    public static final int textColorHighlight=0x7f01003d;
    public static final int textColorHint=0x7f01003e;
    public static final int textColorLink=0x7f01003f;
    /**
     * textOff and textOn sit next to each other with indexes 0x34 and 0x33, the reverse of their
     * listed order.
     */
    public static final int textOff=0x7f010034;
    public static final int textOn=0x7f010033;
    public static final int textSize=0x7f01003a;
    public static final int textStyle=0x7f01003b;
    public static final int thumb=0x7f010031;
    public static final int thumbTextPadding=0x7f010035;
    public static final int titlePadding=0x7f010028;
    public static final int topPadding=0x7f010029;
    /**
     * touchModeAbove and touchModeBehind take adjacent indexes 0x06 and 0x07, between
     * behindScrollScale at 0x05 and shadowDrawable at 0x08.
     */
    public static final int touchModeAbove=0x7f010006;
    public static final int touchModeBehind=0x7f010007;
    public static final int track=0x7f010032;
    public static final int trackOff=0x7f01002f;
    public static final int trackOn=0x7f01002e;
    public static final int typeface=0x7f01003c;
    public static final int unselectedColor=0x7f010017;
    public static final int viewAbove=0x7f010001;
    public static final int viewBehind=0x7f010002;
    /**
     * The six vpi style identifiers occupy 0x0e to 0x13, but vpiTabPageIndicatorStyle at 0x12 is
     * above vpiTitlePageIndicatorStyle at 0x11 in value while being listed before it.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f01000e;
    public static final int vpiIconPageIndicatorStyle=0x7f01000f;
    public static final int vpiLinePageIndicatorStyle=0x7f010010;
    public static final int vpiTabPageIndicatorStyle=0x7f010012;
    public static final int vpiTitlePageIndicatorStyle=0x7f010011;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f010013;
}
