/*
 * Checks how the registry listener of UpnpSearchHelper fills DeviceCache, and that a kept server
 * can be browsed through the cache provider. HomeActivity is built first, and the main looper is
 * drained so that the UPnP service is bound before the helper is used. The helper singleton and
 * DeviceCache are static state, so both are cleared before and after the test. device builds
 * remote devices that override only what the listener and the browse reach, using the given id as
 * both display string and UDN.
 */
package renterix.me.lib.upnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.Icon;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.UDAServiceId;
import org.teleal.cling.model.types.UDN;
import org.teleal.cling.registry.Registry;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.Subtitle;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.activity.HomeActivity;

/**
 * Home binds the UPnP service and keeps the media servers its registry reports (fully described,
 * with a ContentDirectory) for browsing, until the registry loses them.
 */
@RunWith(RobolectricTestRunner.class)
public class UpnpSearchHelperTest {

    @After
    public void forget() {
        // Both singletons outlive a test, so they are reset to keep tests apart.
        UpnpSearchHelper.clearInstance();
        DeviceCache.getInstance().release();
    }

    @Test
    public void theRegistrysMediaServersAreKeptForBrowsingUntilLost() throws Exception {
        // Cleared first as well, so a helper left by an earlier test is not reused.
        UpnpSearchHelper.clearInstance();
        new ServiceHost(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains the main looper so the work queued while the activity was set up completes before
        // the helper is asked for its UPnP service.
        shadowOf(Looper.getMainLooper()).idle();
        UpnpSearchHelper helper = UpnpSearchHelper.getInstance(home);
        Registry registry = helper.getUpnpService().getRegistry();
        RemoteDevice nas = device("nas", true);
        // The listener is called directly instead of through discovery; the registry is only
        // passed along.
        helper.registryListener.remoteDeviceAdded(registry, nas);
        helper.registryListener.remoteDeviceAdded(registry, device("half", false));
        // The additions are settled by draining the main looper before the cache is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getDevice finds the kept device under its id, which device uses as both UDN and display
        // string.
        assertSame(nas, DeviceCache.getInstance().getDevice("nas"));
        // The device that is not fully described is not kept.
        assertNull(DeviceCache.getInstance().getDevice("half"));

        // A browse of the kept server reaches it (no device answers here: the browse fails).
        final List<String> pages = new ArrayList<String>();
        Subtitle server = new Subtitle(null, "nas", null, null, "127.0.0.1", 8200, null, "upnp", "desc", null, 0,
                "nas", null, null);
        // Each callback is recorded as its records and total, in call order.
        ProviderFactory.getCacheProvider(home).browseDirectory(server, "desc",
                (records, total, count) -> pages.add(records + " " + total), null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed browse still calls back once, with null records and total 0.
        assertEquals("[null 0]", pages.toString());

        // Removal through the listener, again settled on the main looper, takes the device out of
        // the cache.
        helper.registryListener.remoteDeviceRemoved(registry, nas);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DeviceCache.getInstance().getDevice("nas"));
    }

    /** A device described at 127.0.0.1:8200 with a ContentDirectory, under the UDN id. */
    private static RemoteDevice device(final String id, final boolean described) {
        // Gives only the control and event URIs of the ContentDirectory; every other Service
        // member keeps its default.
        final Service directory = new Service() {
            @Override
            public URI getControlURI() {
                return URI.create("/ctl/ContentDir");
            }

            @Override
            public URI getEventSubscriptionURI() {
                return URI.create("/evt/ContentDir");
            }
        };
        return new RemoteDevice() {
            @Override
            public Service findService(ServiceId serviceId) {
                // Answers only a lookup for the ContentDirectory service id; any other service is
                // absent.
                return new UDAServiceId("ContentDirectory").equals(serviceId) ? directory : null;
            }

            @Override
            public boolean isFullyHydrated() {
                // Whether the listener keeps the device depends on this flag.
                return described;
            }

            @Override
            public Icon[] getIcons() {
                return new Icon[0];
            }

            @Override
            public DeviceDetails getDetails() {
                // Returns no details, so the listener and the browse run here with null details.
                return null;
            }

            @Override
            public String getDisplayString() {
                return id;
            }

            @Override
            public RemoteDeviceIdentity getIdentity() {
                return new RemoteDeviceIdentity() {
                    @Override
                    public URL getDescriptorURL() {
                        try {
                            return new URL("http://127.0.0.1:8200/rootDesc.xml");
                        } catch (java.net.MalformedURLException e) {
                            throw new IllegalStateException(e);
                        }
                    }

                    @Override
                    public UDN getUdn() {
                        return new UDN() {
                            @Override
                            public String getIdentifierString() {
                                return id;
                            }
                        };
                    }
                };
            }
        };
    }
}
