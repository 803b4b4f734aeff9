package ads;

/** A banner request's parts. */
public final class BannerRequest {

    /** Hears a requested banner's result and events. */
    public interface Listener extends AdEventCallback {
    }
}
