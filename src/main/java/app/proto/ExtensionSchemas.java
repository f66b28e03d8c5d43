/*
 * Holds two extension schemas that are created once, when the class initializes: a full one loaded
 * by reflection and a lite one that is always present.
 */
package app.proto;

public final class ExtensionSchemas {
    /**
     * Null when the reflective load fails, so callers must check it before use.
     */
    public static final FullSchema fullSchema = loadSchemaFull();
    public static final LiteSchema LITE_SCHEMA = new LiteSchema();

    private static FullSchema loadSchemaFull() {
        FullSchema result = null;
        try {
            // Any failure here, including a failed cast to FullSchema, is caught below and leaves
            // the result null.
            result = (FullSchema) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Stays null when the class cannot be loaded
        }
        return result;
    }
}
