package car.server.active;

public final class R {
}
