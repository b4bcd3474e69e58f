// Stand-in for datatransport CCT's BatchedLogRequest (the payload the encoder writes).
package backend;

public class RequestPayload {
}
