/*
 * Checked exception, raised with or without a message, when no records exist.
 */
package exceptions;

public class SinRegistrosException extends Exception
{
	public SinRegistrosException()
	{
		
	}
	
	public SinRegistrosException(String msg)
	{
		super(msg);
	}
}
