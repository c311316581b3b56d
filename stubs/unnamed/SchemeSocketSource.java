// Stand-in for Apache HttpClient 4.1's SchemeSocketFactory (not in Android's HTTP legacy classes), as SmsHelper names it.
package unnamed;

import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public interface SchemeSocketSource {
    Socket createSocket(HttpParams params) throws IOException;

    Socket connectSocket(Socket socket, InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpParams params) throws IOException;

    boolean isSecure(Socket socket);
}
