// Stand-in for datatransport CCT's LogResponse (reads next_request_wait_millis from the JSON reply).
package backend;

import android.util.JsonReader;
import java.io.IOException;
import java.io.Reader;

public final class LogResponse {
    public final long requestDelayMillis;

    private LogResponse(long requestDelayMillis) { this.requestDelayMillis = requestDelayMillis; }

    public static LogResponse parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    return new LogResponse(json.nextLong());
                }
                json.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis");
        } finally {
            json.close();
        }
    }
}
