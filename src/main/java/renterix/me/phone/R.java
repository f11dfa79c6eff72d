package renterix.me.phone;

public final class R {
}
