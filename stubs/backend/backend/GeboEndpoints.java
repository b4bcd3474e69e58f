// Backend stand-in: the endpoints of this area's jobs (see Backend.java).
package backend;

final class GeboEndpoints {
    static void register(Backend b) {
    }
}
