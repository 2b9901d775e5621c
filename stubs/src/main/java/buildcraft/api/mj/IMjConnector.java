// Stands in for BuildCraft's IMjConnector: something that MJ can pass to or from.
package buildcraft.api.mj;

public interface IMjConnector {

    boolean canConnect(IMjConnector other);
}
