/*
 * Defines one JSON-RPC call, sent as "SelveVel.StartScan", that passes a directory and a
 * scan-everything flag and reads back a Boolean. The constructor fills the params and parseResult
 * turns the reply into the result. writeToParcel and the Parcel constructor carry that result
 * after the base call's own fields, and StartVideoScanCreator, as CREATOR, rebuilds the call
 * through that constructor.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;
import jsonrpc.api.AbstractCall;
import org.codehaus.jackson.JsonNode;

public class ScraperCall {

    /**
     * Starts a video scan, of one directory or of everything when scanAll is set. The result is a
     * Boolean.
     */
    public static class StartVideoScan extends AbstractCall {
        /**
         * 开始扫描
         *
         * @param directory 扫描指定目录
         * @param scanAll   是否全盘扫描
         */
        public StartVideoScan(String directory, boolean scanAll) {
            addParam("directory", directory);
            addParam("scanAll", scanAll);
        }

        @Override
        protected final Object parseResult(JsonNode node) {
            // The result is false unless the reply holds "ret".
            boolean b = false;
            if (node.has("ret")) {
                // A "ret" that is not a boolean node reads as false through getBooleanValue.
                b = node.get("ret").getBooleanValue();
            }

            return b;
        }

        @Override
        public final String getMethodName() {
            return "SelveVel.StartScan";
        }

        @Override
        protected final boolean isArrayResult() {
            return false;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The Boolean goes into the parcel as 1 or 0 after the base fields. A null result is
            // written as 0.
            dest.writeInt(Boolean.TRUE.equals(result) ? 1 : 0);
        }

        protected StartVideoScan(Parcel in) {
            super(in);
            // Reads the int that writeToParcel wrote last, so only 1 gives true; a result that was
            // null before parceling comes back false.
            result = in.readInt() == 1;
        }

        public static final Parcelable.Creator<ScraperCall.StartVideoScan> CREATOR = new
                StartVideoScanCreator();
    }
}
