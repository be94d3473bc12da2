// Starts every loopback stand-in server together (CMS sites, Douban API, app backend with the game box API, and the
// box WebSocket) and holds their base URLs. Tests start it in-process; main() runs it as a child process and prints
// the URLs. The app is pointed at them through ConstantsSpHelper: setBaseUrl(backendUrl), setDoubanUrl(doubanUrl),
// setPingUrl(backendUrl + "/").
package stubserver;

public class StubServers {
    public final CmsStub cms = new CmsStub();
    public final DoubanStub douban = new DoubanStub();
    public final BackendStub backend = new BackendStub(cms);
    public final BoxSocketStub socket = new BoxSocketStub(backend);
    public String cmsUrl;
    public String doubanUrl;
    public String backendUrl;
    public String socketUrl;

    public static StubServers start() throws Exception {
        StubServers servers = new StubServers();
        servers.cmsUrl = servers.cms.start();
        servers.doubanUrl = servers.douban.start();
        servers.backendUrl = servers.backend.start();
        servers.socketUrl = servers.socket.startAndWait();
        return servers;
    }

    public void stop() throws InterruptedException {
        socket.stop(1000);
        backend.stop();
        douban.stop();
        cms.stop();
    }

    public static void main(String[] args) throws Exception {
        StubServers servers = start();
        System.out.println("backend " + servers.backendUrl);
        System.out.println("douban " + servers.doubanUrl);
        System.out.println("cms " + servers.cmsUrl);
        System.out.println("socket " + servers.socketUrl);
        System.out.flush();
        Thread.currentThread().join();
    }
}
