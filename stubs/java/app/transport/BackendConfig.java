// Stand-in for datatransport CCT's CctTransportBackend (its JSON encoder and read timeout).
package app.transport;

import com.google.firebase.encoders.DataEncoder;

public class BackendConfig {
    public final DataEncoder encoder;
    public final int readTimeout;

    public BackendConfig(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
