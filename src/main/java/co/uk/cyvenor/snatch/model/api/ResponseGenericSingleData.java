/*
 * Generic single-item envelope with a status flag, one data value of type T and a timestamp.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseGenericSingleData<T> {
	public boolean status;
	public T data;
	public float timestamp;
}
