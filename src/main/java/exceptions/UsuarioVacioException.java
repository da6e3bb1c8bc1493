/*
 * Checked exception, raised with or without a message, for an empty user.
 */
package exceptions;

public class UsuarioVacioException extends Exception
{
	public UsuarioVacioException()
	{
		
	}
	
	public UsuarioVacioException(String msg)
	{
		super(msg);
	}
}
