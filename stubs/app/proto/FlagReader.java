// Compile-only stand-in for play-services-measurement's phenotype flag loader interface. No job reaches it.
package app.proto;

public interface FlagReader {
    String getFlag(String name);
}
