/*
 * Wraps one decoded request parameter value, handed back unchanged by getValue.
 */
package art.library.interop;

public class InteropParameter
{
	private Object value = null;

	public InteropParameter(Object value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}
}
