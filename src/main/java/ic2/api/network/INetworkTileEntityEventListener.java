/*
 * Handles a numbered network event for a tile entity, with no player attached.
 */
package ic2.api.network;

public interface INetworkTileEntityEventListener {

    void onNetworkEvent(int event);
}
