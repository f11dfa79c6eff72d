/*
 * Combines local ShareFolder bookkeeping with a remote picture count. The bookkeeping goes to the
 * inherited sourceStore, addressed by an int index or a key string. getPictureCount asks the
 * server at a given host and port for pictures, filtered by this device's local IP address, and
 * reads the total from the limits part of the response. It returns -1 for no response or any
 * caught failure, and 0 when the response carries no total.
 */
package renterix.me.lib.query.channel;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.Limit;
import jsonrpc.api.call.PictureLibrary;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.PictureModel;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.channel.BaseService;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.ShareFolder;
import renterix.me.lib.query.SourceApi;
import renterix.me.lib.util.AddressUtils;
import renterix.me.lib.util.ConnectionChecker;

public final class SourceProvider extends BaseService implements SourceApi {
    public SourceProvider(Context context) {
        super(context);
    }

    @Override
    public final List<ShareFolder> getSources(int i) {
        // Matching records for the index is left to the store; no checks are made here.
        return this.sourceStore.findByParent(i);
    }

    @Override
    public final void clearSources() {
        this.sourceStore.clearAll();
    }

    @Override
    public final void addSource(ShareFolder shareFolder) {
        this.sourceStore.save(shareFolder);
    }

    @Override
    public final void removeSource(String str) {
        // Removal is by key string, while removeSources below works by int index.
        this.sourceStore.removeByKey(str);
    }

    @Override
    public final int getSourceCount(int i) {
        return this.sourceStore.countChildren(i);
    }

    @Override
    public final void removeSources(int i) {
        this.sourceStore.deleteByIndex(i);
    }

    @Override
    public final int getPictureCount(String str, int i) {
        try {
            // Keeps the catch of RpcResponseException below legal.
            if (false) {
                throw (jsonrpc.api.exception.RpcResponseException) null;
            }
            ConnectionChecker.checkNetwork(this.context);
            // The filter list holds just one entry, this device's local IP address.
            String address = AddressUtils.getLocalIpAddress(this.context);
            List<String> arrayList = new ArrayList<>();
            arrayList.add(address);
            ObjectNode response = this.client.request(new PictureLibrary.GetPictures(new PictureModel.PictureFilter(false, "", null, null, arrayList)).getRequest(), str, i);
            if (response == null) {
                // -1 means "no answer" and is distinct from 0, which is returned when an answer
                // arrives without a count.
                return -1;
            }
            // The response is parsed through a new Limits object, not the GetPictures object that
            // built the request, and the count is read from its d field.
            Limit.Limits limits = new Limit.Limits();
            limits.setResponse(response);
            ListModel.LimitsReturned limitsReturned = (ListModel.LimitsReturned) limits.getResult();
            // A missing limits object or a null d gives 0; for example, a d of 42 returns 42.
            if (limitsReturned == null || limitsReturned.d == null) {
                return 0;
            }
            return limitsReturned.d.intValue();
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (jsonrpc.api.exception.RpcException e3) {
            e3.printStackTrace();
        } catch (jsonrpc.api.exception.RpcResponseException e4) {
            e4.printStackTrace();
        }
        // Reached only after one of the caught exceptions.
        return -1;
    }
}
