package vn.me.engine.util;

/**
 * The value returned by Platform.getNetworkType().
 */
public enum NetworkType {

    wifi,
    gprs,
    edge,
    umts,
    hsdpa,   // (High-Speed Down-Link Packet Access, 3.5G)
    hsupa,    // (High-Speed Up-Link Packet Access, 3.5G)
    hspa,    // (High-Speed Packet Access)
    unknown,
    none
}
