// Backend stand-in: the endpoints of this area's jobs (see Backend.java).
package backend;

final class StartEndpoints {
    static void register(Backend b) {
    }
}
