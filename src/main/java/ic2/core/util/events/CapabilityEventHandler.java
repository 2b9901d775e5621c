package ic2.core.util.events;

// Listens on the event bus for the capabilities IC2 attaches
public class CapabilityEventHandler {
}
