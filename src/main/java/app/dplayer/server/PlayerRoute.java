/*
 * Supplies the internal path, prefixed with AndServer's forward: marker, that the player route
 * resolves to.
 */
package app.dplayer.server;

public class PlayerRoute {
    public PlayerRoute() {
    }

    /**
     * 转发内部路径
     */
    public String getForwardPath() {
        return "forward:/and_service_dplayer.html";
    }

}
