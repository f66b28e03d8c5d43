/*
 * Pairs a mutable name with an on/off flag.
 */
package app.downloader

class NamedFlag(var name: String, var enabled: Boolean)
