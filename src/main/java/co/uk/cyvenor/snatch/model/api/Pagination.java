/*
 * Paging info for list responses; has_next is read from the JSON key "continue", which is a Java
 * keyword and cannot serve as a field name.
 */
package co.uk.cyvenor.snatch.model.api;

import com.google.gson.annotations.SerializedName;

public class Pagination {
	@SerializedName("continue")
	public boolean has_next;
	public int count;
	public int total;
}
