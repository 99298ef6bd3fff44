/*
 * An immutable holder pairing a byte array with type and value strings. The array is stored as
 * passed, so its contents can still change.
 */
package unnamed;

public final class EncodedPayload {

  public final byte[] data;
  public final String type;
  public final String value;

  public EncodedPayload(byte[] data, String type, String value) {
    this.data = data;
    this.type = type;
    this.value = value;
  }

}
