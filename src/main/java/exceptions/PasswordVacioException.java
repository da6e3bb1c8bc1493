/*
 * Checked exception, raised with or without a message, for an empty password.
 */
package exceptions;

public class PasswordVacioException extends Exception
{
	public PasswordVacioException()
	{
		
	}
	
	public PasswordVacioException(String msg)
	{
		super(msg);
	}
}
