/*
 * Stacks three full-size frames, the two menus under the content, and opens a menu by sliding the
 * content's translationX sideways so the menu shows in the gap. placeMenus fixes each menu's side
 * and width from mode and behindOffset, and openTranslation gives the matching slide distance, so
 * setMode and setBehindOffsetRes re-run it. On DOWN, onInterceptTouchEvent decides whether an edge
 * swipe or a tap on the slid content is possible, and it steals the gesture once the finger passes
 * the touch slop. onTouchEvent then drags the content and settles it open or closed on release.
 * openMenu is the open/closed state that isMenuShowing, toggle and the touch code read.
 */
package renterix.me.phone.view.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content above two menus: the menu behind it on one side and a secondary menu on the other.
 * toggle() slides the content aside to show the menu and back; a swipe from an edge the touch mode
 * allows opens the menu on that side, and a tap on the slid content closes it.
 */
public class SlidingMenu extends FrameLayout {

    /** Modes: the side of the menu behind the content; the secondary menu takes the other. */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /** Touch modes above the content, as bits: swipes from the left edge, the right edge. */
    public static final int TOUCHMODE_NONE = 0;
    public static final int TOUCHMODE_LEFT_EDGE = 1;
    public static final int TOUCHMODE_RIGHT_EDGE = 2;

    static final int ANIMATION_MS = 250;

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryFrame;
    private final FrameLayout contentFrame;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[] { 0x00000000, 0x55000000 });
    private final int touchSlop;
    private final int edgeWidth;

    private int mode = LEFT;
    private int touchMode = TOUCHMODE_NONE;
    private int behindOffset;
    private int shadowWidth;
    private boolean fadeEnabled = true;
    /**
     * The menu open or opening; null once showContent starts, even while the slide back runs.
     */
    private FrameLayout openMenu;

    /** A swipe in progress: where it started, the menu it opens (null: none). */
    private float downX;
    private FrameLayout dragMenu;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        secondaryFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        menuFrame.setVisibility(INVISIBLE);
        secondaryFrame.setVisibility(INVISIBLE);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(secondaryFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added last, so the content draws over the menus and gets touches first.
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 24 dp in pixels: at density 2 a swipe must start within 48 px of an edge.
        edgeWidth = (int) (24 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        placeMenus();
    }

    public void setContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view);
    }

    public void setSecondaryMenu(int layoutResId) {
        secondaryFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, secondaryFrame, true);
    }

    public void setMode(int mode) {
        this.mode = mode;
        placeMenus();
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        placeMenus();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public boolean isMenuShowing() {
        return openMenu != null;
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        open(menuFrame);
    }

    public void showContent() {
        // Cleared at once, so isMenuShowing is false during the slide back.
        openMenu = null;
        contentFrame.animate().translationX(0).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                // A menu opened again before this runs keeps its frames visible.
                if (openMenu == null) {
                    menuFrame.setVisibility(INVISIBLE);
                    secondaryFrame.setVisibility(INVISIBLE);
                }
            }
        });
    }

    private void open(FrameLayout menu) {
        openMenu = menu;
        reveal(menu);
        if (fadeEnabled) {
            // Fades in from transparent over the same time as the slide.
            menu.setAlpha(0f);
            menu.animate().alpha(1f).setDuration(ANIMATION_MS);
        }
        // Sets no end action, so the menus stay visible when this slide ends.
        contentFrame.animate().translationX(openTranslation(menu)).setDuration(ANIMATION_MS).withEndAction(null);
    }

    private void reveal(FrameLayout menu) {
        // Only one menu is visible at a time, so the other can't show through the gap.
        menu.setVisibility(VISIBLE);
        (menu == menuFrame ? secondaryFrame : menuFrame).setVisibility(INVISIBLE);
    }

    private boolean onLeft(FrameLayout menu) {
        // menuFrame is on the left in LEFT mode; secondaryFrame always takes the other side.
        return (menu == menuFrame) == (mode == LEFT);
    }

    private float openTranslation(FrameLayout menu) {
        // Example: width 1080 and behindOffset 200 give 880 for the left menu and -880 for the
        // right one.
        int width = getWidth() - behindOffset;
        return onLeft(menu) ? width : -width;
    }

    /** Each menu spans the width less the behind offset, on its own side. */
    private void placeMenus() {
        for (FrameLayout menu : new FrameLayout[] { menuFrame, secondaryFrame }) {
            // The frames were added with FrameLayout params, so the cast holds.
            LayoutParams params = (LayoutParams) menu.getLayoutParams();
            boolean left = onLeft(menu);
            params.gravity = left ? Gravity.LEFT : Gravity.RIGHT;
            // With width 1080 and offset 200, a left menu spans 0 to 880 and a right one 200 to
            // 1080, just the gap openTranslation leaves.
            params.leftMargin = left ? 0 : behindOffset;
            params.rightMargin = left ? behindOffset : 0;
            menu.setLayoutParams(params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                dragMenu = null;
                // While open, only touches on the content are taken here; a touch on the exposed
                // menu reaches the menu's views.
                if (isMenuShowing()) {
                    // A touch on the slid content closes the menu.
                    float left = contentFrame.getTranslationX();
                    // Example: translation 880 and width 1080 cover x from 880 to 1960, so x 500
                    // lies on the menu.
                    return downX >= left && downX <= left + getWidth();
                }
                // Touch mode is a bit set, so 3 allows both edges; each edge picks the menu on its
                // own side.
                if ((touchMode & TOUCHMODE_LEFT_EDGE) != 0 && downX < edgeWidth) {
                    dragMenu = mode == LEFT ? menuFrame : secondaryFrame;
                } else if ((touchMode & TOUCHMODE_RIGHT_EDGE) != 0 && downX > getWidth() - edgeWidth) {
                    dragMenu = mode == LEFT ? secondaryFrame : menuFrame;
                }
                // DOWN is not stolen, so children still get it and a tap near the edge still
                // works.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Movement either way past the slop starts the drag and takes the gesture from the
                // children.
                if (dragMenu != null && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    reveal(dragMenu);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture only when it may close or drag a menu; otherwise later events
                // skip this view.
                return isMenuShowing() || dragMenu != null;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here when no child took the DOWN, since interception then
                // sees no MOVE.
                if (!dragging && dragMenu != null && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    reveal(dragMenu);
                }
                if (dragging) {
                    float target = openTranslation(dragMenu);
                    float x = ev.getX() - downX;
                    // Clamped between closed and fully open: with target 880, x 300 stays, -50
                    // gives 0 and 1000 gives 880; a right menu mirrors this.
                    contentFrame.setTranslationX(target > 0 ? Math.max(0, Math.min(target, x))
                            : Math.min(0, Math.max(target, x)));
                    // Redraws so dispatchDraw moves the shadow with the content.
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half way the menu opens, else the content slides back.
                    if (Math.abs(contentFrame.getTranslationX()) > Math.abs(openTranslation(dragMenu)) / 2) {
                        // With target 880, a release at 500 opens the menu and at 400 slides the
                        // content back.
                        open(dragMenu);
                    } else {
                        showContent();
                    }
                } else if (isMenuShowing()) {
                    showContent();
                }
                // Cleared on every release, so the next DOWN starts fresh.
                dragging = false;
                dragMenu = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so it lies over the menu.
        super.dispatchDraw(canvas);
        float x = contentFrame.getTranslationX();
        if (shadowWidth > 0 && x != 0) {
            // The shadow falls on the menu, along the content's edge.
            int edge = (int) (x > 0 ? x : x + getWidth());
            shadow.setOrientation(x > 0 ? GradientDrawable.Orientation.LEFT_RIGHT
                    : GradientDrawable.Orientation.RIGHT_LEFT);
            shadow.setBounds(x > 0 ? edge - shadowWidth : edge, 0, x > 0 ? edge : edge + shadowWidth, getHeight());
            shadow.draw(canvas);
        }
    }
}
