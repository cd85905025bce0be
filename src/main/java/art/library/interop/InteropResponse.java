/*
 * Wraps an array of result objects, written as JSON under the key Values.
 */
package art.library.interop;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InteropResponse
{
	@JsonProperty("Values")
	public Object[] values = null;

	public InteropResponse(Object[] values)
	{
		this.values = values;
	}
}
