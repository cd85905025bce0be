/*
 * Checked exception for server errors, carrying a message only.
 */
package art.servers;

public class ServerException extends Exception
{
	public ServerException(String message)
	{
		super(message);
	}
}
