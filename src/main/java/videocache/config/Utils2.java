/*
 * A final class whose only constructor is private, so no outside code can instantiate it.
 */
package videocache.config;

public final class Utils2 {

    private Utils2() {
    }
}
