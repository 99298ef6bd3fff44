/*
 * Resolves a host name to all of its addresses through InetAddress. A null name, or a
 * NullPointerException raised during the lookup, becomes an UnknownHostException instead.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * Default DNS implementation.
 */
public final class SystemDns {
    static {
        Dns dns = Dns.SYSTEM;
    }

    public static List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            return Arrays.asList(InetAddress.getAllByName(hostname));
        } catch (NullPointerException e) {
            // The NullPointerException is set as the cause, so code catching UnknownHostException
            // can still reach it.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
