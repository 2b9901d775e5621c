package ic2.core.util.misc;

import ic2.core.IC2;

// One instance for the server side and one for the client side
public class SideGateway<T> {

    final T server;
    final T client;

    public SideGateway(T server, T client) {
        this.server = server;
        this.client = client;
    }

    public T get() {
        // Picks by the platform's current side, the server instance when simulating.
        return this.get(IC2.platform.isSimulating());
    }

    public T get(boolean simulating) {
        // true gives the server instance, false the client one.
        return simulating ? this.server : this.client;
    }
}
