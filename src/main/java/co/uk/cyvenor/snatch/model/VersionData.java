/*
 * Request body pairing an app version string with an os field that defaults to "android".
 */
package co.uk.cyvenor.snatch.model;

public class VersionData {
	public String os = "android";
	public String version;
}
