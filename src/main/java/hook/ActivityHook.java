package hook;

/** Marks the app's own activities. */
public interface ActivityHook {
}
