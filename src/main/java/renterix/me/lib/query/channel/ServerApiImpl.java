/*
 * Wraps server JSON-RPC calls: UUID lookup, login, logout, heartbeat, version and server info.
 * Each call is sent through the inherited client's request(ObjectNode, Subtitle) overload, with
 * the Subtitle argument passed along. Where a result is read, the response goes back into the same
 * call object through setResponse before getResult. Every method except getServerInfo checks the
 * network first. Caught exceptions and null responses all become a null return.
 */
package renterix.me.lib.query.channel;

import android.content.Context;
import android.os.Build;

import java.io.IOException;

import jsonrpc.api.call.JSONRPC;
import jsonrpc.api.call.SelveVel;
import jsonrpc.api.call.model.SelveVelMode;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.channel.BaseService;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.ServerApi;
import renterix.me.lib.util.ConnectionChecker;

public final class ServerApiImpl extends BaseService implements ServerApi {
    public ServerApiImpl(Context context) {
        super(context);
    }

    @Override
    public final JSONRPC.ServerUUID getServerUuid(Subtitle subtitle) {
        try {
            ConnectionChecker.checkNetwork(this.context);
            JSONRPC.GetServerUUID getServerUUID = new JSONRPC.GetServerUUID();
            ObjectNode response = this.client.request(getServerUUID.getRequest(), subtitle);
            if (response == null) {
                return null;
            }
            getServerUUID.setResponse(response);
            return (JSONRPC.ServerUUID) getServerUUID.getResult();
        } catch (jsonrpc.api.exception.RpcException e) {
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (NetworkUnavailableException e3) {
            e3.printStackTrace();
        }
        return null;
    }

    @Override
    public final String login(Subtitle subtitle) {
        try {
            ConnectionChecker.checkNetwork(this.context);
            String str = Build.MODEL;
            // Login sends the device model and the device id that ConnectionChecker provides.
            SelveVel.Login login = new SelveVel.Login(str, ConnectionChecker.getDeviceId(this.context));
            ObjectNode response = this.client.request(login.getRequest(), subtitle);
            if (response == null) {
                return null;
            }
            login.setResponse(response);
            // The login result is cast to String; a non-String result throws ClassCastException,
            // which is not caught.
            return (String) login.getResult();
        } catch (jsonrpc.api.exception.RpcException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }

    @Override
    public final String logout(Subtitle subtitle, String str) {
        try {
            ConnectionChecker.checkNetwork(this.context);
            // The response is ignored, so logout returns null whether the call succeeded or
            // failed.
            this.client.request(new SelveVel.Logout(str).getRequest(), subtitle);
        } catch (jsonrpc.api.exception.RpcException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }

    @Override
    public final String heartbeat(Subtitle subtitle, String str) {
        try {
            ConnectionChecker.checkNetwork(this.context);
            // The caller's string is sent together with the fixed text "ping".
            SelveVel.Heartbeat heartbeat = new SelveVel.Heartbeat(str, "ping");
            ObjectNode response = this.client.request(heartbeat.getRequest(), subtitle);
            if (response == null) {
                return null;
            }
            heartbeat.setResponse(response);
            return (String) heartbeat.getResult();
        } catch (jsonrpc.api.exception.RpcException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }

    @Override
    public final String getVersion(Subtitle subtitle) {
        try {
            ConnectionChecker.checkNetwork(this.context);
            SelveVel.GetVersion getVersion = new SelveVel.GetVersion();
            ObjectNode response = this.client.request(getVersion.getRequest(), subtitle);
            if (response == null) {
                return null;
            }
            getVersion.setResponse(response);
            return (String) getVersion.getResult();
        } catch (jsonrpc.api.exception.RpcException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }

    @Override
    public final SelveVelMode.ServerInfoV2 getServerInfo(Subtitle subtitle) {
        try {
            // There is no network check here, so network problems show up only through the
            // client's own exceptions or its return value.
            SelveVel.GetServerInfoV2 getServerInfoV2 = new SelveVel.GetServerInfoV2();
            ObjectNode response = this.client.request(getServerInfoV2.getRequest(), subtitle);
            if (response == null) {
                return null;
            }
            getServerInfoV2.setResponse(response);
            // The result is cast to ServerInfoV2; the wrong type throws ClassCastException, which
            // is not caught.
            return (SelveVelMode.ServerInfoV2) getServerInfoV2.getResult();
        } catch (jsonrpc.api.exception.RpcException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }
}
