/*
 * Lists one folder through the owner's player service, sorted ascending by file, and puts a
 * parent-folder entry at the head of the listing before storing it in the result callback; a null
 * listing is stored as null with no entry added.
 */
package renterix.me.lib.async;

import java.util.List;

import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.ListModel;
import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class FetchFolderTask extends Task<List<PhotoFile>> {
    final NetListManager                owner;
    final String                 path;
    final AsyncResult<List<PhotoFile>> callback;

    FetchFolderTask(NetListManager netmediaPhotoManager, ErrorCallback errorCallback,
                          AsyncResult<List<PhotoFile>> asyncResult, String filePath,
                          AsyncResult<List<PhotoFile>> resultCallback) {
        super(errorCallback, asyncResult);
        this.owner = netmediaPhotoManager;
        this.path = filePath;
        this.callback = resultCallback;
    }

    @Override
    public final void execute() {
        ListModel.Sort sort = new ListModel.Sort(false,"file","ascending");
        List<PhotoFile> photoFiles = this.owner.getPlayerService().listDirectory(this.owner,this.path,sort);
        if(photoFiles != null){
        	// Prepend an entry that points to the parent folder
        	String[] names = this.path.split("\\\\");
        	// The split is on single backslashes and drops trailing empty parts: for "a\b\c" names
        	// is [a, b, c], parent becomes "a\b\" and name becomes "b", the second-to-last part; a
        	// path with no backslash leaves both empty.
        	String parent = "";
        	String name = "";
        	if(names.length>1){
        		for(int i=0;i<names.length-1;i++){
        			parent += names[i];
        			parent +="\\";
        		}
        		name = names[names.length-2];
        	}
        	PhotoFile photoParent = new PhotoFile(parent,"selvevel_pic",null,name,null);
        	// Index 0 places the parent entry ahead of every listed file.
        	photoFiles.add(0, photoParent);
        }
        this.callback.value = photoFiles;
    }
}
