// Compile-only stand-in for protobuf's Writer (shaded in play-services-measurement). No job reaches it.
package app.proto;

public interface Writer {
}
