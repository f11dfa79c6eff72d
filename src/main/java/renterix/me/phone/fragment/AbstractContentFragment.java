/*
 * Base for fragments that load and release their content through two abstract hooks.
 */
package renterix.me.phone.fragment;

public abstract class AbstractContentFragment extends BaseFragment {
    public abstract void loadContent();
    public abstract void releaseContent();
}
