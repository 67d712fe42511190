/*
 * Holds the package name, public key and salt that LicenseCheckTask passes to the license checker.
 */
package burrows.apps.lib.license;

public final class LicenseInfo {
    public String packageName;
    public String publicKey;
    public byte[] salt;
}
