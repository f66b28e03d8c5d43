// Compile-only stand-in for protobuf's ExtensionSchemaLite (shaded in play-services-measurement). No job reaches it.
package app.proto;

public class LiteSchema {
}
