// Stand-in for SwiFTP's FTP session (be.ppareit.swiftp.server): the charset of the FTP control channel, put on each new session of FtpServerService's Apache FtpServer.
package be.ppareit.swiftp.server;

import java.nio.charset.Charset;

import org.apache.ftpserver.ipfilter.SessionFilter;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.textline.TextLineDecoder;

/**
 * Commands and replies of a session are read and written in the charset that encoding names when
 * the session opens (file names included); listings go out in UTF-8 whatever it is.
 */
public final class SessionThread implements SessionFilter {
    public static String encoding = "UTF-8";

    @Override
    public boolean accept(IoSession session) {
        final Charset charset = Charset.forName(encoding);
        session.getFilterChain().replace("codec", new ProtocolCodecFilter(new ProtocolEncoderAdapter() {
            @Override
            public void encode(IoSession s, Object reply, ProtocolEncoderOutput out) {
                out.write(IoBuffer.wrap(reply.toString().getBytes(charset)));
            }
        }, new TextLineDecoder(charset)));
        return true;
    }
}
