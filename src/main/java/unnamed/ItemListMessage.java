/*
 * Message type with an int flags field, a type that starts at 1, and a list of ListItem values.
 * One default instance is created and registered with LiteMessageBase when the class loads, and
 * newBuilder() and getDefaultInstance() read it. handleOperation answers LiteMessageBase's
 * numbered requests for this type.
 */
package unnamed;

public final class ItemListMessage extends LiteMessageBase implements TargetHolder {
    private int flags;
    private int type = 1;
    private ItemList items = LiteMessageBase.emptyList();

    public static void addItem(ItemListMessage message, ListItem value) {
        // Calling getClass() makes a null value throw NullPointerException before the list is
        // touched.
        value.getClass();
        // A list that is not mutable is replaced by its copy before the add, so the add never goes
        // into a list that is not mutable.
        if (!message.items.isMutable()) {
            message.items = LiteMessageBase.copyOf(message.items);
        }
        message.items.add(value);
    }

    @Override
    public final Object handleOperation(int operation, Object arg0, Object arg1) {
        // Operation 1 returns byte 1, 2 null, 3 the message info, 4 a new message, 5 a new
        // ItemListBuilder, and 6 the default instance. Any other value returns null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", tg4.a, "", ListItem.class};
                return LiteMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.makeBuilder();
    }

    private static final ItemListMessage DEFAULT_INSTANCE;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        LiteMessageBase.registerDefault(ItemListMessage.class, itemListMessage);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
