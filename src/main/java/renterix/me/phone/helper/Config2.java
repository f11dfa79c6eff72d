/*
 * Keeps which part of the app is current in one static field that any screen reads or sets.
 */
package renterix.me.phone.helper;

/**
 * Which part of the app the user is in, set from Home's page (HomePageChangeListener): 1 local
 * videos, 0 media servers, 3 add-on channels. Screens act on some events only in their own part.
 */
public final class Config2 {

    public static int version = 1;

    private Config2() {
    }
}
