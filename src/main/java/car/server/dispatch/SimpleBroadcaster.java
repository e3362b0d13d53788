/*
 * A concrete but otherwise empty subclass, so that a MessageBroadcaster listener list can be
 * created directly.
 */
package car.server.dispatch;

public class SimpleBroadcaster extends MessageBroadcaster {
}
