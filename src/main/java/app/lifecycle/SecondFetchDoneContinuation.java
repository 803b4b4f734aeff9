package app.lifecycle;

/** The second fetch's continuation: the same as FetchDoneContinuation. */
public final class SecondFetchDoneContinuation extends FetchDoneContinuation {
}
