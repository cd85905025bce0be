/*
 * Converts between JSON and objects with one shared Jackson mapper, reading from files or strings
 * and writing indented text. clone writes an object out and reads it back to copy it. Every
 * failure is rethrown as SerializationException carrying the original message and cause.
 */
package art.library.interop.serialization;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.File;

public class Serialization
{
	// One mapper for all: fields only, getters are not properties
	private static final ObjectMapper mapper = new ObjectMapper()
		.setVisibility(PropertyAccessor.GETTER, Visibility.NONE)
		.setVisibility(PropertyAccessor.IS_GETTER, Visibility.NONE)
		.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);

	public static Object deserialize(Class type, File file) throws SerializationException
	{
		try
		{
			return mapper.readValue(file, type);
		}
		catch(Exception exception)
		{
			// Parse and I/O failures alike end up here, so callers deal with a single checked
			// exception type.
			throw new SerializationException(exception.getMessage(), exception);
		}
	}

	public static Object deserialize(Class type, String content) throws SerializationException
	{
		try
		{
			return mapper.readValue(content, type);
		}
		catch(Exception exception)
		{
			throw new SerializationException(exception.getMessage(), exception);
		}
	}

	public static String toPrettyString(Object object) throws SerializationException
	{
		try
		{
			return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(object);
		}
		catch(Exception exception)
		{
			throw new SerializationException(exception.getMessage(), exception);
		}
	}

	/**
	 * The copy is rebuilt as the object's runtime class, so that class must be one Jackson can
	 * construct, and only fields the mapper sees survive; a null object throws
	 * NullPointerException.
	 */
	public static Object clone(Object object) throws SerializationException
	{
		// Copies through JSON
		return deserialize(object.getClass(), toPrettyString(object));
	}
}
