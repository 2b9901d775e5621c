/*
 * A custom network payload. read must take fields in the same order that write puts them.
 */
package ic2.api.classic.network;

import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;

public interface INetworkFieldData {

    void read(IInputBuffer buffer);

    void write(IOutputBuffer buffer);
}
