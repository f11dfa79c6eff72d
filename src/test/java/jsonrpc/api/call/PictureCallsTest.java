/*
 * Drives each PictureLibrary call through Wire.call with its method name, expected params and a
 * reply, all JSON written with single quotes, then asserts on what the call parsed from the reply.
 * The first test covers the picture page and the date, city and device lists. The second covers
 * reading the backup root folder, setting it and checking an upload list.
 */
package jsonrpc.api.call;

import static jsonrpc.api.call.Wire.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.PictureModel;
import org.junit.Test;

/** The server's pictures and their filters; the backup's folder and upload check. */
public class PictureCallsTest {

    @Test
    public void picturePageAndFilterLists() {
        // Limits(50, 0) shows up in the params as start 0 and end 50; false and the empty string
        // fill the lastupload fields, and the null third argument adds no key.
        PictureModel.PictureFilter filter = new PictureModel.PictureFilter(false, "", null,
                Collections.singletonList(new PictureModel.Modifiedtimes(
                        Collections.singletonList(new PictureModel.PictureMonth("3")), "2014")),
                Collections.singletonList("10.0.0.5"));
        List<PictureModel.PictureDetails> pictures = call(new PictureLibrary.GetPictures(new ListModel.Limits(50, 0),
                filter), "PictureLibrary.GetPictures", "{'limits':{'start':0,'end':50},'filter':{'lastupload':false,"
                        + "'lastuploadbyuuid':'','modifiedtime':[{'month':[{'name':'3'}],'year':'2014'}],"
                        + "'terminalUUID':['10.0.0.5']}}",
                "{'limits':{'start':0,'end':1,'total':1},'pictures':[{'path':'/p/','filename':'a.jpg',"
                        + "'location':{'city':'Lyon'},'thumbnail':{'url':'image://t'},'width':640}]}").getResults();
        PictureModel.PictureDetails a = pictures.get(0);
        // getFullPath joins path /p/ and filename a.jpg into /p/a.jpg.
        assertEquals(Arrays.asList("/p/a.jpg", "Lyon", "image://t"),
                Arrays.asList(a.getFullPath(), a.location.city, a.thumbnail.url));
        // The list calls send empty params and read the first entry of the reply's results array.
        PictureModel.PictureDates year = call(new PictureLibrary.GetPictureDateList(), "PictureLibrary.GetPictureDateList",
                "{}", "{'results':[{'year':2014,'month':[{'name':'3','count':12}]}]}").getResults().get(0);
        assertEquals(Arrays.asList(2014, "3", 12), Arrays.asList(year.c, year.b.get(0).b, year.b.get(0).c));
        PictureModel.PictureCitys city = call(new PictureLibrary.GetPictureCityList(), "PictureLibrary.GetPictureCityList",
                "{}", "{'results':[{'name':'Lyon','count':4}]}").getResults().get(0);
        assertEquals(Arrays.asList("Lyon", 4), Arrays.asList(city.b, city.c));
        PictureModel.PictureDevices device = call(new PictureLibrary.GetPictureDeviceList(),
                "PictureLibrary.GetPictureDeviceList", "{}", "{'results':[{'name':'Pixel','uuid':'u9','count':3}]}")
                .getResults().get(0);
        assertEquals(Arrays.asList("Pixel", "u9", 3), Arrays.asList(device.b, device.c, device.d));
    }

    @Test
    public void backupFolderAndUploadCheck() {
        PictureModel.BackupRootFile root = call(new PictureLibrary.GetPictureRootFolder("t-1", "Pixel"),
                "PictureLibrary.GetPictureRootFolder", "{'terminalUUID':'t-1','deviceName':'Pixel'}",
                "{'path':'D:/Backup/Pixel/Root','valid':true}").getResult();
        assertTrue(root.valid);
        // The reply's ret field comes back as the Boolean result.
        assertEquals(Boolean.TRUE, call(new PictureLibrary.SetPictureRootFolder("/home/u", "t-1"),
                "PictureLibrary.SetPictureRootFolder", "{'storagehome':'/home/u','terminalUUID':'t-1'}",
                "{'ret':true}").getResult());
        // PathItem's two arguments go out as path and digest in the params.
        List<AbstractModel> list = Collections.<AbstractModel>singletonList(new PictureModel.PathItem("/d/a.jpg", "md5a"));
        // A one-object result, whose "result" list getResults reads.
        List<?> missing = call(new PictureLibrary.CheckUploadList("t-1", "Pixel", list), "PictureLibrary.CheckUploadList",
                "{'terminalUUID':'t-1','deviceName':'Pixel','list':[{'path':'/d/a.jpg','digest':'md5a'}]}",
                "{'result':[{'path':'/d/a.jpg','digest':'md5a'}]}").getResults();
        // The reply's entry is read back as a PicUploadDetail.
        assertEquals("/d/a.jpg", ((PictureModel.PicUploadDetail) missing.get(0)).path);
    }
}
