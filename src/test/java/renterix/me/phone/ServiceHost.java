/*
 * Reads the service entries of src/main/AndroidManifest.xml and prepares those whose classes are
 * on the classpath. Services whose onBind gives a binder are created at once and registered with
 * the shadow application, so bindService hands their binder to the caller. Intents passed to
 * startService pile up in the shadow until runStarted delivers them in order, creating any service
 * not yet made. get then returns the instance that received those calls, and it stays the same for
 * the life of the host.
 */
package renterix.me.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Hosts the app's services as Android does, which Robolectric doesn't: a bound service exists and
 * hands its binder to the connection (Robolectric hands null), and a started service runs its
 * start commands. The services are those of the manifest that are in the build.
 */
public final class ServiceHost {

    private final Application app;
    /**
     * Keyed by fully qualified class name, which is both the form manifest entries use and the
     * form intent components report.
     */
    private final Map<String, Service> services = new HashMap<String, Service>();
    /**
     * Shared by all services and incremented before each use, so the first start command gets id
     * 1.
     */
    private int startId;

    public ServiceHost(Application app) throws Exception {
        this.app = app;
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Captures the android:name of each <service tag, provided the attribute comes before the
        // tag's closing '>'; a relative name such as ".Foo" would not resolve with Class.forName.
        Matcher service = Pattern.compile("<service[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        while (service.find()) {
            Class<? extends Service> type;
            try {
                type = Class.forName(service.group(1)).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                // Services whose classes are not in the build are skipped, so the host works with
                // part of the app.
                continue;
            }
            // Only a service that can be bound is made before it is asked for.
            ServiceController<? extends Service> controller = Robolectric.buildService(type);
            Intent intent = new Intent(app, type);
            // onBind is asked on the controller's instance before onCreate, only to find out
            // whether the service can be bound.
            IBinder binder = controller.get().onBind(intent);
            if (binder != null) {
                services.put(type.getName(), controller.create().get());
                // From now on, a bindService call for this intent's component receives this binder
                // through its connection.
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
            }
        }
    }

    /**
     * Runs the start commands sent so far, creating each service on its first.
     */
    public void runStarted() throws Exception {
        Intent intent;
        // Drains every startService intent recorded so far, including ones started by the commands
        // run in this loop.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Each started intent must name its component; the class name is both the map key and
            // what is loaded.
            String name = intent.getComponent().getClassName();
            Service service = services.get(name);
            if (service == null) {
                // Services that cannot be bound are created here on their first start, and the
                // same instance then receives every later command.
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                services.put(name, service);
            }
            // Flags are always 0, and each call gets a new start id.
            service.onStartCommand(intent, 0, ++startId);
        }
    }

    /**
     * Gives null for a service that was neither bindable nor started yet.
     */
    public Service get(Class<? extends Service> type) {
        return services.get(type.getName());
    }
}
