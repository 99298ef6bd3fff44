/*
 * A ProtoMarker implementation with no members or behaviour of its own.
 */
package unnamed;

public final class NoOpMarker implements ProtoMarker {}
