/*
 * Checks that the raw resource numbers used in app code reach the same layout, view and string as
 * their generated R names, so resources can be renamed without breaking those lookups.
 */
package renterix.me.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {

    @Test
    public void aRawNumberAndItsNameReachTheSameResource() {
        Context context = RuntimeEnvironment.getApplication();
        // EncryptionPasswordDialog inflates layout 2130903106 and looks up id 2131099908.
        View dialog = LayoutInflater.from(context).inflate(2130903106, null);
        // assertSame compares the view objects within one inflated layout, so both ids must name
        // the same view, and a wrong number gives null on one side.
        assertSame(dialog.findViewById(2131099908), dialog.findViewById(R.id.encryption_ok_button));
        assertEquals(2130903106, R.layout.input_password_encryption_dialog);
        // The strings are compared rather than the ids, so a matching text under a different id
        // would also pass.
        assertEquals(context.getString(R.string.setting_password), context.getString(2131231037));
    }
}
