// Compile-only stand-in for protobuf's ExtensionSchemaFull (shaded in play-services-measurement). No job reaches it.
package app.proto;

public abstract class FullSchema {
}
