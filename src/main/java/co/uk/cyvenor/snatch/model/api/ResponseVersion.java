/*
 * Version check reply with a version string plus force and warn flags.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseVersion {
	public String version;
	public boolean force;
	public boolean warn;
}
