package info;

/** Details of a loaded ad that a callback may be told of. */
public class AdInfo {
}
