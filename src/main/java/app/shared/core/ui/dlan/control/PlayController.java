/*
 * Sends AVTransport actions to the device currently selected in UpnpController and reports each
 * outcome to a callback as a ClingResponse. Every call looks the service up again, so it follows
 * whatever device is selected at that moment, and a device must be selected first. play sets the
 * URI and only then triggers resume, so one callback covers both steps. playbackState is only
 * stored here and changes only through setPlaybackState.
 */
package app.shared.core.ui.dlan.control;

import com.movie.heaven.been.dlan.ClingResponse;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.PositionInfo;

import app.shared.core.ui.dlan.control.callback.ActionCallback;
import app.shared.core.ui.dlan.control.callback.PositionCallback;
import app.shared.core.ui.dlan.upnp.manager.UpnpController;

/**
 * 对选中设备的 AVTransport 发播放控制。
 * 播放状态：1 播放中，2 暂停，3 停止（初始为 3，此时点设备发新的播放，否则只是继续）
 */
public class PlayController {

    private int playbackState = 3;

    public int getTransportState() {
        return playbackState;
    }

    public void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
    }

    /**
     * 先设置播放地址（带标题的 DIDL-Lite 描述），成功后再播放
     */
    public void play(String url, String title, String id, final ActionCallback callback) {
        // url and title must be non-null, because escapeXml calls replace on them.
        final Service service = getAVTransportService();
        // The metadata describes one video item, with the title and the same url in res and a
        // wildcard video protocol info. Example: the title "A&B" becomes "A&amp;B" inside
        // dc:title.
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"" + id + "\" parentID=\"-1\" restricted=\"1\"><dc:title>" + escapeXml(title) + "</dc:title>"
                + "<upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:video/*:*\">" + escapeXml(url) + "</res></item></DIDL-Lite>";
        // The action runs asynchronously on the control point, so the callback arrives later and
        // callers must not assume it runs on the UI thread.
        UpnpController.getInstance().getControlPoint().execute(new SetAVTransportURI(service, url, metadata) {
            @Override
            public void success(ActionInvocation invocation) {
                // Play is sent only after the device has accepted the new URI; if
                // SetAVTransportURI fails, the callback gets the failure and Play is never sent.
                resume(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(new ClingResponse<>(invocation, defaultMsg));
            }
        });
    }

    /**
     * Sends Play without changing the URI, so the device continues its current media; success
     * carries no payload.
     */
    public void resume(final ActionCallback callback) {
        UpnpController.getInstance().getControlPoint().execute(new Play(getAVTransportService()) {
            @Override
            public void success(ActionInvocation invocation) {
                callback.onSuccess(new ClingResponse<>(invocation, null));
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(new ClingResponse<>(invocation, defaultMsg));
            }
        });
    }

    /**
     * Same pattern as resume, with Pause; the response holds only the invocation.
     */
    public void pause(final ActionCallback callback) {
        UpnpController.getInstance().getControlPoint().execute(new Pause(getAVTransportService()) {
            @Override
            public void success(ActionInvocation invocation) {
                callback.onSuccess(new ClingResponse<>(invocation, null));
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(new ClingResponse<>(invocation, defaultMsg));
            }
        });
    }

    /**
     * Stop likewise; playbackState is not touched, and the caller sets it.
     */
    public void stop(final ActionCallback callback) {
        UpnpController.getInstance().getControlPoint().execute(new Stop(getAVTransportService()) {
            @Override
            public void success(ActionInvocation invocation) {
                callback.onSuccess(new ClingResponse<>(invocation, null));
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(new ClingResponse<>(invocation, defaultMsg));
            }
        });
    }

    /**
     * Only onReceived and onFailure are used here; this request never calls the callback's
     * onSuccess.
     */
    public void getPositionInfo(final PositionCallback callback) {
        UpnpController.getInstance().getControlPoint().execute(new GetPositionInfo(getAVTransportService()) {
            @Override
            public void received(ActionInvocation invocation, PositionInfo positionInfo) {
                callback.onReceived(new ClingResponse<>(invocation, positionInfo));
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(new ClingResponse<>(invocation, defaultMsg));
            }
        });
    }

    /**
     * Throws NullPointerException if no device is selected, and returns null if the device has no
     * AVTransport service.
     */
    private Service getAVTransportService() {
        return UpnpController.getInstance().getSelectedDevice().getDevice().findService(UpnpController.AV_TRANSPORT_SERVICE);
    }

    /**
     * & is replaced first so the entities added by the later replacements are not escaped twice.
     * Example: "<a>" becomes "&lt;a&gt;". Single quotes are left as they are.
     */
    private static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
