/*
 * Receives either a loaded channel list or the error that stopped it.
 */
package tv.melladex.app.melladex_tv.models;

import java.util.List;

public interface ChannelCallback {
    void onSuccess(List<ChannelsModel> channels);
    void onError(Throwable throwable);
}
