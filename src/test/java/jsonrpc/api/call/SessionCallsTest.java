/*
 * Drives the session calls through Wire.call in the order a client would use them: server UUID,
 * login, heartbeat, logout, version and server info. Login and heartbeat return the bare string
 * from the reply. Version and server info both report "190". A null login reply must give a null
 * client id.
 */
package jsonrpc.api.call;

import static jsonrpc.api.call.Wire.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Server id, login, heartbeat, logout, version and info. */
public class SessionCallsTest {

    @Test
    public void sessionCalls() {
        assertEquals("u-1", call(new JSONRPC.GetServerUUID(), "JSONRPC.GetServerUUID", "{}",
                "{'uuid':'u-1'}").getResult().uuid);
        // Login returns the reply string itself, "c7", which the heartbeat and logout calls then
        // send as clientid.
        assertEquals("c7", call(new SelveVel.Login("Pixel", "dev-1"), "SelveVel.Login",
                "{'devicename':'Pixel','deviceid':'dev-1'}", "'c7'").getResult());
        assertEquals("pong", call(new SelveVel.Heartbeat("c7", "ping"), "SelveVel.Heartbeat",
                "{'clientid':'c7','message':'ping'}", "'pong'").getResult());
        call(new SelveVel.Logout("c7"), "SelveVel.Logout", "{'clientid':'c7'}", "'OK'");
        assertEquals("190", call(new SelveVel.GetVersion(), "SelveVel.GetVersion", "{}", "'190'").getResult());
        assertEquals("190", call(new SelveVel.GetServerInfoV2(), "SelveVel.GetServerInfoV2", "{}",
                "{'name':'den','version':'190','uuid':'u-1'}").getResult().version);
    }

    @Test
    public void nullLoginResultIsNoClientId() {
        // A JSON null in place of a client id must come back as null and must not throw.
        assertNull(call(new SelveVel.Login("Pixel", "dev-1"), "SelveVel.Login",
                "{'devicename':'Pixel','deviceid':'dev-1'}", "null").getResult());
    }
}
