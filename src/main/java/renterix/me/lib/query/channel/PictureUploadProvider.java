/*
 * Sends picture-library JSON-RPC calls to a host and port given by the caller, after checking that
 * the network is available. Each method builds a PictureLibrary call object, sends its request
 * through the inherited client, then passes the response back into the same object before reading
 * the result, so setResponse must run before getResult. Network, I/O and RPC exceptions are
 * printed and turn into null or false. The device identifier sent with the root-folder calls is
 * built locally from telephony and settings values.
 */
package renterix.me.lib.query.channel;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.PictureLibrary;
import jsonrpc.api.call.model.PictureModel;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.channel.BaseService;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.query.PictureUploadApi;
import renterix.me.lib.util.ConnectionChecker;

public final class PictureUploadProvider extends BaseService implements PictureUploadApi {
    public PictureUploadProvider(Context context) {
        super(context);
    }

    @Override
    public final List<PictureModel.PicUploadDetail> checkUploadList(String str, List<AbstractModel> list, String str2, int i) {
        try {
            // Keeps the catch of RpcResponseException below legal.
            if (false) {
                throw (jsonrpc.api.exception.RpcResponseException) null;
            }
            ConnectionChecker.checkNetwork(this.context);
            // The request carries the given string, the device model and the caller's list of
            // models.
            PictureLibrary.CheckUploadList checkUploadList = new PictureLibrary.CheckUploadList(str, Build.MODEL, list);
            ObjectNode response = this.client.request(checkUploadList.getRequest(), str2, i);
            // A null response falls through to the final return null, the same result as a caught
            // exception.
            if (response != null) {
                checkUploadList.setResponse(response);
                return checkUploadList.getResults();
            }
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (jsonrpc.api.exception.RpcException e3) {
            e3.printStackTrace();
        } catch (jsonrpc.api.exception.RpcResponseException e4) {
            e4.printStackTrace();
        }
        return null;
    }

    @Override
    public final boolean setPictureRootFolder(String str, String str2, int i) {
        try {
            // Same placeholder as in checkUploadList; it keeps the RpcResponseException catch
            // legal.
            if (false) {
                throw (jsonrpc.api.exception.RpcResponseException) null;
            }
            ConnectionChecker.checkNetwork(this.context);
            // The folder string is sent together with this device's identifier.
            PictureLibrary.SetPictureRootFolder setPictureRootFolder = new PictureLibrary.SetPictureRootFolder(str, getDeviceUuid(this.context));
            ObjectNode response = this.client.request(setPictureRootFolder.getRequest(), str2, i);
            if (response == null) {
                return false;
            }
            setPictureRootFolder.setResponse(response);
            // The result is cast to Boolean and unboxed. A null result throws NullPointerException
            // and a non-Boolean result throws ClassCastException; neither is caught here.
            return ((Boolean) setPictureRootFolder.getResult()).booleanValue();
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (jsonrpc.api.exception.RpcException e3) {
            e3.printStackTrace();
        } catch (jsonrpc.api.exception.RpcResponseException e4) {
            e4.printStackTrace();
        }
        return false;
    }

    @Override
    public final PictureModel.BackupRootFile getPictureRootFolder(String str, int i) {
        try {
            if (false) {
                throw (jsonrpc.api.exception.RpcResponseException) null;
            }
            ConnectionChecker.checkNetwork(this.context);
            // The current root folder is asked for by device identifier and device model.
            PictureLibrary.GetPictureRootFolder getPictureRootFolder = new PictureLibrary.GetPictureRootFolder(getDeviceUuid(this.context), Build.MODEL);
            ObjectNode response = this.client.request(getPictureRootFolder.getRequest(), str, i);
            if (response == null) {
                return null;
            }
            getPictureRootFolder.setResponse(response);
            return (PictureModel.BackupRootFile) getPictureRootFolder.getResult();
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (jsonrpc.api.exception.RpcException e3) {
            e3.printStackTrace();
        } catch (jsonrpc.api.exception.RpcResponseException e4) {
            e4.printStackTrace();
        }
        return null;
    }

    // Builds a device identifier from the device id, the SIM serial number and the Android id.
    private static String getDeviceUuid(Context context) {
        // "phone" is the telephony service name. The TelephonyManager getters need phone-state
        // permission; without it they throw SecurityException, which the callers' catch blocks do
        // not handle.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        // Prefixing "" turns a null value into "null", so hashCode below never runs on null.
        String deviceId = "" + telephonyManager.getDeviceId();
        String simSerialNumber = "" + telephonyManager.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString(context.getContentResolver(), "android_id");
        // The android id hash becomes the most significant bits. The least significant bits are
        // the device id hash shifted left 32 bits, ORed with the SIM serial hash. The same three
        // inputs always give the same UUID string.
        return new UUID(androidId.hashCode(), (long) deviceId.hashCode() << 32 | simSerialNumber.hashCode()).toString();
    }
}
