/*
 * Routes both setContentView forms into the SlidingMenu's content frame and makes the SlidingMenu
 * the activity's content view, so subclasses lay out as usual while the menu wraps them.
 */
package renterix.me.phone.view.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * A FragmentActivity whose content view lies above a SlidingMenu: setBehindContentView gives the
 * menu behind it, and replaceFragment fills a container of either with a fragment.
 */
public class BaseSlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so it exists for any setContentView from then on.
        slidingMenu = new SlidingMenu(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Calling again replaces the earlier content, since setContent clears the frame first.
        slidingMenu.setContent(view);
        super.setContentView(slidingMenu);
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Puts a new fragment of the named class into the container with id containerId.
     */
    public void replaceFragment(int containerId, String fragmentClassName) {
        // Builds a new instance by class name on each call, so the class needs a public
        // no-argument constructor; commit schedules the change rather than running it at once.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, Fragment.instantiate(this, fragmentClassName)).commit();
    }
}
