/*
 * A lite message with one string and three scalar fields, each marked as set by a bit in bitField.
 * A default instance is created and registered with LiteMessageBase when the class loads.
 * dynamicMethod dispatches numbered operations.
 */
package unnamed;

public final class LiteMessage extends LiteMessageBase implements TargetHolder {
  private int bitField;
  private String name = "";
  private int count;
  private boolean enabled;
  private boolean verified;

  public static LiteMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setName(LiteMessage message,
      String value) {
    // getClass throws NullPointerException for a null value before the presence bit is set.
    value.getClass();
    message.bitField |= 0x00000001;
    message.name = value;
  }

  public final boolean hasCount() {
    // Bits 0x2, 0x4 and 0x8 mark count, enabled and verified as set. The getters return the field
    // whether or not its bit is on.
    return ((bitField & 0x00000002) != 0);
  }

  public final int getCount() {
    return count;
  }

  public final boolean hasEnabled() {
    return ((bitField & 0x00000004) != 0);
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final boolean hasVerified() {
    return ((bitField & 0x00000008) != 0);
  }

  public final boolean isVerified() {
    return verified;
  }

  public final String getName() {
    return name;
  }

  @Override
  public final Object dynamicMethod(
      int method,
      Object arg0, Object arg1) {
    // Codes are shifted down by one. Code 1 returns byte 1, code 3 message info, 4 a new instance,
    // 5 a builder and 6 the default instance; 2 and any other code return null.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object obj[] = {
            "",
            "",
            "",
            "",
            ""
        };
        String info =
            "";
        return LiteMessageBase.newMessageInfo(DEFAULT_INSTANCE,
            info,
            obj);
      }
      case 3: {
        return new LiteMessage();
      }
      case 4: {
        return new LiteMessageBuilder(null);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default:
        break;
    }
    return null;
  }

  private static final LiteMessage DEFAULT_INSTANCE = new LiteMessage();
  static {
    LiteMessageBase
        .registerDefaultInstance(LiteMessage.class, DEFAULT_INSTANCE);
  }

}
