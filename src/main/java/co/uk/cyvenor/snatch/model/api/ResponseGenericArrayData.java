/*
 * Generic list envelope: data items of type T, a timestamp, and Pagination telling whether more
 * pages follow.
 */
package co.uk.cyvenor.snatch.model.api;

import java.util.ArrayList;

public class ResponseGenericArrayData<T> {
	public ArrayList<T> data;
	public double timestamp;
	public Pagination pagination;
}
