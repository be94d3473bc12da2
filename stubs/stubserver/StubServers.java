// Starts every loopback stand-in server together (CMS sites, Douban API, Xunlei play lists and reviews, app backend
// with the game box API, the box WebSocket, and WeChat's sign-in service) and holds their base URLs. Tests start it in-process; main() runs it
// as a child process and prints the URLs. The app is pointed at them through ConstantsSpHelper: setBaseUrl(backendUrl),
// setDoubanUrl(doubanUrl), setXunleiUrl(xunleiUrl), setPingUrl(backendUrl + "/"), setWxUrl(wxUrl).
package stubserver;

public class StubServers {
    public final CmsStub cms = new CmsStub();
    public final DoubanStub douban = new DoubanStub();
    public final XunleiStub xunlei = new XunleiStub();
    public final BackendStub backend = new BackendStub(cms);
    public final BoxSocketStub socket = new BoxSocketStub(backend);
    public final WxStub wx = new WxStub();
    public String cmsUrl;
    public String doubanUrl;
    public String xunleiUrl;
    public String backendUrl;
    public String socketUrl;
    public String wxUrl;

    public static StubServers start() throws Exception {
        StubServers servers = new StubServers();
        servers.cmsUrl = servers.cms.start();
        servers.doubanUrl = servers.douban.start();
        servers.xunleiUrl = servers.xunlei.start();
        servers.backendUrl = servers.backend.start();
        servers.socketUrl = servers.socket.startAndWait();
        servers.wxUrl = servers.wx.start();
        return servers;
    }

    public void stop() throws InterruptedException {
        wx.stop();
        socket.stop(1000);
        backend.stop();
        xunlei.stop();
        douban.stop();
        cms.stop();
    }

    public static void main(String[] args) throws Exception {
        StubServers servers = start();
        System.out.println("backend " + servers.backendUrl);
        System.out.println("douban " + servers.doubanUrl);
        System.out.println("xunlei " + servers.xunleiUrl);
        System.out.println("cms " + servers.cmsUrl);
        System.out.println("socket " + servers.socketUrl);
        System.out.println("wx " + servers.wxUrl);
        System.out.flush();
        Thread.currentThread().join();
    }
}
