// Stand-in for Fabric's Kit (not served here): the base type of the kits handed to Fabric.with.
package io.fabric.sdk.android;

/**
 * Unlike Fabric's Kit, this declares no abstract methods.
 */
public abstract class Kit {
}
